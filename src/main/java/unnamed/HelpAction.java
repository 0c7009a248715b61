package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

/** Shows the help text of an {@link EntryListFrame}, with the named icon where one is given and found. */
class HelpAction implements ActionListener {
    final EntryListFrame owner;
    private final String iconName;

    HelpAction(EntryListFrame owner, String iconName) {
        this.owner = owner;
        this.iconName = iconName;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        JOptionPane.showMessageDialog(owner, owner.buildHelpText(), owner.getTitle(), JOptionPane.INFORMATION_MESSAGE,
                iconName == null || iconName.isEmpty() ? null : IconLoader.loadIcon("", iconName, 32));
    }
}
