package unnamed;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JSpinner;
import javax.swing.SpinnerNumberModel;

/**
 * A window editing the constraints of an account's placement parameters (position and rotation): for the
 * parameter chosen, its range (minimum, maximum), its step and whether it is used.
 */
public class ConstraintEditor extends ItemDialog {
    private static final long serialVersionUID = 1L;
    private JComboBox<String> choice;
    private final JSpinner min = new JSpinner(new SpinnerNumberModel(0.0, -1e6, 1e6, 1.0));
    private final JSpinner max = new JSpinner(new SpinnerNumberModel(0.0, -1e6, 1e6, 1.0));
    private final JSpinner step = new JSpinner(new SpinnerNumberModel(1.0, 0.0, 1e6, 0.1));
    private final javax.swing.JCheckBox used = new javax.swing.JCheckBox(Messages.get("constraint.used"));

    public ConstraintEditor(MainWindow parent, Account account) {
        super(Messages.get("constraint.title"), parent, account);
        buildUi();
    }

    private Parameter[] parameters() {
        Account.Parameters p = element.getParameters();
        return new Parameter[] {p.positionX, p.positionY, p.positionZ, p.rotationX, p.rotationY, p.rotationZ};
    }

    private void display(Parameter p) {
        min.setValue((double) p.min);
        max.setValue((double) p.max);
        step.setValue((double) p.step);
        used.setSelected(p.enabled);
    }

    @Override
    protected void buildEntryForm() {
        if (element == null) {
            return;
        }
        Parameter[] all = parameters();
        String[] names = new String[all.length];
        for (int i = 0; i < all.length; i++) {
            names[i] = all[i].name;
        }
        choice = new JComboBox<>(names);
        choice.addActionListener(e -> display(all[choice.getSelectedIndex()]));
        entryPanel.add(choice, "wrap");
        entryPanel.add(new JLabel(Messages.get("constraint.min")), "split 6");
        entryPanel.add(min);
        entryPanel.add(new JLabel(Messages.get("constraint.max")));
        entryPanel.add(max);
        entryPanel.add(new JLabel(Messages.get("constraint.step")));
        entryPanel.add(step, "wrap");
        entryPanel.add(used, "wrap");
        display(all[0]);
    }

    @Override
    protected Object[] getColumnNames() {
        return new Object[] {Messages.get("column.name"), Messages.get("constraint.min"), Messages.get("constraint.max"),
                Messages.get("constraint.step"), Messages.get("constraint.used")};
    }

    @Override
    protected void loadRows() {
        if (element != null) {
            for (Parameter p : parameters()) {
                tableModel.addRow(new Object[] {p.name, p.min, p.max, p.step, p.enabled});
            }
        }
    }

    @Override
    protected void addTableListeners() {
        table.getSelectionModel().addListSelectionListener(e -> {
            if (!e.getValueIsAdjusting() && table.getSelectedRow() >= 0 && choice != null) {
                choice.setSelectedIndex(table.convertRowIndexToModel(table.getSelectedRow()));
            }
        });
    }

    @Override
    protected void buildActionButtons() {
        JButton apply = new JButton(Messages.get("button.apply"));
        apply.setEnabled(element != null);
        apply.addActionListener(e -> {
            int i = choice.getSelectedIndex();
            Parameter p = parameters()[i];
            double lo = (Double) min.getValue();
            double hi = (Double) max.getValue();
            p.update(p.name, used.isSelected(), p.adjustable, (float) Math.min(lo, hi), (float) Math.max(lo, hi),
                    ((Double) step.getValue()).floatValue());
            tableModel.setRowCount(0);
            loadRows();
            display(p);
        });
        JButton close = new JButton(Messages.get("button.close"));
        close.addActionListener(e -> dispose());
        buttonPanel.add(apply);
        buttonPanel.add(close);
    }
}
