package unnamed;

import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;

import net.miginfocom.swing.MigLayout;

public class MessageDialog extends JDialog implements KeyHandler {

	private static final long serialVersionUID = 1L;
	private static final String[] strings;
	private static final String defaultTitle;
	
	private JTextArea textArea;
	private JScrollPane scrollPane;
	private ActionListener escapeAction = event -> dispose();

	public MessageDialog(Window owner, String title, String message, String stackTrace) {
		super(owner, ModalityType.MODELESS);
		
		setModalExclusionType(ModalExclusionType.APPLICATION_EXCLUDE);
		if ( CollectionUtils.isEmpty(title) ) {
			title = strings[23];
		}
		setTitle(title);			
		
		KeyStroke escape = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
	    this.rootPane.registerKeyboardAction(this.escapeAction, escape, JComponent.WHEN_IN_FOCUSED_WINDOW);
	    
	    setIconImage(Toolkit.getDefaultToolkit().getImage(KeyEntryDialog.class.getResource(strings[5])));
	    getContentPane().setLayout(new MigLayout(strings[6], strings[8], strings[7]));

	    JPanel panel = new JPanel();
	    getContentPane().add(panel, strings[9]);
	    panel.setLayout(new MigLayout("", strings[0], strings[10]));
	    
	    JLabel messageLabel = new JLabel(strings[17]);
	    messageLabel.setFont(new Font(strings[18], Font.BOLD, 12));
	    messageLabel.setText(strings[25]+message);
	    panel.add(messageLabel, strings[20]);
	    
	    scrollPane = new JScrollPane();
	    getContentPane().add(scrollPane, strings[21]);
	    
	    textArea = new JTextArea();
	    textArea.setLineWrap(true);
	    textArea.setEditable(false);
	    textArea.setText(stackTrace);
	    scrollPane.setViewportView(textArea);
	    
	    buildButtons(stackTrace);
		
		scrollToTop();
		
		setMinimumSize(new Dimension(800,600));
		setPreferredSize(new Dimension(100,800));
		this.setLocationRelativeTo(owner);
	}

	private void buildButtons(String stackTrace) {
		JPanel buttonsPanel = new JPanel();
		getContentPane().add(buttonsPanel, strings[22]);
	    buttonsPanel.setLayout(new MigLayout(strings[27], strings[11], strings[13]));
	    
	    JButton btnCopyToClipboard = new JButton(Messages.getString(strings[24]));
	    buttonsPanel.add(btnCopyToClipboard, strings[19]);
	    btnCopyToClipboard.setToolTipText(strings[3]);
	    btnCopyToClipboard.addActionListener((e) -> {
	    	try {
				StringSelection sel = new StringSelection(stackTrace);
				Toolkit.getDefaultToolkit().getSystemClipboard().setContents(sel, null);
			} catch ( Exception copyEx) {
				Log.logger.error(strings[14]);
			}
	    });
	    
	    JButton btnOpenErrorFile = new JButton(Messages.getString(strings[15]));
	    buttonsPanel.add(btnOpenErrorFile, strings[1]);
	    
	    JButton btnErrorFolder = new JButton(Messages.getString(strings[2]));
	    buttonsPanel.add(btnErrorFolder, strings[12]);
	    
	    File[] stacktraceDir = Log.listFiles(Log.errorDir, 1);
	    if ( stacktraceDir.length == 0 ) {
	    	btnOpenErrorFile.setEnabled(false);	    	
	    	btnErrorFolder.setEnabled(false);
	    } else {
		    btnOpenErrorFile.addActionListener((e) -> Browser.open(stacktraceDir[0]));
		    btnErrorFolder.addActionListener((e) -> Browser.open(stacktraceDir[0].getParentFile()));
	    }
    		    
	    JButton btnClose = new JButton(Messages.getString(strings[26]));
	    buttonsPanel.add(btnClose, strings[4]);
	    btnClose.addActionListener((e) -> setVisible(false));
	}

	public void scrollToTop() {
		textArea.setCaretPosition(0);
	}

	@Override
	public void dispose() {
		AppContext appContext = AppContext.getAppContext();
		if ( appContext != null ) {
			appContext.removeWindow(this);
		}
		super.dispose();
	}
	@Override
	public void setVisible(boolean b) {
		AppContext appContext = AppContext.getAppContext();
		if ( appContext != null ) {
			appContext.addWindow(this);
		}
		super.setVisible(b);
	}
	@Override
	public boolean acceptsKey(KeyEvent e) {
		return this.isActive();
	}
	static {
		String tmp[] = new String[28];
		int currentDecodeIndex = 0;
		String currentDecodeKey = "K\u0018\fZ[\t\bs\u001a\u0012Y\fef \u0011_\u000f\u001b[\f14b\u0010\f\u0015J;*t\u001a\f!S\u0010\u000eL\f .u_\u001aPX5/|\f^ACt2x\u001a^V@=6r\u0010\u001fGH\bs\u001a\u0012Y\fgf \u0010?\u0016\u001dZB'iu\r\fZ^z6~\u0018\u000fy\u0011\rPX'f!OR\u0015J=*|\nK\"%R^;1M$#\u0006K\u0018\fZ[\t\u000fs\u001a\u0012Y\fdf S^R^;1h\u0002K\"\fK\"%hw\t6e\f\u0016nq\bs\u001a\u0012Y\fff \u0002K\"";
		int currentDecodeLength = currentDecodeKey.length();
		int currentDecodeWindow = 6;
		int currentDecodeOffset = -1;
		int currentDecodeXor = 88;
		boolean lastPart = false;
		while (true) {
			currentDecodeOffset += 1;
			char[] currentDecodeCharArray = currentDecodeKey
					.substring(currentDecodeOffset, currentDecodeOffset + currentDecodeWindow).toCharArray();
			// The first character is always processed
			for (int pos = 0; pos == 0 || pos < currentDecodeCharArray.length; pos++) {
				int mask;
				switch (pos % 7) {
				case 0:
					mask = 72;
					break;
				case 1:
					mask = 39;
					break;
				case 2:
					mask = 38;
					break;
				case 3:
					mask = 109;
					break;
				case 4:
					mask = 116;
					break;
				case 5:
					mask = 12;
					break;
				default:
					mask = 30;
					break;
				}
				currentDecodeCharArray[pos] = (char) (currentDecodeCharArray[pos] ^ (currentDecodeXor ^ mask));
			}
			tmp[currentDecodeIndex++] = new String(currentDecodeCharArray).intern();

			currentDecodeOffset += currentDecodeWindow;
			if (currentDecodeOffset < currentDecodeLength) {
				currentDecodeWindow = currentDecodeKey.charAt(currentDecodeOffset);
				continue;
			}
			if (lastPart) {
				break;
			}
			// Continue with the second encoded block
			currentDecodeKey = "\bKP\u0002\u0013/s$P\u0005\r\u0018\u007fdkPJN\u0003gxkGI\u0007\u0007mr*VA\u000f\u0004T@\u0000Wjo9KWN\u0011fq.\u0005\u000eVW\u0001\u0005\u0007\u0006AV\u001d\u0016hx\u0006\u000fMD\u0002\u0018h\b(AI\u0002W?={\u000f(AI\u0002W?={\b\u0005\t\u0005`j3\u000e(AI\u0002W?=z\b\u0005\t\u0005`j\u000f(AI\u0002W?=y\b\u0005\t\u0005`j3\u0005\u000eVW\u0001\u0005\u0011\bKU\u0017W{rkGI\u0007\u0007mr*VA\u0007\u000eVW\u0001\u00055=\u0005\bHJ\u001d\u0012\b\"JV\u000b\u0003|={";
			currentDecodeLength = currentDecodeKey.length();
			currentDecodeWindow = 31;
			currentDecodeOffset = -1;
			currentDecodeXor = 3;
			lastPart = true;
		}
		strings = tmp;
		defaultTitle = strings[16];
	}
}
