package unnamed;

import com.jtattoo.plaf.aluminium.AluminiumLookAndFeel;

import java.awt.EventQueue;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Properties;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.KeyStroke;
import javax.swing.UIManager;
import javax.swing.border.EtchedBorder;
import javax.swing.table.DefaultTableModel;
import javax.swing.table.TableColumn;
import javax.swing.text.Style;

import net.miginfocom.swing.MigLayout;

import org.apache.commons.io.FilenameUtils;
import org.jdesktop.swingx.JXTable;

public class ExportFrame extends JFrame {
	private static final long serialVersionUID = -1385175209613859822L;
	public Style titleStyle;
	public Style boldStyle;
	public Style plainStyle;
	private HeaderPanel headerPanel;
	private JPanel optionsPanel;
	private JPanel checkBoxPanel;
	private JButton exportButton;
	public int result = JOptionPane.CANCEL_OPTION;
	public String text = "";
	ActionListener escListener = (e) -> this.closeDialog();
	private JXTable table;
	private JScrollPane tableScroll;
	private ExportFrame owner;

	private JCheckBox[] columnChecks;

	private final int defaultCloseOp = DISPOSE_ON_CLOSE;

	private static final String[] STRINGS;

	// Decodes the packed text table used by this frame
	static {
		String[] decoded = new String[60];
		int count = 0;
		String packed = "C_\u0017\u001e5}8r\u0017\u0013R!q5sNR[+}'cD\\\u001e\u0001q${V\u0011[s} (\u0001O\u000etR\u001eRs$t$\u001b\u0015L<c,\b~Y\u0001['gt'\u0005~T\u001dP \u0005RE\u0000Q!\u000bLP\u0000Q$82~[\u001ec\rtR\u001eRs$t%\u001b\u0015L<c\u0006rO\u0002Q!`\nLP\u0000Q$I\u000fJl/\u001atD\u0004\u001e0{!{SRP<`tuRRL6d8vT\u0017Z}\u000etR\u001eRs$t'\u001b\u0015L<c,\b~Y\u0001['gt'\u0018zV\u0011m'm8r`\u001bP7{#SR\u0011Q!u ~X\u001c\fbD\u0017L\u0007q,cq\u001dP'\n{X\u0015Q\u0000`&~Y\u0015\u001dTV\u001cP<`t`E\u001bJ64 \u007fRRL6d;eCRX:x17\u0005pE\u001dI+\tS^\u0013R<st&\u0005\fzR\u001cK\u0007q,cq\u001dP'\u000bSR\u0001]!}$c^\u001dP\u000ftX\u001cJ!{8CR\nJ\u0015{:c/tX\u001f\u00109`5cC\u001dQ}d8vQ\\_?a9~Y\u001bK>:\u0015{B\u001fW=}!z{\u001dQ8U:sq\u0017[?\tqR\u0013J&f1d\u0019\u0002xY\tC_\u0017\u001e5}8r\u0017\u0006RO\u0002Q!`\btR\u001eRs%t'\u000bQ^\u001e[sq,~D\u0006M\u0007QR\u0013J&f1";
		int packedLength = packed.length();
		char partLength = '\u0024';
		int key = 44;
		boolean secondPart = false;
		int pos = -1;
		while (true) {
			pos++;
			char[] chars = packed.substring(pos, pos + partLength).toCharArray();
			int j = 0;
			// Each entry is XOR-masked with the part key and a 7-step pattern
			do {
				int mask;
				switch (j % 7) {
					case 0:
						mask = 59;
						break;
					case 1:
						mask = 27;
						break;
					case 2:
						mask = 94;
						break;
					case 3:
						mask = 18;
						break;
					case 4:
						mask = 127;
						break;
					case 5:
						mask = 56;
						break;
					default:
						mask = 120;
						break;
				}
				chars[j] = (char) (chars[j] ^ (key ^ mask));
				j++;
			} while (j < chars.length);
			decoded[count++] = new String(chars).intern();
			pos += partLength;
			if (pos < packedLength) {
				partLength = packed.charAt(pos);
			} else if (!secondPart) {
				packed = "vw}r\u0014^\u0018S8?~\u0004\u001b\u001dWj}r\u0013W\u000eUv}\u0010vw}e\u001dY\u0017]8>~\u0010N\u0016V8.mk<v\u0019\u0001[}`-~\u000eO=Jy0t\\I\u001eHw/e\\\u0007\u001dQt8/\\`\u001e\\q)x\u0013U[\u00166sL\u0011[}3e\u0019I,Qv9~\u000bo\u0012Lt8\u0006]`-~\u000eO\b[}1}\\\t[\b\u0002cE\u0003W~;\u000e[}1}\\\u000b[\t4:c\u0013L\u0003\u0003[k+\u0012j}-~\u000eO[Oj4e\b^\u0015\u0018l21\u0005Q{2\u007f\u000f\u0013~}<e\tI\u001eK8?h\\^\u001fQl4~\u0012\u0017ky+t\\O\u0013]8;t\u001dO\u000eJ}}c\u0019K\u0014Jl\u000e\u0017q>~\u0012HTYh-?\fU\u001c\u0006{y3r\u0019W\u0010Oq3u\u0013L?]{2c\u001dO\u0012Wv\u0006[y3r\u0019W\u0011cE\u0006L'\\\tWoqw\u0015W\u0017eC\u0000\u0006J}-~\u000eO\t|q<}\u0013\\[\t*\u0012\u0018q.1\u0012T\u000f\u0018y31\u0019_\u0012Lq2\u007f\t|q<}\u0013\\[\t*\tMk8cRS\u0014U}\u0002cE\u0006c\u007f/~\u000bf\u0006[y3r\u0019W\u0006|q<}\u0013\\\u0004{w9t\u0001`";
				packedLength = packed.length();
				partLength = '\u0018';
				pos = -1;
				key = 3;
				secondPart = true;
			} else {
				break;
			}
		}
		STRINGS = decoded;
	}

	/**
	 * Create the dialog.
	 */
	public ExportFrame() {
		setDefaultCloseOperation(this.defaultCloseOp);
		this.owner = this;

		// Handle ESC key
		KeyStroke escapeKeyStroke = KeyStroke.getKeyStroke(
						KeyEvent.VK_ESCAPE, 0);
		rootPane.registerKeyboardAction(escListener,
						escapeKeyStroke, JComponent.WHEN_IN_FOCUSED_WINDOW);

		setIconImage(Toolkit.getDefaultToolkit()
				.getImage(ExportFrame.class.getResource(STRINGS[44])));
		addWindowListener(new WindowLifecycleListener(this));
		setTitle(STRINGS[42]);
		setSize(888, 795);
		getContentPane().setLayout(new MigLayout("", STRINGS[6],
						STRINGS[48]));

		headerPanel = new HeaderPanel();
		getContentPane().add(headerPanel, STRINGS[11]);

		checkBoxPanel = new JPanel();
		checkBoxPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		getContentPane().add(checkBoxPanel, STRINGS[38]);
		checkBoxPanel.setLayout(new FlowLayout(FlowLayout.CENTER, 5, 5));

		tableScroll = new JScrollPane();
		getContentPane().add(tableScroll, STRINGS[7]);

		table = new JXTable();
		tableScroll.setViewportView(table);

		optionsPanel = new JPanel();
		optionsPanel.setBorder(null);
		getContentPane().add(optionsPanel, STRINGS[2]);
		optionsPanel.setLayout(new MigLayout(STRINGS[12], STRINGS[55],
						STRINGS[36]));

		JPanel buttonPane = new JPanel();
		optionsPanel.add(buttonPane, STRINGS[17]);
		buttonPane.setLayout(
						new MigLayout(STRINGS[3],
										STRINGS[9],
										STRINGS[54]));

		JButton cancelButton = new JButton(STRINGS[45]);
		cancelButton.setActionCommand(STRINGS[47]);
		cancelButton.setIcon(ImageIcons.loadIcon(STRINGS[41], STRINGS[56],
						16));
		cancelButton.addActionListener((e) -> this.closeDialog());
		buttonPane.add(cancelButton, STRINGS[27]);

		exportButton = new JButton(STRINGS[26]);
		exportButton.setFont(new Font(STRINGS[57], Font.BOLD, 11));
		exportButton.setActionCommand(STRINGS[34]);
		exportButton.setIcon(ImageIcons.loadIcon(STRINGS[4], STRINGS[8], 16));
		exportButton.addActionListener((e) -> this.exportTable());
		getRootPane().setDefaultButton(exportButton);
		buttonPane.add(exportButton, STRINGS[35]);
	}

	final void rebuildTable() {
		DefaultTableModel model = new DefaultTableModel(0,
						0);
		this.columnChecks = new JCheckBox[EdfKind.values().length + 2];
		int colIndex = 0;
		{
			model.addColumn(STRINGS[58]);
			colIndex++;
			model.addColumn(STRINGS[20]);

			// Kinds whose column is shown at start
			final EdfKind[] edf = new EdfKind[] {
					EdfKind.DISCOVERPLUS, EdfKind.STANDARD,
					EdfKind.EXPERT, EdfKind.EDFAVANCEE
			};
			for (EdfKind h: EdfKind.values()) {
				colIndex++;
				boolean isChecked = false;
				cand: for (EdfKind k: edf) {
					if (h.equals(k)) {
						isChecked = true;
						break cand;
					}
				}
				this.columnChecks[colIndex] = new JCheckBox(h.getLabel());
				this.columnChecks[colIndex].setSelected(isChecked);
				this.columnChecks[colIndex].addActionListener(new ColumnToggleListener(this, colIndex));
				checkBoxPanel.add(columnChecks[colIndex]);
				model.addColumn(h.getLabel());
			}
		}

		{
			final String[] emptyRow = new String[
							EdfKind.values().length + 2];
			for (Feature feature: Feature.values()) {
				int colIn = 0;
				emptyRow[colIn] = feature.getCode();
				colIn++;
				emptyRow[colIn] = feature.getDescription();
				for (EdfKind h: EdfKind.values()) {
					LicenseChecker.check(h);
					if (h.equals(EdfKind.EXPERT)) {
						if (feature == Feature.ExportFormat_STEP) {
							System.out.println(true);
						}
					}
					emptyRow[++colIn] = feature.isSupported()
									? STRINGS[59]
									: "";
				}
				model.addRow(emptyRow);
			}
		}
		table.setModel(model);
		TableColumn col0 = table.getColumnModel().getColumn(0);
		col0.setMinWidth(100);
		col0.setMaxWidth(200);
		col0.setPreferredWidth(150);
		TableColumn col1 = table.getColumnModel().getColumn(1);
		col1.setMinWidth(150);
		col1.setMaxWidth(250);
		col1.setPreferredWidth(200);
		for (int i = 2;; i++) {
			if (i < EdfKind.values().length + 2) {
				this.setColumnWidths(i, 70, 100);
			} else {
				this.exportButton.setEnabled(true);
				owner.validate();
				owner.toFront();
				break;
			}
		}
	}

	private void setColumnWidths(int i,
					final int minWid,
					final int maxWid) {
		if (this.columnChecks[i] == null) {
			System.err.println(STRINGS[30] + i);
		} else if (i > this.table.getColumnModel()
						.getColumnCount()) {
			System.err.println(STRINGS[31] +
							i);
		} else {
			final TableColumn col = this.table.getColumnModel()
							.getColumn(i);
			int minColWid = minWid;
			int maxColWid = maxWid;
			if (!this.columnChecks[i]
							.isSelected()) {
				minColWid = 0;
				maxColWid = 0;
			}
			col.setMinWidth(minColWid);
			col.setMaxWidth(maxColWid);
			col.setPreferredWidth(minColWid);
			owner.validate();
		}
	}

	private void refreshColumn(int i,
					boolean selected) {
		final TableColumn col = this.table.getColumnModel()
						.getColumn(i);
		this.columnChecks[i].isSelected();
		owner.validate();
	}

	private void exportTable() {
		this.saveCsv();

	}

	final void closeDialog() {
		this.result = JOptionPane.CANCEL_OPTION;
		this.setVisible(false);
	}

	public static void writeReport(
					final String file,
					final ArrayList<String> fields)
					throws FileNotFoundException,
					IllegalArgumentException {
		final File out = new File(file);
		try (PrintWriter pr = new PrintWriter(out);) {
			EdfKind[] kinds = new EdfKind[EdfKind.values().length];
			if (!(fields.isEmpty())) {
				int matched = 0;
				int j = 0;
				for (String f: fields) {
					for (EdfKind h: EdfKind.values()) {
						if (f.equals(h.getLabel())) {
							kinds[j] = h;
							j++;
							break;
						}
					}
					if (++matched != j) {
						throw new IllegalArgumentException(f +
										STRINGS[51]);
					}
				}
			} else {
				kinds = EdfKind.values();
			}
			final StringBuilder header = new StringBuilder(STRINGS[29]);
			final String separ = ";";
			for (EdfKind h: kinds) {
				if (h == null) {
					break;
				}
				header.append(separ + h.getLabel());
			}
			header.append(separ);
			pr.println(header.toString());
			for (Feature feature: Feature.values()) {
				final StringBuilder line = new StringBuilder("");
				line.append(feature.getCode() + separ + feature.getDescription());
				for (EdfKind h: kinds) {
					if (h == null) {
						break;
					}
					LicenseChecker.check(h);
					final String check = feature.isSupported() ? STRINGS[1] : "";
					line.append(separ + check);
				}
				line.append(separ);
				pr.println(line.toString());
			}
		}
	}

	public static void main(String[] args) {
		if (args.length > 0) {
			if (args[0].equals(STRINGS[49])) {
				if (args.length < 2) {
					throw new IllegalArgumentException(STRINGS[32]);
				}
				final String path = args[1];
				final ArrayList<String> fields = new ArrayList<String>();
				for (int i = 0;; i++) {
					if (i + 2 < args.length) {
						if (!(fields.contains(args[i + 2].toUpperCase()))) {
							fields.add(args[i + 2]
											.toUpperCase());
						}
						continue;
					}
					break;
				}

				try {
					writeReport(path, fields);
					System.out.println(STRINGS[40] + path);
				} catch (FileNotFoundException fnfe) {
					System.err.println(
									STRINGS[16] + path);
				} catch (IllegalArgumentException e) {
					System.err.println(e.getMessage());
				}
				return;
			}
		}
		Properties props = new Properties();
		props.put(STRINGS[15], "");
		props.put(STRINGS[46],
						STRINGS[37]);
		props.put(STRINGS[33],
						STRINGS[24]);
		props.put(STRINGS[13],
						STRINGS[24]);
		props.put(STRINGS[21],
						STRINGS[18]);
		props.put(STRINGS[19],
						STRINGS[52]);
		props.put(STRINGS[14],
						STRINGS[50]);
		try {
			AluminiumLookAndFeel.setTheme(props);
			UIManager.setLookAndFeel(
							STRINGS[22]);
		} catch (Exception e) {
			Log.logger.debug(Log.describe(e));
		}

		EventQueue.invokeLater(new MainFrameRunner());
	}

	private File chooseOutputFile(Path outputDir,
					String outBaseName, String outFileSuffix) {
		// Path of File Chooser root dir
		final Path outputDirPath = Paths.get(outputDir.toString());
		final File outputDirPathFile = outputDirPath.toFile();
		final String outExpName = outBaseName + outFileSuffix;
		final File usualOutputFileSel =
						outputDirPath.resolve(outExpName).toFile();

		// Show a modal dialog choosing the file for report.
		final FileChooserDialog chooser =
						new FileChooserDialog(outputDirPathFile);
		chooser.setDialogTitle(Messages.get(
						STRINGS[43]));

		chooser.setMultiSelectionEnabled(false);
		chooser.setAcceptAllFileFilterUsed(false);
		chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
		chooser.setDialogType(JFileChooser.SAVE_DIALOG);
		chooser.setSelectedFile(usualOutputFileSel);

		File outputFile = null;
		{
			int returnVal = chooser.showOpenDialog(this);
			if (returnVal == JFileChooser.APPROVE_OPTION) {
				outputFile = chooser.getSelectedFile();
				if (!(FilenameUtils.getExtension(outputFile.getName())
								.equalsIgnoreCase(outFileSuffix))) {
					// Append the expected suffix
					outputFile = new File(outputFile + outFileSuffix);
				}
			}
		}
		return outputFile;
	}

	private boolean saveCsv() {
		String propNam = STRINGS[53];
		String uhs = System.getProperty(propNam);
		final Path bsDirPath = Paths.get(uhs);

		// Generate default output file name
		final String fenam = STRINGS[23];
		final File usualOutputFileSel = this.chooseOutputFile(
						bsDirPath,
						fenam, STRINGS[39]);
		// No file chosen
		if (usualOutputFileSel == null) {
			return false;
		}
		boolean newFileHasBeenCreated = true;
		if (usualOutputFileSel.exists()) {
			int confirmed =
							JOptionPane.showConfirmDialog(owner,
											STRINGS[0],
											STRINGS[28], JOptionPane.OK_CANCEL_OPTION);
			if (confirmed == JOptionPane.CANCEL_OPTION) {
				return false;
			}
			try {
				newFileHasBeenCreated = usualOutputFileSel.delete();
			} catch (Exception er3) {
				newFileHasBeenCreated = false;
			}
		}
		if (!newFileHasBeenCreated) {
			JOptionPane.showMessageDialog(owner,
							STRINGS[25] + fenam +
											STRINGS[10],
							STRINGS[5], JOptionPane.ERROR_MESSAGE);
			return false;
		}
		try {
			FileWriter fi = new FileWriter(usualOutputFileSel, false);
			final PrintWriter bu = new PrintWriter(fi);
			String separ = ";";
			int rows = this.table.getRowCount();
			int cols = this.table.getColumnCount();
			Object[] colsSelectedRows = new Object[this.table.getColumnCount()];
			Object[] selRw = new Object[this.table.getRowCount()];
			String tableValue = "";
			final StringBuilder sb = new StringBuilder();
			String columnName = "";
			for (int j = 0;; j++) {
				if (j >= cols) {
					break;
				} else {
					columnName = this.table.getColumnName(j);
					sb.append(columnName + separ);
				}
			}
			bu.println(sb);
			for (int i = 0;; i++) {
				if (i >= this.table.getRowCount()) {
					break;
				} else {
					sb.setLength(0);
					for (int j = 0;; j++) {
						if (j >= cols) {
							break;
						} else {
							tableValue = (String) this.table.getValueAt(i, j);
							sb.append(tableValue + separ);
						}
					}
					bu.println(sb);
				}
			}
			bu.close();
			fi.close();
			return true;
		} catch (IOException e) {
			Log.logger.debug(Log.describe(e));
		}
		return false;
	}
}
