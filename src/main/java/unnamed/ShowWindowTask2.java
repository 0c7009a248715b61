package unnamed;

/**
 * Shows the progress dialog of the main frame.
 * 
 * @see ProgressUpdateTask
 * @see ExportTask2
 * @see MainFrame2
 */
class ShowWindowTask2 implements Runnable {
	final MainFrame2 owner;

	ShowWindowTask2(MainFrame2 owner) {
		this.owner = owner;
	}

	private static final String statusText;
	static {
		char[] chars = " \u00097i\n\u0016v\u0019\u0015?$AK".toCharArray();
		int i = 0;
		// each character is xored with the key and a mask chosen by its position
		do {
			int mask;
			switch (i % 7) {
			case 0:
				mask = 17;
				break;
			case 1:
				mask = 26;
				break;
			case 2:
				mask = 57;
				break;
			case 3:
				mask = 107;
				break;
			case 4:
				mask = 14;
				break;
			case 5:
				mask = 4;
				break;
			default:
				mask = 100;
				break;
			}
			chars[i] = (char) (chars[i] ^ (97 ^ mask));
			i++;
		} while (i < chars.length);
		statusText = new String(chars).intern();
	}
	
	
	/**
	 * {@inheritDoc} Shows the progress dialog if it is hidden and sets its text
	 * and busy state.
	 */
	@Override
	public void run() {
		if (!owner.progressDialog.isVisible()) {
			owner.progressDialog.setVisible(true);
			owner.progressDialog.setStatusText(statusText);
			owner.progressDialog.setBusy(true);
		}
	}

}
