package unnamed;

import java.awt.Toolkit;
import java.util.Random;

import javax.swing.SwingWorker;

public class ProgressWorker extends SwingWorker<Void, Void>{
	private String title;
	private Object payload;
	static private final String[] messages;

	static{
		// decodes the packed string block
		String[] encoded = new String[2];
		int index = 0;

		String str = "\u000fP5o\f]Ev\u0011i\u0004\u001cP)a";
		int length = str.length();
		int chunkLength = 10;
		int pos = -1;

		while(true){
			pos ++;
			char[] chars = str.substring(pos, (pos + chunkLength)).toCharArray();

			for (int key = 0; key < chars.length; key++){
				int c3;
				switch(key % 7){
				case 0: c3 = 72;
				break;
				case 1: c3 = 47;
				break;
				case 2: c3 = 87;
				break;
				case 3: c3 = 20;
				break;
				case 4: c3 = 117;
				break;
				case 5: c3 = 35;
				break;
				default: c3 = 50;
				break;
				}

				chars[key] = (char) (chars[key] ^ (16 ^ c3));
			}

			encoded[index++] = new String(chars).intern();

			pos += chunkLength;
			if(pos >= length){
				break;
			}
			chunkLength = str.charAt(pos);

		}//end outer loop

		messages = encoded;
	}

	public ProgressWorker(String title, final Object payload){
		this.title = title;
		this.payload = payload;
	}

	@Override
	public Void doInBackground(){

		Random random = new Random();
		int progress = 0;
		setProgress(0);
		while (progress < 100){
			// Sleep for up to one second.

			try{
				Thread.sleep(random.nextInt(1000));
			} catch (InterruptedException e){
				Log.logger.debug(Log.getStackTrace(e));
			}

			Log.logger.debug(messages[0]);
			// Make random progress
			progress += random.nextInt(10);
			setProgress(Math.min(progress, 100));
		}
		return null;
	}

	/*
	 * Executed in event dispatching thread
	 */
	@Override
	public void done(){
		Toolkit.getDefaultToolkit().beep();

		Log.logger.debug(messages[1]);
	}
}
