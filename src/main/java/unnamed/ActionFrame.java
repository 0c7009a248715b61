package unnamed;

import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JFrame;
import javax.swing.WindowConstants;

public class ActionFrame extends JFrame implements ActionListener, KeyListener {

	private static final long serialVersionUID = 1L;

	AppContext6 handler;
	static ImageResources resources;

	public ActionFrame(AppContext6 handler, String title) {
		addComponentListener(new ComponentTracker(this, handler));
		addWindowFocusListener(new WindowFocusHandler(this));
		setTitle(title);
		this.handler = handler;
		initWindowListener();
		setIconImage(Toolkit.getDefaultToolkit().getImage(ImageResources.getDefaultUrl()));
		setDefaultCloseOperation(WindowConstants.DO_NOTHING_ON_CLOSE);
	}

	public static void refreshAlwaysOnTop(JFrame frame) {
		String[] decoded = AppContext6.getArguments();
		if (frame.isAlwaysOnTopSupported()) {
			frame.setAlwaysOnTop(true);
			frame.setAlwaysOnTop(false);
			if (decoded == null) {
				return;
			}
		}
		Log.logger.warn(warning);
	}

	private void initWindowListener() {
		addWindowListener(new WindowClosingListenerO(this));
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String cmd = e.getActionCommand();
		handler.handleCommand(cmd);
	}

	@Override
	public void keyPressed(KeyEvent e) {
	}

	@Override
	public void keyReleased(KeyEvent e) {
	}

	@Override
	public void keyTyped(KeyEvent e) {
	}

	private static final String warning;
	static {
		// decode the warning text: each char XORed with a rotating key
		String encryptedString = "o,-\u0006rcd\u0004>!\u0018\u007fbtWi'\u0018;ylTi!\u0005;clPi;\u0003k}lV=-\u0012;efV,";
		char[] decryptBuffer = encryptedString.toCharArray();
		int decryptBufferLength = decryptBuffer.length;
		int decryptIndex = 0;
		int primaryDecryptionKey = 11;

		do {
			char decryptMask = decryptBuffer[decryptIndex];
			int decryptKey;
			switch (decryptIndex % 7) {
			case 0 -> decryptKey = 47;
			case 1 -> decryptKey = 66;
			case 2 -> decryptKey = 67;
			case 3 -> decryptKey = 125;
			case 4 -> decryptKey = 16;
			case 5 -> decryptKey = 6;
			default -> decryptKey = 8;
			}

			int decryptValue = (decryptMask ^ decryptKey);
			decryptValue = decryptValue ^ primaryDecryptionKey;
			decryptBuffer[decryptIndex] = (char) decryptValue;
			decryptIndex++;
		} while (decryptIndex < decryptBufferLength);

		warning = new String(decryptBuffer).intern();
		resources = new ImageResources();
	}
}
