package unnamed;

import java.awt.Container;
import java.awt.Dimension;
import java.util.Observable;

import javax.swing.JPanel;
import javax.swing.JToggleButton;

import net.miginfocom.swing.MigLayout;

public class ToggleBarPanel extends JPanel {
	private static final long serialVersionUID = 1L;
	private JPanel buttonPanel;
	
	public static final String titleText;
	public static final String tipText;
	public static final String captionText;
	public static final int MODE_ON = 1;
	public static final int MODE_OFF = 2;
	
	private static String toggleLabel;
	private JToggleButton toggleOne;
	private JToggleButton toggleTwo;
	private JToggleButton toggleThree;
	
	private static final String[] strings;
	
	// Decodes the string table
	static {
		String[] decoded = new String[14];
		int count = 0;
		String data = "^nBSt.^\f'\u000eX&q\tE\u0006fl\\P#C\u000f^nBSt.^\u000f'\u000eX&q\tE\u000eTe]Z m^\r'\u000eY=r\u0012\u0006fl\\P#C\u000f^nBSt.^\r'\u000eX&q\tE\u0007idIX8{\r";
		int length = data.length();
		int chunkLength = 15;
		int index = -1;
		int key = 27;
		boolean second = false;
		while(true) {
			index++;
			char[] chars = data.substring(index, index + chunkLength).toCharArray();
			int pos = 0;
			do {
				int mask;
				switch(pos % 7) {
					case 0:
						mask = 38;
						break;
					case 1:
						mask = 16;
						break;
					case 2:
						mask = 53;
						break;
					case 3:
						mask = 36;
						break;
					case 4:
						mask = 79;
						break;
					case 5:
						mask = 5;
						break;
					default:
						mask = 101;
						break;
				}
				chars[pos] = (char)(chars[pos] ^ (key ^ mask));
				pos++;
			} while(pos < chars.length);
			decoded[count++] = new String(chars).intern();
			if((index += chunkLength) < length) {
				chunkLength = data.charAt(index);
				continue;
			}
			if(second) {
				break;
			}
			data = "l~EI5t\\KaI\u001d u\u0019Hz\fR8<\u001dQm\fR0z\u0019l~EI5t\u0019L)M\u001d u\u0019H)CSvs\u000e\u001ffJ[\u0003poJ\u0006dTw`\rA\u0004X{CJ\u0006dn^R!A\bVg_X\"o\\\r";
			length = data.length();
			chunkLength = 27;
			index = -1;
			key = 25;
			second = true;
		}
		strings = decoded;
		titleText = strings[6];
		tipText = strings[8];
		captionText = strings[7];
		toggleLabel = strings[9];
	}
	
	public ToggleBarPanel(AppContext3 ctx, Container mainRegion) {
		setBorder(null);
		
		try {
			buttonPanel = new JPanel();
			setLayout(new MigLayout(strings[3], strings[4], strings[1]));
			setPreferredSize(new Dimension(99, 168));
			buttonPanel.setLayout(new MigLayout(strings[13], strings[12], strings[10]));
			
			add(buttonPanel, strings[11]);
			
			toggleOne = new JToggleButton(toggleLabel);
			buttonPanel.add(toggleOne, strings[5]);
			
			toggleTwo = new JToggleButton(toggleLabel);
			buttonPanel.add(toggleTwo, strings[0]);
			
			toggleThree = new JToggleButton(toggleLabel);
			buttonPanel.add(toggleThree, strings[2]);
			
		}
		catch(Exception ex) {
			Log.logger.error(ex);
		}
	}
	
	public void onChanged(Observable observable, Object arg) {
		refresh();
	}
	
	public void refresh() { }
}
