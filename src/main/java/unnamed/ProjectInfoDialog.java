package unnamed;

import java.awt.Container;
import java.awt.Desktop;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Window;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.nio.file.Path;

import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;

public class ProjectInfoDialog extends JDialog implements KeyHandler {

    private AppContext4 dialogManager = null;
	private static final long serialVersionUID = -1544412928926339905L;
	Window owner = null;
	private AppContext project;
	ActionListener escapeListener = e -> { // Closes the dialog when Escape is pressed
		dispose();
	};

	public ProjectInfoDialog(AppContext4 dialogManager2, Window owner, AppContext project) {

		super(owner, Dialog.ModalityType.APPLICATION_MODAL);
		dialogManager = dialogManager2;
		setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		dialogManager.register(this);
		KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
		this.getRootPane().registerKeyboardAction(escapeListener, stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);
		addComponentListener(new DialogResizeListener(this));

		this.owner = owner;
		setResizable(false);
		setTitle(Translator.get(strings[0]));
		this.project = project;
		Container contentPane = getContentPane();
		contentPane.setLayout(null);
		
		JPanel panel = new JPanel();
		panel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		panel.setBackground(UIManager.getColor(strings[14]));
		panel.setBounds(10, 102, 528, 256);
		panel.setLayout(null);
		contentPane.add(panel);
		
		
				Config2 x = AppContext5.getInstance().getConfig();
				if (x != null) {
					addProjectLabels(panel, x);
				}else {
					Log.logger.warn(strings[2]);
				}
			
		Config2 config2 = AppContext5.getInstance().getConfig();
		Path location = this.project.resolvePath(config2, false);
		 JLabel nameLabel = new JLabel(location.toString());
		 nameLabel.setToolTipText(location.toString());
		 Binder.addPathMouseListener(this, nameLabel, location);
		
		 nameLabel.setFont(new Font(strings[1], Font.PLAIN, 10));
		nameLabel.setBounds(62, 205, 342, 14);
		panel.add(nameLabel);

		JLabel lblNewLabel_2 = new JLabel(Translator.get(strings[8]));
		lblNewLabel_2.setBounds(10, 116, 56, 14);
		panel.add(lblNewLabel_2);
		lblNewLabel_2.setFont(new Font(strings[1], Font.PLAIN, 10));

		JLabel companyLabel = new JLabel((String) null);
		
		companyLabel.setBounds(62, 116, 342, 14);
		panel.add(companyLabel);
		companyLabel.setFont(new Font(strings[1], Font.PLAIN, 10));

		JLabel lblNewLabel_2_1 = new JLabel(Translator.get(strings[3]));
		lblNewLabel_2_1.setFont(new Font(strings[1], Font.PLAIN, 10));
		lblNewLabel_2_1.setBounds(10, 133, 56, 14);
		panel.add(lblNewLabel_2_1);

		JLabel lblNewLabel_2_2 = new JLabel(Translator.get(strings[20]));
		lblNewLabel_2_2.setFont(new Font(strings[1], Font.PLAIN, 10));
		lblNewLabel_2_2.setBounds(10, 150, 95, 14);
		panel.add(lblNewLabel_2_2);

		String FEEDBACK_URL = strings[17];
		JLabel label_link = new JLabel(FEEDBACK_URL);
		label_link.addMouseListener(new FeedbackLinkListener(this, FEEDBACK_URL));
		label_link.setForeground(Binder.getTintedDefaultColor());
		label_link.setFont(new Font(strings[1], Font.ITALIC, 10));
		label_link.setBounds(98, 150, 112, 14);
		panel.add(label_link);
		
		JLabel lblNewLabel_2_2_1 = new JLabel(Translator.get(strings[16]));
		lblNewLabel_2_2_1.setFont(new Font(strings[1], Font.PLAIN, 10));
		lblNewLabel_2_2_1.setBounds(10, 223, 95, 14);
		panel.add(lblNewLabel_2_2_1);

		String SUPPORT_URL = strings[19];
		JLabel label_link_1 = new JLabel(SUPPORT_URL);
		label_link_1.addMouseListener(new SupportLinkListener(this, SUPPORT_URL));
		label_link_1.setForeground(Binder.getTintedDefaultColor());
		label_link_1.setFont(new Font(strings[1], Font.ITALIC, 10));
		label_link_1.setBounds(98, 223, 112, 14);
		panel.add(label_link_1);
		JLabel lblNewLabel_2_1_1 = new JLabel(project.getSession().getUser().getName());
		lblNewLabel_2_1_1.setFont(new Font(strings[1], Font.PLAIN, 10));
		lblNewLabel_2_1_1.setBounds(62, 133, 342, 14);
		panel.add(lblNewLabel_2_1_1);

		JPanel panel_1 = new JPanel();
		panel_1.setBorder(null);
		panel_1.setBounds(10, 11, 528, 92);
		getContentPane().add(panel_1);
		panel_1.setLayout(null);

		JLabel lblNewLabel_1 = new JLabel();
		lblNewLabel_1.setText(Translator.get(strings[15]) + VersionInfo2.getVersionString() + " "
				+ VersionInfo2.getBuildTime());
		lblNewLabel_1.setHorizontalAlignment(SwingConstants.RIGHT);
		lblNewLabel_1.setFont(new Font(strings[21], Font.PLAIN, 10));
		lblNewLabel_1.setBounds(32, 68, 486, 24);
		panel_1.add(lblNewLabel_1);

		JLabel lblNewLabel = new JLabel("");
		lblNewLabel.setHorizontalAlignment(SwingConstants.CENTER);
		lblNewLabel.setIcon(ImageResources.getIcon(false));
		lblNewLabel.setBounds(0, 0, 528, 72);
		panel_1.add(lblNewLabel);

		setSize(552, 395);
		setLocationRelativeTo(this.owner);
		
	}

	private void addProjectLabels(JPanel panel,Config2 config)
	{

		JLabel nameLabel = new JLabel(config.getFirstLine());
		nameLabel.setHorizontalAlignment(SwingConstants.CENTER);
		nameLabel.setFont(new Font(strings[13], Font.BOLD, 14));
		nameLabel.setBounds(10, 8, 528, 18);
		panel.add(nameLabel);

			JLabel label = new JLabel(config.getSecondLine());
			label.setHorizontalAlignment(SwingConstants.CENTER);
			label.setFont(new Font(strings[21], Font.BOLD, 14));
			label.setBounds(10, 28, 528, 18);
			panel.add(label);

			JLabel label_1 = new JLabel(config.getThirdLine());
			label_1.setHorizontalAlignment(SwingConstants.CENTER);
			label_1.setFont(new Font(strings[21], Font.BOLD, 14));
			label_1.setBounds(10, 48, 528, 18);
			panel.add(label_1);

			JLabel lblNewLabel_3_1 = new JLabel(Translator.get(strings[12]) + strings[7] + config.getDetail());
			lblNewLabel_3_1.setHorizontalAlignment(SwingConstants.CENTER);
			lblNewLabel_3_1.setFont(new Font(strings[21], Font.BOLD, 14));
			lblNewLabel_3_1.setBounds(10, 68, 528, 18);
			panel.add(lblNewLabel_3_1);

			JLabel lblNewLabel_4 = new JLabel(Translator.get(strings[6]));
			lblNewLabel_4.setFont(new Font(strings[10], Font.PLAIN, 10));
			lblNewLabel_4.setBounds(10, 178, 56, 14);
			panel.add(lblNewLabel_4);

			JLabel lblNewLabel_2_1_2 = new JLabel(Translator.get(strings[11]));
			lblNewLabel_2_1_2.setFont(new Font(strings[1], Font.PLAIN, 10));
			lblNewLabel_2_1_2.setBounds(10, 191, 56, 14);
			panel.add(lblNewLabel_2_1_2);

			JLabel label_file = new JLabel(Translator.get(strings[9]));
			label_file.setFont(new Font(strings[1], Font.PLAIN, 10));
			label_file.setBounds(10, 205, 56, 14);
			panel.add(label_file);

			JLabel timeCreated = new JLabel(this.project.getTimeCreated());
			timeCreated.setFont(new Font(strings[1], Font.PLAIN, 10));
			timeCreated.setBounds(62, 178, 276, 14);
			panel.add(timeCreated);
			Path location = config.getPath();
			JLabel locationRef = new JLabel(location.toString());
			locationRef.setToolTipText(location.toString());
			Binder.addPathMouseListener(this, locationRef, location);
				
			locationRef.setFont(new Font(strings[1], Font.PLAIN, 10));
			locationRef.setBounds(62, 191, 342, 14);
			panel.add(locationRef);
	}

	public static void browseUrl(String url, String userdir, String license)
			throws IOException, URISyntaxException {

			String u = String.format(strings[18], url, encodeParam(userdir), encodeParam(license));

			Desktop desktop = null;
			// Before more Desktop API is used, first check
			// whether the API is supported by this particular
			// virtual machine (VM) on this particular host.
			if (Desktop.isDesktopSupported()) {
				desktop = Desktop.getDesktop();
			}else {
				return;
			}
			if (desktop != null && desktop.isSupported(Desktop.Action.BROWSE)) {
				Desktop.getDesktop().browse(new URI(u));
			}
			return;
		
	}

	private final static String encodeParam(String paramValue) {
		try {
			return URLEncoder.encode(paramValue, strings[5]).replace("+", strings[4]);
		} catch (UnsupportedEncodingException e) {
			throw new RuntimeException(e);
		}
	}

	@Override
	public void dispose() {
		dialogManager.unregister(this);
		super.dispose();
	}

	@Override
	public boolean handleKeyEvent(KeyEvent e) {
		
		return true;
	}

    private static final String[] strings;
    
    static {
            // Decodes the string table: two blocks of length-prefixed parts, each XOR-masked with its own key
            String[] result = new String [22];
            int count = 0;
            String data = "s-\u0001IQ8}Z*NLWwcW,\u001a\u0006v&\u000fPJ\u007f\u0018| NLWwcW,\u001a\u001cFwgT&\tIWy}[ \u0000\u0005g<\u000bN\u001f\u0003\u0017}^\u0005g\u001b(\u0011\u001d\bq=\u000b]Q}m\b\u0002\bo\bq \u0003LDvp\b\u0005t&\u0002Y\u001f\u0006v&\u000fPJ\u007f";
            int dataLength = data.length();
            char partLength = '\u0011';
            int offset = -1;
            int key = 105;
            boolean secondBlock = false;
            for(;;) {
                offset++;
                char[] c = data.substring(offset, offset + partLength).toCharArray();
                int t = 0;
                do {
                    c[t] ^= 
                            (t % 7 == 0 ? 0133
                                : t % 7 == 1 ? 046
                                : t % 7 == 2 ? 7
                                : t % 7 == 3 ? 0125
                                : t % 7 == 4 ? 0114
                                : t % 7 == 5 ? 0161
                                : 0140) ^ key;
                    t++;
                } while (t < c.length);
                result[count++] = new String(c).intern();
                offset += partLength;
                if (offset < dataLength) {
                    partLength = data.charAt(offset);
                    continue;
                }
                if (secondBlock) {
                    break;
                }
                data = "<bO\u001f\u00133$\u001e7\u0007<dO\u001b\t9.\u00064dM\u0012\b=\u0010 lB\u001b\u000bt)\u0011nG\u0019\u00155>\u001ei\b&h^\r\u000e5%P\b#x\\\u000e\b(?J%\u0018yX\u000e\u0014`d_z[\tI72\u0003x^\b\u0002#e\u0015uM\u0013\u00176._kI\u001b\u00038*\u0013f\u0014U~\u0013\u001a\u000e(vU~\n\u0012\u000e9.\u001enICB)$\u0018yX\u000e\u0014`d_z[\tI72\u0003x^\b\u0002#e\u0015uM\u0013\u00176._~Y\u000e\u001759\u0004\t6hI\u001a\u0005;(\u001b7\u00064dM\u0012\b=";
                dataLength = data.length();
                partLength = '\u0009';
                offset = -1;
                key = 43;
                secondBlock = true;
            }
            strings = result;
    }
}
