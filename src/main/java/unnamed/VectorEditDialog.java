package unnamed;

import geometry.Translation;

import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

/**
 * A modal dialog editing the two vectors of an import (an input offset and an origin), the unit
 * system of the source and the length unit the file is written in.
 */
public class VectorEditDialog extends JDialog {
    private static final long serialVersionUID = 1L;

    private final JTextField[] input = fields();
    private final JTextField[] origin = fields();
    private final JComboBox<Item> sourceUnits = FileImportDialog.createFormatCombo();
    private final JComboBox<LengthUnit> fromUnit = new JComboBox<>(LengthUnit.values());
    private final Configuration config;
    private final DialogType type;
    private int stage = JOptionPane.CANCEL_OPTION;

    public VectorEditDialog(Frame owner, String title, Configuration config, DialogType type) {
        super(owner, title != null ? title : "Vectors", true);
        this.config = config;
        this.type = type;
        setLayout(new MigLayout("wrap 4", "[][grow,fill][grow,fill][grow,fill]"));
        row("Offset", input);
        row("Origin", origin);
        add(new JLabel("Source"));
        add(sourceUnits, "span 3");
        add(new JLabel("Unit"));
        add(fromUnit, "span 3");
        JButton ok = new JButton("OK");
        JButton cancel = new JButton("Cancel");
        ok.addActionListener(e -> close(JOptionPane.OK_OPTION));
        cancel.addActionListener(e -> close(JOptionPane.CANCEL_OPTION));
        add(ok, "skip 2");
        add(cancel);
        getRootPane().setDefaultButton(ok);
        pack();
        setLocationRelativeTo(owner);
    }

    private static JTextField[] fields() {
        return new JTextField[] {new JTextField("0", 6), new JTextField("0", 6), new JTextField("0", 6)};
    }

    private void row(String label, JTextField[] f) {
        add(new JLabel(label));
        for (JTextField t : f) {
            add(t);
        }
    }

    private void close(int result) {
        stage = result;
        setVisible(false);
    }

    private static void write(JTextField[] f, Translation v) {
        if (v != null) {
            f[0].setText(String.valueOf(v.x));
            f[1].setText(String.valueOf(v.y));
            f[2].setText(String.valueOf(v.z));
        }
    }

    private static Translation read(JTextField[] f) {
        double[] d = new double[3];
        for (int i = 0; i < 3; i++) {
            try {
                d[i] = Double.parseDouble(f[i].getText().trim().replace(',', '.'));
            } catch (NumberFormatException e) {
                d[i] = 0;
            }
        }
        return new Translation(d[0], d[1], d[2]);
    }

    public void setInputVector(Translation v) {
        write(input, v);
    }

    public void setOriginVector(Translation v) {
        write(origin, v);
    }

    public Translation readInputVector() {
        return read(input);
    }

    public Translation readOriginVector() {
        return read(origin);
    }

    public void setSourceUnits(Item item) {
        sourceUnits.setSelectedItem(item);
    }

    public Item getSourceUnits() {
        return (Item) sourceUnits.getSelectedItem();
    }

    public void setFromUnit(LengthUnit unit) {
        fromUnit.setSelectedItem(unit);
    }

    public LengthUnit getFromUnit() {
        return (LengthUnit) fromUnit.getSelectedItem();
    }

    /** How the dialog was closed: {@link JOptionPane#OK_OPTION} or {@link JOptionPane#CANCEL_OPTION}. */
    public int getStage() {
        return stage;
    }

    public Configuration getConfig() {
        return config;
    }

    public DialogType getDialogType() {
        return type;
    }
}
