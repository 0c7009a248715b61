package unnamed;

import java.io.IOException;
import java.util.Scanner;

public class CommandOutputReader {

	private static final String[] strings;

	static {
		String[] decoded = new String[4];
		int count = 0;
		String data = "*\u00018(qlfj\t?\u001e\"\u00033/8kggDs#yv#h\u0005/#7ob$\b2.}/j#I";
		int dataLength = data.length();
		int chunkLength = 10;
		int key = 112;
		boolean lastPart = false;
		int[] masks = {55, 16, 43, 48, 104, 114, 115};
		int pos = -1;
		// The data holds length-prefixed chunks; every character is xored with the part key and a rotating mask.
		while (true) {
			pos++;
			char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
			int index = 0;
			do {
				chars[index] = (char) (chars[index] ^ (key ^ masks[index % 7]));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			pos += chunkLength;
			if (pos < dataLength) {
				chunkLength = data.charAt(pos);
			} else if (lastPart) {
				break;
			} else {
				data = "\\5\u0002\u0002>";
				dataLength = data.length();
				chunkLength = '\u0002';
				key = 70;
				lastPart = true;
				pos = -1;
			}
		}
		strings = decoded;
	}

	public static String readSecondToken() throws IOException {
		String result = null;
		try {
			Runtime runtime = Runtime.getRuntime();
			Process proc = runtime.exec(new String[]{
				strings[3], strings[2], strings[1], strings[0]
			});
			proc.getOutputStream().close();
			Scanner sc = new Scanner(proc.getInputStream());
			sc.next();
			result = sc.next();
			sc.close();
		} catch (Exception e) {
			Log.logger.error(e);
		}
		return result;
	}
}
