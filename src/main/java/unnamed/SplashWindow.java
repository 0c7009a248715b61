package unnamed;

import java.awt.Container;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.nio.file.Path;
import java.util.Locale;

import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;

import net.miginfocom.swing.MigLayout;

public class SplashWindow extends JFrame implements ProgressView, KeyHandler {

	private static final long serialVersionUID = 1L;
	private AppContext app;
	static ImageResources resources;
	static boolean shown = false;
	private ProgressDialog2 progressPanel;
	private JLabel statusLabel;
	
	static Point dragOrigin;
	
	static {
		String[] decoded = new String[50];
		int count = 0;
		String packed = "x]\u0000$\u0013H]+\u0002!\u0018\u0006@_\u001e'D$\u000ex]\u0000$\u0013I])\u0014\u000b:\\\u000e\u0005\u0006_Q\r$\\\u001e\bx]\u0000$\u0013H]*\bx]\u0000$\u0013I]+\thY\n-\u0013\u0014\u0012\u007f]\u000bHL\r:G\u0010\u0013|\u0016Bf\u0006@e7\u0015h$\u0004HQ\u0018-$OP\th@\t\u0011zK\u0004hD\u0010\u0013\u007fW\u001bhP\u0016\bw\\L&\\\r]y]L;[\u0016\nu\u0006_Q\r$\\\u001e\u0006_Q\r$\\\u001e\u000bYY\u001f-\u0013\u001f\u0012w\\\t:\n@e7/A\u0016\nFc1\u0006@_\u001e'D$\u000ex]\u0000$\u0013I])\u0014\u000b:\\\u000e\u0005\bM]\u001e;Z\u0016\u0013;\u0006@_\u001e'D$\u0006@_\u001e'D$\bx]\u0000$\u0013I]+\u0006@e7\u0015h$\u000ex]\u0000$\u0013I]*\u0014\u000b:\\\u000e\u0005\u0003;\u0015L";
		int packedLength = "x]\u0000$\u0013H]+\u0002!\u0018\u0006@_\u001e'D$\u000ex]\u0000$\u0013I])\u0014\u000b:\\\u000e\u0005\u0006_Q\r$\\\u001e\bx]\u0000$\u0013H]*\bx]\u0000$\u0013I]+\thY\n-\u0013\u0014\u0012\u007f]\u000bHL\r:G\u0010\u0013|\u0016Bf\u0006@e7\u0015h$\u0004HQ\u0018-$OP\th@\t\u0011zK\u0004hD\u0010\u0013\u007fW\u001bhP\u0016\bw\\L&\\\r]y]L;[\u0016\nu\u0006_Q\r$\\\u001e\u0006_Q\r$\\\u001e\u000bYY\u001f-\u0013\u001f\u0012w\\\t:\n@e7/A\u0016\nFc1\u0006@_\u001e'D$\u000ex]\u0000$\u0013I])\u0014\u000b:\\\u000e\u0005\bM]\u001e;Z\u0016\u0013;\u0006@_\u001e'D$\u0006@_\u001e'D$\bx]\u0000$\u0013I]+\u0006@e7\u0015h$\u000ex]\u0000$\u0013I]*\u0014\u000b:\\\u000e\u0005\u0003;\u0015L".length();
		char partLength = '\u0008';
		int position = -1;
		int key = 75;
		boolean lastBlock = false;
		while (true) {
			position++;
			char[] chars = packed.substring(position, position + partLength).toCharArray();
			int index = 0;
			// Each character is XOR-ed with the block key and a rotating seven-value mask
			do {
				int mask;
				switch (index % 7) {
					case 0:
						mask = 80;
						break;
					case 1:
						mask = 115;
						break;
					case 2:
						mask = 39;
						break;
					case 3:
						mask = 3;
						break;
					case 4:
						mask = 120;
						break;
					case 5:
						mask = 50;
						break;
					default:
						mask = 54;
						break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			position += partLength;
			if (position < packedLength) {
				partLength = packed.charAt(position);
				continue;
			}
			if (lastBlock) {
				break;
			}
			packed = "\u007f\b6\u0012[i\u0003N\u0019j\b<\u0019D`W\r\u0019m\b\u0004!sk\u0005RN\u0002\u000e<\u0019D`W\r\u0019nPO~\u0018JA\u000e<\u0019D`W\r\u0019oPO~\u0018JA\u0006\u001b\u0015I`\u0018Z6\u0011\u0013\b|\u0005RS:\u001f\\,\u0014RW9\u0015Oy\u0005\\M6\u0013F6WIQ:\\I|\u0007QP<\u001d\\e\u0018S\u0019<\u001dFb\u0018I\u0019,\bI~\u0003\b<\u0019D`W\r\u0019n\u0010\u001b\u0013Ky\u001aXW+\u000f\bj\u0018Q]:\u000e\n\u0004!sk\u0005RN\u0002'u\u0004\u0004!sQ\u000e<\u0019D`W\r\u0019oPO~\u0018JA\u000e\u000f\u000eGf\u0012^M\u007f\u001aG`\u0013XK\u000e<\u0019D`W\r\u0019oPO~\u0018JA\b<\u0019D`W\f\u0019m\u0015<\u0019D`W\u000f\u0019oPI`\u001eZW'\\Ze\u0010UM\b<\u0019D`W\f\u0019o\u0004\u0004!sQ\u0010\u000f\u001dFi\u001b\u0013[>\u001fCk\u0005RL1\u0018\u0003\u007fQ\b\u0002\u0004!\u000e<\u0019D`W\r\u0019nPO~\u0018JA\u000e<\u0019D`W\r\u0019oPO~\u0018JA\r<\u0019D`W\r\u0019nPO~\u0018J";
			packedLength = "\u007f\b6\u0012[i\u0003N\u0019j\b<\u0019D`W\r\u0019m\b\u0004!sk\u0005RN\u0002\u000e<\u0019D`W\r\u0019nPO~\u0018JA\u000e<\u0019D`W\r\u0019oPO~\u0018JA\u0006\u001b\u0015I`\u0018Z6\u0011\u0013\b|\u0005RS:\u001f\\,\u0014RW9\u0015Oy\u0005\\M6\u0013F6WIQ:\\I|\u0007QP<\u001d\\e\u0018S\u0019<\u001dFb\u0018I\u0019,\bI~\u0003\b<\u0019D`W\r\u0019n\u0010\u001b\u0013Ky\u001aXW+\u000f\bj\u0018Q]:\u000e\n\u0004!sk\u0005RN\u0002'u\u0004\u0004!sQ\u000e<\u0019D`W\r\u0019oPO~\u0018JA\u000e\u000f\u000eGf\u0012^M\u007f\u001aG`\u0013XK\u000e<\u0019D`W\r\u0019oPO~\u0018JA\b<\u0019D`W\f\u0019m\u0015<\u0019D`W\u000f\u0019oPI`\u001eZW'\\Ze\u0010UM\b<\u0019D`W\f\u0019o\u0004\u0004!sQ\u0010\u000f\u001dFi\u001b\u0013[>\u001fCk\u0005RL1\u0018\u0003\u007fQ\b\u0002\u0004!\u000e<\u0019D`W\r\u0019nPO~\u0018JA\u000e<\u0019D`W\r\u0019oPO~\u0018JA\r<\u0019D`W\r\u0019nPO~\u0018J".length();
			partLength = '\u0001';
			position = -1;
			key = 15;
			lastBlock = true;
		}
		strings = decoded;
		
		resources = new ImageResources();
	}
	
	private static final String[] strings;

	@Override
	public void setStatusText(String text) {
		statusLabel.setText(text + " ");
	}
	
	@Override
	public void setProgress(double progress) {
		int max = progressPanel.getProgressBar().getMaximum();
		int min = progressPanel.getProgressBar().getMinimum();
		int newProgress = (int) (min + ((max - min) * progress));
		progressPanel.getProgressBar().setValue(newProgress);
	}
	
	@Override
	public void hideWindow() {
		setVisible(false);
	}
	
	public SplashWindow(AppContext app, String projectName, Project2 projectConfiguration) {
		try {
			this.setIconImage(Toolkit.getDefaultToolkit().getImage(ImageResources.getDefaultUrl()));
			this.app = app;
			Container contentPane = getContentPane();
			setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
	
			setTitle(projectName);
			setUndecorated(true);
			dragOrigin = null;
			addMouseListener(new DragListener(this));
			addMouseMotionListener(new WindowDragListener(this));
			this.getContentPane().setLayout(new MigLayout("", strings[2], strings[15]));
	
			JPanel panel = new JPanel();
			panel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
			panel.setBackground(UIManager.getColor(strings[44]));
			contentPane.add(panel, strings[49]);
			panel.setLayout(new MigLayout("", strings[16], strings[36]));
	
			JPanel panel_2 = new JPanel();
			panel.add(panel_2, strings[39]);
			panel_2.setLayout(new MigLayout("", strings[19], strings[22]));
	
			if (projectConfiguration == null) {
				Log.logger.error(strings[32]);
				System.exit(1);
			}
	
			JLabel lblName = new JLabel(projectConfiguration.getDisplayName());
			panel_2.add(lblName, strings[30]);
			lblName.setHorizontalAlignment(SwingConstants.CENTER);
			lblName.setFont(new Font(strings[31], Font.BOLD, 14));
	
			JLabel lblNewLabel_3 = new JLabel(projectConfiguration.getPrimaryInfo() + strings[45] + projectConfiguration.getSecondaryInfo());
			panel_2.add(lblNewLabel_3, strings[47]);
			lblNewLabel_3.setHorizontalAlignment(SwingConstants.CENTER);
			lblNewLabel_3.setFont(new Font(strings[4], Font.BOLD, 14));
	
			JLabel lblNewLabel_2 = new JLabel(Messages2.getString(strings[10]) + strings[1] + projectConfiguration.getSecondaryInfo());
			panel_2.add(lblNewLabel_2, strings[17]);
			lblNewLabel_2.setHorizontalAlignment(SwingConstants.CENTER);
			lblNewLabel_2.setFont(new Font(strings[4], Font.BOLD, 14));
	
			JPanel panel_3 = new JPanel();
			panel.add(panel_3, strings[29]);
			panel_3.setLayout(new MigLayout("", strings[28], strings[9]));
	
			JLabel lblNewLabel_5 = new JLabel(Messages2.getString(strings[14]));
			panel_3.add(lblNewLabel_5, strings[6]);
			lblNewLabel_5.setFont(new Font(strings[13], Font.PLAIN, 10));
	
			JLabel label_11 = new JLabel(this.app.getBaseLocationText());
			panel_3.add(label_11, strings[42]);
			label_11.setFont(new Font(strings[12], Font.PLAIN, 10));
			
			JLabel lblNewLabel_6 = new JLabel(Messages2.getString(strings[38]));
			panel_3.add(lblNewLabel_6, strings[33]);
			lblNewLabel_6.setFont(new Font(strings[12], Font.PLAIN, 10));
	
			JLabel lblL = new JLabel(projectConfiguration.getLocationText());
			panel_3.add(lblL, strings[5]);
			lblL.setToolTipText(lblL.getText());
			lblL.setFont(new Font(strings[12], Font.PLAIN, 10));
			lblL.setMaximumSize(new Dimension(430, 20));
			UiHelper.addPathMouseListener(this, lblL, projectConfiguration.getLocationPath());
			
			JLabel lblDocumentsstudyys = new JLabel(Messages2.getString(strings[34]));
			panel_3.add(lblDocumentsstudyys, strings[27]);
			lblDocumentsstudyys.setFont(new Font(strings[12], Font.PLAIN, 10));
	
			Path docsPath = this.app.getDocumentsPath(projectConfiguration, false);
			JLabel lblLb = new JLabel(docsPath.toString());
			panel_3.add(lblLb, strings[40]);
			lblLb.setToolTipText(lblLb.getText());
			lblLb.setFont(new Font(strings[12], Font.PLAIN, 10));
			lblLb.setMaximumSize(new Dimension(430, 20));
			UiHelper.addPathMouseListener(this, lblLb, docsPath);
			
			JPanel panel_1 = new JPanel();
			panel_1.setBorder(null);
			this.getContentPane().add(panel_1, strings[48]);
			panel_1.setLayout(new MigLayout("", strings[35], strings[46]));
			
			JLabel label = new JLabel("");	// App icon
			label.setIcon(ImageResources.getIcon(false));
	
			panel_1.add(label, strings[21]);
			Locale locale = Messages2.getLocale();
			String languageName = locale.getDisplayLanguage(locale);
			JLabel lblNewLabel_1 = new JLabel();
			lblNewLabel_1.setText(languageName);
			lblNewLabel_1.setHorizontalAlignment(SwingConstants.LEFT);
			lblNewLabel_1.setFont(new Font(strings[4], Font.ITALIC, 9));
			panel_1.add(lblNewLabel_1, strings[0]);
			
			JLabel lblNewLabel = new JLabel();
			String versionString = Messages.format(strings[18]) + this.app.getAppInfo().getBuild().getLabel() + strings[25] + VersionInfo2.getVersionString() + strings[25] + VersionInfo2.getBuildTime();
			if (Feature.SafeMode.isEnabled()) {
				versionString += strings[24] + Messages.format(strings[7]);
			}
			lblNewLabel.setText(versionString);
			lblNewLabel.setHorizontalAlignment(SwingConstants.RIGHT);
			lblNewLabel.setFont(new Font(strings[4], Font.ITALIC, 9));
			panel_1.add(lblNewLabel, strings[41]);
	
			JPanel panel_5 = new JPanel();
			this.getContentPane().add(panel_5, strings[3]);
			panel_5.setLayout(new MigLayout(strings[26], strings[20], strings[43]));
			
			statusLabel = new JLabel(strings[8]);
			statusLabel.setFont(new Font(strings[12], Font.ITALIC, 10));
			panel_5.add(statusLabel, strings[37]);
			
			progressPanel = new ProgressDialog2();
			progressPanel.setCursor(Cursor.getPredefinedCursor(Cursor.WAIT_CURSOR));
			progressPanel.getProgressBar().setBounds(10, 260, 348, 18);
			panel_5.add(progressPanel.getProgressBar(), strings[23]);
	
			setSize(508, 375);
			pack();
			setLocationRelativeTo(null);
			
			if (Feature.TOUCH_SCREEN.isEnabled()) {
				setAlwaysOnTop(true);
				toFront();
			}
		} catch (IllegalArgumentException | SecurityException e) {
			Log.logger.error(e.getMessage());
			Log.logger.info(strings[11]);
			System.exit(0);
		}
	}

	@Override
	public boolean consumeKey(KeyEvent event) {
		return true;
	}
}
