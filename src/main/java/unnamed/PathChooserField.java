package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.io.File;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;
import javax.swing.event.EventListenerList;

import net.miginfocom.swing.MigLayout;

public class PathChooserField extends JPanel {

	private static final long serialVersionUID = 1L;

	private JPanel inputPanel;
	private AppContext4 controller;
	private AppContext context;

	private boolean initialized=false,updating=false;

	private JTextField pathField;

	private JButton browseButton;
	private String currentText;

	private JLabel statusLabel;

	private boolean mustExist;

	/**
	 * Returns the path
	 */
	public String getValue() {
		return value;
	}



	public void setValue(String value) {
		this.value = value;


		pathField.setText(this.value);

		refresh();
	}


	private String value="",suffix="", title="", tooltip="";

	public void addPathListener(DataListener l) {
		listeners.add(DataListener.class,l);
	}

	public void removePathListener(DataListener l) {
		listeners.remove(DataListener.class, l);
	}

	public DataListener[] getPathListeners() {
		return listeners.getListeners(DataListener.class);
	}
	private final EventListenerList listeners=new EventListenerList();



	private JLabel label;



	private JPopupMenu popupMenu;

	private JMenuItem pasteItem;

	private JMenuItem clearItem;

	private JMenuItem copyItem;

	public PathChooserField(final JDialog root,final AppContext4 ctx, AppContext appContext,String label,String suffix,String tooltip, boolean isinput) {


			try {

			inputPanel = new JPanel();

			context=appContext;
			controller = ctx;
			this.suffix=suffix;
			this.title=label;
			this.tooltip=tooltip;
			this.mustExist=isinput;

			setLayout(new MigLayout(texts[11], texts[28], texts[0]));

			setPreferredSize(new Dimension(425, 57));

			if(!this.title .equals(""))
				inputPanel.setBorder(new TitledBorder(null, this.title, TitledBorder.LEADING, TitledBorder.TOP, null, null));

			popupMenu = new JPopupMenu();
			attachPopupMenu(inputPanel,popupMenu);


			copyItem = new JMenuItem(texts[3]);
			popupMenu.add(copyItem);

			pasteItem = new JMenuItem(texts[12]);
			popupMenu.add(pasteItem);

			clearItem = new JMenuItem(texts[6]);
			popupMenu.add(clearItem);




			inputPanel.setLayout(new MigLayout("", texts[4], texts[14]));
			add(inputPanel, texts[13]);



			this.label = new JLabel(texts[7]);
			inputPanel.add(this.label, texts[21]);

			statusLabel = new JLabel(texts[16]);
			inputPanel.add(statusLabel, texts[5]);


			pathField = new JTextField();
			inputPanel.add(pathField, texts[20]);
			pathField.setColumns(10);
			pathField.addKeyListener(
			new KeyHandler2(this));

			pathField.setToolTipText(this.tooltip);
			pathField.setFont(new java.awt.Font(texts[24], Font.PLAIN, 11));
			pathField.setColumns(10);

			browseButton = new JButton();
			final Icon folderIcon = ImageIcons.loadIcon(texts[26], texts[17], 16);
			browseButton.setIcon(folderIcon);

			browseButton.setMaximumSize(new Dimension(30, 30));
			browseButton.setFocusPainted(false);
			inputPanel.add(browseButton, texts[1]);


			browseButton.addActionListener(e->{
					controller.beforeBrowse();
					final File currentVal = new File(pathField.getText());
					final FileChooserDialog chooser = new FileChooserDialog();

					chooser.setFileSelectionMode(JFileChooser.FILES_ONLY);

					chooser.setCurrentDirectory(currentVal.getAbsoluteFile());
					chooser.setSelectedFile(currentVal.getAbsoluteFile());
					chooser.setDialogTitle(Messages2.get(texts[27]));
					chooser.setApproveButtonText(Messages2.get(texts[2]));
					int option2=chooser.showOpenDialog(root);
					root.requestFocus();



					switch(option2){
					case JFileChooser.APPROVE_OPTION:

					if(chooser.getSelectedFile()!=null){
					File resultFile;
					// a selection that does not exist falls back to its parent folder
					if(chooser.getSelectedFile().exists())
					resultFile=chooser.getSelectedFile();
					else
					resultFile=new File(
					chooser.getSelectedFile().getParent());

					pathField.setText(resultFile.getAbsolutePath());
					}
					break;
					default:
					break;
					}

					chooser.removeAll();

					refresh();

			});


			initialized=true;

			UiHelper.setPopupMenu(inputPanel, popupMenu);




			refresh();
			}catch(Exception e){
				Log.logger.error(e);
			}
		}



	/**
	 * Validates the entered path, updates the value and notifies the listeners.
	 */
	final void refresh(){

			try {
				if (context == null) {
					updating =false;
					return;
				}
				if(!initialized||updating) {
					updating =false;
					return;
				}

				updating =true;


				Boolean valid= false;



				currentText = pathField.getText();
				valid = PathChooserField.validatePath(pathField, statusLabel, currentText, "", mustExist);

				if(valid==null||!valid)
					value="";
				else{
					value=currentText+suffix;
				}

				pathField.setToolTipText(pathField.getText());
				DataEvent evt = null;

				DataListener[] clistener;
				int length = (clistener = getPathListeners()).length;
				for (int i = 0; i < length; i++) {
					DataListener l = clistener[i];
					if (evt == null) {
						evt = new DataEvent(this);
					}
					 l.onEvent(evt);
				}


				updating =false;
			} catch (Exception e) {
				Log.logger.error(texts[25] + e.getMessage());
			}

			updating =false;
	}


	final private static void attachPopupMenu(final Component root, final JPopupMenu popupMenu) {




	    root.addMouseListener(new PopupTrigger(popupMenu));
	}




	public static Boolean validatePath(final JTextField pathField,JLabel statusLabel,String input,String suffix,boolean mustExist){

		Boolean valid=null;
		try{

			String path=input;

			if(path.equals("")){
				path=pathField.getText();
				path=path.endsWith(File.separator)?path.substring(0,path.lastIndexOf(File.separator)):path;
			}
			else{
				final File f=new File(path);
				if(!f.exists()&&path.endsWith(suffix))
					path=path.substring(0,path.lastIndexOf(File.separator));
			}

		final File f=new File(path);

			 statusLabel.setText("");

			if(mustExist){


				if(new File(pathField.getText()).exists()){
					final Icon icon=ImageIcons.loadIcon("", texts[29], 16);
					statusLabel.setIcon(icon);
					statusLabel.setToolTipText(Messages2.get(texts[22]));
					valid=true;pathField.setForeground(Color.BLACK);


				}else{
					final Icon icon=ImageIcons.loadIcon("", texts[8], 16);
					statusLabel.setIcon(icon);
					statusLabel.setToolTipText(Messages2.get(texts[15]));

					valid=false;
					pathField.setForeground(Color.RED);
				}


			}
			else if(f.canWrite()){


				if(new File(pathField.getText()).exists()){
					final Icon icon=ImageIcons.loadIcon("", texts[23], 16);
					statusLabel.setIcon(icon);
					statusLabel.setToolTipText(Messages2.get(texts[30]));
					valid=true;pathField.setForeground(Color.BLACK);


				}else{
					final Icon icon=ImageIcons.loadIcon("", texts[18], 16);
					statusLabel.setIcon(icon);
					statusLabel.setToolTipText(Messages2.get(texts[9]));

					valid=false;
					pathField.setForeground(Colors2.warning);
				}

			}else{


				final Icon icon=ImageIcons.loadIcon("", texts[10], 16);
				statusLabel.setIcon(icon);
				statusLabel.setToolTipText(Messages2.get(texts[19]));

				pathField.setForeground(Color.RED);
			}

		}catch(Exception e){
			Log.logger.error(Log.format(e));

		}



		return valid;
	}







	private static final String[] texts;

	// Each packed string is a sequence of length-prefixed chunks, XOR-masked per position.
	static {
		String[] texts0 = new String[31];
		int i=0;
		String packed="[A\bcy\\::\u0018p0\u0006Sy\\3y_\u0004Cs@/\f[Ak\u000bAL\"okm\rG\bcy\\::\u001ap0\u0005CpU7h\u0005P}D> \u000fi\u007f_8i\u00045rn_$4[>g\u001aA<^3m\u000b6ipUvmB<l<R3:H\"e}D3~\u000fi\u007f_8i\u00045rn_$4[>g\birC3nXp0\u0005P}C\"\u007f\u0004gn_!\u0002[A\u0017TtUv|B<e<T9\u007fXpnsDv\u007fS9sh";
		int packedLength=packed.length();
		char chunkLength='\u0002';
		int key=42;
		int j0=-1;
		boolean secondPass=false;
		while(true){
			j0++;
			texts0[i++]=deobf(packed.substring(j0, j0+chunkLength), key);
			if((j0+=chunkLength)<packedLength){
				chunkLength=packed.charAt(j0);
				continue;
			}
			if(secondPass)
				break;
			secondPass=true;
			packed="\u0016\u0006PEj\u0004Io\u0011_Ii\u000e_2\u0011WXh\tBzHFDa\u001cbBc@@r\u0005W^o\u000fB=\u000fE\nh\u000fX=\u0011DCr\u0001Nq\u0003\u000eUOj\f\f/F\u0006\u0006a\u0012Cj\u001e\bUOj\f\f-F\u0006\u000fbBc@Jt\nS\nc\u0018En\u0012E\f_Ii\u000e_2\t]\u0004v\u000eK\u0006rCg\fCz\u0013fKr\b\f~\u000eSIm@J|\u000fZObZ\f\u0005_Ii\u000e_\ruBi\u000f_xFW\n`\t@x\u0006mMt\u000f[@\f_Ii\u000e_2\t]\u0004v\u000eK$bBc@Jt\nS\nc\u0018En\u0012E\ng\u000eH=\u0011_Fj@NxFDOv\fM~\u0003R";
			packedLength=packed.length();
			chunkLength='\u0001';
			key=28;
			j0=-1;
		}
		texts=texts0;
	}

	private static String deobf(final String input,final int key){
		final char[] chars=input.toCharArray();
		int j0=0;
		do{
			int mask;
			switch(j0%7){
			case 0:
				mask=42;
				break;
			case 1:
				mask=54;
				break;
			case 2:
				mask=26;
				break;
			case 3:
				mask=124;
				break;
			case 4:
				mask=48;
				break;
			case 5:
				mask=1;
				break;
			default:
				mask=122;
				break;
			}
			chars[j0]=(char)(chars[j0]^(key^mask));
			j0++;
		}while(j0<chars.length);

		return new String(chars).intern();
	}

		}
