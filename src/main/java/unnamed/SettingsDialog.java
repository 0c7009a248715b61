package unnamed;

import annotations.NotNull;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.util.Objects;
import java.util.Optional;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.JSlider;
import javax.swing.JTabbedPane;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;
import javax.swing.colorchooser.AbstractColorChooserPanel;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import net.miginfocom.swing.MigLayout;

public class SettingsDialog extends JDialog implements KeyHandler {
	private static int selectedTab;
	private static final long serialVersionUID = 1L;


	@Override
	public void doLayout() {
		setMinimumSize(new Dimension(430,450));
		super.doLayout();
	}

	@NotNull private AppContext6 document;

	
	private JPanel contentPanel;
	private JTabbedPane tabbedPane;
	private JPanel unitsPanel;
	private JRadioButton radioModeA;
	private JRadioButton radioModeB;
	private JRadioButton radioModeC;
	private JPanel modePanel;
	private JPanel viewPanel;
	private JPanel modeContainer;
	private JPanel sizePanel;
	private JPanel lengthPanel;
	private JPanel extraPanel;
	private InfoPanel infoPanel;
	private JPanel heightPanel;
	private FontComboBox scaleCombo;
	private JCheckBox flagCheckBox2;
	private JCheckBox flagCheckBox1;
	private JComboBox<Object> typeCombo;
	private JSlider heightSlider;
	private JSlider clearanceSlider;
	private JSlider spacingSlider;
	private JSlider widthSlider;
	private JSlider intervalSlider;
	private JSlider lengthSlider;
	private JSlider depthSlider;
	private JSlider scaleSliderA;
	private JSlider scaleSliderB;
	private JSlider scaleSliderC;
	JSlider secondaryRatioSlider;
	private JSlider secondaryFixedSlider;
	private JSlider tertiaryFixedSlider;
	JSlider tertiaryRatioSlider;
	JSlider maxDistanceSlider;
	JSlider maxWidthSlider;
	private boolean updating = false;
	private ActionListener escapeListener = (ev) -> this.dispose();

	private RunnableBox debugPanel;
	private JLabel titleLabel;
	private static Session[] debugFlags;
	private static final String[] STRINGS;


	private @NotNull AppContext4 getSettingsData() {
		return document.getAppContext();
	}


	public SettingsDialog(JFrame owner, @NotNull AppContext6 data) {
		super(owner);
		this.document = Objects.requireNonNull(data, STRINGS[1]);

		setModalExclusionType(Dialog.ModalExclusionType.TOOLKIT_EXCLUDE);

		KeyStroke closeStroke = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
		this.getRootPane().registerKeyboardAction(escapeListener, closeStroke,
			JComponent.WHEN_IN_FOCUSED_WINDOW);

		try {
			setSize(437,500);
			setLocationRelativeTo(data.getComponent());

			setTitle(Translator.translate(STRINGS[92]));
			setDefaultCloseOperation(DISPOSE_ON_CLOSE);
			setResizable(true);

			contentPanel = new JPanel();
			contentPanel.setBorder(new EmptyBorder(5,5,5,5));
			contentPanel.setLayout(new BorderLayout());

			setContentPane(contentPanel);

			tabbedPane = new JTabbedPane(JTabbedPane.TOP);
			tabbedPane.setBorder(null);
			contentPanel.add(tabbedPane, STRINGS[155]);

			radioModeA = new JRadioButton(Translator.translate(STRINGS[141]));
			radioModeB = new JRadioButton(Translator.translate(STRINGS[47]));
			radioModeC = new JRadioButton(Translator.translate(STRINGS[134]));
			modePanel = new JPanel();
			modePanel.setBorder(null);
			buildUnitsTab();

			buildDisplayTab();

			if (!Feature.TOUCH_SCREEN.isEnabled()) {
				addView3DTab();
				addLegendTab();
				addComponentTab();
				addDebugTab();
			}			
			addExtraTab();
			addInfoTab();

			tabbedPane.addChangeListener(this::onTabChanged);

			syncControls();
			updateTabVisibility();
		} catch (Exception ex) {
			Log.logger.error(Log.describe(ex));
		}
	}

	// color chooser without preview and with some of the standard panels removed
	public static JColorChooser createColorChooser() {
		JColorChooser chooser = new JColorChooser();
		chooser.setPreviewPanel(new JPanel());
		for (AbstractColorChooserPanel panel : chooser.getChooserPanels()) {
			String name = panel.getDisplayName();
			if (name.equals(STRINGS[15]) || name.equals(STRINGS[88]) || name.equals(STRINGS[30])
					|| name.equals(STRINGS[35]) || name.equals(STRINGS[158])) {
				chooser.removeChooserPanel(panel);
			}
		}
		return chooser;
	}

	private void buildUnitsTab() {
		unitsPanel = new JPanel();
		unitsPanel.setBorder(null);
		tabbedPane.addTab(Translator.translate(STRINGS[105]), null, unitsPanel, null);
		unitsPanel.setLayout(new MigLayout(STRINGS[130], STRINGS[150], STRINGS[53]));

		modeContainer = new JPanel();
		modeContainer.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.RAISED, null, null),
				Translator.translate(STRINGS[55]), TitledBorder.LEADING, TitledBorder.TOP, null));
		unitsPanel.add(modeContainer, STRINGS[135]);
		modeContainer.setLayout(new MigLayout("", STRINGS[21], STRINGS[77]));
		modeContainer.add(modePanel, STRINGS[75]);

		ButtonGroup group = new ButtonGroup();
		modePanel.setLayout(new MigLayout(STRINGS[133], STRINGS[122], STRINGS[147]));

		modePanel.add(radioModeA, STRINGS[24]);
		radioModeA.setSelected(true);
		group.add(radioModeA);

		modePanel.add(radioModeB, STRINGS[66]);
		group.add(radioModeB);

		modePanel.add(radioModeC, STRINGS[95]);
		group.add(radioModeC);

		heightPanel = new JPanel();
		modeContainer.add(heightPanel, STRINGS[56]);
		heightPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		heightPanel.setLayout(new MigLayout("", STRINGS[4], STRINGS[152]));

		JLabel lblText9 = new JLabel(Translator.translate(STRINGS[29]));
		heightPanel.add(lblText9, STRINGS[116]);
		lblText9.setToolTipText(Translator.translate(STRINGS[117]));

		heightSlider = new JSlider(20, 250);
		heightSlider.addChangeListener(new ResetChangeHandler(this));
		FormBuilder.setupSliderWithFormatter(heightSlider, n -> new Measure<>(LengthUnit.CENTIMETER, n).format(0));
		heightPanel.add(heightSlider, STRINGS[138]);

		JLabel lblText2 = new JLabel(Translator.translate(STRINGS[110]));
		heightPanel.add(lblText2, STRINGS[143]);

		typeCombo = new JComboBox<Object>();
		heightPanel.add(typeCombo, STRINGS[86]);
		typeCombo.addItem(Translator.translate(STRINGS[45]));
		typeCombo.addItem(Translator.translate(STRINGS[7]));
		typeCombo.addActionListener(e -> pushSettings());

		lengthPanel = new JPanel();
		modeContainer.add(lengthPanel, STRINGS[60]);
		lengthPanel.setBorder(null);
		lengthPanel.setLayout(new MigLayout("", STRINGS[146], STRINGS[5]));

		JCheckBox cb1 = new JCheckBox(Translator.translate(STRINGS[12]));
		cb1.setEnabled(false);
		lengthPanel.add(cb1, STRINGS[153]);

		JCheckBox cb2 = new JCheckBox(Translator.translate(STRINGS[67]));
		cb2.setEnabled(true);
		cb2.setSelected(WalkView.isGloballyEnabled());
		lengthPanel.add(cb2, STRINGS[70]);
		cb2.addActionListener(e -> {
			WalkView.setGlobalState(cb2.isSelected());
		});

		JLabel lblText3 = new JLabel(Translator.translate(STRINGS[13]));
		lblText3.setToolTipText(Translator.translate(STRINGS[148]));
		lengthPanel.add(lblText3, STRINGS[73]);

		lengthSlider = new JSlider(10, 300);
		lengthSlider.addChangeListener(new RefreshChangeHandler(this));
		FormBuilder.setupSliderWithFormatter(lengthSlider, n -> new Measure<>(LengthUnit.METRE, n * 0.1f).format(1));
		lengthPanel.add(lengthSlider, STRINGS[23]);

		JLabel textLabel = new JLabel(Translator.translate(STRINGS[14]));
		textLabel.setToolTipText(Translator.translate(STRINGS[40]));
		lengthPanel.add(textLabel, STRINGS[81]);

		depthSlider = new JSlider(0, 40);
		depthSlider.addChangeListener(new DepthSliderHandler(this));
		FormBuilder.setupSliderWithFormatter(depthSlider, n -> new Measure<>(LengthUnit.METRE, n).format(1));
		lengthPanel.add(depthSlider, STRINGS[142]);

		viewPanel = new JPanel();
		viewPanel.setBorder(new EtchedBorder(EtchedBorder.LOWERED, null, null));
		modeContainer.add(viewPanel, STRINGS[54]);
		viewPanel.setLayout(new MigLayout("", STRINGS[11], STRINGS[106]));

		scaleCombo = new FontComboBox();
		scaleCombo.setEditable(false);
		scaleCombo.setFontName(STRINGS[131]);
		scaleCombo.setSelectedIndex(0);
		scaleCombo.setFont(new Font(STRINGS[74], Font.BOLD, 12));
		scaleCombo.addActionListener(e -> pushSettings());
		viewPanel.add(scaleCombo, STRINGS[10]);

		flagCheckBox1 = new JCheckBox(Translator.translate(STRINGS[22]));
		flagCheckBox1.addChangeListener(new Flag1ChangeHandler(this));
		viewPanel.add(flagCheckBox1, STRINGS[99]);

		flagCheckBox2 = new JCheckBox(Translator.translate(STRINGS[37]));
		flagCheckBox2.setHorizontalAlignment(SwingConstants.TRAILING);
		flagCheckBox2.addChangeListener(new Flag2ChangeHandler(this));
		viewPanel.add(flagCheckBox2, STRINGS[164]);

		JCheckBox checkBox4 = new JCheckBox(Translator.translate(STRINGS[140]));
		viewPanel.add(checkBox4, STRINGS[132]);
		checkBox4.setVisible(false);

		JLabel lblText = new JLabel(Translator.translate(STRINGS[33]));
		lblText.setToolTipText(Translator.translate(STRINGS[72]));
		viewPanel.add(lblText, STRINGS[137]);

		intervalSlider = new JSlider(1, 100);
		intervalSlider.addChangeListener(new IntervalSliderHandler(this));
		FormBuilder.setupSliderWithFormatter(intervalSlider, n -> new Measure<>(LengthUnit.CENTIMETER, 10 * n).format(0));
		viewPanel.add(intervalSlider, STRINGS[57]);

		radioModeC.addActionListener(e -> onModeChanged(false));
		radioModeB.addActionListener(e -> onModeChanged(true));
		radioModeA.addActionListener(e -> onModeChanged(true));

		sizePanel = new JPanel();
		sizePanel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.RAISED, null, null),
				Translator.translate(STRINGS[17]), TitledBorder.LEADING, TitledBorder.TOP, null));
		unitsPanel.add(sizePanel, STRINGS[62]);
		sizePanel.setLayout(new MigLayout("", STRINGS[94], STRINGS[27]));

		JLabel label5 = new JLabel(Translator.translate(STRINGS[163]));
		label5.setToolTipText(Translator.translate(STRINGS[120]));
		sizePanel.add(label5, STRINGS[124]);

		JLabel textLabel5 = new JLabel(Translator.translate(STRINGS[44]));
		textLabel5.setHorizontalAlignment(SwingConstants.LEFT);
		sizePanel.add(textLabel5, STRINGS[90]);
		textLabel5.setToolTipText(Translator.translate(STRINGS[38]));

		clearanceSlider = new JSlider(20, 250);
		FormBuilder.setupSliderWithFormatter(clearanceSlider, n -> new Measure<>(LengthUnit.CENTIMETER, n).format(0));
		sizePanel.add(clearanceSlider, STRINGS[8]);

		clearanceSlider.addChangeListener(new ClearanceSliderHandler(this));
		spacingSlider = new JSlider(1, 10);
		FormBuilder.setupSlider(spacingSlider);
		sizePanel.add(spacingSlider, STRINGS[107]);
		spacingSlider.addChangeListener(new SpacingSliderHandler(this));

		JLabel label6 = new JLabel(Translator.translate(STRINGS[154]));
		label6.setToolTipText(Translator.translate(STRINGS[126]));
		sizePanel.add(label6, STRINGS[85]);

		widthSlider = new JSlider(1, 10);
		FormBuilder.setupSlider(widthSlider);
		widthSlider.addChangeListener(new WidthSliderHandler(this));
		sizePanel.add(widthSlider, STRINGS[78]);
		unitsPanel.setBounds(0, 0, 425, 500);
	}

	private void onModeChanged(boolean flag) {
		updateTabVisibility();
		document.setPrimaryFlag(flag);
		document.setSecondaryFlag(flag);
		pushSettings();
	}

	private void buildDisplayTab() {
		JPanel displayTab = new JPanel();
		tabbedPane.addTab(Translator.translate(STRINGS[68]), null, displayTab, null);
		displayTab.setLayout(new MigLayout(STRINGS[79], STRINGS[96], STRINGS[103]));

		JPanel panel_10 = new JPanel();
		displayTab.add(panel_10, STRINGS[144]);

		JPanel vicinitySizePanel = new JPanel();
		vicinitySizePanel.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.RAISED, null, null),
				Translator.translate(STRINGS[51]), TitledBorder.LEADING, TitledBorder.TOP, null));
		displayTab.add(vicinitySizePanel, STRINGS[112]);
		vicinitySizePanel.setLayout(new MigLayout("", STRINGS[36], STRINGS[119]));

		JLabel compassValue = new JLabel(Translator.translate(STRINGS[2]));
		compassValue.setToolTipText(Translator.translate(STRINGS[125]));
		vicinitySizePanel.add(compassValue, STRINGS[124]);

		JLabel lblNewLabel = new JLabel(Translator.translate(STRINGS[162]));
		lblNewLabel.setToolTipText(Translator.translate(STRINGS[28]));
		lblNewLabel.setHorizontalAlignment(SwingConstants.LEFT);
		vicinitySizePanel.add(lblNewLabel, STRINGS[90]);

		maxDistanceSlider = new JSlider(1, Settings5.getLimit());
		FormBuilder.setupSliderWithFormatter(maxDistanceSlider, n -> new Measure<>(LengthUnit.METRE, n).format(0));
		maxDistanceSlider.addChangeListener(new FirstSliderHandler(this));
		vicinitySizePanel.add(maxDistanceSlider, STRINGS[8]);

		maxWidthSlider = new JSlider(1, Settings5.getLimitAlt());
		FormBuilder.setupSliderWithFormatter(maxWidthSlider, n -> new Measure<>(LengthUnit.METRE, n).format(0));
		maxWidthSlider.addChangeListener(new SecondSliderHandler(this));
		vicinitySizePanel.add(maxWidthSlider, STRINGS[161]);

		JPanel vicinityTab = new JPanel();
		displayTab.add(vicinityTab, STRINGS[34]);
		vicinityTab.setLayout(new MigLayout("", STRINGS[108], STRINGS[48]));

		AreaMode areaMode = AreaMode.DEFAULT;
		PropertyBag props = getSettingsData().getProperties();
		if (props != null) {
			String value = props.getOrDefault((Object) STRINGS[42],
					AreaMode.DEFAULT.toString());
			areaMode = Document2.toAreaMode(value);
		}

		boolean siteMode = false;
		Filter filter = AppContext2.getFilter();
		if (filter.getCurrent() != null) {
			siteMode = filter.getCurrent().isAllowed();
		} 

		if(!siteMode) {
			if(areaMode==AreaMode.DISPLAY_ATTACHED_SITE_LOCAL_AREAS 
					|| areaMode==AreaMode.DISPLAY_NEAREST_SITE_LOCAL_AREAS)
				areaMode = AreaMode.DEFAULT;
		}

		JLabel lblNewLabel2 = new JLabel(Translator.translate(STRINGS[0]));
		vicinityTab.add(lblNewLabel2, STRINGS[104]);
		if(!siteMode) {
			lblNewLabel2.setText(Translator.translate(STRINGS[64]));
		}
		

		final JRadioButton[] modeButtons = new JRadioButton[4];

		JRadioButton option1 = new JRadioButton(Translator.translate(STRINGS[18]));
		vicinityTab.add(option1, STRINGS[109]);
		option1.setEnabled(true);
		modeButtons[0] = option1;

		JRadioButton option2 = new JRadioButton(Translator.translate(STRINGS[121]));
		vicinityTab.add(option2, STRINGS[149]);
		option2.setEnabled(true);
		modeButtons[1] = option2;

		JRadioButton option3 = new JRadioButton(Translator.translate(STRINGS[113]));
		vicinityTab.add(option3, STRINGS[50]);
		option3.setEnabled(siteMode);
		modeButtons[2] = option3;

		JRadioButton option4 = new JRadioButton(Translator.translate(STRINGS[127]));
		vicinityTab.add(option4, STRINGS[128]);
		option4.setEnabled(siteMode);
		modeButtons[3] = option4;

		ButtonGroup group = new ButtonGroup();
		group.add(option1);
		group.add(option2);
		group.add(option3);
		group.add(option4);

		if(areaMode.getIndex()>0) {
			modeButtons[areaMode.getIndex()-1].setSelected(true);
		}

		JPanel textPanelX = new JPanel();
		textPanelX.setLayout(null);
		textPanelX.setBorder(new TitledBorder(
				new EtchedBorder(EtchedBorder.LOWERED, null, null),
				Translator.translate(STRINGS[25]),
				TitledBorder.LEADING, TitledBorder.TOP, null));
		displayTab.add(textPanelX, STRINGS[136]);

		textPanelX.setVisible(false);

		JLabel textLabel1 = new JLabel(Translator.translate(STRINGS[151]));
		textLabel1.setToolTipText(Translator.translate(STRINGS[63]));
		textLabel1.setBounds(10, 77, 64, 14);
		textPanelX.add(textLabel1);

		FontComboBox fontBox = new FontComboBox();
		fontBox.setSelectedIndex(0);
		fontBox.setFontName(STRINGS[97]);
		fontBox.setFont(new Font(STRINGS[58], Font.BOLD, 12));
		fontBox.setEditable(false);
		fontBox.setBounds(10, 20, 218, 20);
		textPanelX.add(fontBox);

		JCheckBox checkBox3 = new JCheckBox(Translator.translate(STRINGS[16]));
		checkBox3.setBounds(253, 20, 58, 23);
		textPanelX.add(checkBox3);

		JCheckBox outlineCheckBox = new JCheckBox(Translator.translate(STRINGS[32]));
		outlineCheckBox.setHorizontalAlignment(SwingConstants.TRAILING);
		outlineCheckBox.setBounds(313, 20, 70, 23);
		textPanelX.add(outlineCheckBox);

		JLabel sizeLabel = new JLabel(Translator.translate(STRINGS[102]));
		sizeLabel.setToolTipText(Translator.translate(STRINGS[26]));
		sizeLabel.setBounds(10, 54, 55, 14);
		textPanelX.add(sizeLabel);

		scaleSliderA = new JSlider(1, 100);
		scaleSliderA.setBounds(70, 51, 330, 20);
		FormBuilder.setupSlider(scaleSliderA);
		textPanelX.add(scaleSliderA);

		scaleSliderB = new JSlider(1, 30);
		scaleSliderB.setBounds(70, 74, 330, 20);
		FormBuilder.setupSlider(scaleSliderB);
		textPanelX.add(scaleSliderB);

		scaleSliderC = new JSlider(1, 10);
		scaleSliderC.setBounds(70, 97, 330, 20);
		FormBuilder.setupSlider(scaleSliderC);
		textPanelX.add(scaleSliderC);

		JLabel minSizeLabel = new JLabel(Translator.translate(STRINGS[76]));
		minSizeLabel.setToolTipText(Translator.translate(STRINGS[111]));
		minSizeLabel.setBounds(10, 100, 64, 14);
		textPanelX.add(minSizeLabel);

		JSlider slider_2 = new JSlider(1, 100);
		slider_2.setBounds(70, 120, 330, 20);
		textPanelX.add(slider_2);
		FormBuilder.setupSlider(slider_2);

		JLabel distanceLabel = new JLabel(Translator.translate(STRINGS[52]));
		distanceLabel.setBounds(10, 123, 64, 14);
		textPanelX.add(distanceLabel);
		distanceLabel.setToolTipText(Translator.translate(STRINGS[3]));

		JPanel panel_1 = new JPanel();
		panel_1.setLayout(null);
		panel_1.setBorder(new TitledBorder(new EtchedBorder(EtchedBorder.RAISED, null, null),
				Translator.translate(STRINGS[20]), TitledBorder.LEADING, TitledBorder.TOP, null));
		displayTab.add(panel_1,  STRINGS[41]);

		JLabel label = new JLabel(Translator.translate(STRINGS[114]));
		label.setToolTipText(Translator.translate(STRINGS[69]));
		label.setHorizontalAlignment(SwingConstants.LEFT);
		label.setBounds(10, 53, 58, 14);
		panel_1.add(label);

		secondaryRatioSlider = new JSlider(1, 100);
		secondaryRatioSlider.setBounds(70, 50, 330, 20);
		FormBuilder.setupSlider(secondaryRatioSlider);
		panel_1.add(secondaryRatioSlider);

		secondaryRatioSlider.addChangeListener(new SecondaryRatioSliderHandler(this));

		secondaryFixedSlider = new JSlider(1, 10);
		secondaryFixedSlider.setEnabled(false);
		secondaryFixedSlider.setVisible(true);
		secondaryFixedSlider.setBounds(70, 73, 330, 20);
		FormBuilder.setupSlider(secondaryFixedSlider);
		panel_1.add(secondaryFixedSlider);
		secondaryFixedSlider.setVisible(false);


		tertiaryFixedSlider = new JSlider(1, 10);
		tertiaryFixedSlider.setEnabled(false);
		tertiaryFixedSlider.setVisible(true);
		tertiaryFixedSlider.setBounds(70, 96, 330, 20);
		FormBuilder.setupSlider(tertiaryFixedSlider);
		panel_1.add(tertiaryFixedSlider);
		tertiaryFixedSlider.setVisible(false);

		JLabel label_1 = new JLabel(Translator.translate(STRINGS[82]));
		label_1.setToolTipText(Translator.translate(STRINGS[61]));
		label_1.setHorizontalAlignment(SwingConstants.LEFT);
		label_1.setBounds(10, 30, 58, 14);
		panel_1.add(label_1);

		tertiaryRatioSlider = new JSlider(1, 100);
		tertiaryRatioSlider.setVisible(true);
		FormBuilder.setupSlider(tertiaryRatioSlider);
		tertiaryRatioSlider.setBounds(70, 27, 330, 20);
		panel_1.add(tertiaryRatioSlider);

		tertiaryRatioSlider.addChangeListener(new PercentSliderHandler(this));
	}

	private void addView3DTab() {
		if(Feature.view3D.isActive() 
				&& !DetailLevel.VERY_LOW.matches(getSettingsData().getDetailLevel())) {
			ColorSettingsPanel panel = new ColorSettingsPanel(document);
			tabbedPane.addTab(Translator.translate(STRINGS[160]), null, panel, null);
		}
	}

	private void addExtraTab() {
		extraPanel = createExtraPanel();
		tabbedPane.addTab(Translator.translate(STRINGS[159]), null, extraPanel, null);
	}

	private void addInfoTab() {
		infoPanel = createInfoPanel();
		tabbedPane.addTab(Translator.translate(STRINGS[46]), null, infoPanel, null);
	}

	private void addLegendTab() {
		if (Feature.DEMOL_VIEW.isEnabled() || Feature.CloudSegmentation.isEnabled()) {
			try {
				DeviceSettingsPanel panel = new DeviceSettingsPanel();
				tabbedPane.addTab(STRINGS[89], null, wrapInScrollPane(panel), null);
			} catch (Exception ex) {
				Log.logger.error(Log.describe(ex));
			}
		}
	}

	private void addComponentTab() {
		if(Feature.isAnyActive(Feature.ObjectConstruction, Feature.DebugMode, Feature.AutoDetection)) {
			try {
				Config4 config =  new Config4(getSettingsData());
				JComponent configEditor = EditorFactory.create(config);
				JPanel panel = new JPanel();
				panel.setLayout(new MigLayout(STRINGS[123], STRINGS[83], STRINGS[118]));
				if (configEditor != null) {
					panel.add(configEditor);
				}
				tabbedPane.addTab(STRINGS[49], null, panel, null);
			} catch (Exception ex) {
				Log.logger.error(Log.describe(ex));
			}
		}
	}

	private void addDebugTab() {
		if (Feature.POCFeatures.isEnabled() || Feature.DebugMode.isEnabled()) {
			debugPanel = createDebugPanel();
			tabbedPane.addTab(Translator.translate(STRINGS[6]), null, debugPanel, null);
		}
	}

	private void addLogTab() {
		OptionsPanel panel = new OptionsPanel();
		tabbedPane.addTab(Translator.translate(STRINGS[98]), null, wrapInScrollPane(panel), null);
	}

	private void onTabChanged(ChangeEvent evt) {
		Component comp = tabbedPane.getSelectedComponent();
		selectedTab = tabbedPane.getSelectedIndex();
		if(comp!=null) {
			comp.validate();
		}
	}

	/**
	 * @return component inside a scroll-pane without horizontal scrolling
	 */
	private JScrollPane wrapInScrollPane(Component component) {
		JScrollPane sp = new JScrollPane(component);
		sp.setHorizontalScrollBarPolicy(JScrollPane.HORIZONTAL_SCROLLBAR_NEVER);
		sp.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
		return sp;
	}	

	private RunnableBox createDebugPanel() {
		ModeHolder mode = new ModeHolder(this);
		
		SliderRow rb1 = new SliderRow(Translator.translate(STRINGS[65]), 0, 255, Settings5.rangeMinA);
		SliderRow rb2 = new SliderRow(Translator.translate(STRINGS[39]), 0, 255, Settings5.rangeMaxA);

		Runnable refreshAction = ()-> {
			for(Document2 npc : getSettingsData().getDocuments()) {
				npc.setShown(false);
			}
		};
		JRadioButtonMenuItem modeOption = new JRadioButtonMenuItem(Translator.translate(STRINGS[129]));
		JRadioButtonMenuItem modeOption2 = new JRadioButtonMenuItem(Translator.translate(STRINGS[101]));
		ButtonGroup buttonGroup = new ButtonGroup();
		buttonGroup.add(modeOption);
		buttonGroup.add(modeOption2);
		 
		ActionListener refreshColors = e -> {
			Session[] dummy = getDebugFlags();
			if(modeOption.isSelected()) {
				Settings5.rangeMinB = rb1.getValue();
				Settings5.rangeMaxB = rb2.getValue();
				if(dummy!=null) {
					Settings5.rangeMinA = rb1.getValue();
					Settings5.rangeMaxA = rb2.getValue();
				}
			} else {
				Settings5.rangeMinA = rb1.getValue();
				Settings5.rangeMaxA = rb2.getValue();
			}
			Scheduler.schedule(refreshAction, 500000000L, 50L);
		};
		rb1.setEnabled(true);
		rb2.setEnabled(true);
		rb1.addActionListener(refreshColors);
		rb2.addActionListener(refreshColors);

		int val = Settings5.valueToSlider(Settings5.altPanSpeed);
		SliderRow speedSlider = new SliderRow(Translator.translate(STRINGS[31]), -100, 100, val);
		int val2 = Settings5.zoomToSlider(Settings5.altZoomLevel);
		SliderRow zoomSlider = new SliderRow(Translator.translate(STRINGS[157]), -100, 100, val2);
		int val3 = Settings5.scaleToSlider(Settings5.zoomScale);
		SliderRow zoomSlider2 = new SliderRow(Translator.translate(STRINGS[9]), -100, 100, val3);

		ChangeListener rangeUpdate = e -> {
			Session[] dummy = getDebugFlags();
			if(modeOption.isSelected()) {
				speedSlider.setValue(Settings5.valueToSlider(Settings5.altPanSpeed));
				zoomSlider.setValue(Settings5.zoomToSlider(Settings5.altZoomLevel));
				zoomSlider2.setValue(Settings5.scaleToSlider(Settings5.zoomScale));
				rb1.setValue(Settings5.rangeMinB);
				rb2.setValue(Settings5.rangeMaxB);
				rb1.setEnabled(false);
				rb2.setEnabled(false);
				zoomSlider2.setEnabled(true);
				if(dummy==null) {
					return;
				}
			} 
			speedSlider.setValue(Settings5.valueToSlider(Settings5.panSpeed));
			zoomSlider.setValue(Settings5.zoomToSlider(Settings5.zoomLevel));
			zoomSlider2.setValue(Settings5.scaleToSlider(Settings5.zoomScale));
			rb1.setValue(Settings5.rangeMinA);
			rb2.setValue(Settings5.rangeMaxA);
			rb1.setEnabled(true);
			rb2.setEnabled(true);
			zoomSlider2.setEnabled(false);
		};

		Runnable checkMode = ()-> {
			Session[] dummy = getDebugFlags();
			boolean flag = false;
			if(mode.value!=null) {
				flag = mode.value;
			}
			if(mode.value==null || dummy!=null) {
				PovView pov = PovView.getInstance();
				if(pov!=null) {
					flag = pov.getRenderState().getColorMode()!=ColorMode.GRAY;
				}
			}
			if(modeOption.isSelected()!=flag) {
				modeOption.setSelected(flag);
				modeOption2.setSelected(!flag);
				if(dummy==null)
					return;
			}
			rangeUpdate.stateChanged(null);
		};
		
		RunnableBox panel = new RunnableBox(this, 1, checkMode);
		
		panel.addFocusListener(new FocusSyncHandler(this, refreshAction, checkMode));

		panel.addComponentListener(new ComponentSyncHandler(this, refreshAction,
				checkMode, modeOption, modeOption2, mode));
		
		ActionListener speedConfig = e -> { 
			float v = Settings5.sliderToValue(speedSlider.getValue());
			Session[] dummy = getDebugFlags();
			float v2 = Settings5.sliderToZoom(zoomSlider.getValue());
			float v3 = Settings5.sliderToScale(zoomSlider2.getValue());
			if(modeOption.isSelected()) {
				Settings5.altPanSpeed = v;
				Settings5.altZoomLevel = v2;
				Settings5.zoomScale = v3;
				if(dummy!=null) {
					Settings5.panSpeed = v;
					Settings5.zoomLevel = v2;
				}
			} else {
				Settings5.panSpeed = v;
				Settings5.zoomLevel = v2;
			}
			refreshAction.run();
		};

		modeOption.addChangeListener(rangeUpdate);
		speedSlider.addActionListener(speedConfig);
		zoomSlider.addActionListener(speedConfig);
		zoomSlider2.addActionListener(speedConfig);

		Box mode2Box = Box.createHorizontalBox();
		mode2Box.add(modeOption);
		mode2Box.add(modeOption2);
		panel.add(mode2Box);
		Box box1 = Box.createHorizontalBox();
		box1.add(rb1);
		box1.add(rb2);
		panel.add(box1);
		panel.add(new JSeparator(JSeparator.HORIZONTAL));
		Box speedPanel = Box.createHorizontalBox();
		speedPanel.add(speedSlider);
		speedPanel.add(zoomSlider);
		panel.add(speedPanel);
		panel.add(zoomSlider2);
		zoomSlider2.setMaximumSize(new Dimension(getMaximumSize().width, zoomSlider2.getMaximumSize().height));
		panel.add(new JSeparator(JSeparator.HORIZONTAL));

		JButton resetButton = new JButton(STRINGS[71]);

		resetButton.addActionListener(evt -> {
			Settings5.restoreDefaults();
			refreshAction.run();
			checkMode.run();
		});
		panel.add(resetButton);
		return panel;
	}

	public void refreshDebugPanel() {
		if(debugPanel!=null && debugPanel.isVisible()) {
			debugPanel.runAction();
		}
	}

	private JPanel createExtraPanel() {
		ExportPanel panel = new ExportPanel(document);
		return panel;
	}

	private InfoPanel createInfoPanel() {
		InfoPanel panel = new InfoPanel(null, MainFrame2.getInstance(), null);
		return panel;
	}

	public void selectTab(int index) {
		if(index<tabbedPane.getTabCount()) {
			tabbedPane.setSelectedIndex(index);
			tabbedPane.getSelectedComponent().invalidate();
		}
	}

	private void updateTabVisibility() {
		boolean enabled = radioModeA.isSelected();
		boolean scale = radioModeB.isSelected();

		heightPanel.setVisible(enabled);
		viewPanel.setVisible(scale);
		heightPanel.revalidate();
		viewPanel.revalidate();
		modeContainer.revalidate();
		tabbedPane.setSelectedIndex(selectedTab);
		revalidate();
	}

	public int computeScale(Context base) {
		Session[] dummy = getDebugFlags();
		int cnt = 1000;
		if(base.hasImage() && base.getImage()!=null) {
			String im = base.getImage().getFileName();
			Dimension d = ImageWriter.getImageSize(base.getBaseDir().resolve(im).toFile());
			if(d.height > d.width) { 
				cnt = d.height;
				if(dummy!=null) {
					cnt = d.width;
				}
			} else {
				cnt = d.width;
			}
		}
		int nm = (int)(cnt / 70f);
		if(nm>100) {
			return 100;
		} 
		return nm;
	}

	public int adjustByName(String name, int value) {
		int half = value/2;
		name.hashCode();
		if (name.equals(STRINGS[139]) || name.equals(STRINGS[91])) {
			return value;
		}
		if (name.equals(STRINGS[87])) {
			return value*3;
		}
		if (name.equals(STRINGS[84]) || name.equals(STRINGS[93]) || name.equals(STRINGS[19])
				|| name.equals(STRINGS[43]) || name.equals(STRINGS[115])) {
			return half;
		}
		return value;
	}

	public void loadSettings() {
		try {
			updating = true;
			double scale = (Double) getSettingsData().getProperties().get(STRINGS[59]);
			getSettingsData().applyScale(scale, false);
			double scale2 = (Double) getSettingsData().getProperties().get(STRINGS[80])*100.0;
			secondaryRatioSlider.setValue((int) scale2);
			scale2 = (Double) getSettingsData().getProperties().get(STRINGS[100])*100.0;
			tertiaryRatioSlider.setValue((int) scale2);
			scale2 = Math.min((Double) getSettingsData().getProperties().get(STRINGS[145]), Settings5.getLimitAlt());
			maxWidthSlider.setValue((int) scale2);
			scale2 = Math.min((Double) getSettingsData().getProperties().get(STRINGS[156]),  Settings5.getLimit());
			maxDistanceSlider.setValue((int) scale2);
		} catch (Exception ex) {
			Log.logger.debug(Log.describe(ex));
		} finally {
			updating = false;
		}
		
		syncControls();
	}

	@Override
	public void dispose() {
		getSettingsData().unregister(this);
		super.dispose();
	}

	@Override
	public void setVisible(boolean visible) {
		Session[] dummy = getDebugFlags();
		if(visible) {
			loadSettings();
			getSettingsData().register(this);
			if(dummy!=null) {
				getSettingsData().unregister(this);
			}
		} else {
			getSettingsData().unregister(this);
		}
		super.setVisible(visible);
	}

	private void syncControls() {
		if(updating)
			return;

		updating = true;
		try {
			int current = 0;
			HtmlPageEditor pageEditor = getSettingsData().getActiveEditor();
			if(pageEditor!=null && pageEditor.getEditor().getSelectedItem()!=null) {
				current = pageEditor.getEditor().getSelectedItem().getIndex();
			}

			typeCombo.setSelectedIndex(current);

			float scale = StyleSettings.getInstance().getScale(); 
			int displayedUnitValue = Math.round(new Measure<LengthUnit>(LengthUnit.METRE, scale)
					.convertTo(LengthUnit.CENTIMETER).floatValue());
			heightSlider.setValue(displayedUnitValue);

			float length = StyleSettings.getInstance().getThickness();

			int displayedUnitValue2 = Math.round(new Measure<LengthUnit>(LengthUnit.METRE, length)
					.convertTo(LengthUnit.DECIMETER).floatValue());
			lengthSlider.setValue(displayedUnitValue2);

			float depth = StyleSettings.getInstance().getFontSize();
			int displayedUnitValue3 = Math.round(new Measure<LengthUnit>(LengthUnit.METRE, depth)
			.floatValue());
			depthSlider.setValue(displayedUnitValue3);

			float pointSpacing = StyleSettings.getInstance().getSpacing();
			int displayedUnitValue4 = Math.round(new Measure<LengthUnit>(LengthUnit.METRE, pointSpacing)
					.convertTo(LengthUnit.CENTIMETER).floatValue());
			spacingSlider.setValue(displayedUnitValue4);

			float weight = StyleSettings.getInstance().getWeight();
			int displayedUnitValue5 = Math.round(new Measure<LengthUnit>(LengthUnit.METRE, weight)
					.convertTo(LengthUnit.CENTIMETER).floatValue());
			clearanceSlider.setValue(displayedUnitValue5);

			float opacity = StyleSettings.getInstance().getOpacity();
			int displayedUnitValue6 = Math.round(new Measure<LengthUnit>(LengthUnit.METRE, opacity)
					.convertTo(LengthUnit.CENTIMETER).floatValue());
			widthSlider.setValue(displayedUnitValue6/200);

			float spacing = StyleSettings.getInstance().getLineSpacing();
			int displayedUnitValue7 = Math.round(new Measure<LengthUnit>(LengthUnit.METRE, spacing)
					.convertTo(LengthUnit.CENTIMETER).floatValue());
			intervalSlider.setValue(displayedUnitValue7/10);

			findSettings().ifPresent((mData)-> {
				boolean flag = mData.getEnabledFlag();
				Session[] dummy = getDebugFlags();
				boolean flag2 = mData.getReversed();
				if(flag) {
					radioModeA.setSelected(true);
					if(dummy==null)
						return;
				}
				if(flag2) {
					radioModeB.setSelected(true);
					if(dummy==null)
						return;
				}
				radioModeC.setSelected(true);
			});

		} finally {
			updating = false;
		}
	}

	private Optional<StyleSettings> findSettings() {
		return Optional.ofNullable(document.getProject())
				.map(Project::getPageEditor)
				.map(HtmlPageEditor::getEditor)
				.map(MarkerView::getContext)
				.map(Context::getStyleSettings);

	}

	final void pushSettings() {
		if(updating)
			return;

		if(document==null)
			return;
		Project project = document.getProject();
		HtmlPageEditor htmlPanel = project==null ? null : project.getPageEditor();
		if(htmlPanel==null)
			return;

		MarkerView editor = htmlPanel.getEditor();
		if(editor==null)
			return;
		Context base = editor.getContext();
		if(base==null)
			return;

		StyleSettings mData = base.getStyleSettings();
		if(mData==null)
			return;
			
		writeSettings(base, mData);
	}


	private void writeSettings(Context base, StyleSettings mData) {

		if(updating)
			return;

		try {
			Object selection = null;
			if(mData!=null) {
				boolean objectActivation = radioModeA.isSelected();
			
				boolean lockState = radioModeB.isSelected();
			
				mData.setEnabledFlag(objectActivation);
				mData.setReversed(lockState);
				mData.setLocked(false);
				mData.setOffset(typeCombo.getSelectedIndex());
				float scale = heightSlider.getValue();
				mData.setScale(new Measure<LengthUnit>(LengthUnit.CENTIMETER, scale)
						.convertTo(LengthUnit.METRE).floatValue());
				
				float scale2 = lengthSlider.getValue();
				mData.setThickness(new Measure<LengthUnit>(LengthUnit.DECIMETER, scale2)
						.convertTo(LengthUnit.METRE).floatValue());
				
				float scale3 = depthSlider.getValue();
				mData.setFontSize(new Measure<LengthUnit>(LengthUnit.METRE, scale3).floatValue());

				float scale5 = intervalSlider.getValue()*10;
				mData.setLineSpacing(new Measure<LengthUnit>(LengthUnit.CENTIMETER, scale5)
						.convertTo(LengthUnit.METRE).floatValue());

				float scale6 = clearanceSlider.getValue();
				mData.setAngle(1f);
				mData.setWeight(new Measure<LengthUnit>(LengthUnit.CENTIMETER, scale6)
						.convertTo(LengthUnit.METRE).floatValue());

				float scale7 = spacingSlider.getValue();
				mData.setSpacing(new Measure<LengthUnit>(LengthUnit.CENTIMETER, scale7)
						.convertTo(LengthUnit.METRE).floatValue());
				
				float scale9 = widthSlider.getValue()*200;
				mData.setOpacity(new Measure<LengthUnit>(LengthUnit.CENTIMETER, scale9)
						.convertTo(LengthUnit.METRE).floatValue());
				
				mData.setLabel((String) scaleCombo.getSelectedFontName());

				int state = 0;

				try {
					if(flagCheckBox1.isSelected()) {
						state++;
					}
				} catch (Exception e) {
					throw e;
				}
				try {
					if(flagCheckBox2.isSelected()) {
						state+=2;
					}
				} catch (Exception e) {
					throw e;
				}
				mData.setMode(state);
				refreshTabs();
			}
		} catch (Exception ex) {
			Log.logger.debug(Log.describe(ex));
		}
	}

	private void refreshTabs() {
		if(document==null)
			return;
		Project project = document.getProject();
		HtmlPageEditor htmlPanel = project==null ? null : project.getPageEditor();
		if(htmlPanel==null)
			return;
		MarkerView form = htmlPanel.getEditor();
		Context base3 = form.getContext();
		if(base3 == null) {
			return;
		}
		if(form==htmlPanel.getCurrentComponent()) {
			form.refreshMarkers();
			for(Document2 npc : getSettingsData().getDocuments()) {
				ViewerControlPanel pnl = npc.getControlPanel();
				if(pnl!=null) {
					MarkerView form2 = pnl.getView();
					if(form2.getContext() == base3) {
						form2.refreshMarkers();
					}					
				}
			}
		}	
	}

	public static boolean isAvailable(String[] feature) {
		return false;
	}

	final void applyMaxDistance(double value, boolean flag) {
		if(!updating) {
			updating = true;
			getSettingsData().setMaxDistance(value, flag);
			updating = false;
		}
	}

	final void applyMaxWidth(double value, boolean flag) {
		if(!updating) {
			updating = true;
			getSettingsData().setMaxWidth(value, flag);
			updating = false;
		}
	}

	final void applySecondaryRatio(double value, boolean flag) {
		if(!updating) {
			updating = true;
			getSettingsData().setSecondaryRatio(value, flag);
			updating = false;
		}
	}

	final void applyTertiaryRatio(double value, boolean flag) {
		if(!updating) {
			getSettingsData().setTertiaryRatio(value, flag);
		}
	}

	@Override
	public boolean handleKeyEvent(KeyEvent evt) {
		return isActive();
	}

	public static void setDebugFlags(Session[] debugFlags) {
		SettingsDialog.debugFlags = debugFlags;
	}

	public static Session[] getDebugFlags() {
		return debugFlags;
	}


	static {
		// decodes the string table: the first source with key 9, the second with key 93
		String[] out = new String[165];
		int outpos=0;
		SettingsDialog.setDebugFlags(null);
		String src = "C/Ojr\u0014Gj2]e!UFm(Do!@\\g}IjlQFcg\bf2I~lQZv\bT4Ibo]@{!F4Y\u007f`ZWg}HnuCQg3\n\u007fiQ\u0014c/Oj!YUp6Oyr\bY\u0000qls[C_\bY\u0000qVZio_\u0005F8H~f\r@8Fdv\u0014Wg4FboS\u000ea8Fg!\u0005\u00143qMynCL\nX2Ef!GWc1O\u000ea8Fg!\u0004\u00142qMynCL\nY:Xdvio_\u0006w\fQ5E|!YUp6Oyr\tV5ChjZQq.\tV8R\u007f!G]x8\u0003J\u000ef\u0004@2Fo\u000bO<X`dF\u0014q4Pn\rL8KydG@\"<Xn`G\u0007a2G{`W@\u0006P<^bnG\u0006Y:Xdvi\u000bQ5E|!XU`8Fx\u000ea8Fg!\u0005\u00140qMynCL\ba8Fg!\u0004\u00142\u0004V8R\u007f\u0010Q4Pn![R\")Bn!@Qz)\bY\u0000qVZio_\u001fN<XldG@\"9CxuUZa8\ndg\u0014Up8Kx!G\\m*D\u0006J8Cli@\u0003J\u000e|\tR<D+rDQg9\u0007M(^ghZQ\bK3^nsBUn\u000ea8Fg!\u0004\u00140qMynCL\u0003J\u000ef\bY\u0000qls[C_\u000bQ5E|!BUn(Ox\u001fD/On!GDc>O+jQDv}KynAZf}K+lUFi8X\tP<Dld\u0014Yc%\u0017Q4Pn![R\")Bn!YUp6Oy!@Qz)\u0015a8Fg!\u0004\u00146qMynCL.5\n:2\u0004\u0015\bc/OjL[Pg\u0006l<XynC\tA1OjsUZa8\u000bC?E}d\u0014Rn2Ey\u0004K3Ld\u0004T4O|\nY\u0000qVZio_\u0006w\nA2G{nZQl)Y\ba8Fg!\u0004\u00141\bT4Ibo]@{\bF4Y\u007f`ZWg\u0004Y\u0000qV\u000ea8Fg!\u0004\u00141qMynCL\tR1KhdYQl)\u000ea8Fg!\u0004\u00143qMynCL\u0012a8Fg!\u0005\u00143}\u0018+0\u0018Sp2]s\u0006F4KgnS\u0005q>Kgd\u000ea8Fg!\u0004\u00140qMynCL\u001dQ5Kyd\u0014[d}^cd\u0014@g/^b`FM\"0KyjQFq\u000ea8Fg!\u0004\u00143qMynCL\u001aQ-KhhZS\"?O\u007fvQQl}^ny@\u0014n4Dnr7C/Ojr\u0014Gj2]e!UFm(Do!@\\g}IjlQFc}\u0002xh@Q\"<Xn`G\u0014l8Oo!U\u0014q4^n(\u000e\tP<Dld\u0014Yk3\ba8Fg!\u0005\u00142\u0011U<F`!B]g*\nnoUVn8N\u0007F4Y{mUM\u001eQ5Kyd\u0014[d}^cd\u0014Gg>EeeUF{}Gjs_Qp.\fa8Fg!\u0004\u00143}\u0018+0\u0005P8Ynu\u001aF4Y\u007f`ZWg}HnuCQg3\n\u007fv[\u0014o<X`r\ba8Fg!\u0004\u00140\u0006F4KgnS\u000ea8Fg!\u0004\u00142qMynCL\bO4D+r]Ng\bY\u0000qVZio_\u000ea8Fg!\u0005\u00141qMynCL\bk3YnuG\u00147\u0006p<^bn\u0006\ba8Fg!\u0004\u00141\bV8X\u007fhUF{";
		int len = src.length();
		char keyChar = '\u001e';
		int pos = -1;
		int keyOfs=9;
		boolean secondSource = false;
		for(;;) {
			pos++;
			String encrypted = src.substring(pos, pos + keyChar);
			char[] data = encrypted.toCharArray();
			int i = 0;
			do {
				int key;
				switch(i%7) {
				case 0:
					key=11;
					break;
				case 1:
					key=84;
					break;
				case 2:
					key=35;
					break;
				case 3:
					key=2;
					break;
				case 4:
					key=8;
					break;
				case 5:
					key=61;
					break;
				default:
					key=61;
					break;
				}
				data[i] = (char) (data[i]^(keyOfs^key));
				i++;
			} while (i < data.length);
			out[outpos++] = new String(data).intern();
			pos += keyChar;
			if (pos<len) {
				keyChar = src.charAt(pos);
			} else if (!secondSource) {
				src = "\rn\f0\"=\u0005%d\u001f39\b5l\u00123uP@e\u000e5l\u00123uQ@g%\u0019-:\u0017\u0018\u0005:h\f80\u0003\u001eZ(\u0007\u0012l\b66\u0005\u0013\b5l\u00123uP@g\u0006;l\u001a6 \r\b\u0005l\n+<\u000e\u0007%\u0004\"`\u0010&\b\rT%8'\u000f\u0017\u000b\b5l\u00123uR@f\u0006\rn\f0\"=\u0006\u0012`\u001f3:\u0007\u0003\u001af\u0019\b5l\u00123uQ@f\u0006$h\n6:S\u0004\u0011{\u001f&\u0004\u0005`\u0004:\n\rT%\u0002\u000e=;\u000bR#\b5l\u00123uP@f\u0007\u001bh\f40\u0012\u0013\u0004\rT%\u0002\u000e5l\u00123uQ@d%\u0019-:\u0017\u0018\u0006\rn\f0\"=\b5l\u00123uP@g\r\u001bl\u001f, \u0012\u00052)\u0018-:\r\u0012\u0005d\u001f39\u0005\u0013\")\n:-\u0014@%`\u0004:\u000e5l\u00123uP@g%\u0019-:\u0017\u0018\u0013\u0017}\n>6\b\u00052)\r6!\u0005@7{\u001b>&\t\u0005l\u001d0;\u0004\u0001$p\u0004\"a\u00171\b5l\u00123uP@f9\u001el\u00178=\u0014@9o^+=\u0005@;h\f40\u0012@7k\u0011)0@\u0014>l^99\u000f\u000f$)\u0011-u\u0002\u0005:f\t\u007f!\b\u0005vj\u001b69\t\u000e1\u0006\rn\f0\"=\u0006\rT%\u0002\u000e=\u0013\u0005`\u0004:u\u000f\u0006v}\u0016:u\r\u0001$b\u001b-&\t\u0017e\u0012\u007f4\u0012\u00057z\u0006\rT%\u0002\u000e=\b?g\r:!\u0013@c\f5l\u00123uP@f)L\u007fd*\u001ah\f80\u0013\u0014vm\u0017,!\u0001\u000e5l^>;\u0004@!`\u001a+=@\u000f0)\n70@\u0016?j\u00171<\u0014\u0019\u0014\u0001`\u001a+=@\u000f0)\n70@\r7{\u0015:'\u0013\u0012\u0018l\u001f-0\u0013\u0014vz\u0017+0@\u0001$l\u001f,\b5l\u00123uP@b\u0005\u0015f\u00120'\b?g\r:!\u0013@c\u0006\u0012`\u001f3:\u0007\b5l\u00123uP@d\b?g\r:!\u0013@f\u0004\u0018f\u0010:\u000e5l\u00123uP@f%\u0019-:\u0017\u0018\u00155l\u00123uP@e%\u0019-:\u0017\u0018za^n`PA\b5l\u00123uP@g\u000e5l\u00123uQ@f%\u0019-:\u0017\u0018\u00068f\f24\f\u0006\u001f}\u001f3<\u0003\u0007\u0019k\u0014:6\u0014\u0013\u000e5l\u00123uQ@e%\u0019-:\u0017\u0018\b5l\u00123uP@g\b5l\u00123uP@f\b;h\u0006\b<\u0004\u0014>\b\rT%8'\u000f\u0017\u000b\u0002\rT\u0018\u0002a\u0017<>\u000e\u0005%z^03@\u0014>l^24\u0012\u000b3{\r\b5l\u00123uP@d\u0006\rn\f0\"=\u0007\u0005y\u001f<<\u000e\u0007\u0004\rT%\u0002\f5l\u00123uP@f)L\u007fd\u0005\u0001`\u001a+=\u0006\u0015l\u0010+0\u0012\u000b;h\u0006\u001b<\u0013\u00147g\u001d:\u0004\ff\u00112\u0004\u0015D'\u0014\u000b\u0006l\f9:\u0012\r7g\u001d:\u0006\u0015f\u00120'\u0013\u000e5l\u00123uQ@d%\u0019-:\u0017\u0018\b\u0012`\r+4\u000e\u00033\u000e\u001bh\f40\u0012@%y\u001f<<\u000e\u0007\b5l\u00123uR@f";
				len = src.length();
				keyChar = '\u0006';
				pos = -1;
				keyOfs=93;
				secondSource = true;
			} else {
				break;
			}
		}
		STRINGS = out;
		selectedTab = 0;
	}

}
