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
		final String[] chunks = {"", ""}; //$NON-NLS-1$ //$NON-NLS-2$
		final char[] firstLengths = {'\u0004', '\n'};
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
					null,
					TEXTS[3],
					AppContext.getInstance().getRecentDirectory(),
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
