package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.EventQueue;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextPane;
import javax.swing.border.EmptyBorder;

public class MessageFrame extends JFrame {

	private JPanel contentPanel;
	private JTextPane messageArea;
	public static void main(String[] args) {
		EventQueue.invokeLater(new MessageLauncher());
	}

	public MessageFrame() {
		setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		setBounds(100, 100, 450, 300);
		contentPanel = new JPanel();
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		contentPanel.setLayout(new BorderLayout(0, 0));
		setContentPane(contentPanel);
		
		messageArea = new JTextPane();
		messageArea.setContentType(strings[2]);
		messageArea.setEditable(false);
		messageArea.setOpaque(false);
		contentPanel.add(messageArea, strings[1]);
		
		JTextArea textArea = new JTextArea();
		contentPanel.add(textArea, strings[6]);
		
		JButton dismissButton = new JButton(strings[3]);
		dismissButton.addActionListener(new DismissListener(this));
		contentPanel.add(dismissButton, strings[5]);
	}

	public void setMessage(String msg) {
		messageArea.setMaximumSize(new Dimension(100,50));
		messageArea.setText(strings[0]+msg+strings[4]);
	}
	private static final String[] strings;
	static {
		String[] strs = new String[7];
		int idx = 0;
		String coded = "\u0018O{c2p?FHkw`\u0006gBaz;<\tPBwzq&wIK\u0007`N|c7=p";
		int codedLength = coded.length();
		int partLength = 12;
		int key = 31;
		boolean lastBlock = false;
		int startIdx = -1;
		// Parts follow one another, each after a length character; every char is
		// XORed with the block key and a mask cycling over seven values.
		while (true) {
			startIdx++;
			char[] chars = coded.substring(startIdx, startIdx+partLength).toCharArray();
			int pos = 0;
			do {
				int mask;
				switch (pos % 7) {
					case 0:
						mask = 59;
						break;
					case 1:
						mask = 56;
						break;
					case 2:
						mask = 16;
						break;
					case 3:
						mask = 17;
						break;
					case 4:
						mask = 65;
						break;
					case 5:
						mask = 81;
						break;
					default:
						mask = 28;
						break;
				}
				chars[pos] = (char) (chars[pos] ^ (key ^ mask));
				pos++;
			} while (pos < chars.length);
			strs[idx++] = new String(chars).intern();
			startIdx += partLength;
			if (startIdx < codedLength) {
				partLength = coded.charAt(startIdx);
				continue;
			}
			if (lastBlock) {
				break;
			}
			coded = "fv\u0013\u001fDICfv\u0019\u0004M\\C\u0005\t6\u0004\u0004H\u0005\u00146\u0003\u0004H";
			codedLength = coded.length();
			partLength = 14;
			key = 97;
			startIdx = -1;
			lastBlock = true;
		}
		strings = strs;
	}
}
