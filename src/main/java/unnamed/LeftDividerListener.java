package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.SwingUtilities;

/**
 * The left arrow of a {@link ViewToolbar}'s split divider (collapses the side panel): it then swaps to the other
 * arrow and keeps the divider position in the settings under a key.
 */
@SuppressWarnings("deprecation")
public class LeftDividerListener implements ActionListener {
    private final ViewToolbar owner;
    private final JFrame frame;
    private final String key;
    private final JButton button;

    public LeftDividerListener(ViewToolbar owner, JFrame frame, String key, JButton button) {
        this.owner = owner;
        this.frame = frame;
        this.key = key;
        this.button = button;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        button.setVisible(false);
        if (owner.rightDividerButton != null) {
            owner.rightDividerButton.setVisible(true);
        }
        SwingUtilities.invokeLater(() -> {
            if (owner.getSplitPane() != null) {
                Settings.getInstance().set(key, owner.getSplitPane().getDividerLocation());
            }
            if (frame != null) {
                frame.repaint();
            }
        });
    }
}
