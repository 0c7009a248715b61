package unnamed;

import javax.swing.GroupLayout;
import javax.swing.JLabel;
import javax.swing.JProgressBar;

/**
 * Barre et fenêtre de progression
 * 
 */
public class ProgressDialog extends javax.swing.JDialog
{
	private static final String[] strings;

	private static final long serialVersionUID = 1L;
	static
	{
		String[] init = new String[2];
		int index = 0;

		// Chaîne chiffrée, découpée en segments préfixés par leur longueur
		String string = "r+B\u007f)e9U&Njt.7\br5Hy(ejQ";
		int length = string.length();
		char partLength = '\u000e';
		int position = -1;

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
					mask = 99;
					break;
				case 1:
					mask = 6;
					break;
				case 2:
					mask = 102;
					break;
				case 3:
					mask = 95;
					break;
				case 4:
					mask = 27;
					break;
				case 5:
					mask = 65;
					break;
				default:
					mask = 88;
					break;
				}
				chars[pos] = (char) (chars[pos] ^ (65 ^ mask));
				pos++;
			}
			while (pos < chars.length);
			init[index++] = new String(chars).intern();

			if ((position += partLength) < length)
			{
				partLength = string.charAt(position);
				continue;
			}
			break;
		}

		strings = init;
	}

	private JLabel messageLabel;

	private JProgressBar progressBar;

	/** Création de la boîte de dialogue */
	public ProgressDialog(final java.awt.Frame parent, boolean modal)
	{
		super(parent, modal);
		initComponents();
		setLocationRelativeTo(parent);
	}

	/** Dessine l'interface graphique */
	private void initComponents()
	{
		progressBar = new JProgressBar();
		messageLabel = new JLabel();

		setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
		setTitle(strings[1]);
		setResizable(false);
		setUndecorated(true);
		setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);

		progressBar.setIndeterminate(true);

		messageLabel.setText(strings[0]);

		javax.swing.GroupLayout layout = new GroupLayout(getContentPane());
		getContentPane().setLayout(layout);
		layout.setHorizontalGroup(layout
				.createParallelGroup(GroupLayout.Alignment.LEADING)
				.addGroup(
						GroupLayout.Alignment.TRAILING,
						layout.createSequentialGroup()
								.addContainerGap(
										javax.swing.GroupLayout.DEFAULT_SIZE,
										Short.MAX_VALUE)
								.addComponent(progressBar,
										GroupLayout.PREFERRED_SIZE, 352,
										GroupLayout.PREFERRED_SIZE)
								.addContainerGap())
				.addGroup(
						layout.createSequentialGroup().addGap(155, 155, 155)
								.addComponent(messageLabel)
						.addContainerGap()));
		layout.setVerticalGroup(layout.createParallelGroup(
				GroupLayout.Alignment.LEADING).addGroup(
				GroupLayout.Alignment.TRAILING,
				layout.createSequentialGroup().addGap(19, 19, 19)
						.addComponent(messageLabel).addGap(18, 18, 18)
						.addComponent(progressBar, GroupLayout.PREFERRED_SIZE,
								25, GroupLayout.PREFERRED_SIZE)
						.addContainerGap()));
		pack();
	}
}
