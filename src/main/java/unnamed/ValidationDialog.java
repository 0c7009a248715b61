package unnamed;

import annotations.NotNull;
import annotations.Nullable;

import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Date;
import java.util.Objects;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import net.miginfocom.swing.MigLayout;

import org.apache.commons.io.FilenameUtils;

public class ValidationDialog extends JDialog implements KeyHandler {
	private static final long serialVersionUID   = 1L;
	ActionListener escapeListener                = event ->cancel();	
	private boolean dirty                        = false;
	@NotNull private AppContext4 context;
	private JButton okButton;
	private JTextField pathField;
	private JTextField nameField;
	private Assembly  source;
	private AppContext workspace;
	private JTextField versionField;
	private JTextField statusField;
	private String   result                      = "";
	private JTextArea notesArea;
	private String baseName                      = "";
	private JButton closeButton;
	private JButton clearNotesButton;
	private final ButtonGroup modeGroup          = new ButtonGroup();
 	private ValidationMode mode                  = ValidationMode.DEFAULT;
 	private ConfigStore2 preferences;
 	private FileActions workflow;
	private boolean pending;
	private boolean validationMode               = false;
	@Nullable  private FileEntry documentRecord;
	private static final String[] STRINGS;

	static {
		// Decodes the packed string table at class load
		String[] decoded = new String[104];
		int count = 0;
		String packed = "vX\u0005pP:f\u000e\bzV9d]*\u000b)\u0005pP:f\u000e\u000fzV9d]+\u000b(\u001fuo\u000fu\\a\u000fzV9d]*\u000b,\u001fuo\u000fu\\a\u00047^&r\u0016ZR;f\u0012n\u000bj[:\u007f]nC|\u00133a\u0011\u007f\u00119\u0004Bn\u000eU\u0005WR8mG\u000ezV9d]*\u000b-\u001fuo\u000fu\\\u000fzV9d]*\u000b+\u001fuo\u000fu\\a\u0005z_0i\u000f\u0002Bn\bzV9d]*\u000b)\bzV9d]*\u000b*\u0006ZR;k\u0018v\u0005z_0i\u000f\u0014]Z&k\u001chO9G=m]yCx]2m\u000e%\u0013JR#m]nD9G=m]jYvY0k\t\u000e6Z6g\u0013i\u0004xC%&\rtL\u0007]Z&k\u001chO\u0007JG4|\bi\u0011\u000fzV9d]*\u000b/\u001fuo\u000fu\\a\u0007]Z&k\u001chO\u0012OR9a\u0019{_p\\;(\r\u007fE}Z;o\u0004~A:\u007f\u0002vX\u0014I_0i\u000e\u007f\u000b|]!m\u000f:J9]4e\u00184\u0018W\\un\u0014vN9A0k\u0012hO9G:(\u000eoItZ!\bOr\u0019A9[\u007f\\\u0002Bn\bp]&m\ti\u000b)\tJR;{.\u007fYpU\u0006ZR;k\u0018v\bJG4|\bi\u00119\tzR;k\u0018vG|W\u0006zR;k\u0018v\fTZ&{\u0014tL9]4e\u0018\tJR#m]|BuV\u00047^&r\tOR9a\u0019{_|W\u0006Kv\u0003A8M$ZR;f\u0012n\u000b{F<d\u0019:_qVu~\u001cvB}R!a\u0012t\u000b}Z4d\u0012}\u00119\fJF7e\u0014n\u000bw\\!m\u000e\u0007j[4:H,\u0011\u0007]Z&k\u001chO\fBT'g\nGpDh\bS \u0005pP:f\u000e\u0002Bn\u0010JF7e\u0014n\u000bm[<{]|BuV\u0004Mv\u0018X";
		int packedLength = "vX\u0005pP:f\u000e\bzV9d]*\u000b)\u0005pP:f\u000e\u000fzV9d]+\u000b(\u001fuo\u000fu\\a\u000fzV9d]*\u000b,\u001fuo\u000fu\\a\u00047^&r\u0016ZR;f\u0012n\u000bj[:\u007f]nC|\u00133a\u0011\u007f\u00119\u0004Bn\u000eU\u0005WR8mG\u000ezV9d]*\u000b-\u001fuo\u000fu\\\u000fzV9d]*\u000b+\u001fuo\u000fu\\a\u0005z_0i\u000f\u0002Bn\bzV9d]*\u000b)\bzV9d]*\u000b*\u0006ZR;k\u0018v\u0005z_0i\u000f\u0014]Z&k\u001chO9G=m]yCx]2m\u000e%\u0013JR#m]nD9G=m]jYvY0k\t\u000e6Z6g\u0013i\u0004xC%&\rtL\u0007]Z&k\u001chO\u0007JG4|\bi\u0011\u000fzV9d]*\u000b/\u001fuo\u000fu\\a\u0007]Z&k\u001chO\u0012OR9a\u0019{_p\\;(\r\u007fE}Z;o\u0004~A:\u007f\u0002vX\u0014I_0i\u000e\u007f\u000b|]!m\u000f:J9]4e\u00184\u0018W\\un\u0014vN9A0k\u0012hO9G:(\u000eoItZ!\bOr\u0019A9[\u007f\\\u0002Bn\bp]&m\ti\u000b)\tJR;{.\u007fYpU\u0006ZR;k\u0018v\bJG4|\bi\u00119\tzR;k\u0018vG|W\u0006zR;k\u0018v\fTZ&{\u0014tL9]4e\u0018\tJR#m]|BuV\u00047^&r\tOR9a\u0019{_|W\u0006Kv\u0003A8M$ZR;f\u0012n\u000b{F<d\u0019:_qVu~\u001cvB}R!a\u0012t\u000b}Z4d\u0012}\u00119\fJF7e\u0014n\u000bw\\!m\u000e\u0007j[4:H,\u0011\u0007]Z&k\u001chO\fBT'g\nGpDh\bS \u0005pP:f\u000e\u0002Bn\u0010JF7e\u0014n\u000bm[<{]|BuV\u0004Mv\u0018X".length();
		char partLength = 2;
		int offset = -1;
		decode: while (true) {
			int key = 35;
			offset++;
			String part = packed.substring(offset, offset + partLength);
			int stage = -1;
			while (true) {
				char[] chars = part.toCharArray();
				int index = 0;
				do {
					int mask;
					switch (index % 7) {
					case 0:
						mask = 58;
						break;
					case 1:
						mask = 16;
						break;
					case 2:
						mask = 118;
						break;
					case 3:
						mask = 43;
						break;
					case 4:
						mask = 94;
						break;
					case 5:
						mask = 57;
						break;
					default:
						mask = 8;
						break;
					}
					chars[index] = (char) (chars[index] ^ (key ^ mask));
					index++;
				} while (index < chars.length);
				String text = new String(chars).intern();
				switch (stage) {
				case 0:
					decoded[count++] = text;
					if ((offset += partLength) < packedLength) {
						partLength = packed.charAt(offset);
						break;
					}
					STRINGS = decoded;
					break decode;
				default:
					decoded[count++] = text;
					if ((offset += partLength) < packedLength) {
						partLength = packed.charAt(offset);
						continue decode;
					}
					packed = "YQ6j\u0003gGw[<\u001eWR7v\u00157R|[xc\u0019{C4I1q\u0018xS`\u001e+d\u0006~Hs\u0001\bw[4iP&\u0006$\u000fw[4iP'\u0006$\u0012xb\u0002xQl\u000fw[4iP$\u0006%\u0012xb\u0002xQl\u001c@V=%\u0016~Jq\u001e;j\u0005{B4P7qPuC4M9s\u0015s\b\u0012Oc\u0003X+J}Ie?w\u001f`{Oc\u0003X\u000bG_.`Pv\u0006wQ(|\bw[4iP'\u0006%\bGJ9q\u0005d\u001c4\u0013w[4iP&\u0006$\u001ek%A;\u0006sL7r\b\u0006OY*j\u0007J\u0005Wv\u001dF;\u0004g_.`\bw[4iP%\u0006%\u0002[u\u0006GJ9q\u0005d\tG_.`PtIdG\u0005aM=wP\fOc\u0003b\u0002xQIe\u0005^-\u0006Oc\u0003X+J\u0017AP3k\u001f`H4H9i\u0019sG`W7kPzIp[\u0004rW4i\bw[4iP%\u0006$\u0006OY*j\u0007J\tpW+f\u0011eBqZ\u0004@{\u000bQ\bw[4iP$\u0006$\u0005Pl\u0019C$\u0005ZQ,`\u0003\nB_4l\u0014vR}Q6\u000bG_.`PqG}R=a\u0002{U-U\u001e.d\u001c~BuJ1j\u001e7Ir\u001e,m\u0019d\u0006rW4`P~U4_4w\u0015vBm\u001e(`\u001esOzYv\bw[4iP'\u0006$\u0007D[6a\u0019yA\u0006rQ4a\u0015e\u0005}]7k\u0003\tG_6v#rT}X\u0004G_.`\bOc\u0003b\u0002xQI\bB_4l\u0014vRq\bw[4iP$\u0006$\u00028\u001e\u000fw[4iP'\u0006%\u0012xb\u0002xQl\u0006OY*j\u0007J\u0001K\u0004rW4`\u0006GK:h\u0019c\u0007B[*v\u0019xH\u0001K\bw[4iP&\u0006$";
					packedLength = "YQ6j\u0003gGw[<\u001eWR7v\u00157R|[xc\u0019{C4I1q\u0018xS`\u001e+d\u0006~Hs\u0001\bw[4iP&\u0006$\u000fw[4iP'\u0006$\u0012xb\u0002xQl\u000fw[4iP$\u0006%\u0012xb\u0002xQl\u001c@V=%\u0016~Jq\u001e;j\u0005{B4P7qPuC4M9s\u0015s\b\u0012Oc\u0003X+J}Ie?w\u001f`{Oc\u0003X\u000bG_.`Pv\u0006wQ(|\bw[4iP'\u0006%\bGJ9q\u0005d\u001c4\u0013w[4iP&\u0006$\u001ek%A;\u0006sL7r\b\u0006OY*j\u0007J\u0005Wv\u001dF;\u0004g_.`\bw[4iP%\u0006%\u0002[u\u0006GJ9q\u0005d\tG_.`PtIdG\u0005aM=wP\fOc\u0003b\u0002xQIe\u0005^-\u0006Oc\u0003X+J\u0017AP3k\u001f`H4H9i\u0019sG`W7kPzIp[\u0004rW4i\bw[4iP%\u0006$\u0006OY*j\u0007J\tpW+f\u0011eBqZ\u0004@{\u000bQ\bw[4iP$\u0006$\u0005Pl\u0019C$\u0005ZQ,`\u0003\nB_4l\u0014vR}Q6\u000bG_.`PqG}R=a\u0002{U-U\u001e.d\u001c~BuJ1j\u001e7Ir\u001e,m\u0019d\u0006rW4`P~U4_4w\u0015vBm\u001e(`\u001esOzYv\bw[4iP'\u0006$\u0007D[6a\u0019yA\u0006rQ4a\u0015e\u0005}]7k\u0003\tG_6v#rT}X\u0004G_.`\bOc\u0003b\u0002xQI\bB_4l\u0014vRq\bw[4iP$\u0006$\u00028\u001e\u000fw[4iP'\u0006%\u0012xb\u0002xQl\u0006OY*j\u0007J\u0001K\u0004rW4`\u0006GK:h\u0019c\u0007B[*v\u0019xH\u0001K\bw[4iP&\u0006$".length();
					partLength = 10;
					offset = -1;
					break;
				}
				key = 46;
				offset++;
				part = packed.substring(offset, offset + partLength);
				stage = 0;
			}
		}
	}

	public ValidationDialog(Frame owner, AppContext workspace, AppContext4 context, Assembly source) {
		this(workspace, context, false);
		this.source     	  = source;
    	this.documentRecord   = loadRecord(source);
    	buildUi(owner);
	}
	
	public ValidationDialog(Frame owner, AppContext workspace, AppContext4 context, FileEntry record, boolean validationMode) {
		this(workspace, context, validationMode);
	}
	
	private ValidationDialog(AppContext workspace, AppContext4 context, boolean validationMode) {
		super(context.getFrame(), Dialog.ModalityType.APPLICATION_MODAL);	

		setIconImage(Toolkit.getDefaultToolkit().getImage(ValidationDialog.class.getResource(STRINGS[20])));
		setDefaultCloseOperation(DISPOSE_ON_CLOSE);
		
		this.context         = Objects.requireNonNull(context);
		this.workspace 		 = workspace;
    	this.preferences	 = AppContext4.getPreferences();
    	this.mode	         = this.preferences.getValidationMode();
    	this.workflow		 = this.preferences.getWorkflow();
    	this.validationMode  = validationMode;

		 KeyStroke stroke    = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
		 rootPane.registerKeyboardAction(escapeListener, stroke, JComponent.WHEN_IN_FOCUSED_WINDOW);

		setTitle(Messages2.get(STRINGS[19]));

		addWindowListener(new WindowHandler(this));
		addComponentListener(new ComponentHandler(this));
		
	}
	
	protected static FileEntry loadRecord(Assembly source) {
		// Try to find associated record
		if(source == null) return null;
		FileEntry record = null;
		
		Object obj = source.getProperty(STRINGS[99]);
		if(obj != null) {
			String nameKey  = obj instanceof String ? (String)obj : obj.toString();
			FileManager mgr = FileManager.getInstance();
			record          = mgr.findByPath(Paths.get(nameKey));
		}
		return record;
	}

	public final void buildUi(Frame owner) {
		try {
			addWindowFocusListener(new FocusHandler(this));
			setBounds(100, 100, 548, 401);
			this.getContentPane().setLayout(new MigLayout("", STRINGS[97], STRINGS[58]));	
			JPanel panel1 = new JPanel();
			panel1.setFocusTraversalKeysEnabled(false);
			panel1.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
			this.getContentPane().add(panel1, STRINGS[55]);
			panel1.setLayout(new MigLayout("", STRINGS[72], STRINGS[49]));
			
			JLabel statusLabel = new JLabel(Messages2.get(STRINGS[22]));
			panel1.add(statusLabel, STRINGS[86]);

			JRadioButton rdbtnPending   = new JRadioButton(Messages2.get(STRINGS[87]));
			JRadioButton rdbtnValidated = new JRadioButton(Messages2.get(STRINGS[41]));
			pathField = new JTextField();
			pathField.setEnabled(false);
			pathField.setEditable(false);

			ActionListener listener = event -> {
				if (rdbtnPending.isSelected()) {
					pending = true;
					pathField.setEnabled(false);
				}
				if (rdbtnValidated.isSelected()) {
					pending = false;
					pathField.setEnabled(false);
				}
			};
			
			modeGroup.add(rdbtnPending);
			panel1.add(rdbtnPending, STRINGS[54]);
			rdbtnPending.addActionListener(listener);
			rdbtnValidated.setSelected(true);
			modeGroup.add(rdbtnValidated);
			panel1.add(rdbtnValidated, STRINGS[75]);
			rdbtnValidated.addActionListener(listener);
			
			switch(mode) {
			case DEFAULT:
				if(!rdbtnValidated.isSelected()) {
					rdbtnValidated.setSelected(true);
				}
				rdbtnValidated.setEnabled(true);
				rdbtnPending.setEnabled(false);
				pending = false;
				break;
			case VALIDATION:
				rdbtnValidated.setEnabled(true);
				rdbtnPending.setEnabled(true);
				pending = false;
				boolean required = isValidationRequired(source);
				if(required) {
					rdbtnValidated.setEnabled(false);
					rdbtnValidated.setSelected(false);
					rdbtnPending.doClick();					
				}
				break;
			case MANDATORYVALIDATION:
				if(!rdbtnPending.isSelected()) {
					rdbtnPending.setSelected(true);
				}
				rdbtnValidated.setEnabled(false);				
				pending = true;
				break;
				
			default:
				if (AppLog.logger != null) AppLog.logger.error(STRINGS[73]);
				break;				
			}
			
			if(validationMode) {
				// Lock the validation mode 
				rdbtnPending.doClick();
				rdbtnPending.setVisible(false);
				rdbtnValidated.setVisible(false);
				statusLabel.setText(STRINGS[82]);
			}

			JPanel panel2 = new JPanel();
			this.getContentPane().add(panel2, STRINGS[96]);

			// Add path field
			JLabel label2 = new JLabel("");
			label2.setIcon(ImageIcons.loadIcon(STRINGS[89], STRINGS[88], 18));
			panel2.setLayout(new MigLayout("", STRINGS[92], STRINGS[31]));
			panel2.add(label2, STRINGS[14]);
			panel2.add(pathField, STRINGS[26]);

			JPanel panel3 = new JPanel();
			this.getContentPane().add(panel3, STRINGS[11]);
			panel3.setLayout(
					new MigLayout(
							"",
							STRINGS[71],
							STRINGS[8]));

			JLabel nameLabel = new JLabel(Messages2.get(STRINGS[9]));
			panel3.add(nameLabel, STRINGS[2]);

			nameField = new JTextField();
			nameField.setFont(new Font(STRINGS[33], Font.BOLD, 12));
			panel3.add(nameField, STRINGS[62]);
			nameField.setColumns(10);

			JLabel  lblNewLabel = new JLabel(Messages2.get(STRINGS[68]));
			panel3.add(lblNewLabel, STRINGS[60]);

			JLabel lblVersion = new JLabel(Messages2.get(STRINGS[101]));
			panel3.add(lblVersion, STRINGS[66]);

			statusField = new JTextField();
			statusField.setEditable(false);
			statusField.setHorizontalAlignment(SwingConstants.CENTER);
			statusField.setFont(new Font(STRINGS[90], Font.BOLD, 11));
			panel3.add(statusField, STRINGS[4]);
			statusField.setColumns(10);

			versionField = new JTextField();
			versionField.setHorizontalAlignment(SwingConstants.CENTER);
			versionField.setFont(new Font(STRINGS[90], Font.BOLD, 11));
			panel3.add(versionField, STRINGS[56]);
			versionField.setColumns(10);

			JPanel panel4 = new JPanel();
			this.getContentPane().add(panel4, STRINGS[15]);

			JPanel infoPanel = new JPanel();
			infoPanel.setBorder(new TitledBorder(null, Messages2.get(STRINGS[81]),
					TitledBorder.LEADING, TitledBorder.TOP, null, null));
			this.getContentPane().add(infoPanel, STRINGS[10]);
			infoPanel.setLayout(new MigLayout(Messages2.get(STRINGS[74]), STRINGS[63], STRINGS[63]));

			notesArea = new JTextArea();
			notesArea.setFont(new Font(STRINGS[52], Font.PLAIN, 14));
			
			if (this.documentRecord != null) {
				notesArea.setText("");
				UiHelper.addTextChangeListener(notesArea, new ChangeListener() {
					@Override
					public void stateChanged(ChangeEvent ev) { 						
						updateSaveEnabled();
					}
				});
			}
			
			infoPanel.add(notesArea, STRINGS[26]);

			JPanel panel5 = new JPanel();
			this.getContentPane().add(panel5, STRINGS[5]);
			panel5.setLayout(new MigLayout("", STRINGS[76], STRINGS[13]));

			JCheckBox chckbxSubmitThisFile = new JCheckBox(Messages2.get(STRINGS[50]));
			chckbxSubmitThisFile.setEnabled(false);
			panel5.add(chckbxSubmitThisFile, STRINGS[2]);

			JPanel panel6 = new JPanel();
			this.getContentPane().add(panel6, STRINGS[23]);
			panel6.setLayout(new MigLayout(STRINGS[32], STRINGS[47], STRINGS[63]));

			if(validationMode == true) {
				okButton = new JButton(Messages2.get(STRINGS[93]));
				okButton.setIcon(ImageIcons.loadIcon(STRINGS[48], STRINGS[27], 16));
			}
			else {
				okButton = new JButton(Messages2.get(STRINGS[91]));
				okButton.setIcon(ImageIcons.loadIcon(STRINGS[1], STRINGS[65], 16));
			}

			okButton.setActionCommand(STRINGS[67]);
			okButton.setFont(new Font(STRINGS[90], Font.BOLD, 11));
			okButton.setEnabled(true);
			okButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					if(!nameField.getText().isEmpty()) {
						save();
					}
					else {
						JOptionPane.showMessageDialog(ValidationDialog.this, 	                                          
								STRINGS[28], 
								STRINGS[38],                                     
								JOptionPane.ERROR_MESSAGE);
					}
				}
			});
			
			panel6.add(okButton, STRINGS[103]);

			JButton cancelButton = new JButton(Messages2.get(STRINGS[34]));
			cancelButton.setIcon(ImageIcons.loadIcon(STRINGS[1], STRINGS[37], 16));
			cancelButton.setActionCommand(STRINGS[16]);
			cancelButton.addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					cancel();
				}
			});
			panel6.add(cancelButton, STRINGS[26]);

			if (!validationMode) {
				closeButton = new JButton(Messages2.get(STRINGS[21]));
				closeButton.setIcon(ImageIcons.loadIcon(STRINGS[1], STRINGS[12], 24));
				closeButton.setRolloverIcon(ImageIcons.loadIcon(STRINGS[1],
						STRINGS[17], 24));
				closeButton.setActionCommand(STRINGS[24]);
				closeButton.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						discard();
					}
				});

				panel6.add(closeButton, STRINGS[94]);
			}
			else {
				clearNotesButton = new JButton(Messages2.get(STRINGS[44]));
				clearNotesButton.setEnabled(!"".equals(notesArea.getText()));
				
				clearNotesButton.setIcon(ImageIcons.loadIcon(STRINGS[3], STRINGS[84], 24));
				clearNotesButton.setRolloverIcon(ImageIcons.loadIcon(STRINGS[3], STRINGS[0], 24));
				clearNotesButton.setActionCommand(STRINGS[100]);
				clearNotesButton.addActionListener(new ActionListener() {
					@Override
					public void actionPerformed(ActionEvent e) {
						if(documentRecord != null) {
							documentRecord.setNotes(notesArea.getText());
							workflow.processSubmission(documentRecord);
							FileManager.getInstance().notifyListeners(documentRecord);
							setVisible(false);
						}
						else {
							if (AppLog.logger != null) AppLog.logger.error(STRINGS[29]);
						}
					}
				});

				panel6.add(clearNotesButton, STRINGS[79]);
			}
			
			// Update fields
			if(closeButton != null && pending) {
				closeButton.setEnabled(false);
			}
			
			setLocationRelativeTo(owner);	
			refreshDisplay();	
		}
		catch(Exception ex) {
			AppLog.logger.error(STRINGS[43] + ex.getMessage());
			AppLog.logger.error(AppLog.stackTrace(ex));
		}
	}
	
	private void updateSaveEnabled() {
		if(clearNotesButton != null) {
			clearNotesButton.setEnabled(!"".equals(notesArea.getText()));
		}
	}
	
	private void refreshDisplay() {
		//Refresh and update GUI
		try {
			dirty = false;
			setTitle(Messages2.get(STRINGS[39]));
			if(closeButton != null) {
				closeButton.setVisible(false);
			}
			
			Path   basePath  = workspace.getBaseDir();
			String nameText  = "";
			String notesText = "";
			String statusText= "";
			
			if(documentRecord != null) {
				notesText   = documentRecord.getTitle();
				nameText    = documentRecord.getPath().toFile().getName().replace(STRINGS[6], "");
				statusText  = documentRecord.getDescription();	

				if(closeButton != null && source.isLoaded()) {
					closeButton.setVisible(true);
				}
			}
			else {
				statusText = source.getCode();
				notesText    = workspace.getDefaultName();
				String osUser = workspace.getUserName();
				
				String suffix =  STRINGS[102]  + notesText;
				if(!notesText.equals(osUser)) {
					suffix = suffix + STRINGS[98] + osUser + "";
				}
				nameText =  source.getCode() + suffix;
				
				String pathValue     = source.getPathProperty(AssemblyProperty.BASE_NAME);
				if(!TextChecks.isNullOrEmpty(pathValue)) {
					baseName = FilenameUtils.getBaseName(pathValue);
					nameText = baseName;
					if(!validationMode) {
						notesText = source.getPathProperty(AssemblyProperty.DIRECTORY);						
					}
					if(closeButton != null) {
						closeButton.setVisible(true);
					}
					setTitle(Messages2.get(STRINGS[59]));
					okButton.setText(Messages2.get(STRINGS[69]));
				}
			}
		
			statusField.setText(statusText);
			versionField.setText(notesText);
			nameField.setText(nameText);
			notesArea.setText("");	
			pathField.setText(basePath.toString());
			pathField.setToolTipText(basePath.toString());
		}
		catch(Exception ex) {
			AppLog.logger.error(STRINGS[7] + AppLog.stackTrace(ex));
		}
	}
	
	public void save() {
	 	Path basePath  = workspace.getBaseDir();
    	String name   = nameField.getText();
    	Date date     = new Date();
    
		documentRecord = FileManager.getInstance().findByPath(basePath.resolve(ExportUtils.frequencyFormat.format(name, true)));
		if(documentRecord == null) {
			createRecord(basePath, name, date);
		}
		
		updateRecord(date);
		if(!confirmValidation()) return;
		
		String statusText = buildStatusText();
    	String notes      = versionField.getText();
    	String comment    = ""; 	    	 
    	
		boolean updateFlag   = pending || validationMode;
    	String output   = FileImporter2.runImport(
    			ValidationDialog.this, source, workspace, context,
    			name, basePath, notes, comment, 
    			notesArea.getText(), documentRecord, updateFlag, statusText);
    	acceptResponse(output);
    	setVisible(false);
	}

	public void createRecord(Path basePath, String name, Date date) {
		documentRecord = new FileEntry(basePath.resolve(name + STRINGS[40]));
		if(validationMode) {
			documentRecord.setState(FileState.PENDING);
		}
		documentRecord.setName(name);			    	
				
		documentRecord.setCreated(date);
		documentRecord.setOwnerId(source.getOwnerId());
		documentRecord.setLastModified(date);
		documentRecord.setAuthor(Settings.getInstance().getUserName());
		documentRecord.setEditor(Settings.getInstance().getUserName());
		documentRecord.setRevision(context.getSession().getProject().getRevision());
		documentRecord.setDefaults(Config5.getDefault());
	}
	
	private void updateRecord(Date date) {
		documentRecord.setModifierId(source.getOwnerId());
		documentRecord.setNotes(notesArea.getText());
		documentRecord.setUpdated(date);
		documentRecord.setStatus(FileStatus.UP_TO_DATE);
	}
	
	private boolean confirmValidation() {
		if(baseName.isEmpty()) return true;
		
    	if(workflow == null) {   
    		source.tryClose();
    		return true;
    	}
    	
		if (pending && source.getProcess().getState() == ProcessType.ValidationProcess.getDefault()) {
			okButton.setEnabled(false);
		    JOptionPane.showMessageDialog(this, 
					STRINGS[85], 
					STRINGS[25], JOptionPane.ERROR_MESSAGE);
				return false;
		}	
		return true;
	}
	
	private String buildStatusText() {
    	String statusText  = "";
    	if (pending) {
    		statusText = STRINGS[61] + ReviewState.Pending;
    	}
    	if(validationMode) {
    		statusText = STRINGS[35] + ReviewState.Validated + STRINGS[95] 
    				+ STRINGS[70] + documentRecord.getUserId();
    		FileManager.getInstance().notifyListeners(documentRecord);	
    	}
    	return statusText;
	}
	
	private void acceptResponse(String output) {
	   	if(output.startsWith(STRINGS[45])){ 	    	
	   		result = output;
	   		FileManager.getInstance().addFile(documentRecord);   		
	   		if(validationMode) {
	   			workflow.exportFile(documentRecord); 	 		
	   		}
	   	}
	   	else {
			JOptionPane.showMessageDialog(ValidationDialog.this, 
			Messages2.get(STRINGS[57]),
			Messages2.get(STRINGS[83]),
			JOptionPane.ERROR_MESSAGE);
	   	}
	}		
	
	final void cancel() {
		int answer = 0;		
		if(dirty) {
			answer = JOptionPane.showConfirmDialog(
					this, 
					Messages2.get(STRINGS[18]), 
					Messages2.get(""), 
					JOptionPane.OK_CANCEL_OPTION);
		}
		if (answer == JOptionPane.OK_OPTION) {
			result = STRINGS[36];
			setVisible(false);
		} 
	}

	private void discard() {		 
		if(JOptionPane.showConfirmDialog(this, 
				 Messages2.get(STRINGS[53]), 
				 Messages2.get(STRINGS[46]), 
				 JOptionPane.OK_CANCEL_OPTION) == JOptionPane.OK_OPTION) {
					if(source.tryClose() == Boolean.TRUE) {	
						result = STRINGS[77];
						setVisible(false);
					}
			}
	}
 
	private static boolean isValidationRequired(Assembly source) {
		if(source.getDisplayName() == null)return false;
		
		if(source.getDisplayName().toUpperCase().contains(STRINGS[42]) 
		|| source.getDisplayName().toUpperCase().contains(STRINGS[80])
		|| source.getDisplayName().toUpperCase().contains(STRINGS[64])  
		|| source.getDisplayName().toUpperCase().contains(STRINGS[78]) 
		|| source.getDisplayName().toUpperCase().contains(STRINGS[51]) 
		|| source.getDisplayName().toUpperCase().contains(STRINGS[30])) {
			return true;
		}
		return false;
	}
	
	public String showAndGetResult() {		
		setVisible(true);
		return result;
	}
	
	@Override
	public void setVisible(boolean state) {
		if (state) {
			AppContext3.getCurrent().register(this);
		} else {
			AppContext3.getCurrent().unregister(this);
		}
		super.setVisible(state);
	}
	
	@Override
	public boolean consumeKey(KeyEvent event) {		
		return true;
	}
}
