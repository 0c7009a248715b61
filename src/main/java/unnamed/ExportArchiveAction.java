package unnamed;

import java.awt.event.ActionEvent;
import java.io.FileOutputStream;

import javax.swing.AbstractAction;

class ExportArchiveAction extends AbstractAction {
	final MainWindow window;
	private final MainWindow parent;
	private static final String[] strings;

	ExportArchiveAction(MainWindow window, String name, MainWindow parent) {
		super(name);
		this.window = window;
		this.parent = parent;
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
				itemPanel.wrap(itemPanel.createDefault(new Object[]{strings[8]}));
				this.window.controller.export(dataWriter, strings[3], strings[6], null, false, null, null);
				Log.logger.info(strings[1]);
				ItemPanel donePanel = ItemPanel.getInstance();
				donePanel.wrap(donePanel.createDefault(new Object[]{strings[2]}));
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
		String packed = "Up\u001b@=o\u0015Ti\u001fNoz\u0007s`\u0002Y*;\u0010hx\u0004];~\u0011#D`\u000e\u000f+z\u0001q(\n],s\u001cfmKG.hUrm\u000eAo~\r`g\u0019[*\u007f[\u0006][/n\u001bZ\u0007>e\u0018K.o\u0014";
		int packedLength = "Up\u001b@=o\u0015Ti\u001fNoz\u0007s`\u0002Y*;\u0010hx\u0004];~\u0011#D`\u000e\u000f+z\u0001q(\n],s\u001cfmKG.hUrm\u000eAo~\r`g\u0019[*\u007f[\u0006][/n\u001bZ\u0007>e\u0018K.o\u0014".length();
		char partLength = '\u0006';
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
			packed = "Il\u0007\\!sIhu\u0003Rsf\u001bo|\u001eE6\u0003=:G Ou\u0019]<sIil\u0007\\!sIx|\u0012\u00137f\u001dm4\u0016A0o\u0000zqM\u0013\u001dIl\u0007\\!s\u0000bsWG;bIhu\u0003Rsf\u001bo|\u001eE6)G\"";
			packedLength = "Il\u0007\\!sIhu\u0003Rsf\u001bo|\u001eE6\u0003=:G Ou\u0019]<sIil\u0007\\!sIx|\u0012\u00137f\u001dm4\u0016A0o\u0000zqM\u0013\u001dIl\u0007\\!s\u0000bsWG;bIhu\u0003Rsf\u001bo|\u001eE6)G\"".length();
			partLength = '\u0013';
			index = -1;
			key = 2;
			secondPart = true;
		}
		strings = decoded;
	}
}
