package unnamed;

import java.text.DateFormat;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JLabel;

/** A window listing the reservations (appointments) of an account: title, start, end, length, recurrence. */
public class ReservationPanel extends ItemDialog {
    private static final long serialVersionUID = 1L;

    public ReservationPanel(String title, MainWindow parent, Account account) {
        super(title, parent, account);
        buildUi();
    }

    @Override
    protected void buildEntryForm() {
        entryPanel.add(new JLabel(element == null ? "" : element.getName() + ": "
                + (element.getAppointments().size()) + " " + Messages.get("reservation.count")), "wrap");
    }

    @Override
    protected Object[] getColumnNames() {
        return new Object[] {Messages.get("column.name"), Messages.get("column.start"), Messages.get("column.end"),
                Messages.get("column.length"), Messages.get("column.recurring")};
    }

    @Override
    protected void loadRows() {
        if (element == null) {
            return;
        }
        DateFormat f = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
        for (Appointment a : element.getAppointments()) {
            tableModel.addRow(new Object[] {a.getTitle(), f.format(new Date(a.getStartTime())), f.format(new Date(a.getEndTime())),
                    FormUtil.formatDuration(a.getDuration()), a.isRecurring()});
        }
    }

    @Override
    protected void addTableListeners() {
        table.setAutoCreateRowSorter(true);
    }

    @Override
    protected void buildActionButtons() {
        JButton close = new JButton(Messages.get("button.close"));
        close.addActionListener(e -> dispose());
        buttonPanel.add(close);
    }
}
