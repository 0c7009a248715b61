package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.AbstractButton;

/** Shows or hides the details of an {@link ObjectPlacementPanel} as its check box is ticked. */
public class ShowCheckListener implements ActionListener {
    private final ObjectPlacementPanel panel;

    public ShowCheckListener(ObjectPlacementPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        boolean show = !(e.getSource() instanceof AbstractButton) || ((AbstractButton) e.getSource()).isSelected();
        if (panel.bottomPanel != null) {
            panel.bottomPanel.setVisible(show);
        }
        panel.revalidate();
        panel.repaint();
    }
}
