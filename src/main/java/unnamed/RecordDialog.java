package unnamed;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Rectangle;
import java.awt.Window;
import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JToggleButton;
import javax.swing.border.EmptyBorder;
import javax.swing.border.TitledBorder;

import net.miginfocom.swing.MigLayout;

import org.apache.commons.io.FilenameUtils;

/**
 * Dialog per la registrazione.
 * 
 */
public class RecordDialog extends JDialog {


	protected final static String modeLabelText;
	protected final static String outputExtension;
	protected final static String fileExtension;

	private final JPanel panel = new JPanel();
	private PathChooserPanel fileChooser;
	private JComboBox<String> encoderCombo;
	private EncodingTask recorder;
	private final ButtonGroup modeGroup = new ButtonGroup();
	private AbstractButton stopButton = new JButton();
	private AbstractButton pauseButton = new JToggleButton();
	private AbstractButton recordButton = new JToggleButton();
	private RecordingState state = RecordingState.READY;

	private Map<String, Document2> encoders = new HashMap<String, Document2>();
	private ProgressDialog2 levelMeter = new ProgressDialog2();

	private static final String[] strings;

	// Decodifica delle stringhe: blocchi con lunghezza come prefisso, cifrati con XOR
	static {
		String[] decoded = new String[49];
		int count = 0;
		String data = "OV\tF\u00040\u0006FT\u0018F\u0001\t\u0005}R\u0014G\u0000\u0017A_\u0010G\u001c\u001a84C\u001eJ\u001c\u001f2}_\u001c\t\u0000\u00197`T\u0004:K\u0012Y\bwT\u0017ES\\v$\u0002Ol\u0005dP\u000eZ\u0016\u0004:K\u0012Y\bwT\u0017ES]v$\u0002Ol\u0006WP\u0015J\u0016\u0001\u0006OV\tF\u00040\tFT\u0018F\u0001\t?zV\u0004:K\u0012Y\u000ewT\u0017ES]v%\u001d\u001c[\u001c\u001a.\bOl N\u0001\u0002!I\u0006OV\tF\u00040\bOV\tF\u00040\rI\tfT\u0018F\u0001\t?zV\u0004GE\u0014Y\u001dRX\u0017LS\u0002$4W\u0014E\u0017\b$4E\u0014\t\u0001\b5{C\u001f\t\u001a\u0003\"{\u0003nX\u000b\u001b@Y\u001e\t\u0015\u0004:q\u0011\u0015L\u0016\t%4P\u0015\t\u0016\u0015\"q_\b@\u001c\u0003\nfT\u0018F\u0001\t?zV\b";
		int dataLength = data.length();
		char partLength = '\u0006';
		int index = -1;
		int key = 7;
		boolean lastBlock = false;
		while (true) {
			index++;
			char[] chars = data.substring(index, index + partLength).toCharArray();
			int pos = 0;
			do {
				int mask;
				switch (pos % 7) {
				case 0:
					mask = 19;
					break;
				case 1:
					mask = 54;
					break;
				case 2:
					mask = 124;
					break;
				case 3:
					mask = 46;
					break;
				case 4:
					mask = 116;
					break;
				case 5:
					mask = 106;
					break;
				default:
					mask = 81;
					break;
				}
				chars[pos] = (char) (chars[pos] ^ (key ^ mask));
				pos++;
			} while (pos < chars.length);
			decoded[count++] = new String(chars).intern();
			if ((index += partLength) < dataLength) {
				partLength = data.charAt(index);
				continue;
			}
			if (lastBlock) {
				break;
			}
			data = "\u0002!m9e}@>\u000eY\u0013c\nv\u000eS\u0007QR\u007f0\u0012Q\u0004*\bY\u0014\u0006\u001a\u001dX\u0007[L\u0006\u001b\u000eY\u0013ME\f*\bY\u0014aPi<\u000fE\u0001Z\b\u001c\u0012U\u000bZEic\u0002\u0002!\u000e:\u0019Z\b\u001e\u0010;kPQ\u0016QWc\u0004\u0014\u0013R\u0001\u0006+\u0019U\u000bLD\r:\u0019Z\b\u001e\u0010;iPQ\u0016QW\u000e:\u0019Z\b\u001e\u0010;iPQ\u0016QWc\u0005\u0015\u0019@\u0001R\b\u0002\u001bD\u000bI}@\u0004\r:\u0019Z\b\u001e\u0010;jPQ\u0016QW\u00050\u001fY\nM\u0007\u001c\u0012U\u000bZEi\u000b\u0016\tB\u0014KT;?\u0015Z\u0001\t\u000b\u0019U\u000bLDr7\u001b\u000e:\u0019Z\b\u001e\u0011;iPQ\u0016QWc\u0005\t\u001dC\u0017[\u0006)\u001dC\u0017[D\u000e:\u0019Z\b\u001e\u0010;hPQ\u0016QWc";
			dataLength = data.length();
			partLength = '\u000c';
			index = -1;
			key = 74;
			lastBlock = true;
		}
		strings = decoded;
		fileExtension = strings[4];
		outputExtension = strings[22];
		modeLabelText = strings[34];
	}

	/**
	 * Costruisce il dialog
	 * @param parent finestra relativa al dialog
	 * 
	 */	
	public RecordDialog(Window parent){
		super( parent );
		setDefaultCloseOperation( DISPOSE_ON_CLOSE );
		setSize( new Dimension (650, 530) );
		if( parent != null ) {
			setLocationRelativeTo( parent );
		}
		this.getContentPane().setLayout( new MigLayout( "", strings[12], strings[18] ) );

		this.panel.setBorder( new EmptyBorder(5, 5, 5, 5) );
		this.getContentPane().add( this.panel, strings[36] );
		this.panel.setLayout( new MigLayout( "", strings[0], strings[25] ) );

		this.addWindowFocusListener( new FocusWindowListener( this ) );
		final JPanel chooserToolbar = new JPanel();
		final TitledBorder tb = new TitledBorder(null, strings[42], TitledBorder.LEADING, TitledBorder.TOP, null, null); 
		chooserToolbar.setBorder( tb );
		this.panel.add(chooserToolbar,strings[37]);
		chooserToolbar.setLayout(new MigLayout("", strings[16], strings[10]));
		final JLabel labelMetricDesc = new JLabel( strings[31] );
		chooserToolbar.add( labelMetricDesc, strings[9] );

		for (Document2 document : AppContext4.getInstance().getEncoders().toArray(new Document2[]{})) {
			encoders.put(document.getName(), document);
		}

		final DefaultComboBoxModel model = new DefaultComboBoxModel( encoders.keySet().toArray( new String[0] ) );
		this.encoderCombo = new JComboBox<>( model );
		this.encoderCombo.addActionListener(event -> selectEncoder(encoders.get(encoderCombo.getSelectedItem())));
		chooserToolbar.add(this.encoderCombo, strings[45]);

		final Config2 config = AppContext5.getInstance().getConfig();
		String path = Settings.getInstance().getBasePath (config).resolve( strings[24] ).toString();

		this.fileChooser = new PathChooserPanel( this, null, null,
				strings[43], path, strings[21], false, false, true );
		this.fileChooser.setButtonText( strings[29] );
		this.fileChooser.setPathText( path );
		this.panel.add( this.fileChooser, strings[48] );

		final JPanel levelMeterPanel = new JPanel();
		levelMeterPanel.setLayout( new MigLayout( "", strings[17], strings[6] ) ); //$NON-NLS-1$
		this.levelMeter.setLabel( strings[38] );
		this.levelMeter.setActive(false);
		this.levelMeter.setProgress( 0 );

		levelMeterPanel.add( this.levelMeter, strings[37] );
		this.panel.add( levelMeterPanel, strings[33] );

		final JPanel modePanel = new JPanel();
		final FlowLayout fl_modePanel = (FlowLayout) modePanel.getLayout();
		fl_modePanel.setVgap( 0 );
		fl_modePanel.setHgap( 0 );
		this.panel.add( modePanel, strings[40] );

		final JPanel modeButtonPanel = new JPanel();
		modeButtonPanel.setBorder( new TitledBorder( null,
				strings[13], TitledBorder.LEADING, TitledBorder.TOP, null, null) );
		modePanel.add( modeButtonPanel );

		//Record button
		{
			modeGroup.add( recordButton );
			recordButton.setBounds( new Rectangle(2, 2, 2, 2) );
			modeButtonPanel.add( recordButton );
			recordButton.setPreferredSize( new Dimension (100, 100) );
			recordButton.setToolTipText( strings[1] );
			recordButton.setIcon(IconLoader.loadIcon( strings[2], strings[35], 100 ) );
			recordButton.setSelectedIcon( IconLoader.loadIcon( strings[41], strings[19], 100 ) );
			recordButton.addActionListener( event -> toggleRecording() );
		}

		//Pause button
		{
			modeGroup.add( pauseButton );
			pauseButton.setBounds( new Rectangle(2, 2, 2, 2) );
			modeButtonPanel.add( pauseButton );
			pauseButton.setPreferredSize( new Dimension (100, 100) );
			pauseButton.setToolTipText( strings[46] );
			pauseButton.setIcon( IconLoader.loadIcon( strings[41], strings[7], 100 ) );
			pauseButton.setSelectedIcon( IconLoader.loadIcon( strings[41], strings[47], 100 ) );
			pauseButton.addActionListener( event -> pauseRecording() );
		}

		//Stop button
		{
			modeGroup.add( stopButton );
			stopButton.setBounds( new Rectangle(2, 2, 2, 2) );
			modeButtonPanel.add( stopButton );
			stopButton.setPreferredSize( new Dimension (100, 100) );
			stopButton.setToolTipText( strings[20] );
			stopButton.setIcon( IconLoader.loadIcon( strings[41], strings[27], 100 ) );
			stopButton.setPressedIcon( IconLoader.loadIcon( strings[41], strings[30], 100 ) );
			stopButton.addActionListener( event -> stopRecording() );
		}

		final JPanel buttonPane = new JPanel();
		this.getContentPane().add( buttonPane, strings[15] );
		buttonPane.setLayout(new MigLayout( "", strings[39], strings[32] ));

		final JButton cancelButton = new JButton( strings[28] );
		cancelButton.setActionCommand( strings[11] );
		cancelButton.addActionListener( event -> cancel() );
		buttonPane.add( cancelButton, strings[5] );

		this.applyState( null );
		this.setVisible( true );
	}


	private void selectEncoder(Document2 document2) {
		if (this.recorder!=null && !this.recorder.getEncoder().equals( document2 )) {
			this.recorder.setEncoder(document2);
		}
	}

	/**
	 * Applica uno stato del registratore.
	 * @param argument stato registrazione
	 */
	private void applyState(RecordingState argument) {
		if (argument!=null) {
			this.state = argument;
		}
		this.pauseButton.setVisible( false );
		switch ( this.state ) {
		case READY:
			this.encoderCombo.setEnabled( true );
			this.fileChooser.setEnabled( true );
			this.recordButton.setEnabled( true );
			this.pauseButton.setEnabled( false );
			this.stopButton.setEnabled( false );
			this.recordButton.setSelected( false );
			this.pauseButton.setSelected( false );
			this.stopButton.setSelected( false );
			break;
		case RECORDING:
			this.recordButton.setEnabled( true );
			this.recordButton.setDisabledIcon( this.recordButton.getSelectedIcon() );
			this.pauseButton.setEnabled( true );
			this.stopButton.setEnabled( true );
			this.recordButton.setSelected( true );
			this.pauseButton.setSelected( false );
			this.stopButton.setSelected( false );
			this.fileChooser.setEnabled( false );
			break;
		case FINALIZING:
			this.levelMeter.setVisible(true);
			this.levelMeter.setBusy( true );
			this.setControlsEnabled( false );
			this.recordButton.setDisabledIcon( this.recordButton.getIcon() );
			this.recordButton.setSelected( false );
			this.pauseButton.setSelected( false );
			this.stopButton.setSelected( false );
			break;
		case PAUSED:
			this.recordButton.setEnabled( true );
			this.pauseButton.setEnabled( false );
			this.stopButton.setEnabled( true );
			this.recordButton.setSelected( false );
			this.pauseButton.setSelected( true );
			this.stopButton.setSelected( false );
			break;
		case REINITIALIZING:
			this.levelMeter.setProgress( 0 );
			this.levelMeter.setActive(false);
			this.recordButton.setEnabled( false );
			this.pauseButton.setEnabled( false );
			this.stopButton.setEnabled( false );
			this.recordButton.setSelected( false );
			this.pauseButton.setSelected( false );
			this.stopButton.setSelected( false );
			this.applyState(RecordingState.READY);
			break;
		default:
			Log.logger.error(strings[3]);
		}
		this.revalidate();
		this.repaint();
	}

	private void toggleRecording() {
		boolean ret = false;
		if ( this.startRecording() ){
			this.applyState(RecordingState.RECORDING);
			ret = true;
		}
		if (!ret){
			this.modeGroup.clearSelection();
		}
	}

	/**
	 * Avvia la registrazione sul file scelto.
	 */
	private boolean startRecording() {
		boolean ret = false;
		Path filePath = this.fileChooser.getPath();
		if ( filePath.toFile().isDirectory() ) {
			int condCount = 0;
			String condCountString = ""; //$NON-NLS-1$
			File iterFile;
			do {
				iterFile = new File( filePath.toString() + "" + strings[26] + condCountString + "" + strings[8].toLowerCase()); //$NON-NLS-1$ //$NON-NLS-2$
				condCount++;
				condCountString = condCount + ""; //$NON-NLS-1$
			} while ( iterFile.exists() );
			filePath = Paths.get( iterFile.toString() );

		} else if ( filePath.toFile().exists() ) {
			int condCount = 0;
			String condCountString = ""; //$NON-NLS-1$
			File iterFile;
			do {
				iterFile = new File(
						FilenameUtils.getFullPath( filePath.toString() ) + "" +
								FilenameUtils.getBaseName( filePath.toString() ) +
								condCountString + strings[14]);
				condCount++;
				condCountString = condCount + ""; //$NON-NLS-1$
			} while ( iterFile.exists() );
			filePath = Paths.get( iterFile.toString() );

		} else {
			String extension = FilenameUtils.getExtension( filePath.toString() );
			if ( !extension.equalsIgnoreCase( RecordDialog.outputExtension )) {
				if ( "".equals( FilenameUtils.getExtension( filePath.toString() ) )){ //$NON-NLS-1$
					JOptionPane.showMessageDialog( this, strings[23], strings[44], JOptionPane.ERROR_MESSAGE);
					return false;
				} else {
					filePath = Paths.get(FilenameUtils.getFullPath( filePath.toString() ) + 
							FilenameUtils.getBaseName( filePath.toString() ) +
							RecordDialog.fileExtension);
				}
			}
		}
		
		Consumer<Float> levelConsumer = (attivita) -> {
			this.levelMeter.updateProgress(attivita);
			if (attivita>=100) {
				this.applyState(RecordingState.REINITIALIZING);
			}
		};
		if (this.recorder == null) {
			this.recorder = new EncodingTask(
					this.encoders.get(this.encoderCombo.getSelectedItem().toString()), levelConsumer);
			ret = this.recorder.start( filePath );
		}

		return ret;
	}

	private void stopRecording (){
		this.modeGroup.clearSelection();
		if ( this.finishRecording() ){
			this.applyState(RecordingState.FINALIZING);
		}
	}

	/**
	 * Ferma la registrazione.
	 */
	private boolean finishRecording() {
		if (this.recorder.stop()) {
			this.recorder=null;
			return true;
		}
		return false;
	}

	private void pauseRecording() {
		this.applyState( RecordingState.PAUSED );
		this.resumeRecording();
	}

	private boolean resumeRecording() {
		return false;
	}

	private void cancel(){
		this.state = RecordingState.READY;
		if (this.recorder!=null) {
			this.recorder.stop();
		}
		this.setVisible( false );
	}


	private void setControlsEnabled( boolean enabled ){
		final Enumeration<AbstractButton> enumeration = this.modeGroup.getElements();
		while ( enumeration.hasMoreElements() ){
			enumeration.nextElement().setEnabled( enabled );
		}
		this.encoderCombo.setEnabled( enabled );
	}


}
