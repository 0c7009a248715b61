package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Shows the help of the entry window (its description). */
class ActionHandler extends AbstractAction {
    private final EntryWindow window;

    ActionHandler(EntryWindow window, String name) {
        super(name);
        this.window = window;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        javax.swing.JOptionPane.showMessageDialog(window, new javax.swing.JLabel(window.buildDescription()));
    }
}
