package unnamed;

import java.awt.event.ActionEvent;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractAction;
import javax.swing.JOptionPane;

/**
 * The <code>Action</code> for exporting a report to a file
 */
class ExportReportAction extends AbstractAction
{
	final MainFrame owner;

	private static final String[] TEXTS;

	// decodes the text table: each chunk holds length-prefixed segments,
	// the length of a chunk's first segment is given separately
	static
	{
		final String[] texts = new String[20];
		int count = 0;
		final String[] chunks = {"\b\bUG\t5\f[MY)\u00074\u0010\u000b\"\fKAE$\u00162\u0000WL\u00064\fHME9\u000f\u0014\fHME9F#\u0011HME9\u0003\"\b2\fJV^,\u0014?\u0004h\nKT\n\u0012\fJV^,\u0014?I\u001d\u001a\u0012\u0001]\u0002E(\u0016)\u001bL\u0002@,\u0015f\u001eJKC9\u0003(ILM\u0017\u0004cG\tD", "\u0005\u0015Q@\u001b5\u0002/ERAW%\u000f8Z\u0019\t\u0004Z@T5J=\u0017]Z^a\u001e\"\u0000\u0014\\^1\u00058\u0011\u000e\u000e\u000b\u000e\u0000GMI(\u001a>\f[@\r\u000f\u001dDAI5J8\u0000DAI5\t\u001a\u0017]CZ3\u0013j@\u0004oK\u0005H\u0007:\u0017]CZ3\u0013\u0012\u0018\u0000DAI5J=\u0017]ZO$\u0004j\u0011[\u000e\u000b\u0019\u0000WAU%\u000b8\u001c\u0014\u000b\u0004$\u0004YK"}; //$NON-NLS-1$ //$NON-NLS-2$
		final char[] firstLengths = {'\u0004', '\u0010'};
		final int[] chunkKeys = {11, 7};
		final int[] mask = {77, 98, 51, 41, 60, 70, 109};
		for (int chunk = 0; chunk < chunks.length; chunk++)
		{
			final String data = chunks[chunk];
			int segmentLength = firstLengths[chunk];
			int position = 0;
			while (true)
			{
				final char[] chars = data.substring(position, position + segmentLength).toCharArray();
				for (int j = 0; j < chars.length; j++)
				{
					chars[j] ^= chunkKeys[chunk] ^ mask[j % mask.length];
				}
				texts[count++] = new String(chars).intern();
				position += segmentLength;
				if (position >= data.length())
				{
					break;
				}
				segmentLength = data.charAt(position);
				position++;
			}
		}
		TEXTS = texts;
	}

	/*package*/ ExportReportAction(final MainFrame owner, final String name)
	{
		super(name);
		this.owner = owner;
	}

	@Override
	public void actionPerformed(final ActionEvent event)
	{
		if (owner.controller != null)
		{
			Path path = FileChooserDialog.chooseSavePath(
					Messages.get(TEXTS[13]),
					AppContext.getInstance().getRecentDirectory(),
					TEXTS[3],
					null,
					0,
					null,
					true);
			if (path == null || !FileAccess.isUsableDirectory(path.getParent())) { path = null; }
			if (path != null)
			{
				String defaultPath = path.toFile().getAbsolutePath();
				final String suffix = TEXTS[6];
				if (defaultPath.endsWith(suffix))
				{
					defaultPath = defaultPath.substring(0, defaultPath.length() - suffix.length());
				}

				final Map<String, String> headerColumns = new LinkedHashMap<>();
				headerColumns.put(TEXTS[19], TEXTS[0]);
				headerColumns.put(TEXTS[16], TEXTS[14]);
				headerColumns.put(TEXTS[5], TEXTS[7]);
				headerColumns.put(TEXTS[1], TEXTS[18]);
				headerColumns.put(TEXTS[2], TEXTS[12]);

				final File selectedFile = new File(defaultPath + suffix);
				try (BufferedWriter writer = new BufferedWriter(new FileWriter(selectedFile)))
				{
					final String basicHeader = String.join("", headerColumns.values()); //$NON-NLS-1$
					writer.write(basicHeader + "\n"); //$NON-NLS-1$

					final List<Anchor> anchors = owner.controller.getAnchors();
					if (!CollectionChecks.isEmpty((Collection<?>)anchors))
					{
						for (final Anchor anchor: anchors)
						{
							final List<String> cols = new ArrayList<>();
							final String label = anchor.getLabel();
							cols.add(label != null ? label : ""); //$NON-NLS-1$
							final String primary = String.format(TEXTS[15], 100d * anchor.getPrimaryRatio());
							cols.add(primary != null ? primary : ""); //$NON-NLS-1$
							final String tertiary = String.format(TEXTS[9], 100d * anchor.getTertiaryRatio());
							cols.add(tertiary != null ? tertiary : ""); //$NON-NLS-1$
							final String secondary = String.format(TEXTS[9], 100d * anchor.getSecondaryRatio());
							cols.add(secondary != null ? secondary : ""); //$NON-NLS-1$
							final String description = anchor.describe(false);
							cols.add(description != null ? description : ""); //$NON-NLS-1$
							writer.write(String.join("", cols) + "\n"); //$NON-NLS-1$ //$NON-NLS-2$
						}
					}
				}
				catch (final IOException ex)
				{
					AppLog.logger.error(TEXTS[11] + AppLog.describe(ex));
					return;
				}

				AppLog.logger.info(TEXTS[17] + selectedFile);

				final Path parent = selectedFile.toPath().getParent();
				final String openPathMessage = Messages.get(TEXTS[8]) + parent + "\n" + //$NON-NLS-1$
						Messages.get(TEXTS[10]);
				final int confirm = JOptionPane.showConfirmDialog(owner, openPathMessage, TEXTS[4],
						JOptionPane.YES_NO_OPTION);
				if (confirm == JOptionPane.YES_OPTION) { Browser.open(parent); }
			}
		}
	}
}
