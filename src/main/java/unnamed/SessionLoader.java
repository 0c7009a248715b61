package unnamed;

import annotations.NotNull;
import geometry.Matrix42;
import geometry.Vector4;

import java.io.File;
import java.nio.file.Path;

public class SessionLoader {

	private static final String[] strings;

	static {

		// Decodes the obfuscated string table from two encoded sources
		String[] decoded = new String[7];
		int count = 0;
		String source = "w\\ kDW'2Q\u00052G?tY\u0016wV\"nGAs9Z9;I@s>X=tYQ63\b\u0007G\"qNF'w";
		int sourceLength = source.length();
		int segmentLength = 9;
		int position = -1;
		int key = 104;
		boolean lastSource = false;

		while (true) {

			position++;
			char[] chars = source.substring(position, position + segmentLength).toCharArray();

			int index = 0;

			do {
				int mask;

				switch (index % 7) {
					case 0: mask = 63; break;
					case 1: mask = 93; break;
					case 2: mask = 37; break;
					case 3: mask = 115; break;
					case 4: mask = 67; break;
					case 5: mask = 77; break;
					default: mask = 59; break;
				}

				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			}
			while (index < chars.length);

			decoded[count++] = new String(chars).intern();

			position += segmentLength;

			if (position < sourceLength) {

				segmentLength = source.charAt(position);
				continue;
			}

			if (lastSource)
				break;

			source = ">\u007f\tZgn\u0011Rd\u0000[.p\u0004\u001dz\r]z\n;}\u0018Q|t\u001f\u001cwH\b\"b\u0007Tkc\u0002R";
			sourceLength = source.length();
			segmentLength = 19;
			position = -1;
			key = 77;
			lastSource = true;
		}

		strings = decoded;
	}

	protected SessionLoader() {}

	public static ExportJob openSession(Book book, @NotNull BackgroundTask task) {

		try {
			ExportJob job = new ExportJob(book, task.getEntry());

			return job.start(task)? job : null;

		}
		catch (Exception exception) {

			Log.logger.error(Log.stackTraceOf(exception));
		}

		return null;
	}

	@Deprecated
	public static ExportJob openSession(int id, @NotNull String name, @NotNull File rasterFile, @NotNull Path saveFolder,
		String title, Vector4 layout) {

		try {
			ExportJob job = new ExportJob(id, name, DisplayMode.UHD, rasterFile, saveFolder);
			job.title = title;
			job.overwrite = true;
			job.compress = false;
			job.tileWidth = 4096; job.tileHeight = 4096;

			job.applyLayout(layout);

			return job.start(null)? job : null;

		}
		catch (Exception exception) {

			Log.logger.error(Log.stackTraceOf(exception));
		}

		return null;
	}

	@Deprecated
	public static ExportJob openSession(int id, @NotNull String name, @NotNull File rasterFile, @NotNull Path saveFolder,
		String title) {

		return openSession(id, name, rasterFile, saveFolder, title, new Vector4());
	}

	public static boolean loadProject(Project3 project, @NotNull BackgroundTask task) {

		Book book = project.getBook();
		
		ListEntry entry;
		
		entry = task.getEntry();
		entry.setText(strings[4]);
		
		String message = book.getErrorMessage();

		if (!message.isEmpty()) {
			
			task.getEntry().setValue(strings[1], message);
			
			Log.logger.error(message);
			
			return false;
		}

		if (!importProject(project, task))
			return false;
		
		project.getOptions().save();

		return true;
	}

	public static boolean importProject(@NotNull Project3 project, @NotNull BackgroundTask task) {

		Book book = project.getBook();

		ListEntry entry;
		boolean success = false;

		Resolution result = Resolution.UNDEFINED;

		try {

			result = book.getResolution();
			book.setBaseResolution(book.getLastResolution());
			book.setResolution(Resolution.UHD);

			Path searchFolder = project.getPath(Status.RAW);
			book.setPath(searchFolder);

			String name = strings[5] + DefaultPaths.shortenPath(
				searchFolder.getParent(), 50);
			task.getEntry().setText(name);

			ExportJob job = openSession(book, task);

			if (job != null) {
				
				book.setExportJob(job);

				project.getHistory().add(new Matrix42(book.getBounds()));
				
				project.store(Status.RAW, false, false, task.getEntry());

				success = true;
			}
		}

		catch (Exception exception) {

			Log.logger.error(Log.stackTraceOf(exception));
		}

		if (!success || book.isSaved()) {

			book.setResolution(result);

			String message = strings[6] + project.getName() + strings[2];
			
			task.getEntry().setError(message);

			return false;
		}

		entry = task.getEntry();
		entry.setText(strings[3] + project.getName() + strings[0]);

		return success;
	}
}
