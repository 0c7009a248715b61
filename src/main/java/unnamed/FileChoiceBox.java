package unnamed;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

public class FileChoiceBox extends JComboBox<Object> {
	private static final long serialVersionUID = 1L;
	private List<Project2> items = new ArrayList<Project2>();
	private ComboBoxModel<Object> model = new DefaultComboBoxModel<Object>();
	
	public FileChoiceBox() {
		this.setModel(model);
		setRenderer(new ItemRenderer());
		setItems(items);
	}

	public void setItems(List <Project2> items) {
		for ( Project2 project : items ) {
			((DefaultComboBoxModel<Object>)model).addElement(project);
		}
	}
	public void selectByKey(String key) {
		boolean found = false;
		String lowerKey = key.toLowerCase();
		for ( int i=0, cnt=getItemCount(); i<cnt; i++ ) {
			String[] item = (String[])getItemAt(i);
			if ( lowerKey.equals(item[2]) ) {
				setSelectedItem(item);
				found = true;
				break;
			}
		}
		if ( !found && lowerKey != strings[0] ) {
			// Fall back to the second key when nothing matched
			selectByKey(strings[1]);
		}
	}
	public String getSelectedKey() {
		String[] selectedItem = (String[])getSelectedItem();
		return selectedItem[2];
	}
	public void loadFiles(String pathToexecutions) {
		items.clear();
		
		File f = new File(pathToexecutions);
		for (File file : f.listFiles(new ExtensionFilter(this))) {
		}
	}	
	private static final String[] strings;
	static {
		String tmp[] = new String[2];
		int currentDecodeIndex = 0;
		String currentDecodeKey = "{pr&\t-H\u0007{pr&\t-H";
		int currentDecodeLength = currentDecodeKey.length();
		int currentDecodeWindow = 7;
		int currentDecodeOffset = -1;
		while (true) {
			currentDecodeOffset += 1;
			int currentDecodeXor = 88;
			char[] currentDecodeCharArray = currentDecodeKey
					.substring(currentDecodeOffset,
							currentDecodeOffset + currentDecodeWindow).toCharArray();
			// The first character is always processed
			for (int pos = 0; pos == 0 || pos < currentDecodeCharArray.length; pos++) {
				int mask;
				switch (pos % 7) {
				case 0:
					mask = 71;
					break;
				case 1:
					mask = 77;
					break;
				case 2:
					mask = 76;
					break;
				case 3:
					mask = 31;
					break;
				case 4:
					mask = 36;
					break;
				case 5:
					mask = 25;
					break;
				default:
					mask = 100;
					break;
				}
				currentDecodeCharArray[pos] = (char) (currentDecodeCharArray[pos] ^ (currentDecodeXor ^ mask));
			}
			String currentDecodeString = new String(
					currentDecodeCharArray).intern();
			tmp[currentDecodeIndex++] = currentDecodeString;
			currentDecodeOffset += currentDecodeWindow;
			if (currentDecodeOffset >= currentDecodeLength) {
				break;
			} else {
				currentDecodeWindow = currentDecodeKey
						.charAt(currentDecodeOffset);
			}
		}
		strings = tmp;
	}
}
