package unnamed;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JColorChooser;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;
import javax.swing.SwingConstants;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import net.miginfocom.swing.MigLayout;

public class ColorSettingsPanel extends JPanel {
    private static final long serialVersionUID = -6616527905946889856L;

    private AppContext4 model;
    private PresetBuilder state = new PresetBuilder();
    private PresetTracker presetSelection = new PresetTracker();

    private JButton colorButton;
    private JSlider offsetSlider;
    private JSlider sizeSlider;
    private JCheckBox toggleBox;
    private JComboBox<Preset2> presetCombo;
    private JColorChooser colorChooser;

    private boolean updating = false;

    public static final int MAX_SIZE = 50;
    public static final double VALUE_SCALE = 0.2;

    private List<Preset2> presets = CollectionUtils.listOf(new Preset2[]{state, PresetLevel.SMALL, PresetLevel.MEDIUM, PresetLevel.POWERFUL});

    public ColorSettingsPanel(AppContext6 ctx) {
        model = ctx.getAppContext();
        setLayout(new LayoutBuilder().layoutConstraints(STRINGS[3]).columnConstraints(STRINGS[8]).rowConstraints(STRINGS[18]).build());
        add(buildColorPanel());
        add(buildOptionsPanel());
        loadSettings();
    }

    private JPanel buildColorPanel() {
        ActionListener okAction = e -> {
            Color selected = colorChooser.getColor();
            if (selected != null) applyColor(selected, true);
        };
        ActionListener cancelAction = e -> Log.logger.info(STRINGS[0]);

        JPanel panel = new JPanel();
        panel.setLayout(new LayoutBuilder().layoutConstraints(STRINGS[1]).columnConstraints(STRINGS[16]).rowConstraints(STRINGS[4]).build());

        JLabel colorLabel = new JLabel(Translator.translate(STRINGS[23]));
        colorLabel.setToolTipText(Translator.translate(STRINGS[17]));
        panel.add(colorLabel);

        colorChooser = SettingsDialog.createColorChooser();

        colorButton = new JButton();
        colorButton.setPreferredSize(new Dimension(60, 25));
        colorButton.setToolTipText(Translator.translate(STRINGS[9]));
        colorButton.setVisible(true);
        colorButton.setBorder(BorderFactory.createMatteBorder(2, 2, 2, 2, Color.BLACK));
        colorButton.setMargin(new Insets(0, 0, 0, 0));
        colorButton.setFocusPainted(false);
        colorButton.setCursor(new Cursor(Cursor.HAND_CURSOR));
        colorButton.addActionListener(e -> {
            JColorChooser.createDialog(ColorSettingsPanel.this,
                    Translator.translate(STRINGS[2]),
                    true, colorChooser, okAction, cancelAction
            ).setVisible(true);
        });

        panel.add(colorButton);
        return panel;
    }

    private JPanel buildOptionsPanel() {
        JPanel panel = new JPanel();
        panel.setBorder(new TitledBorder(
                new EtchedBorder(EtchedBorder.RAISED, null, null),
                Translator.translate(STRINGS[13]),
                TitledBorder.LEADING, TitledBorder.TOP, null, null
        ));
        panel.setLayout(new MigLayout("", STRINGS[21], STRINGS[26]));

        JLabel presetsLabel = new JLabel(Translator.translate(STRINGS[5]));
        presetsLabel.setHorizontalAlignment(SwingConstants.LEFT);
        panel.add(presetsLabel, STRINGS[27]);

        presetCombo = new JComboBox<>(new DefaultComboBoxModel(new Vector(presets)));
        panel.add(presetCombo, STRINGS[19]);

        Preset2 initial = new PresetBuilder(
                model.getSize(), (int) (model.getOffset() * 100.0F), model.isEnabled()
        ).toPreset();
        presetSelection.setPreset(initial);
        presetCombo.setSelectedItem(initial);
        presetCombo.addActionListener(this::onPresetChanged);

        JLabel labelOffset = new JLabel(Translator.translate(STRINGS[14]));
        labelOffset.setToolTipText(Translator.translate(STRINGS[7]));
        labelOffset.setHorizontalAlignment(SwingConstants.LEFT);
        panel.add(labelOffset, STRINGS[15]);

        offsetSlider = new JSlider(-100, 100);
        offsetSlider.setValue(0);
        FormBuilder.setupSliderWithFormatter(offsetSlider, v -> String.format(STRINGS[29], Integer.valueOf(v.intValue())));
        offsetSlider.addChangeListener(e -> applyOffset(offsetSlider.getValue(), true));
        panel.add(offsetSlider, STRINGS[24]);

        JLabel ratioLabel = new JLabel(Translator.translate(STRINGS[20]));
        panel.add(ratioLabel, STRINGS[28]);

        sizeSlider = new JSlider(2, MAX_SIZE);
        FormBuilder.setupSliderWithFormatter(sizeSlider, v -> String.format(STRINGS[10], v));
        sizeSlider.addChangeListener(e -> applySize(sizeSlider.getValue(), true));
        sizeSlider.setToolTipText(Translator.translate(STRINGS[12]));
        panel.add(sizeSlider, STRINGS[6]);

        toggleBox = new JCheckBox(Translator.translate(STRINGS[11]), model.isEnabled());
        toggleBox.addActionListener(e -> applyEnabled(toggleBox.isSelected(), true));
        panel.add(toggleBox, STRINGS[25]);

        return panel;
    }

    private void onPresetChanged(ActionEvent e) {
        Preset2 selectedPreset = presetCombo.getItemAt(presetCombo.getSelectedIndex());
        applyPreset(selectedPreset);
    }

    private void applyPreset(Preset2 preset) {
        if (updating) return;
        applyOffset(preset.getOffset(), true);
        applyRatio(preset.getRatio(), true);
        applySize(preset.getSize(), true);
    }

    private void applyOffset(int offset, boolean write) {
        if (updating) return;
        updating = true;
        float percentage = offset / 100f;
        state.setOffset(offset);
        offsetSlider.setValue(offset);
        if (write) presetCombo.setSelectedItem(state.toPreset());
        model.setOffset(percentage, write);
        updating = false;
    }

    private void applyRatio(double ratio, boolean write) {
        if (updating) return;
        updating = true;
        model.setRatio(ratio * VALUE_SCALE, write);
        updating = false;
    }

    private void applyColor(Color color, boolean write) {
        colorButton.setBackground(color);
        if (updating) return;
        updating = true;
        model.setColor(color, write);
        updating = false;
    }

    private void applySize(double size, boolean write) {
        if (updating) return;
        updating = true;
        state.setSize((int) size);
        sizeSlider.setValue((int) size);
        if (write) presetCombo.setSelectedItem(state.toPreset());
        model.setSize(size, write);
        updating = false;
    }

    private void applyEnabled(boolean enabled, boolean write) {
        if (updating) return;
        updating = true;
        state.setEnabled(enabled);
        toggleBox.setSelected(enabled);
        if (write) presetCombo.setSelectedItem(state.toPreset());
        model.setEnabled(enabled ? 1 : 0, write);
        updating = false;
    }

    public void loadSettings() {
        try {
            updating = true;
            double ratio = (Double) model.getConfig().get(STRINGS[22]);
            model.setRatio(ratio, false);
            applyColor(model.getColor(), false);
            applySize(model.getSize(), false);
            applyEnabled(model.isEnabled(), false);
        } catch (Exception e) {
            Log.logger.debug(Log.format(e));
        } finally {
            updating = false;
        }
        syncControls();
    }

    private void syncControls() {
        if (updating) return;
        updating = true;
        try {
            if (offsetSlider != null) {
                offsetSlider.setValue((int) (model.getOffset() * 100.0));
                Color color = model.getColor();
                colorButton.setBackground(color);
                sizeSlider.setValue((int) Math.round((double) model.getSize()));
                boolean enabled = model.isEnabled();
                toggleBox.setSelected(enabled);
            }
        } finally {
            updating = false;
        }
    }

    private double toFraction(int range, int value) {
        if (CurveConfig.getMode() == CurveMode.LEGACY) {
            double start = 0;
            double fraction = (double) (value - 1) / (range - 1);
            return start + fraction * fraction * (1 - start);
        }
        return (double) (value - 1) / (range - 1);
    }

    private int fromFraction(int range, double fraction) {
        if (CurveConfig.getMode() == CurveMode.LEGACY) {
            double start = 0;
            double sqrtVal = Math.sqrt((double) (fraction - start) / (1 - start));
            int value = 1 + (int) CollectionUtils.clamp(sqrtVal * range, 0.0, 99.0);
            return value;
        }
        int step = (int) (1 + fraction * (range - 1));
        if (step < 1) step = 1;
        if (step > range) step = range;
        return step;
    }

    public static boolean isDisabled(String[] args) {
        return false;
    }

    private static final String[] STRINGS;

    // Decodes the string table in two passes, each with its own chunk length and key
    static {
        String[] items = new String[30];
        int itemsIndex = 0;
        String data = "25\u000eA\u001f*F\u0002?\u000eK\t,\u000f\u001e4BM\u000b6\u0005\u00146\u000eK\u000e\b\u00184\u0011K\u001e+FA\u001722\rA\u0019=F\u00052\u0007\u000e\u001a7\u000f\u001f.BM\u00054\t\u0004(\r\u00173\u000eB\u0012tF\u0006(\u0003^Ji\u0002*\u0007\u0007!(\u0007]\u000f,\u0015\u000f\u0012?\u000eBJiFCvBI\u00187\u0011\t!\"2\u000bH\u001e+F\u00052\u0007\u000e\t7\n\u001e/\u0010\u000e\b!F\u0010z\u0012K\u0018;\u0003\u001f.\u0003I\u000f\u0006*=\u0010A\u001d\u0005\u001a26\u000bM\u0001x\u0012\u001ez\u0001F\u00057\u0015\u0014z\u0016F\u000fx\u0005\u001e6\r[\u0018\u0005T>B^\u0012\u000b\"2\rYJ(\t\u00184\u0016]\u0014!5\u000b@\u001ex\u0015\u0018 \u0007\u000e\u00036F\u00013\u001aK\u0006+\u000753\u0011^\u00069\u001f\u0006><\u0004]\u000f,";
        int dataLength = "25\u000eA\u001f*F\u0002?\u000eK\t,\u000f\u001e4BM\u000b6\u0005\u00146\u000eK\u000e\b\u00184\u0011K\u001e+FA\u001722\rA\u0019=F\u00052\u0007\u000e\u001a7\u000f\u001f.BM\u00054\t\u0004(\r\u00173\u000eB\u0012tF\u0006(\u0003^Ji\u0002*\u0007\u0007!(\u0007]\u000f,\u0015\u000f\u0012?\u000eBJiFCvBI\u00187\u0011\t!\"2\u000bH\u001e+F\u00052\u0007\u000e\t7\n\u001e/\u0010\u000e\b!F\u0010z\u0012K\u0018;\u0003\u001f.\u0003I\u000f\u0006*=\u0010A\u001d\u0005\u001a26\u000bM\u0001x\u0012\u001ez\u0001F\u00057\u0015\u0014z\u0016F\u000fx\u0005\u001e6\r[\u0018\u0005T>B^\u0012\u000b\"2\rYJ(\t\u00184\u0016]\u0014!5\u000b@\u001ex\u0015\u0018 \u0007\u000e\u00036F\u00013\u001aK\u0006+\u000753\u0011^\u00069\u001f\u0006><\u0004]\u000f,".length();
        int chunkLength = 26;
        int position = -1;
        int key = 60;
        boolean secondPass = false;
        while (true) {
            position++;
            String chunk = data.substring(position, position + chunkLength);
            char[] chars = chunk.toCharArray();
            int charIndex = 0;
            do {
                int salt;
                switch (charIndex % 7) {
                    case 0:
                        salt = 77;
                        break;
                    case 1:
                        salt = 102;
                        break;
                    case 2:
                        salt = 94;
                        break;
                    case 3:
                        salt = 18;
                        break;
                    case 4:
                        salt = 86;
                        break;
                    case 5:
                        salt = 100;
                        break;
                    default:
                        salt = 90;
                        break;
                }
                chars[charIndex] = (char) (chars[charIndex] ^ (key ^ salt));
                charIndex++;
            } while (charIndex < chars.length);
            items[itemsIndex++] = new String(chars).intern();
            if ((position += chunkLength) < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            if (secondPass) {
                break;
            }
            data = "cN\u007f3;\u001971\u0004[vH\u0002\"TCv\u007fxF{o^a\u007foAr [|6u]d Ja:;Mea\\}\u007frG\u0004[vH\u0002\u000fcN\u007f3;\u001870\u000738iF`x\u0004SBi:\b[vH8iF`]\u0005rJg6t\u0006CD\u007f0n[\u000fcN\u007f3;\u001871\u000738iF`x\fcN\u007f3;\u001973\u000b!\u007f*\b[vH\u0002@tL]\bcN\u007f3;\u001970\bcN\u007f3;\u001972\u0005%O3z>";
            dataLength = "cN\u007f3;\u001971\u0004[vH\u0002\"TCv\u007fxF{o^a\u007foAr [|6u]d Ja:;Mea\\}\u007frG\u0004[vH\u0002\u000fcN\u007f3;\u001870\u000738iF`x\u0004SBi:\b[vH8iF`]\u0005rJg6t\u0006CD\u007f0n[\u000fcN\u007f3;\u001871\u000738iF`x\fcN\u007f3;\u001973\u000b!\u007f*\b[vH\u0002@tL]\bcN\u007f3;\u001970\bcN\u007f3;\u001972\u0005%O3z>".length();
            chunkLength = 8;
            position = -1;
            key = 77;
            secondPass = true;
        }
        STRINGS = items;
    }
}
