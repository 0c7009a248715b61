package unnamed;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

/**
 * A window editing the value of an account over a property editor panel: its form sets the value, its
 * table lists the rows, and its buttons apply the session's profile values to the panel's element.
 */
public class ValueEditorDialog extends ItemDialog {
    private static final long serialVersionUID = 1L;
    private final PropertyEditorPanel target;

    public ValueEditorDialog(PropertyEditorPanel owner, String title, AppContext4 session, Account folder) {
        super(owner, title, session, folder);
        this.target = owner;
    }

    /** The panel whose element the dialog's profile is applied to. */
    public static PropertyEditorPanel getTarget(ValueEditorDialog dialog) {
        return dialog.target;
    }

    @Override
    protected void buildEntryForm() {
        if (folder == null) {
            return;
        }
        JTextField value = new JTextField(String.valueOf(folder.getValue()), 12);
        value.addActionListener(e -> {
            try {
                folder.setValue(Long.parseLong(value.getText().trim()));
            } catch (NumberFormatException ex) {
                value.setText(String.valueOf(folder.getValue()));
            }
        });
        entryPanel.add(new JLabel("Value:"), "split 2");
        entryPanel.add(value, "wrap");
    }

    @Override
    protected Object[] getColumnNames() {
        return new Object[] {"Title", "Value"};
    }

    @Override
    protected void loadRows() {
        if (folder != null) {
            for (Row r : folder.getRows()) {
                tableModel.addRow(new Object[] {r.getTitle(), r.getValue()});
            }
        }
    }

    @Override
    protected void addTableListeners() {
        table.setAutoCreateRowSorter(true);
    }

    @Override
    protected void buildActionButtons() {
        JButton apply = new JButton("Apply profile");
        apply.addActionListener(new ApplyProfileListenerA(this));
        JButton ok = new JButton("OK");
        ok.addActionListener(new ApplyProfileListenerB(this));
        ok.addActionListener(e -> setVisible(false));
        buttonPanel.add(apply);
        buttonPanel.add(ok);
    }
}
