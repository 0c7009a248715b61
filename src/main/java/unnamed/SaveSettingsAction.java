package unnamed;

import java.awt.event.ActionEvent;
import java.io.DataOutputStream;
import java.io.FileOutputStream;
import java.util.Iterator;
import java.util.Map;

import javax.swing.AbstractAction;

class SaveSettingsAction extends AbstractAction {
	final MainWindow window;
	private final MainWindow parent;
	private static final String[] strings;

	SaveSettingsAction(MainWindow window, String name, MainWindow parent) {
		super(name);
		this.window = window;
		this.parent = parent;
	}

	@Override
	public void actionPerformed(ActionEvent actionEvent) {
		FileChooserDialog fileChooserDialog = new FileChooserDialog();
		fileChooserDialog.setDialogTitle(Messages.format(strings[3], new Object[0]));
		fileChooserDialog.setFileSelectionMode(0);
		boolean hasStrings = Project4.getStrings() != null;
		fileChooserDialog.setAcceptAllFileFilterUsed(false);
		fileChooserDialog.addChoosableFileFilter(MainWindow.documentFilter);
		fileChooserDialog.addChoosableFileFilter(MainWindow.textFilter);
		fileChooserDialog.setFileFilter(MainWindow.documentFilter);
		if (fileChooserDialog.showDialog(this.parent, Messages.format(strings[6], new Object[0])) != 0) {
			return;
		}
		String path = new StringBuilder(String.valueOf(fileChooserDialog.getSelectedFile().getAbsolutePath())).append("").
				toString();
		path = fileChooserDialog.getFileFilter().getDescription().equals(strings[0]) ? path.concat(strings[1]) : path.concat(strings[2]);
		try {
			FileOutputStream fileOutputStream = new FileOutputStream(path);
			Throwable primary = null;
			try {
				DataOutputStream dataOutputStream = new DataOutputStream(fileOutputStream);
				FormUtil.writeSortedMap(dataOutputStream, this.window.controller.getSettings());
				Iterator iterator = this.window.controller.getEvents().entrySet().iterator();
				// without strings the first entry is written before any hasNext() check
				boolean checkNext = hasStrings;
				while (!checkNext || iterator.hasNext()) {
					Map.Entry entry = (Map.Entry) iterator.next();
					String key = (String) entry.getKey();
					((CalendarEvent) entry.getValue()).write(dataOutputStream);
					ItemPanel itemPanel = ItemPanel.getInstance();
					itemPanel.wrap(itemPanel.createDefault(new Object[]{strings[4]}));
					checkNext = true;
				}
				dataOutputStream.flush();
				dataOutputStream.close();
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
			Log.logger.error(new StringBuilder(strings[5]).append(Log.describe(exception)).toString());
		}
		this.window.setVisible(true);
	}

	// decodes the class's string table
	static {
		String[] decoded = new String[7];
		int count = 0;
		String packed = "CvQ\u0011NEgtl@\u0012FY)d#\u000bM\u0005Q4t*\u0004>nP\u0003\u0004>w[\u0013";
		int packedLength = "CvQ\u0011NEgtl@\u0012FY)d#\u000bM\u0005Q4t*\u0004>nP\u0003\u0004>w[\u0013".length();
		char partLength = 23;
		int index = -1;
		int key = 55;
		boolean secondPart = false;
		while (true) {
			index++;
			char[] chars = packed.substring(index, index + partLength).toCharArray();
			int pos = 0;
			do {
				chars[pos] = (char) (chars[pos] ^ (key ^ (new int[]{39, 52, 20, 80, 28, 11, 112})[pos % 7]));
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
			packed = "\n+\u001cKB\u0001f<j\u0019K\u0016\u0001g7-\u0019\u000e\n/\u001eZ\u000b\u001bi*j\u0019O\u0014\u0010j\u001a\u001a+\u0004@\r\u0001.*+\u001cKB\u0001f<j\u0019K\u0016\u0001g7-\u0019\u0014B\u0004\n+\u001cK";
			packedLength = "\n+\u001cKB\u0001f<j\u0019K\u0016\u0001g7-\u0019\u000e\n/\u001eZ\u000b\u001bi*j\u0019O\u0014\u0010j\u001a\u001a+\u0004@\r\u0001.*+\u001cKB\u0001f<j\u0019K\u0016\u0001g7-\u0019\u0014B\u0004\n+\u001cK".length();
			partLength = 17;
			index = -1;
			key = 126;
			secondPart = true;
		}
		strings = decoded;
	}
}
