package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;

/** Opens the settings dialog of a {@link ViewToolbar}'s frame next to its settings button. */
public class SettingsListener implements ActionListener {
    private final ViewToolbar owner;
    private final JFrame frame;
    private final String title;
    private final JButton button;

    public SettingsListener(ViewToolbar owner, JFrame frame, String title, JButton button) {
        this.owner = owner;
        this.frame = frame;
        this.title = title;
        this.button = button;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        SettingsDialog d = new SettingsDialog(frame, owner.context != null ? owner.context : AppContext6.getInstance());
        d.setTitle(Messages.get(title));
        d.pack();
        d.setLocationRelativeTo(button);
        d.setVisible(true);
    }
}
