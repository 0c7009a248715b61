package unnamed;

import java.awt.event.ActionEvent;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.util.Iterator;

import javax.swing.AbstractAction;

class SaveDataAction extends AbstractAction {
	final MainWindow window;
	private final MainWindow parent;
	private static final String[] strings;

	SaveDataAction(MainWindow window, String name, MainWindow parent) {
		super(name);
		this.window = window;
		this.parent = parent;
	}

	@Override
	public void actionPerformed(ActionEvent actionEvent) {
		FileChooserDialog fileChooserDialog = new FileChooserDialog();
		fileChooserDialog.setDialogTitle(Messages.format(strings[2], new Object[0]));
		fileChooserDialog.setFileSelectionMode(0);
		boolean hasStrings = Project4.getStrings() != null;
		fileChooserDialog.setAcceptAllFileFilterUsed(false);
		fileChooserDialog.addChoosableFileFilter(MainWindow.documentFilter);
		fileChooserDialog.addChoosableFileFilter(MainWindow.textFilter);
		fileChooserDialog.setFileFilter(MainWindow.documentFilter);
		if (fileChooserDialog.showDialog(this.parent, Messages.format(strings[0], new Object[0])) != 0) {
			return;
		}
		String path = new StringBuilder(String.valueOf(fileChooserDialog.getSelectedFile().getAbsolutePath())).append("").
				toString();
		path = fileChooserDialog.getFileFilter().getDescription().equals(strings[3]) ? path.concat(strings[4]) : path.concat(strings[5]);
		try {
			FileOutputStream fileOutputStream = new FileOutputStream(path);
			Throwable primary = null;
			try {
				DataOutputStream dataOutputStream = new DataOutputStream(fileOutputStream);
				FormUtil.writeHeader(dataOutputStream);
				Iterator iterator = this.window.controller.getStore().getRecords().iterator();
				// without strings the first record is written before any hasNext() check
				boolean checkNext = hasStrings;
				while (!checkNext || iterator.hasNext()) {
					((Record2) iterator.next()).write(dataOutputStream);
					checkNext = true;
				}
				dataOutputStream.flush();
				dataOutputStream.close();
				ItemPanel itemPanel = ItemPanel.getInstance();
				itemPanel.wrap(itemPanel.createDefault(new Object[]{strings[6]}));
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
			Log.logger.error(new StringBuilder(strings[1]).append(Log.describe(exception)).toString());
		}
		this.window.setVisible(true);
	}

	// decodes the class's string table
	static {
		String[] decoded = new String[7];
		int count = 0;
		String packed = "$\tY\u0002\u00194\tA\t8F&\u0004\tY\u0002wFn\u0012H]\u00024]t\u0013\u001b\u0015G\u0010$\tY\u0002wFn\u0012H]\u00024]t\u0013\u001b";
		int packedLength = "$\tY\u0002\u00194\tA\t8F&\u0004\tY\u0002wFn\u0012H]\u00024]t\u0013\u001b\u0015G\u0010$\tY\u0002wFn\u0012H]\u00024]t\u0013\u001b".length();
		char partLength = 4;
		int index = -1;
		int key = 83;
		boolean secondPart = false;
		while (true) {
			index++;
			char[] chars = packed.substring(index, index + partLength).toCharArray();
			int pos = 0;
			do {
				chars[pos] = (char) (chars[pos] ^ (key ^ (new int[]{36, 59, 124, 52, 4, 97, 85})[pos % 7]));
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
			packed = "^g'kH1\\i}6h@-\u0012y2}7\u0003%\u000fi;\u0004#\u007f&y\u0004#f-i\r_w6r_,\u000f-a4kH,";
			packedLength = "^g'kH1\\i}6h@-\u0012y2}7\u0003%\u000fi;\u0004#\u007f&y\u0004#f-i\r_w6r_,\u000f-a4kH,".length();
			partLength = 23;
			index = -1;
			key = 41;
			secondPart = true;
		}
		strings = decoded;
	}
}
