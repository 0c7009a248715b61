package unnamed;

import java.awt.Color;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.KeyStroke;
import javax.swing.border.EtchedBorder;
import javax.swing.text.BadLocationException;
import javax.swing.text.Document;
import javax.swing.text.Style;
import javax.swing.text.StyleConstants;

import net.miginfocom.swing.MigLayout;

/**
 * Dialog permettant à l'utilisateur de choisir le mode d'EDF : Standard ou
 * Avancée
 * 
 */
public class EdfModeDialog extends JDialog
{
	private static final long serialVersionUID = -1385175209613859822L;

	private static final String[] strings;

	static
	{
		String[] init = new String[43];
		int index = 0;

		// Chaînes chiffrées, découpées en segments préfixés par leur longueur
		String string = "?f\u0010LR\u001dqXb\u0010\f\u001b\u001e>^h\u0017M1\u0002\u000bP\u0016'Z\u001d?UyD\u0017S\u001c&\u001ay\f\u0001\u001b\u00074By^D\r\rX\u001c?I\"\u0006\u0011O\u0007>T~\u0002+p\u0006\u0007Z\u001d2_a\r Z\u00070\u001a~\u0001\u0010\u001b\u001e>^h\u0005\u0001I\u0001>H\u0002\u000bP\u0006'Z\u001d2_a\u000b\u0005W\u001a6T-\u0016\r\\\u001b%\u000e\u0007^\u001f=\u001a=DW\u0017\u0014#Uz\u001c\u0006 R\u0012=Uj\u00137O\u0012?^l\u0016\u0000\u001b\u00154[y\u0011\u0016^\u0000k0\u0002?f\u0006?\\\u0001>MP\n)T\u001d>I}\u0005\u0007^\u0017\u0004\u0013I\u0012!\u0004\u0013I\u0012!\b\rU\u00004N~DT";
		int length = string.length();
		char partLength = '\u0002';
		int position = -1;
		int key = 28;
		boolean lastChain = false;

		while (true)
		{
			position++;
			char[] chars = string.substring(position, position + partLength).toCharArray();
			int pos = 0;
			do
			{
				int mask;
				switch (pos % 7)
				{
				case 0:
					mask = 120;
					break;
				case 1:
					mask = 39;
					break;
				case 2:
					mask = 111;
					break;
				case 3:
					mask = 77;
					break;
				case 4:
					mask = 38;
					break;
				case 5:
					mask = 17;
					break;
				default:
					mask = 120;
					break;
				}
				chars[pos] = (char) (chars[pos] ^ (key ^ mask));
				pos++;
			}
			while (pos < chars.length);
			init[index++] = new String(chars).intern();

			if ((position += partLength) < length)
			{
				partLength = string.charAt(position);
				continue;
			}
			if (lastChain)
				break;

			// Seconde chaîne, avec sa propre clé
			string = "h\"l\t!\u0014r\u007f&g\u0006X*jE-\u0012\r\u007f&gEbE<.ol[-\u0002\u0004G\u001ePt\ru dG1Z~i7\u007fF,\u0006\fG\u001ePt\u0019\u0012ns4Vr\u001f\u000e\u007f&gEbE<,ol[-\u0002d\u000e\u007f&gEbE<-ol[-\u0002d\bu-xL6\u0006<,\u0013]'}H,\u0016yxcmL#\u0001in&x\u0013H\u0006G$yF5(\u0006G$yF5(\"_+dF1\u0010<h+n\t/\u001axycdOb\u0001tycoH6\u0014<o&\u007f\u0007H\u007f\bO7jG&\u0014nx\"_+dF1\u0010<}cfF&\u0010<h,+Z'\u0010<u7x\t$\u0010}h6yL1[\u0004z,e]\u0006h\"l\t-\u001e\u0006\u007f\"eJ'\u0019\b]'}H,\u0016yx\u0007x&mH7\u0019h\u0004G\u001ePt\u00113*hF,\u00063} \u007f@-\u001b2l-l";
			length = string.length();
			partLength = '\n';
			position = -1;
			key = 100;
			lastChain = true;
		}

		strings = init;
	}

	/** Bouton de sélection du mode standard */
	JRadioButton standardButton;

	/** Bouton de sélection du mode avancé */
	JRadioButton advancedButton;

	/** Panel du bas et panel de choix du mode */
	private JPanel bottomPanel, modePanel;

	private HeaderPanel headerPanel;

	private JButton confirmButton;
	/**
	 * Contient le code pour chaque retour de bouton
	 * */
	public int result = JOptionPane.CANCEL_OPTION;

	/**
	 * Groupe des boutons de choix du mode
	 */
	private final ButtonGroup modeGroup = new ButtonGroup();

	public String lastInput = "";

	private EdfKind mode = EdfKind.UNDEFINED;

	/** Evenement dans le cas où l'utilisateur appuie sur touche échap */
	ActionListener escapeListener = e -> cancel();

	private JTextPane logList;

	private JScrollPane scrollDetail;

	// Styles propres à JTextPane
	public Style defaultStyle, fontStyle,

	errorStyle;

	/**
	 * Construit le <code>Dialog</code>
	 */
	public EdfModeDialog(JDialog parent, EdfKind edfKind)
	{
		super(parent, Dialog.ModalityType.APPLICATION_MODAL);

		KeyStroke stroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
		getRootPane().registerKeyboardAction(escapeListener, stroke,
				JComponent.WHEN_IN_FOCUSED_WINDOW);
		setIconImage(Toolkit.getDefaultToolkit().getImage(
				EdfModeDialog.class.getResource(strings[42])));

		mode = edfKind;
		addWindowListener(new ModeWindowListener(this, edfKind));

		setTitle(strings[7]);
		setSize(380, 407);
		getContentPane().setLayout(new MigLayout("", strings[16], strings[26]));

		headerPanel = new HeaderPanel(false);
		getContentPane().add(headerPanel, strings[27]);

		modePanel = new JPanel();
		modePanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		getContentPane().add(modePanel, strings[28]);

		modePanel.setLayout(new MigLayout("", strings[31], strings[24]));

		standardButton = new JRadioButton(strings[34]);
		standardButton.setFont(new Font(strings[22], Font.PLAIN, 12));
		standardButton.addActionListener(e -> fillLog());
		int info = AppInfo.getInfo();
		standardButton.setSelected(true);
		modeGroup.add(standardButton);
		modePanel.add(standardButton, strings[18]);

		advancedButton = new JRadioButton(strings[39]);
		advancedButton.setFont(new Font(strings[13], Font.PLAIN, 12));
		advancedButton.addActionListener(e -> fillLog());
		modeGroup.add(advancedButton);
		modePanel.add(advancedButton, strings[19]);

		bottomPanel = new JPanel();
		bottomPanel.setBorder(null);
		getContentPane().add(bottomPanel, strings[12]);
		bottomPanel.setLayout(new MigLayout(strings[29], strings[32], strings[0]));

		JPanel buttonPane = new JPanel();
		bottomPanel.add(buttonPane, strings[11]);
		buttonPane.setLayout(new MigLayout(strings[20], strings[41], strings[15]));
		JButton cancelButton = new JButton(strings[10]);
		cancelButton.setActionCommand(strings[6]);
		cancelButton.setIcon(ImageIcons.loadIcon(strings[4], strings[38], 16));
		cancelButton.addActionListener(e -> cancel());
		buttonPane.add(cancelButton, strings[21]);

		confirmButton = new JButton(strings[5]);
		confirmButton.setFont(new Font(strings[13], Font.BOLD, 11));
		confirmButton.setActionCommand(strings[9]);
		confirmButton.setIcon(ImageIcons.loadIcon(strings[25], strings[2], 16));
		confirmButton.addActionListener(e -> confirmSelection());
		this.getRootPane().setDefaultButton(confirmButton);
		buttonPane.add(confirmButton, strings[37]);

		scrollDetail = new JScrollPane();
		getContentPane().add(scrollDetail, strings[23]);

		logList = new JTextPane();
		scrollDetail.setViewportView(logList);
		logList.setText(strings[35]);
		pack();
		setLocationRelativeTo(parent);

		// Traitements sur le Panel du journal
		defaultStyle = logList.getStyle(strings[40]);
		fontStyle = logList.addStyle(strings[36], defaultStyle);
		StyleConstants.setFontFamily(fontStyle, strings[17]);
		errorStyle = logList.addStyle(strings[8], fontStyle);
		StyleConstants.setForeground(errorStyle, Color.RED);

		if (info == 0)
			Session.clear(new String[4]);

	}

	/** Remplit la zone de journal côté interface graphique */
	final void fillLog()
	{
		Document doc = logList.getDocument();
		try
		{
			doc.remove(0, doc.getLength());

		}
		catch (BadLocationException e)
		{
			Log.logger.debug(Log.format(e));
		}

		appendText(strings[33]);

		appendText(strings[30]);

		for (Feature feature : Feature.values())
		{
			if (feature.isAdvanced())
				appendText(feature.getDisplayName() + "\n");
		}

		appendText("\n");

		appendText(strings[14]);

		appendText(strings[1]);
		for (Feature feature : Feature.values())
		{
			if (!feature.isAdvanced())
				appendText(feature.getDisplayName() + "\n");
		}
		confirmButton.setEnabled(true);

	}

	public void appendText(String s)
	{
		try
		{
			Document doc = logList.getDocument();
			logList.setCaretPosition(doc.getLength());
			logList.replaceSelection(s);

			final Rectangle rect = logList.modelToView(doc.getLength());
			if (rect != null)
				logList.scrollRectToVisible(rect);

		}
		catch (BadLocationException exc)
		{
			System.out.println(strings[3] + exc);
		}
	}

	private void confirmSelection()
	{
		result = JOptionPane.OK_OPTION;
		this.setVisible(false);
		lastInput = "";

		mode = standardButton.isSelected() ? EdfKind.EDFSTANDARD
				: EdfKind.EDFAVANCEE;
	}

	final void cancel()
	{
		result = JOptionPane.CANCEL_OPTION;

		this.setVisible(false);
	}

	public int getResult()
	{
		return result;
	}

	public EdfKind getMode()
	{
		return mode;
	}
}
