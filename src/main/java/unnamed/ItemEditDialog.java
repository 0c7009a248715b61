package unnamed;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

/** A window editing an account's properties: its name, comment and notes; its rows are listed below. */
public class ItemEditDialog extends ItemDialog {
    private static final long serialVersionUID = 1L;
    private final JTextField name = new JTextField(24);
    private final JTextField comment = new JTextField(24);
    private final JTextField notes = new JTextField(24);

    public ItemEditDialog(String title, MainWindow parent, Account account) {
        super(title, parent, account);
        buildUi();
    }

    private void field(String label, JTextField f, String value) {
        f.setText(value == null ? "" : value);
        entryPanel.add(new JLabel(label), "split 2");
        entryPanel.add(f, "growx, wrap");
    }

    @Override
    protected void buildEntryForm() {
        if (element != null) {
            field(Messages.get("item.name"), name, element.getName());
            field(Messages.get("item.comment"), comment, element.getComment());
            field(Messages.get("item.notes"), notes, element.getNotes());
        }
    }

    @Override
    protected Object[] getColumnNames() {
        return new Object[] {Messages.get("column.name"), Messages.get("column.value"), Messages.get("column.length")};
    }

    @Override
    protected void loadRows() {
        if (element != null) {
            for (Row r : element.getRows()) {
                tableModel.addRow(new Object[] {r.getTitle(), r.getValue(), FormUtil.formatDuration(r.getEndTime() - r.getStartTime())});
            }
        }
    }

    @Override
    protected void addTableListeners() {
        table.setAutoCreateRowSorter(true);
    }

    @Override
    protected void buildActionButtons() {
        JButton save = new JButton(Messages.get("button.save"));
        save.setEnabled(element != null);
        save.addActionListener(e -> {
            element.setName(name.getText().trim());
            element.setComment(comment.getText().trim());
            element.setNotes(notes.getText().trim());
            element.refresh();
            dispose();
        });
        JButton cancel = new JButton(Messages.get("button.cancel"));
        cancel.addActionListener(e -> dispose());
        buttonPanel.add(save);
        buttonPanel.add(cancel);
    }
}
