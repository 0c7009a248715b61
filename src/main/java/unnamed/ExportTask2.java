package unnamed;

/**
 * Hides the progress dialog and shows the export report.
 * 
 * @see ShowWindowTask2
 * @see ProgressUpdateTask
 * @see MainFrame2
 */
class ExportTask2 implements Runnable {
	final MainFrame2 owner;

	ExportTask2(MainFrame2 owner) {
		this.owner = owner;
	}

	private static final String[] strings;

	/**
	 * <p>Performs the following steps:
	 * <ol>
	 * <li>Hides the progress dialog.
	 * <li>Adds the elapsed time to the report and logs it.
	 * <li>Shows a {@link TextDetailDialog} with the messages and the report.
	 * <li>Applies the changes to the main view, if there is one.
	 * </ol>
	 */
	@Override
	public void run() {
		owner.progressDialog.setVisible(false);

		Messages exportMessage;

		exportMessage = new Messages(strings[0]);

		owner.controller.getMessageLog().copyTo(exportMessage, 3, null);

		String elapsedStr = DateFormatter.format(DateFormatter.elapsedSince(owner.lastRunTime));

		owner.report.put(
				strings[6],
				strings[4] + elapsedStr);

		Log.logger.info(strings[7]
				+ elapsedStr);

		owner.report.put(strings[5],
				 strings[1]);

		String reportText = owner.report.getText();

		TextDetailDialog reportDialog = new TextDetailDialog(
				Messages.format(strings[2],
						new Object[0]),
				exportMessage.toString(),
				reportText,
				owner);
		reportDialog.saveToFile(strings[3]);
		reportDialog.setVisible(true);

		if (this.owner.mainView != null) {
			this.owner.mainView.applyChanges();
		}
	}

	static {
		String[] decoded = new String[8];
		int count = 0;
		String encoded = "_TL%3\u0001iwIO9 \u0012,i\b|ER#2\u001d,~\r_TL%3\u0001ihIL%3\u0001\u0011\u007fTL%3\u0001dhIL%3\u0001gnTH";
		int length = "_TL%3\u0001iwIO9 \u0012,i\b|ER#2\u001d,~\r_TL%3\u0001ihIL%3\u0001\u0011\u007fTL%3\u0001dhIL%3\u0001gnTH".length();
		char partLength = '\u000f';
		int pos = -1;
		int key = 112;
		boolean secondPart = false;
		while (true) {
			pos++;
			char[] chars = encoded.substring(pos, pos + partLength).toCharArray();
			int i = 0;
			// each character is xored with the key and a mask chosen by its position
			do {
				int mask;
				switch (i % 7) {
				case 0:
					mask = 106;
					break;
				case 1:
					mask = 92;
					break;
				case 2:
					mask = 76;
					break;
				case 3:
					mask = 58;
					break;
				case 4:
					mask = 49;
					break;
				case 5:
					mask = 5;
					break;
				default:
					mask = 57;
					break;
				}
				chars[i] = (char) (chars[i] ^ (key ^ mask));
				i++;
			} while (i < chars.length);
			decoded[count++] = new String(chars).intern();
			pos += partLength;
			if (pos < length) {
				partLength = encoded.charAt(pos);
				continue;
			}
			if (secondPart)
				break;
			secondPart = true;
			encoded = "$;&AIkVA#.\\_4\u0012\u0006\u0012#&EO}\u0007\u0004;&AIkV\f$/7^Hz\u0012\u00158(Z\u001a";
			length = "$;&AIkVA#.\\_4\u0012\u0006\u0012#&EO}\u0007\u0004;&AIkV\f$/7^Hz\u0012\u00158(Z\u001a".length();
			partLength = '\u000e';
			pos = -1;
			key = 11;
		}
		strings = decoded;
	}
}
