package unnamed;

import app.image.Response;

import java.awt.Component;
import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Keeps the viewport objects of each configuration in sync with their viewport file.
 */
public class ViewportSyncHandler extends Connection2 {
	private final List<ViewportFile> viewports = new ArrayList<>();
	private static final String defaultKey;
	private static final String[] lookupStrings;

	static {
		// two blobs of length-prefixed chunks, each chunk XOR-encoded
		String[] strings = new String[6];
		int count = 0;
		String blob = "u\bU1sRwwOD>w\u001d@\u0000^(lI%l\u0011U(#ImfAF/fJul\u0013DfeTif\bu\bU1sRww";
		int blobLength = blob.length();
		char chunkLength = '\u000c';
		int key = 46;
		boolean lastBlob = false;
		int offset = -1;
		while (true) {
			offset++;
			char[] chars = blob.substring(offset, offset + chunkLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
					case 0:
						mask = 45;
						break;
					case 1:
						mask = 79;
						break;
					case 2:
						mask = 30;
						break;
					case 3:
						mask = 104;
						break;
					case 4:
						mask = 45;
						break;
					case 5:
						mask = 19;
						break;
					default:
						mask = 43;
						break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			strings[count++] = new String(chars).intern();
			offset += chunkLength;
			if (offset < blobLength) {
				chunkLength = blob.charAt(offset);
				continue;
			}
			if (lastBlob) {
				break;
			}
			lastBlob = true;
			blob = "\u000es.J\b)\f\f\u00154u*Y\u0011(\u0019Xn#XX0\u0017\u001dm;R\n2\r\b\u000es.J\b)\f\f";
			blobLength = blob.length();
			chunkLength = '\u0008';
			offset = -1;
			key = 85;
		}
		lookupStrings = strings;
		defaultKey = lookupStrings[5];
	}

	@Override
	public void init(AppPaths paths) {
		super.init(paths);
		setAutosave(paths.getRegistry().getBoolean(Setting.AUTOSAVE_TO_DATABASE,
				ConnectionManager.commitEnabled));
	}

	@Override
	protected boolean hasChanges() {
		if (super.hasChanges()) {
			return true;
		}
		if (viewports.stream().anyMatch(ViewportFile::hasChanges)) {
			return true;
		}
		return false;
	}

	@Override
	protected boolean flush() {
		if (!super.flush()) {
			return false;
		}
		viewports.forEach(ViewportFile::flush);
		return true;
	}

	private static void setAutosave(boolean autoSaveViewportToDatabase) {
		ConnectionManager.commitEnabled = autoSaveViewportToDatabase;
	}

	@Override
	public boolean load(Map<String, String> callbacks, PropertyBag import_) {
		int[] binids = ViewportFile.buildIndex();
		Consumer<AppContext3> op = null;
		if (Feature.Viewport.isEnabled()) {
			String key = callbacks.getOrDefault(lookupStrings[3], null);
			op = context -> {
				AppContext5.getSession().getConfigs().forEach(config -> {
					Assembly assembly = ensureViewportFile(config);
					if (key == null) {
						return;
					}
					int index = -6;
					try {
						index = Integer.parseInt(key);
					} catch (NumberFormatException e) {}
					Latch skipFirst = new Latch(false);
					final int finalIndex = index;
					assembly.forEachImage(image -> {
						if (skipFirst.isSet()) {
							return;
						}
						if (!(image.getName().equals(key) || image.getIndex() == finalIndex)) {
							return;
						}
						context.loadImage(image, null, true, false);
						skipFirst.set(true);
					});
				});
				flush();
				super.load(callbacks, null);
			};
		}
		if (import_ != null) {
			AppContext3.runWithStatus(op, new StatusMessage(lookupStrings[4]));
			if (binids == null) {
				return true;
			}
		}
		if (op != null) {
			op.accept(this);
			if (binids == null) {
				return true;
			}
		}
		super.load(callbacks, import_);
		return true;
	}

	protected Assembly ensureViewportFile(Config2 config) {
		if (Feature.Viewport.isEnabled()) {
			Assembly assembly = config.getProject().getSection(SectionID.ViewportObjects);

			if (!lookupStrings[2].equals(assembly.getProperty(lookupStrings[5]))) {
				assembly.setProperty(lookupStrings[5], lookupStrings[5], false);
			}

			File file = config.getBaseDir().resolve(lookupStrings[0]).toFile();

			try {
				if (!file.exists() && !file.createNewFile()) {
					return assembly;
				}
				ViewportFile viewport = new ViewportFile(assembly, file, this, config);
				viewport.open();
				viewports.add(viewport);
			} catch (IOException e) {
				Log.logger.error(lookupStrings[1]);
				Log.logger.error(Log.format(e));
			}
			return assembly;
		}
		return null;
	}

	@Override
	protected Component getComponent() {
		return null;
	}

	@Override
	protected Map<String, Response> loadResponses(Map<String, String> callbacks)
			throws IOException, MalformedURLException {
		return new HashMap<>();
	}

	@Override
	protected String[] splitChars(String string) {
		return string.split("");
	}

	@Override
	protected SectionID getSection() {
		return SectionID.ViewportObjects;
	}

	@Override
	protected void initSettings(PropertyBag import_) {
	}

	@Override
	public void configure(boolean new_, boolean import_) {
	}
}
