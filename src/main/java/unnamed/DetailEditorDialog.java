package unnamed;

import java.text.DateFormat;

import javax.swing.JButton;
import javax.swing.JLabel;

/**
 * A window with the details of an account: which groups of fields it shows (names, times,
 * values, automation, tags, flags) is chosen when it is made; its table lists the account's rows.
 */
public class DetailEditorDialog extends ItemDialog {
    private static final long serialVersionUID = 1L;
    private final boolean names;
    private final boolean time;
    private final boolean values;
    private final boolean automation;
    private final boolean tags;
    private final boolean flagged;

    public DetailEditorDialog(ItemDialog owner, String title, AppContext4 session, Account folder, boolean names,
            boolean time, boolean values, boolean automation, boolean tags, boolean flagged) {
        super(owner, title, session, folder);
        this.names = names;
        this.time = time;
        this.values = values;
        this.automation = automation;
        this.tags = tags;
        this.flagged = flagged;
    }

    private void field(String label, Object value) {
        entryPanel.add(new JLabel(label), "split 2");
        entryPanel.add(new JLabel(value == null ? "" : String.valueOf(value)), "wrap");
    }

    @Override
    protected void buildEntryForm() {
        if (folder == null) {
            return;
        }
        if (names) {
            field("Name:", folder.getKey());
        }
        if (time) {
            DateFormat f = DateFormat.getDateTimeInstance();
            field("Start:", folder.getStartTime() != null ? f.format(folder.getStartTime().getTime()) : null);
            field("End:", folder.getEndTime() != null ? f.format(folder.getEndTime().getTime()) : null);
        }
        if (values) {
            field("Value:", folder.getValue());
        }
        if (automation) {
            field("Rows:", folder.getRows().size());
        }
        if (tags) {
            field("Notes:", folder.getNotes());
        }
        if (flagged) {
            field("Status:", folder.getStatus());
        }
    }

    @Override
    protected Object[] getColumnNames() {
        return new Object[] {"Title", "Value", "Length"};
    }

    @Override
    protected void loadRows() {
        if (folder != null) {
            for (Row r : folder.getRows()) {
                tableModel.addRow(new Object[] {r.getTitle(), r.getValue(), FormUtil.formatDuration(r.getLength())});
            }
        }
    }

    @Override
    protected void addTableListeners() {
        table.setAutoCreateRowSorter(true);
    }

    @Override
    protected void buildActionButtons() {
        JButton close = new JButton("Close");
        close.addActionListener(e -> dispose());
        buttonPanel.add(close);
    }
}
