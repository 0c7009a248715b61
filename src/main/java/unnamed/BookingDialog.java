package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/** Modal dialog that books accounts of the project on a data sheet; opens when created. */
public class BookingDialog extends JDialog {
    private final DataItem item;
    private final List<JCheckBox> boxes = new ArrayList<>();
    private final List<Account> accounts;

    public BookingDialog(Project project, DataItem item) {
        super((java.awt.Frame) null, Messages.get("booking.title") + ": " + item.getName(), true);
        this.item = item;
        accounts = new ArrayList<>(project.getLinks());
        addWindowFocusListener(new BlockFocusListener(this, project));
        JPanel list = new JPanel();
        list.setLayout(new BoxLayout(list, BoxLayout.Y_AXIS));
        list.setBorder(BorderFactory.createEmptyBorder(8, 8, 8, 8));
        for (Account a : accounts) {
            JCheckBox box = new JCheckBox(String.valueOf(a.getName()), item.getAccounts().contains(a));
            boxes.add(box);
            list.add(box);
        }
        JButton ok = new JButton(Messages.get("ok"));
        ok.addActionListener(e -> book());
        JButton cancel = new JButton(Messages.get("cancel"));
        cancel.addActionListener(e -> dispose());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(ok);
        buttons.add(cancel);
        add(new JScrollPane(list), BorderLayout.CENTER);
        add(buttons, BorderLayout.SOUTH);
        pack();
        setLocationRelativeTo(null);
        setVisible(true);
    }

    /** Books the checked accounts on the sheet and closes. */
    private void book() {
        for (int i = 0; i < boxes.size(); i++) {
            if (boxes.get(i).isSelected()) {
                item.addAccount(accounts.get(i));
            } else {
                item.getAccounts().remove(accounts.get(i));
            }
        }
        item.setBooked(!item.getAccounts().isEmpty());
        item.fireChanged();
        dispose();
    }
}
