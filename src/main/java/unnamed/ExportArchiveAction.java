package unnamed;

import java.awt.event.ActionEvent;
import java.io.FileOutputStream;

import javax.swing.AbstractAction;

class ExportArchiveAction extends AbstractAction {
	final MainWindow window;
	private final MainWindow parent;
	private static final String[] strings;

	ExportArchiveAction(MainWindow window, String name, MainWindow parent) {
		this.window = window;
		this.parent = parent;
		super(name);
	}

	@Override
	public void actionPerformed(ActionEvent actionEvent) {
		Project4.getStrings();
		FileChooserDialog fileChooserDialog = new FileChooserDialog();
		fileChooserDialog.setDialogTitle(Messages.format(strings[5], new Object[0]));
		fileChooserDialog.setFileSelectionMode(0);
		fileChooserDialog.setAcceptAllFileFilterUsed(false);
		fileChooserDialog.addChoosableFileFilter(MainWindow.dataFilter);
		fileChooserDialog.setFileFilter(MainWindow.dataFilter);
		if (fileChooserDialog.showDialog(this.parent, Messages.format(strings[0], new Object[0])) != 0) {
			return;
		}
		String path = new StringBuilder(String.valueOf(fileChooserDialog.getSelectedFile().getAbsolutePath())).append(strings[4]).
				toString();
		try {
			FileOutputStream fileOutputStream = new FileOutputStream(path);
			Throwable primary = null;
			try {
				DataWriter dataWriter = new DataWriter(fileOutputStream);
				ItemPanel itemPanel = ItemPanel.getInstance();
				itemPanel.showMessage(itemPanel.createMessage(new Object[]{strings[8]}));
				this.window.controller.export(dataWriter, strings[3], strings[6], null, false, null, null);
				Log.logger.info(strings[1]);
				ItemPanel donePanel = ItemPanel.getInstance();
				donePanel.showMessage(donePanel.createMessage(new Object[]{strings[2]}));
			} catch (Throwable thrown) {
				primary = thrown;
				throw thrown;
			} finally {
				if (fileOutputStream != null) {
					if (primary != null) {
						try { fileOutputStream.close(); } catch (Throwable closeError) { primary.addSuppressed(closeError); }
					} else {
						fileOutputStream.close();
					}
				}
			}
		} catch (Exception exception) {
			Log.logger.error(new StringBuilder(strings[7]).append(Log.describe(exception)).toString());
		}
		this.window.setVisible(true);
	}

	// decodes the class's string table
	static {
		String[] decoded = new String[9];
		int count = 0;
		String packed = "";
		int packedLength = "".length();
		char partLength = '\u001b';
		int index = -1;
		int key = 30;
		boolean secondPart = false;
		while (true) {
			index++;
			char[] chars = packed.substring(index, index + partLength).toCharArray();
			int pos = 0;
			do {
				chars[pos] = (char) (chars[pos] ^ (key ^ (new int[]{14, 22, 117, 49, 81, 5, 107})[pos % 7]));
				pos++;
			} while (pos < chars.length);
			decoded[count++] = new String(chars).intern();
			index += partLength;
			if (index < packedLength) {
				partLength = packed.charAt(index);
				continue;
			}
			if (secondPart) {
				break;
			}
			packed = "";
			packedLength = "".length();
			partLength = '!';
			index = -1;
			key = 2;
			secondPart = true;
		}
		strings = decoded;
	}
}
