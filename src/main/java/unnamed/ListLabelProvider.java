package unnamed;

import java.util.Iterator;

class ListLabelProvider implements LabelProvider {

	ListLabelProvider(GridView view) {
		this.view = view;
	}
	
	final GridView view;
	
	@Override
	public String getLabelText() {
		String[] labels = ListLabelProvider.labels;
		String labelText = labels[1];
		String[] strings = Project4.getStrings();
		labelText += labels[0];
		Iterator itr = view.entryModel.entries.iterator();
		// without the string table the first entry is read before hasNext is checked
		boolean checkNext = strings != null;
		while (!checkNext || itr.hasNext()) {
			ScheduleEntry entry = (ScheduleEntry)itr.next();
			labelText += entry.describe();
			labelText += labels[2];
			checkNext = true;
		}
		return labelText;
	}
	
	private static final String[] labels;
	
	static {
		String[] result = new String[3];
		int resultPos = 0;
		// decodes the label table; each chunk is followed by the length of the next one
		String z = "|w\t.\u0010U\u001a)pDWQCV|wEU\u0006|}C\u0006\u0012\u001f\u0004|wEU";
		int lengthZ = z.length();
		char cachedChar = 18;
		int i = -1;
		while (true) {
			i++;
			char[] chars = z.substring(i, i + cachedChar).toCharArray();
			int k = 0;
			do {
				int mask;
				switch (k % 7) {
				case 0:
					mask = 35;
					break;
				case 1:
					mask = 118;
					break;
				case 2:
					mask = 84;
					break;
				case 3:
					mask = 8;
					break;
				case 4:
					mask = 29;
					break;
				case 5:
					mask = 66;
					break;
				default:
					mask = 11;
					break;
				}
				chars[k] = (char) (chars[k] ^ (99 ^ mask));
				k++;
			} while (k < chars.length);
			result[resultPos++] = new String(chars).intern();
			if ((i += cachedChar) >= lengthZ) {
				break;
			}
			cachedChar = z.charAt(i);
		}
		labels = result;
	}
}
