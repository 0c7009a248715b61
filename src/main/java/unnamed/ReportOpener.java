package unnamed;

class ReportOpener implements Runnable {

	final MainFrame app;

	private static final String[] strings;

	static {

		// Decodes the obfuscated string table from two encoded sources
		String[] decoded = new String[6];
		int count = 0;
		String source = "Q\u0017_>\u001a\nbu\u0019^!\u001a\u0017w`\u0018I1\u0016Xal\u0018E&R\u001dc%\u000bQ\u0017_>\u001a\nbu\u0019^!\fq\u0017_>\u0017\nbu\u0019^!\u0017";
		int sourceLength = source.length();
		int segmentLength = 29;
		int position = -1;
		int key = 62;
		boolean lastSource = false;

		while (true) {

			position++;
			char[] chars = source.substring(position, position + segmentLength).toCharArray();

			int index = 0;

			do {
				int mask;

				switch (index % 7) {
					case 0: mask = 59; break;
					case 1: mask = 72; break;
					case 2: mask = 18; break;
					case 3: mask = 107; break;
					case 4: mask = 4; break;
					case 5: mask = 70; break;
					default: mask = 57; break;
				}

				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			}
			while (index < chars.length);

			decoded[count++] = new String(chars).intern();

			position += segmentLength;

			if (position < sourceLength) {

				segmentLength = source.charAt(position);
				continue;
			}

			if (lastSource)
				break;

			source = "\u0001} ^+r\u0000\u0003*3|+\u0017,{\u0016\f4&V+:\u0003\u000ez'D0\u007f\u0001\\4'C+:\u0017\u0002d!E,:\u0003\bx\"X/iK\f!} ^+r\u0000\u00034/Cx";
			sourceLength = source.length();
			segmentLength = 8;
			position = -1;
			key = 92;
			lastSource = true;
		}

		strings = decoded;
	}
	
	ReportOpener(MainFrame app) { this.app = app; }
	
	@Override
	public void run() {
		
		String timestamp;
		TextDetailDialog messageBox;

		app.listeners.setVisible(false);

		Messages messages = new Messages(strings[4]);

		app.project.getMessenger().showMessage(messages, 3, null);

		timestamp = DateFormatter.format(DateFormatter.toDate(app.startTime));

		app.state.setStatus(strings[3], strings[5] + timestamp);

		Log.logger.info(strings[0] + timestamp);

		String savePath = app.state.getSavePath();
		
		messageBox = new TextDetailDialog(Messages.format(strings[1], new Object[0]), messages.toString(), savePath, app);

		messageBox.saveToFile(strings[2]);
		messageBox.setVisible(true);
	}
}
