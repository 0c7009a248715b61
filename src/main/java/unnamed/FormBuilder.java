package unnamed;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Rectangle;
import java.util.Iterator;
import java.util.Map;
import java.util.function.Function;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JSlider;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.JViewport;
import javax.swing.SpinnerNumberModel;
import javax.swing.table.DefaultTableModel;

import geometry.Point3f;

public class FormBuilder {
    public static int spacing;
    public static int doubleSpacing;
    public static Dimension smallSize;
    public static Dimension largeSize;
    public static Dimension mainSize;
    public static Dimension dialogSize;
    public static Dimension toolSize;
    public static Dimension contentSize;
    public static int offset;
    public static int fieldWidth;
    public static int rowHeight;
    public static int iconSize;
    public static int padding;
    private static final Insets labelInsets;
    private static final Insets noInsets;
    private static final Insets fieldInsets;
    private static final Insets buttonInsets;
    private static final int labelWidth = 58;
    private static final String fontName;
    private static final int smallFontSize = 11;
    static Color highlightColor;
    private static final String[] strings;

    public static JPanel buildKvRow(final PropertyBag propertyBag, final String key, final String labelText) {
        final JPanel rowPanel = new JPanel();
        rowPanel.setLayout(new BoxLayout(rowPanel, 0));
        final LabelField label = new LabelField(labelText, 2);
        label.applyFont(new Font(FormBuilder.fontName, 0, FormBuilder.smallFontSize));
        label.setHorizontalTextPosition(2);
        rowPanel.add(label);
        label.setHorizontalAlignment(2);
        label.setBorder(BorderFactory.createCompoundBorder(label.getBorder(), BorderFactory.createEmptyBorder(0, 0, 0, 5)));
        propertyBag.put(FormBuilder.strings[4] + key, rowPanel);
        propertyBag.put(FormBuilder.strings[17] + key, label);
        return rowPanel;
    }

    public static JPanel buildLabelledKvRow(final PropertyBag propertyBag, final String key, final String text) {
        new GridBagConstraints();
        final JPanel rowPanel = new JPanel(new GridBagLayout());
        final LabelField label = new LabelField(text, 2);
        label.applyFont(new Font(FormBuilder.fontName, 0, FormBuilder.smallFontSize));
        label.setHorizontalTextPosition(2);
        rowPanel.add(label, createColumnConstraints(0));
        final JLabel valueLabel = new JLabel("", 2);
        valueLabel.setHorizontalAlignment(2);
        valueLabel.setBorder(BorderFactory.createCompoundBorder(valueLabel.getBorder(), BorderFactory.createEmptyBorder(0, 0, 0, 5)));
        rowPanel.add(valueLabel, createColumnConstraints(1));
        propertyBag.put(FormBuilder.strings[4] + key, rowPanel);
        propertyBag.put(FormBuilder.strings[6] + key, valueLabel);
        propertyBag.put(FormBuilder.strings[17] + key, label);
        return rowPanel;
    }

    public static JPanel buildSizedLabelRow(final PropertyBag propertyBag, final String key, final String text) {
        new GridBagConstraints();
        final JPanel rowPanel = new JPanel(new GridBagLayout());
        final JLabel label = new JLabel(text, 2);
        label.setFont(new Font(FormBuilder.fontName, 0, FormBuilder.smallFontSize));
        final double width = Math.round(87.0);
        label.setPreferredSize(new Dimension((int)width, FormBuilder.rowHeight));
        label.setMinimumSize(label.getPreferredSize());
        label.setHorizontalTextPosition(2);
        rowPanel.add(label, createColumnConstraints(0));
        final JLabel valueLabel = new JLabel("", 2);
        valueLabel.setHorizontalAlignment(2);
        valueLabel.setBorder(BorderFactory.createCompoundBorder(valueLabel.getBorder(), BorderFactory.createEmptyBorder(0, 0, 0, 5)));
        rowPanel.add(valueLabel, createColumnConstraints(1));
        propertyBag.put(FormBuilder.strings[4] + key, rowPanel);
        propertyBag.put(FormBuilder.strings[6] + key, valueLabel);
        propertyBag.put(FormBuilder.strings[17] + key, label);
        return rowPanel;
    }

    public static JPanel buildCustomRow(final PropertyBag propertyBag, final String key, final String text, final ProgressDialog2 progressDialog2) {
        final JPanel rowPanel = new JPanel(new GridBagLayout());
        ProgressDialog2 dialog;
        if (progressDialog2 != null) {
            dialog = progressDialog2;
        }
        else {
            dialog = new ProgressDialog2();
        }
        new GridBagConstraints();
        final JLabel label = dialog.getLabel();
        label.setFont(new Font(FormBuilder.fontName, 0, FormBuilder.smallFontSize));
        final float value = Math.round(174.0f);
        label.setPreferredSize(new Dimension((int)value, FormBuilder.rowHeight));
        label.setMinimumSize(label.getPreferredSize());
        label.setHorizontalTextPosition(4);
        rowPanel.add(label, createColumnConstraints(0));
        rowPanel.add(dialog.getField(), createColumnConstraints(1));
        rowPanel.add(dialog.getButton(), createColumnConstraints(2));
        propertyBag.put(FormBuilder.strings[4] + key, rowPanel);
        propertyBag.put(FormBuilder.strings[22] + key, dialog);
        propertyBag.put(FormBuilder.strings[17] + key, label);
        propertyBag.put(FormBuilder.strings[24] + key, dialog.getButton());
        return rowPanel;
    }

    public static JPanel buildTextFieldRow(final AppContext3 appContext, final PropertyBag propertyBag, final String key, final String text, final boolean hinted) {
        new GridBagConstraints();
        final JPanel rowPanel = new JPanel(new GridBagLayout());
        JLabel label = new JLabel(text, 2);
        label.setFont(new Font(FormBuilder.fontName, 0, FormBuilder.smallFontSize));
        label.setPreferredSize(new Dimension(58, FormBuilder.rowHeight));
        label.setMinimumSize(label.getPreferredSize());
        label.setMaximumSize(label.getPreferredSize());
        label.setHorizontalTextPosition(2);
        rowPanel.add(label, createColumnConstraints(0));
        final JTextField field = createTextField(appContext, true, false, hinted, FormBuilder.smallFontSize, null);
        rowPanel.add(field, createColumnConstraints(1));
        propertyBag.put(FormBuilder.strings[4] + key, rowPanel);
        propertyBag.put(FormBuilder.strings[6] + key, field);
        propertyBag.put(FormBuilder.strings[17] + key, label);
        return rowPanel;
    }

    public static JPanel buildControlRow(final AppContext3 appContext, final PropertyBag propertyBag, final String key, final String text, final boolean hinted) {
        new GridBagConstraints();
        final JPanel rowPanel = new JPanel(new GridBagLayout());
        JLabel label = new JLabel(text, 2);
        label.setFont(new Font(FormBuilder.fontName, 0, FormBuilder.smallFontSize));
        label.setPreferredSize(new Dimension(58, FormBuilder.rowHeight));
        label.setMinimumSize(label.getPreferredSize());
        label.setHorizontalTextPosition(2);
        rowPanel.add(label, createColumnConstraints(0));
        final PositionPanel positionPanel = new PositionPanel(IconSpec.defaultSpec, false, PositionMode.POSITION3, ToggleState.ENABLED, null);
        rowPanel.add(positionPanel, createColumnConstraints(1));
        propertyBag.put(FormBuilder.strings[4] + key, rowPanel);
        propertyBag.put(FormBuilder.strings[9] + key, positionPanel);
        propertyBag.put(FormBuilder.strings[17] + key, label);
        return rowPanel;
    }

    public static JTextField createTextField(final AppContext3 appContext, final boolean registerFocus, final boolean enabled, final boolean hinted, final int alignment, final Font customFont) {
        final JTextField textField = new JTextField(15);
        if (registerFocus) {
            textField.addFocusListener(new FocusHandler(textField, appContext));
        }
        textField.setHorizontalAlignment(alignment);
        if (customFont != null) {
            Font font = null;
            if (customFont != null) {
                font = customFont;
            }
            else {
                font = new Font(FormBuilder.fontName, 1, 12);
            }
            textField.setFont(font);
        }
        textField.setBorder(BorderFactory.createCompoundBorder(textField.getBorder(), BorderFactory.createEmptyBorder(0, 0, 0, 5)));
        textField.setEditable(enabled);
        if (hinted) {
            new PlaceholderHint(textField, Translator.translate(FormBuilder.strings[26]), "");
        }
        return textField;
    }

    public static JPanel buildTextFieldWithHiddenButton(final PropertyBag propertyBag, final String key, final String text, final boolean hinted) {
        new GridBagConstraints();
        final JPanel rowPanel = new JPanel(new GridBagLayout());
        JLabel label = new JLabel(text, 2);
        label.setFont(new Font(FormBuilder.fontName, 0, FormBuilder.smallFontSize));
        label.setPreferredSize(new Dimension(58, FormBuilder.rowHeight));
        label.setMinimumSize(label.getPreferredSize());
        rowPanel.add(label, createColumnConstraints(0));
        final JTextField field = createTextField(AppContext3.getCurrent(), false, false, hinted, FormBuilder.smallFontSize, null);
        rowPanel.add(field, createColumnConstraints(1));
        JButton hiddenButton = new JButton("");
        hiddenButton.setPreferredSize(new Dimension(FormBuilder.rowHeight, FormBuilder.rowHeight));
        hiddenButton.setMinimumSize(hiddenButton.getPreferredSize());
        hiddenButton.setMaximumSize(hiddenButton.getPreferredSize());
        hiddenButton.setVisible(false);
        rowPanel.add(hiddenButton, createColumnConstraints(2));
        propertyBag.put(FormBuilder.strings[4] + key, rowPanel);
        propertyBag.put(FormBuilder.strings[6] + key, field);
        propertyBag.put(FormBuilder.strings[17] + key, label);
        propertyBag.put(FormBuilder.strings[24] + key, hiddenButton);
        return rowPanel;
    }

    public static JPanel buildTextFieldWithHiddenToggle(final PropertyBag propertyBag, final String key, final String text, final boolean hinted) {
        new GridBagConstraints();
        final JPanel rowPanel = new JPanel(new GridBagLayout());
        JLabel label = new JLabel(text, 2);
        label.setFont(new Font(FormBuilder.fontName, 0, FormBuilder.smallFontSize));
        label.setPreferredSize(new Dimension(58, FormBuilder.rowHeight));
        label.setMinimumSize(label.getPreferredSize());
        rowPanel.add(label, createColumnConstraints(0));
        final JTextField field = createTextField(AppContext3.getCurrent(), hinted, false, hinted, FormBuilder.smallFontSize, null);
        rowPanel.add(field, createColumnConstraints(1));
        JToggleButton hiddenToggle = new JToggleButton("");
        hiddenToggle.setPreferredSize(new Dimension(FormBuilder.rowHeight, FormBuilder.rowHeight));
        hiddenToggle.setMinimumSize(hiddenToggle.getPreferredSize());
        hiddenToggle.setMaximumSize(hiddenToggle.getPreferredSize());
        hiddenToggle.setVisible(false);
        rowPanel.add(hiddenToggle, createColumnConstraints(2));
        propertyBag.put(FormBuilder.strings[4] + key, rowPanel);
        propertyBag.put(FormBuilder.strings[6] + key, field);
        propertyBag.put(FormBuilder.strings[17] + key, label);
        propertyBag.put(FormBuilder.strings[24] + key, hiddenToggle);
        return rowPanel;
    }

    public static JPanel buildSpinnerRow(final PropertyBag propertyBag, final String key, final String text, final int value, final int minimum, final int maximum, final int step) {
        new GridBagConstraints();
        final JPanel rowPanel = new JPanel(new GridBagLayout());
        JLabel label = new JLabel(text, 2);
        label.setFont(new Font(FormBuilder.fontName, 0, FormBuilder.smallFontSize));
        label.setPreferredSize(new Dimension(58, FormBuilder.rowHeight));
        label.setMinimumSize(label.getPreferredSize());
        rowPanel.add(label, createColumnConstraints(0));
        final JSpinner spinner = new JSpinner();
        ((JSpinner.DefaultEditor)spinner.getEditor()).getTextField().setHorizontalAlignment(0);
        spinner.setModel(new SpinnerNumberModel(value, minimum, maximum, step));
        rowPanel.add(spinner, createColumnConstraints(1));
        JToggleButton hiddenToggle = new JToggleButton("");
        hiddenToggle.setPreferredSize(new Dimension(FormBuilder.rowHeight, FormBuilder.rowHeight));
        hiddenToggle.setMinimumSize(hiddenToggle.getPreferredSize());
        hiddenToggle.setMaximumSize(hiddenToggle.getPreferredSize());
        hiddenToggle.setVisible(false);
        rowPanel.add(hiddenToggle, createColumnConstraints(2));
        propertyBag.put(FormBuilder.strings[4] + key, rowPanel);
        propertyBag.put(FormBuilder.strings[6] + key, spinner);
        propertyBag.put(FormBuilder.strings[17] + key, label);
        propertyBag.put(FormBuilder.strings[24] + key, hiddenToggle);
        return rowPanel;
    }

    public static JPanel buildPlainSpinnerRow(final PropertyBag propertyBag, final String key, final String text) {
        new GridBagConstraints();
        final JPanel rowPanel = new JPanel(new GridBagLayout());
        final JLabel label = new JLabel(text, 2);
        label.setFont(new Font(FormBuilder.fontName, 0, FormBuilder.smallFontSize));
        label.setPreferredSize(new Dimension(58, FormBuilder.rowHeight));
        label.setMinimumSize(label.getPreferredSize());
        rowPanel.add(label, createColumnConstraints(0));
        final JSpinner spinner = new JSpinner();
        ((JSpinner.DefaultEditor)spinner.getEditor()).getTextField().setHorizontalAlignment(0);
        rowPanel.add(spinner, createColumnConstraints(1));
        propertyBag.put(FormBuilder.strings[4] + key, rowPanel);
        propertyBag.put(FormBuilder.strings[6] + key, spinner);
        propertyBag.put(FormBuilder.strings[17] + key, label);
        return rowPanel;
    }

    public static JPanel buildSliderRow(final PropertyBag propertyBag, final String key, final String text) {
        new GridBagConstraints();
        final JPanel rowPanel = new JPanel(new GridBagLayout());
        JLabel label = new JLabel(text, 2);
        label.setFont(new Font(FormBuilder.strings[10], 0, FormBuilder.smallFontSize));
        label.setPreferredSize(new Dimension(58, FormBuilder.rowHeight));
        label.setMinimumSize(label.getPreferredSize());
        rowPanel.add(label, createColumnConstraints(0));
        final JSlider slider = new JSlider(1, 10);
        rowPanel.add(slider, createColumnConstraints(1));
        propertyBag.put(FormBuilder.strings[13] + key, rowPanel);
        propertyBag.put(FormBuilder.strings[18] + key, slider);
        propertyBag.put(FormBuilder.strings[11] + key, label);
        return rowPanel;
    }

    public static JPanel buildStyledSliderRow(final PropertyBag propertyBag, final String key, final String text, final int minimum) {
        final JPanel sliderPanel = new JPanel(new GridBagLayout());
        new GridBagConstraints();
        JLabel label = new JLabel(text, 2);
        label.setFont(new Font(FormBuilder.fontName, 0, FormBuilder.smallFontSize));
        label.setPreferredSize(new Dimension(58, FormBuilder.rowHeight));
        label.setMinimumSize(label.getPreferredSize());
        sliderPanel.add(label, createColumnConstraints(0));
        final JSlider slider = new JSlider(1, 100);
        final SliderUi ui = new SliderUi(slider);
        slider.setUI(ui);
        sliderPanel.add(slider, createColumnConstraints(1));
        propertyBag.put(FormBuilder.strings[4] + key, sliderPanel);
        propertyBag.put(FormBuilder.strings[6] + key, slider);
        propertyBag.put(FormBuilder.strings[17] + key, label);
        return sliderPanel;
    }

    public static JPanel buildToggleFieldRow(final PropertyBag propertyBag, final String key, final String text, final String toolTipText, final boolean hinted) {
        final JPanel rowPanel = new JPanel(new GridBagLayout());
        try {
            new GridBagConstraints();
            final JToggleButton toggleButton = new JToggleButton("");
            toggleButton.setIconTextGap(0);
            toggleButton.setLayout(new BorderLayout());
            final JLabel label = new JLabel(text);
            label.setFont(new Font(FormBuilder.fontName, 0, FormBuilder.smallFontSize));
            toggleButton.add(label, FormBuilder.strings[23]);
            rowPanel.add(toggleButton, createColumnConstraints(0));
            toggleButton.setHorizontalAlignment(4);
            toggleButton.setToolTipText(toolTipText);
            toggleButton.setMargin(new Insets(0, 0, 0, 0));
            toggleButton.setBorderPainted(false);
            toggleButton.setFocusPainted(false);
            toggleButton.setContentAreaFilled(false);
            toggleButton.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
            toggleButton.setPreferredSize(new Dimension(58, FormBuilder.rowHeight));
            toggleButton.setMinimumSize(toggleButton.getPreferredSize());
            final JTextField field = createTextField(AppContext3.getCurrent(), hinted, true, hinted, FormBuilder.smallFontSize, null);
            rowPanel.add(field, createColumnConstraints(1));
            propertyBag.put(FormBuilder.strings[4] + key, rowPanel);
            propertyBag.put(FormBuilder.strings[6] + key, field);
            propertyBag.put(FormBuilder.strings[8] + key, toggleButton);
            return rowPanel;
        }
        catch (Exception ex) {
            Log.logger.error(ex.getLocalizedMessage());
            return rowPanel;
        }
    }

    public static JPanel buildTextAreaRow(final PropertyBag propertyBag, final String key, final String text, final String toolTipText, final int height, final boolean hinted) {
        new GridBagConstraints();
        final JPanel rowPanel = new JPanel(new GridBagLayout());
        final JToggleButton toggleButton = new JToggleButton("");
        toggleButton.setIconTextGap(0);
        toggleButton.setLayout(new BorderLayout());
        final JLabel label = new JLabel(text);
        label.setFont(new Font(FormBuilder.fontName, 0, FormBuilder.smallFontSize));
        toggleButton.add(label, FormBuilder.strings[15]);
        toggleButton.setHorizontalAlignment(4);
        toggleButton.setVerticalAlignment(1);
        toggleButton.setVerticalTextPosition(1);
        toggleButton.setToolTipText(toolTipText);
        toggleButton.setMargin(new Insets(0, 0, 0, 0));
        toggleButton.setBorderPainted(false);
        toggleButton.setFocusPainted(false);
        toggleButton.setContentAreaFilled(false);
        toggleButton.setBorder(BorderFactory.createEmptyBorder(8, 0, 0, 0));
        toggleButton.setPreferredSize(new Dimension(58, FormBuilder.rowHeight));
        toggleButton.setMinimumSize(toggleButton.getPreferredSize());
        rowPanel.add(toggleButton, createConstraints(0, 1));
        final JTextArea textArea = new JTextArea();
        textArea.setFont(new Font(FormBuilder.fontName, 0, 12));
        textArea.setWrapStyleWord(true);
        textArea.setLineWrap(true);
        final JScrollPane areaScrollPane = new JScrollPane(textArea);
        areaScrollPane.setHorizontalScrollBarPolicy(31);
        areaScrollPane.setPreferredSize(new Dimension(58, FormBuilder.rowHeight * 2));
        textArea.setEditable(true);
        rowPanel.add(areaScrollPane, createConstraints(1, height));
        if (hinted) {
            new PlaceholderHint(textArea, Translator.translate(FormBuilder.strings[5]), "");
        }
        propertyBag.put(FormBuilder.strings[4] + key, rowPanel);
        propertyBag.put(FormBuilder.strings[21] + key, textArea);
        propertyBag.put(FormBuilder.strings[8] + key, toggleButton);
        return rowPanel;
    }

    public static JPanel buildButtonFieldRow(final PropertyBag propertyBag, final String key, final String text, final String toolTipText, final boolean hinted) {
        new GridBagConstraints();
        final JPanel rowPanel = new JPanel(new GridBagLayout());
        final JButton button = new JButton(text);
        button.setFont(new Font(FormBuilder.fontName, 0, FormBuilder.smallFontSize));
        button.setHorizontalTextPosition(2);
        button.setHorizontalAlignment(4);
        button.setToolTipText(toolTipText);
        button.setMargin(new Insets(0, 0, 0, 0));
        button.setBorderPainted(false);
        button.setFocusPainted(false);
        button.setContentAreaFilled(false);
        button.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
        button.setPreferredSize(new Dimension(58, FormBuilder.rowHeight));
        button.setMinimumSize(button.getPreferredSize());
        rowPanel.add(button, createColumnConstraints(0));
        final JTextField field = createTextField(AppContext3.getCurrent(), hinted, true, hinted, 10, null);
        rowPanel.add(field, createColumnConstraints(1));
        JButton hiddenButton = new JButton("");
        hiddenButton.setPreferredSize(new Dimension(FormBuilder.rowHeight, FormBuilder.rowHeight));
        hiddenButton.setMinimumSize(hiddenButton.getPreferredSize());
        hiddenButton.setMaximumSize(hiddenButton.getPreferredSize());
        hiddenButton.setVisible(false);
        rowPanel.add(hiddenButton, createColumnConstraints(2));
        propertyBag.put(FormBuilder.strings[4] + key, rowPanel);
        propertyBag.put(FormBuilder.strings[6] + key, field);
        propertyBag.put(FormBuilder.strings[3] + key, button);
        propertyBag.put(FormBuilder.strings[12] + key, hiddenButton);
        return rowPanel;
    }

    public static JPanel buildLabelledFieldRow(final PropertyBag propertyBag, final String key, final String text, final String toolTipText, final boolean hinted) {
        final JPanel rowPanel = new JPanel(new GridBagLayout());
        new GridBagConstraints();
        JLabel label = new JLabel(text, 2);
        label.setFont(new Font(FormBuilder.fontName, 0, FormBuilder.smallFontSize));
        label.setPreferredSize(new Dimension(58, FormBuilder.rowHeight));
        label.setMinimumSize(label.getPreferredSize());
        rowPanel.add(label, createColumnConstraints(0));
        final JTextField field = createTextField(AppContext3.getCurrent(), hinted, true, hinted, 0, null);
        rowPanel.add(field, createColumnConstraints(1));
        JButton hiddenButton = new JButton("");
        hiddenButton.setPreferredSize(new Dimension(FormBuilder.rowHeight, FormBuilder.rowHeight));
        hiddenButton.setMinimumSize(hiddenButton.getPreferredSize());
        hiddenButton.setMaximumSize(hiddenButton.getPreferredSize());
        hiddenButton.setVisible(false);
        rowPanel.add(hiddenButton, createColumnConstraints(2));
        propertyBag.put(FormBuilder.strings[4] + key, rowPanel);
        propertyBag.put(FormBuilder.strings[6] + key, field);
        propertyBag.put(FormBuilder.strings[24] + key, hiddenButton);
        return rowPanel;
    }

    public static JPanel buildComboBoxRow(final PropertyBag propertyBag, final String key, final String text) {
        new GridBagConstraints();
        final JPanel rowPanel = new JPanel(new GridBagLayout());
        final JLabel label = new JLabel(text, 2);
        label.setFont(new Font(FormBuilder.fontName, 0, FormBuilder.smallFontSize));
        label.setPreferredSize(new Dimension(58, FormBuilder.rowHeight));
        label.setMinimumSize(label.getPreferredSize());
        rowPanel.add(label, createColumnConstraints(0));
        final String[] items = { FormBuilder.strings[16], FormBuilder.strings[2], FormBuilder.strings[25], FormBuilder.strings[14], FormBuilder.strings[20] };
        final JComboBox<String> comboBox = new JComboBox<>(items);
        comboBox.setSelectedIndex(0);
        comboBox.setFont(new Font(FormBuilder.fontName, 1, 12));
        rowPanel.add(comboBox, createColumnConstraints(1));
        propertyBag.put(FormBuilder.strings[4] + key, rowPanel);
        propertyBag.put(FormBuilder.strings[7] + key, comboBox);
        propertyBag.put(FormBuilder.strings[17] + key, label);
        return rowPanel;
    }

    public static JPanel buildReadOnlyRow(final PropertyBag propertyBag, final String key, final String text) {
        new GridBagConstraints();
        final JPanel rowPanel = new JPanel(new GridBagLayout());
        final JLabel label = new JLabel(text, 2);
        label.setFont(new Font(FormBuilder.fontName, 0, FormBuilder.smallFontSize));
        label.setPreferredSize(new Dimension(58, FormBuilder.rowHeight));
        label.setMinimumSize(label.getPreferredSize());
        rowPanel.add(label, createColumnConstraints(0));
        final JTextField field = new JTextField();
        field.setFont(new Font(FormBuilder.fontName, 1, 12));
        field.setHorizontalAlignment(0);
        field.setEditable(false);
        rowPanel.add(field, createColumnConstraints(1));
        propertyBag.put(FormBuilder.strings[4] + key, rowPanel);
        propertyBag.put(FormBuilder.strings[6] + key, field);
        propertyBag.put(FormBuilder.strings[17] + key, label);
        return rowPanel;
    }

    public static GridBagConstraints createColumnConstraints(final int columnIndex) {
        final GridBagConstraints columnConstraints = new GridBagConstraints();
        columnConstraints.gridx = columnIndex;
        columnConstraints.gridy = 0;
        columnConstraints.gridwidth = 1;
        columnConstraints.gridheight = 1;
        columnConstraints.ipady = 0;
        columnConstraints.ipadx = 0;
        columnConstraints.anchor = ((columnIndex == 1) ? 13 : 17);
        columnConstraints.fill = ((columnIndex == 1) ? 1 : 1);
        columnConstraints.insets = ((columnIndex == 0) ? FormBuilder.labelInsets : FormBuilder.noInsets);
        columnConstraints.weightx = ((columnIndex == 1) ? 1.0 : 0.0);
        columnConstraints.weighty = 1.0;
        return columnConstraints;
    }

    public static GridBagConstraints createConstraints(final int xIndex, final int rowCount) {
        final GridBagConstraints columnConstraints = new GridBagConstraints();
        columnConstraints.gridx = xIndex;
        columnConstraints.gridy = 0;
        columnConstraints.gridwidth = 1;
        columnConstraints.gridheight = rowCount;
        columnConstraints.ipady = 0;
        columnConstraints.ipadx = 0;
        columnConstraints.anchor = ((xIndex == 1) ? 13 : 17);
        columnConstraints.fill = ((xIndex == 1) ? 1 : 1);
        columnConstraints.insets = ((xIndex == 0) ? FormBuilder.labelInsets : FormBuilder.noInsets);
        columnConstraints.weightx = ((xIndex == 1) ? 1.0 : 0.0);
        columnConstraints.weighty = 1.0;
        return columnConstraints;
    }

    public static float refreshSummaryTable(final Edge edge, final JTable table, final PropertyBag propertyBag) {
        final DefaultTableModel model = (DefaultTableModel)table.getModel();
        for (int index = model.getRowCount() - 1; index >= 0; index--) {
            model.removeRow(index);
        }
        final int tableRowHeight = 20;
        final int headerHeight = 34;
        final float startDistance = 0.0f;
        final float result = 0.0f;
        edge.prepare();
        final Point3f start = edge.pointAt(0, false);
        if (start != null) {
            final AppContext2 context = AppContext2.get();
            final String startText = ChartPainter.format(start, edge.getUnits(), context.getLocale());
            final String number = String.valueOf(1);
            final String startDistanceText = CollectionUtils.asString(Float.valueOf(startDistance));
            model.addRow(new Object[] { number, startText, startDistanceText });
            final Point3f next = edge.pointAt(1, false);
            if (next != null) {
                final String nextText = ChartPainter.format(next, edge.getUnits(), context.getLocale());
                final String distanceText = CollectionUtils.asString(Float.valueOf(PointMath.distance(start, next)));
                model.addRow(new Object[] { number, nextText, distanceText });
            }
        }
        final JScrollPane scrollPane = (JScrollPane)propertyBag.get(FormBuilder.strings[19]);
        final JPanel panel = (JPanel)propertyBag.get(FormBuilder.strings[1]);
        // header plus two table rows
        final int height = headerHeight + tableRowHeight * 2;
        final Rectangle bounds = panel.getBounds();
        panel.setPreferredSize(new Dimension(Integer.MAX_VALUE, height));
        panel.setMaximumSize(new Dimension(panel.getPreferredSize()));
        panel.setBounds(bounds.x, bounds.y, bounds.width, height);
        scrollPane.setBounds(bounds.x, bounds.y, bounds.width, height);
        final int selectedRow = edge.getSelectedIndex();
        if (selectedRow > -1) {
            table.setRowSelectionInterval(selectedRow, selectedRow);
            scrollCellIntoView(table, selectedRow, 0);
        }
        return result;
    }

    public static void populateTable(final Segment segment, final JTable table) {
        if (table == null) {
            return;
        }
        final DefaultTableModel model = (DefaultTableModel)table.getModel();
        model.setRowCount(0);
        int index = 0;
        final Iterator iterator = segment.getEntries().entrySet().iterator();
        while (iterator.hasNext()) {
            final Map.Entry entry = (Map.Entry)iterator.next();
            index++;
            final String key = (String)entry.getKey();
            final Route2 route = (Route2)entry.getValue();
            if (route != null && route.getPath() != null) {
                model.addRow(new Object[] { String.valueOf(index), key, "" });
            }
        }
    }

    public static void scrollCellIntoView(final JTable table, final int row, final int column) {
        if (!(table.getParent() instanceof JViewport)) {
            return;
        }
        final Rectangle cellRect = table.getCellRect(row, column, true);
        cellRect.setLocation(cellRect.x, cellRect.y);
        table.scrollRectToVisible(cellRect);
    }

    public static void setupSlider(final JSlider sliderComponent) {
        setupSliderWithFormatter(sliderComponent, null);
    }

    public static void setupSliderWithFormatter(final JSlider sliderComponent, final Function<Integer, String> sliderFormatter) {
        final SliderUi sliderUi = new SliderUi(sliderComponent);
        sliderComponent.setUI(sliderUi);
        sliderUi.setFormatter(sliderFormatter);
    }

    static {
        // Decodes the packed string table: each chunk is preceded by its length
        String[] decoded = new String[27];
        int count = 0;
        String packed = "{SO\u0012dM\nK[L\u0012nz\u0011Q_B\u0003sUY\u0007]HA\txO^\u0006O[@\u001bg\u0004\u0013zTZ\u001by\n\u0011\u001f^K\rhX\u0019ONG\u0011e\u0006I[B\u000bn\u0004\u0006\\UC\u001cd\u0004\u0007KUI\u0019gO^\tOU]\u0017\u007fC\u001fQ\u0014\u0006{SO\u0012dM\fLVG\u001anX<^XK\u0012%\rWSJ\u001anD2JNZ\u0011e\u0004\fLVG\u001anX ^TK\u0012%";
        int packedLength = packed.length();
        int chunkLength = 6;
        int position = -1;
        int key = 77;
        boolean lastBlock = false;
        while (true) {
            position++;
            final char[] chars = packed.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 114;
                        break;
                    case 1:
                        mask = 119;
                        break;
                    case 2:
                        mask = 99;
                        break;
                    case 3:
                        mask = 51;
                        break;
                    case 4:
                        mask = 70;
                        break;
                    case 5:
                        mask = 103;
                        break;
                    default:
                        mask = 61;
                        break;
                }
                chars[index] = (char)(chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            position += chunkLength;
            if (position < packedLength) {
                chunkLength = packed.charAt(position);
                continue;
            }
            if (lastBlock) {
                break;
            }
            packed = "\"\u0006\u001cC\u0006)\n\u0015_;\r\u0004$\u0000\u0015N\u0006\u0006\u000e\u0019N2Q\u0007\u0019\u0003\u0012O;\r\u000b\u000b\u001e\u000e\u0019G;,F\u0018\u0000\u0017G\t<\n\tR~\u0017L\r\u0007\u0005\u001e\n\u0003_p\u0007\u000e\u0006\u001aG1\u0018\u000b\u0006)\n\u0015_;\r\u0007\b\u001a\u000f_1\u0011\u000b\u0006'\n\u001fB+\u0012\r/\u0001\u000fN,_DJ\u0019\u001aG+\u001a";
            packedLength = packed.length();
            chunkLength = 4;
            position = -1;
            key = 24;
            lastBlock = true;
        }
        strings = decoded;
        fontName = FormBuilder.strings[0];
        FormBuilder.spacing = 5;
        FormBuilder.doubleSpacing = FormBuilder.spacing * 2;
        FormBuilder.smallSize = new Dimension(150, 200);
        FormBuilder.largeSize = new Dimension(600, 500);
        FormBuilder.mainSize = new Dimension(315, 445);
        FormBuilder.contentSize = new Dimension(FormBuilder.mainSize.width, FormBuilder.mainSize.height - FormBuilder.spacing);
        FormBuilder.offset = 0;
        FormBuilder.fieldWidth = 55;
        FormBuilder.rowHeight = 23;
        FormBuilder.iconSize = 22;
        FormBuilder.padding = 8;
        labelInsets = new Insets(0, 2, 0, 5);
        noInsets = new Insets(0, 0, 0, 0);
        fieldInsets = new Insets(5, 0, 5, 5);
        buttonInsets = new Insets(5, 5, 5, 0);
        FormBuilder.highlightColor = null;
    }
}
