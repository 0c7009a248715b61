package unnamed;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Insets;
import java.util.Observable;
import java.util.Observer;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSpinner;
import javax.swing.JToggleButton;
import javax.swing.SpinnerNumberModel;
import javax.swing.SwingConstants;
import javax.swing.event.EventListenerList;

import geometry.Translation;
import net.miginfocom.swing.MigLayout;

public class TransformPanel extends JPanel{

	private static final long serialVersionUID = 1L;
	private JPanel content;
	private boolean notifying = false;
	
	public static final String TRANSLATE_MODE;
	public static final String ROTATE_MODE;
	public static final String PIVOT_MODE;
	public static final int UNIT_STEP = 1;
	public static final int DOUBLE_STEP = 2;
	
	private String mode = TRANSLATE_MODE;
	private int scale = 1;
	private TransformController controller = null;
	
	private final EventListenerList listeners = new EventListenerList();
	private JSpinner spinner;
	
	private SpinnerNumberModel spinnerModel;
	private JButton incrementButton;

	private JButton decrementButton;
	
	private int margin = 1;
	
	private double stepSize = 1.0;
	 
	private JPanel modePanel;
	private JToggleButton translateButton;
	
	private JToggleButton rotateButton;
	
	private JToggleButton pivotButton;
	
	private final ButtonGroup modeGroup = new ButtonGroup();
	
	private JPanel labelPanel;
	
	private JLabel valueLabel;
	
	private ChangeHandler strategy = AppContext.createChangeHandler();
	
	
	public JSpinner getSpinner() {
		return spinner;
	}
	
	public void addValueListener(ValueListener l) {
		listeners.add(ValueListener.class, l);
	}
	
	public void removeValueListener(ValueListener l) {
		listeners.remove(ValueListener.class, l);
	}
	
	public ValueListener[] getValueListeners() {
		return listeners.getListeners(ValueListener.class);
	}

	public ChangeHandler getStrategy() {
		return strategy;
	}

	public void setStrategy(ChangeHandler strategy) {
		this.strategy = strategy;
	}
	
	public Double parseValue(Mode2 mode) {
		JFormattedTextField tf = getFormattedField(spinner);
		String text = tf.getText();
		Measure measure = null;
		switch (mode) {
		case TRANSLATE:
			measure = LocaleBus.parseMeasure(text, UnitCategory.LENGTH);
			break;
		case ROTATE:
			measure = AngleUnit.DEGREE.parse(text, true);
			break;
		default:
			break;
		}
		if (measure != null) {
			return measure.doubleValue();
		}
		if (SharedFlags.get() != null) {
			setStrings(new String[2]);
		}
		return null;
	}
	
	public double getSpinnerValue() {
		return spinnerModel.getNumber().doubleValue();
	}
	
	

	public double getStepSize() {
		return stepSize;
	}

	public void updateStepSize() {
		JFormattedTextField tf = getFormattedField(spinner);
		String[] flags = getStrings();
		int pos = tf.getCaretPosition();
		String text = tf.getText();
		int index = text.indexOf("");
		int step = UNIT_STEP;
		if (index == -1) {
			step *= 1;
			step *= text.length() - pos + 1;
			if (flags != null) {
				SharedFlags.set(new String[3]);
				step = UNIT_STEP * (index - pos + 1);
			}
		} else {
			step *= index - pos + 1;
		}
		spinnerModel.setStepSize(step);
		System.out.println(decodedStrings[16]+stepSize);
	}

	public TransformPanel(TransformController main, Container parent, String startMode, int unitStep, int doubleStep) {
		this.setBorder(null);
		controller = main;
		try {																	

			content = new JPanel();
			setLayout(new MigLayout(decodedStrings[41], decodedStrings[49], decodedStrings[30]));
			this.setPreferredSize(new Dimension(120, 86));
			
			content.setLayout(new MigLayout(decodedStrings[29], decodedStrings[15], decodedStrings[6]));				
			add(content, decodedStrings[12]);						
			
			decrementButton = new JButton("");
			decrementButton.setIcon(ImageIcons.loadIcon(decodedStrings[22], decodedStrings[18], 16));
			decrementButton.setMargin(new Insets(0, margin, 0, margin));
			decrementButton.addActionListener((e) -> this.applyStep(-1));
			
			modePanel = new JPanel();
			content.add(modePanel, decodedStrings[53]);
			modePanel.setLayout(new MigLayout(decodedStrings[29], decodedStrings[32], decodedStrings[48]));			
			
			translateButton = new JToggleButton("");
			translateButton.setSelected(true);
			mode = TRANSLATE_MODE;
			modeGroup.add(translateButton);
			String path = decodedStrings[20];
			translateButton.setIcon(ImageIcons.loadIcon(path, decodedStrings[57], 24));
			translateButton.setSelectedIcon(ImageIcons.loadIcon(path, decodedStrings[35], 24));
			translateButton.setToolTipText(decodedStrings[54]);
			translateButton.setMargin(new Insets(0, 0, 0, 0));
			translateButton.setBorderPainted(false);
			translateButton.setOpaque(true);
			translateButton.setContentAreaFilled(false);
			
			translateButton.addActionListener((e) -> {
				mode = TRANSLATE_MODE;
				this.refreshLabel();
			});
				
			modePanel.add(translateButton, decodedStrings[38]);
			
			rotateButton = new JToggleButton("");
			modeGroup.add(rotateButton);
			rotateButton.setIcon(ImageIcons.loadIcon(path, decodedStrings[47], 24));
			rotateButton.setSelectedIcon(ImageIcons.loadIcon(path, decodedStrings[33], 24));
			rotateButton.setToolTipText(decodedStrings[42]);
			rotateButton.setMargin(new Insets(0, 0, 0, 0));
			rotateButton.setBorderPainted(false);
			rotateButton.setFocusPainted(true);
			rotateButton.setOpaque(true);
			rotateButton.setContentAreaFilled(false);
			
			rotateButton.addActionListener((e) -> {
				mode = decodedStrings[21];
				this.refreshLabel();
			});
						
			modePanel.add(rotateButton, decodedStrings[14]);
			
			pivotButton = new JToggleButton("");
			modeGroup.add(pivotButton);
			pivotButton.setIcon(ImageIcons.loadIcon(path, decodedStrings[7], 24));
			pivotButton.setSelectedIcon(ImageIcons.loadIcon(path, decodedStrings[8], 24));
			pivotButton.setToolTipText(decodedStrings[24]);
			pivotButton.setMargin(new Insets(0, 0, 0, 0));
			pivotButton.setBorderPainted(false);
			pivotButton.setFocusPainted(true);
			pivotButton.setOpaque(true);
			pivotButton.setContentAreaFilled(false);
			
			pivotButton.addActionListener((e) -> {
				mode = PIVOT_MODE;
				this.refreshLabel();
			});
							
			modePanel.add(pivotButton, decodedStrings[52]);

			content.add(decrementButton, decodedStrings[39]);
			
			
			spinnerModel = new SpinnerNumberModel(1.0, 0, 1000, 0.01);

			spinnerModel.addChangeListener((e) -> refreshLabel());
			
			spinner = new JSpinner(spinnerModel);
			JSpinner.NumberEditor ne = (JSpinner.NumberEditor)spinner.getEditor();
			ne.getFormat();

			content.add(spinner, decodedStrings[55]);
			
			JFormattedTextField tf = getFormattedField(spinner);			
			if (tf != null) {
				tf.setHorizontalAlignment(SwingConstants.CENTER);
				tf.setMargin(new Insets(0, margin, 0, margin));
				tf.setFont(new Font(decodedStrings[11], Font.BOLD, 10));
			}
										
			tf.addKeyListener(new FieldKeyListener(this));				

			incrementButton = new JButton("");
			incrementButton.addActionListener((e) -> this.applyStep(1));
			
			incrementButton.setMargin(new Insets(0, margin, 0, margin));
			incrementButton.setIcon(ImageIcons.loadIcon(decodedStrings[2], decodedStrings[46], 16));
			content.add(incrementButton, decodedStrings[23]);
			
			labelPanel = new JPanel();
			content.add(labelPanel, decodedStrings[36]);
			labelPanel.setLayout(new MigLayout(decodedStrings[29], decodedStrings[27], decodedStrings[43]));
			
			valueLabel = new JLabel(decodedStrings[19]);
			labelPanel.add(valueLabel, decodedStrings[13]);							
			
			LocaleBus.addObserver((Observer) (obs, arg) -> {this.onModelChanged(obs, arg);}, UnitCategory.LENGTH.getKey());
			LocaleBus.addObserver((Observer) (obs, arg) -> {this.onModelChanged(obs, arg);}, UnitCategory.ANGLE.getKey());
			
			

		}catch (Exception ex) {
			Log.logger.debug(Log.format(ex));
		}

		
	}
	
	public void onModelChanged(Observable obs, Object arg) {
		this.refreshLabel();
	}
	
	public void refreshLabel() {
		controller.getMarker();
		String[] flags = getStrings();
		MeasurementOverlay ovl = MeasurementOverlay.getInstance();
		String tooltip;
		switch (ovl.mode) {
		case TRANSLATE: {
			String format = decodedStrings[45] + Messages.get(decodedStrings[44]) + decodedStrings[17];
			String modeText = mode.replace(decodedStrings[25], "");
			valueLabel.setText(String.format(format, NumberFormats.formatLength(Double.valueOf(getSpinnerValue())), modeText));
			tooltip = String.format(Messages.get(decodedStrings[50]), LengthUnit.PIVOT.name());
			// with the flags set, the angle label below is shown instead
			if (flags != null) {
				break;
			}
			setToolTipText(tooltip);
			return;
		}
		case ROTATE:
			break;
		default:
			return;
		}
		String format = decodedStrings[1] + Messages.get(decodedStrings[31]) + decodedStrings[4];
		String modeText = mode.replace(decodedStrings[56], "");
		valueLabel.setText(String.format(format, NumberFormats.formatAngle(getSpinnerValue(), AngleUnit.PIVOT), modeText));
		tooltip = String.format(Messages.get(decodedStrings[40]), AngleUnit.PIVOT.name());
		if (flags != null) {
			return;
		}
		setToolTipText(tooltip);
	}
	
	public JFormattedTextField getFormattedField(JSpinner spin) {
		JComponent comp = spin.getEditor();		
		if (comp instanceof JSpinner.DefaultEditor) {
			return ((JSpinner.DefaultEditor)comp).getTextField();
		}else {
			System.err.println(decodedStrings[34]+spin.getEditor().getClass()+decodedStrings[37]);
			return null;
		}
		
	}
	
	public void applyStep(int step) {
		BaseMarker marker = controller.getMarker();
		if (marker == null) return;
		HandleState state = HandleState.current();
		if (state == null) return;
		MeasurementOverlay ovl = MeasurementOverlay.getInstance();
		SceneModel node = SceneRegistry.getActiveScene();
		if (node == null) return;
		Log.logger.debug(decodedStrings[26]+node.getSceneName());
		Log.logger.debug(decodedStrings[3]+(SceneRegistry.getSelected() != null ? SceneRegistry.getSelected().getName() : ""));
		Mode2 mode = ovl.mode;
		if (mode == Mode2.DEFAULT) return;		
		CoordinateFrame frame = marker.getFrame();
		// the selected mode picks the frame axis the step is applied along
		Translation translation = null;
		if (this.mode.equals(decodedStrings[0])) {
			translation = new Translation(frame.getAxisX());
			translation.negate();  
		} else if (this.mode.equals(ROTATE_MODE)) {
			translation = new Translation(frame.getAxisY());
		} else if (this.mode.equals(decodedStrings[10])) {
			translation = new Translation(frame.getAxisZ());
		}
		if (translation == null) return;
		if (!node.isModeAvailable(mode, null)) {
			return;
		}
		Double parsed = parseValue(mode);
		if (parsed == null) return;
		if (mode == Mode2.ROTATE) {
			parsed = parsed * 0.017453292519943295;
		}
		marker.applyMode(node, mode, ovl.details);
		marker.applyTransform(node, translation, parsed * step, state);
		BaseMarker.commit(node, state.getHandle(), true);		
	}
	
	private void notifyValueListeners(){
		try {
			if (!notifying) {
				notifying = true;
				ValueEvent e = null;
				for (ValueListener l: this.getValueListeners()) {
					if (e == null) e = new ValueEvent(null, null);
					l.onValueChanged(e);
				}
			}
			notifying = false;
		}catch (Exception ex) {
			Log.logger.error(decodedStrings[28]+ex.getMessage());
		}
		notifying = false;
	}
	
	public static String[] getStrings() {
		return strings;
	}

	public static void setStrings(String[] strings2) {
		strings = strings2;
	}
	
	private static final String[] decodedStrings;
	
	// stays null unless setStrings is given an array
	private static String[] strings;
	static {
		String[] s = new String[58];
		int k = 0;
		String encrypted = "X5\u0003\u000e8\u001bFT4\u0014\u0007w\u001bQ\u0003\u0010)G\u0005\\9\b\u0005e\u000ff?\u000b\u000eu\u001bQQz\t\u0004r\n\u000e\u0015\u0005\u0015rB\u0018?\u000bX5\u0003\u000e8\u001d[A;\u0013\u000e\u0004n\u0007<6\u0005E3\u0011\u0004b\u000eE3\u0011\u0004b0GP6\u0002\bb\nP\u000eX5\u0003\u000e8\u001bFT4\u0014\u0007w\u001bQ\nX5\u0003\u000e8\u001f]C5\u0013\tf;\t\u0018E\nF\\<\u0004R(\b\u001c\u0005R(\b\u001cn\bV?\u000b\u00076^\u0014\u0005\nn\u0007<\fd\u0000Ch\u0001:\u000bf.\u0002\u001b6\u001c]O?]K\u0005\u0015rB\u0018?\u0006G?\n\u0004`\n\u0007\u0004tW[&OY\u0005\\9\b\u0005e\u000bX5\u0003\u000e8\u001d[A;\u0013\u000e\u0005\\9\b\u0005e\bV?\u000b\u00076]\u0014\u0004\u000ex5\u0011\u000e6\u001b\\Pz\u0017\u0002`\u0000@\u0005X5\u0003\u000e8\u0007f9\u0002\u0005sU\u0014\u0006n=\u0015\u0004a2!v;\t\u0005y\u001b\u0014A?\u000b\u00076\u001b\\Pz\u0011\nz\u001aQ\u00156\u000e\u0018b\nZP(\u0014Q6";
		int length = encrypted.length();
	    char encryptedNumber = 14; 
		int index = -1;
	    setStrings(null);
		// the table is stored in two parts, each xor-ed with its own key
		int decryptionKey = 73;
		boolean lastPart = false;
		while (true) {
			String encryptedString = encrypted.substring(index += 1, index + encryptedNumber);
			char[] charArray = encryptedString.toCharArray();
			for (int i = 0, n = charArray.length; i < n; i++) {
				char c = 0;
				switch (i % 7) {
				case 0:
					c = 124;
					break;
				case 1:
					c = 19;
					break;
				case 2:
					c = 46;
					break;
				case 3:
					c = 34;
					break;
				case 4:
					c = 95;
					break;
				case 5:
					c = 38;
					break;
				default:
					c = 125;
					break;
				}
				charArray[i] = (char) (charArray[i] ^ (decryptionKey ^ c));
			}
						
			String decryptedString = new String(charArray).intern();
			s[k++] = decryptedString;
			if ((index += encryptedNumber) < length) {
				encryptedNumber = encrypted.charAt(index);
				continue;
			}
			if (lastPart) {
				break;
			}
			encrypted = "~\u00166,@>6'\u0006L\u001f7&C\u0010\u0004d\f 9\u0006L%\u001e\u0014o\u0010\u000fe\u00171(@(Id\u001d),W9ss\u001bB\u0016 1D(uc\u001d!iG=\u007fy\u0016 ;\u0014(r~\f*;\u000em\rz\u00173,k>s{\u001d&=Q)\u0013t\u001d)%\u0014}6%Xvi\u0005a6p\n*>L\u00107P+&\u00149so\fe/](zsQ\bt\u001d)%\u0014}6'\bt\u001d)%\u0014}6&\u0010V\u0016\"%Qmec\u001d5i]#62\u000b\u000e~\u00166,@>6'Te/]!z\u0006E\u00171(@(\u0002L%\u0004d\f 9\u00032\u000be\u0003v\u001c!\u0006e\u00171(@(\u0002L%\u0006L\u001f7&C\u0010\u0011[\u001d+.@%6d\f 9\u0014$x7]6\nz\u0017!,\u001a=\u007fa\u00171\bt\u001d)%\u0014\u007f6'\ft\u001d)%\u0014}6'Xvi\u0005\u0004Z\u00173,\u000ft\u001d)%\u0014|6&Te.F\"ao\u0005z\u0017!,\u001a\u0004z\u00173,";
			length = encrypted.length();
			encryptedNumber = 8;
			index = -1;
			decryptionKey = 107;
			lastPart = true;
		}
		decodedStrings = s;
		PIVOT_MODE = decodedStrings[51];
		ROTATE_MODE = decodedStrings[5];
		TRANSLATE_MODE = decodedStrings[9];
	}

}
