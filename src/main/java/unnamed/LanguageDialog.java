package unnamed;

import java.awt.Dialog;
import java.awt.Frame;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Locale;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.KeyStroke;
import javax.swing.border.Border;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

public class LanguageDialog extends JDialog
{

	private static final long serialVersionUID = 2689925427179519182L;
	ActionListener escapeListener = event -> this.requestClose();
	JFrame ownerFrame;
	AppContext6 appContext;
	private AppContext preferences;
	private KeyedComboBox languageBox;
	private boolean ready = false;
	private JDialog dialog;
	private JButton okButton;
	boolean changed = false;
	private JCheckBox defaultBox;
	private String initialLanguage = "";
	public String language = "";
	public boolean accepted = false;

	private static final String[] labels = decodeLabels();

	public LanguageDialog(AppContext6 appContext, Frame owner, String selectedLanguage)
	{
		super(owner, Dialog.ModalityType.APPLICATION_MODAL);
		setType(Window.Type.UTILITY);
		setResizable(false);
		dialog = this;
		setSize(278, 175);
		this.appContext = appContext;
		if (appContext != null)
		{
			ownerFrame = appContext.getMainFrame();
		}
		if (owner != null)
		{
			ownerFrame = (JFrame) owner;
		}
		this.initialLanguage = selectedLanguage;
		this.language = this.initialLanguage;

		addWindowListener(new WindowClosingListenerT(this));
		addComponentListener(new DialogComponentListener(this));
		addWindowFocusListener(new WindowFocusHandler3(this));

		KeyStroke keyStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
		rootPane.registerKeyboardAction(escapeListener, keyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);

		if (appContext != null)
		{
			preferences = appContext.getPreferences();
		}

		setTitle(Messages2.getString(labels[14]));
		getContentPane().setLayout(new MigLayout("", // Layout Constraints
				labels[4], // Column constraints
				labels[7])); // Row constraints

		languageBox = new KeyedComboBox();
		languageBox.addActionListener(l ->
		{
			// skip initialization that triggers the event
			if (ready)
			{
				Object availableItem = languageBox.getSelectedItem();
				String localeCode = ((String[]) availableItem)[2];
				language = localeCode;
				Locale locale = new Locale(localeCode);
				Messages2.setLocale(locale);
				LocaleBus.localeSelected(locale);
				refreshLabels();
			}
		});
		getContentPane().add(languageBox, labels[9]);

		defaultBox = new JCheckBox(Messages2.getString(labels[2]));
		getContentPane().add(defaultBox, labels[0]);
		defaultBox.setSelected(true);

		okButton = new JButton(Messages2.getString(labels[11]));
		getContentPane().add(okButton, labels[1]);
		okButton.addActionListener(l -> applyAndClose());

		okButton.setIcon(ImageIcons.loadIcon(labels[3], labels[10], 12));
		okButton.setActionCommand(labels[8]);
		Border border = okButton.getBorder();
		EmptyBorder eb = new EmptyBorder(2, 20, 2, 20);
		okButton.setBorder(eb);
		okButton.setBorder(new CompoundBorder(border, eb));

		getRootPane().setDefaultButton(okButton);

		ready = true;
	}

	private void refreshLabels()
	{
		// update labels in selected Language
		String windowTitle = Messages2.getString(labels[15]);
		dialog.setTitle(windowTitle);
		defaultBox.setText(Messages2.getString(labels[12]));
		okButton.setText(Messages2.getString(labels[6]));
	}

	private void beforeApply()
	{
	}

	private void applyAndClose()
	{
		beforeApply();

		if (preferences != null)
		{
			AppContext.setLanguage(language);
			preferences.save();
		}

		changed = false;
		accepted = true;

		setVisible(false);
		if (appContext != null)
		{
			appContext.getMainView().refresh();
		}
	}

	final void requestClose()
	{
		Session[] debugFlags = SettingsDialog.getDebugFlags();
		int reply = JOptionPane.OK_OPTION;

		if (changed)
		{
			String msg = Messages2.getString(labels[16]);
			reply = JOptionPane.showConfirmDialog(dialog, msg, Messages2.getString(labels[13]), JOptionPane.OK_CANCEL_OPTION);
		}

		if (reply == JOptionPane.CANCEL_OPTION)
		{
			setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
			if (debugFlags == null)
			{
				return;
			}
		}

		if (reply == JOptionPane.OK_OPTION)
		{
			setDefaultCloseOperation(DISPOSE_ON_CLOSE);
			changed = false;
			this.language = this.initialLanguage;
			Locale locale = new Locale(this.initialLanguage);
			Messages2.setLocale(locale);
			LocaleBus.localeRestored(locale);
			accepted = false;

			setVisible(false);
			if (appContext != null)
			{
				appContext.getMainView().refresh();
			}
		}
	}

	final void initLanguageSelection()
	{
		if (initialLanguage.equals(""))
		{
			initialLanguage = labels[5];
		}
		languageBox.selectByKey(initialLanguage);
	}

	// decodes the packed label strings, chunk by chunk
	private static String[] decodeLabels()
	{
		int[] mask = { 99, 17, 62, 68, 44, 37, 91 };
		String[] model = new String[17];
		int count = 0;
		String packed = "F2\u0014nJS=\u0014\u0015F2\u0014nJS=\u0017{\u0019n\u0003\u0004s]w\nk\r\u000bi\u0017p$\u001d\"\u000b\u0010=A2\u001ec\u001f\u000fi\u0005;\u0019l\r\u0016|B2\u0006L4\u0017l\u0019L\u0006~0\nm\u001d>\u0002@9\u0002j\u001c\u0006~\n#_1>";
		int packedLength = "F2\u0014nJS=\u0014\u0015F2\u0014nJS=\u0017{\u0019n\u0003\u0004s]w\nk\r\u000bi\u0017p$\u001d\"\u000b\u0010=A2\u001ec\u001f\u000fi\u0005;\u0019l\r\u0016|B2\u0006L4\u0017l\u0019L\u0006~0\nm\u001d>\u0002@9\u0002j\u001c\u0006~\n#_1>".length();
		char chunkLength = 8;
		int i = -1;
		int key = 70;
		boolean secondPart = false;
		for (;;)
		{
			i++;
			char[] fieldData = packed.substring(i, i + chunkLength).toCharArray();
			int k = 0;
			do
			{
				fieldData[k] ^= key ^ mask[k % 7];
				k++;
			}
			while (k < fieldData.length);
			model[count++] = new String(fieldData).intern();
			if ((i += chunkLength) < packedLength)
			{
				chunkLength = packed.charAt(i);
				continue;
			}
			if (secondPart)
			{
				return model;
			}
			// continue with the second packed string
			packed = "\u0017a\u000e\u001boI3\u0017\u000e`H&B-XI8\u0006\u0017a\u000b/YY\u00027A\u0017-y@\u007fVM`\u001coC>BR4XfD1PK!\u001fo\b4kK8B_'\u001d\b4kK8B_'\u001d\b4kK8B_'\u001d\u001c<cV<VL$X~M:\u0017R!\u0016mP>P[`\u001bbD1P[\u007f";
			packedLength = "\u0017a\u000e\u001boI3\u0017\u000e`H&B-XI8\u0006\u0017a\u000b/YY\u00027A\u0017-y@\u007fVM`\u001coC>BR4XfD1PK!\u001fo\b4kK8B_'\u001d\b4kK8B_'\u001d\b4kK8B_'\u001d\u001c<cV<VL$X~M:\u0017R!\u0016mP>P[`\u001bbD1P[\u007f".length();
			chunkLength = 2;
			i = -1;
			key = 27;
			secondPart = true;
		}
	}
}
