package unnamed;

import java.awt.FlowLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

/** Header of the main panel: buttons that refresh all views and reset the view, and the status line. */
public class ActionPanel extends JPanel {
    private static final long serialVersionUID = 1L;
    private AppContext4 controller;

    public ActionPanel(AppContext4 controller) {
        super(new FlowLayout(FlowLayout.LEFT));
        this.controller = controller;
        JButton refresh = new JButton(Messages2.getString("Refresh"));
        refresh.addActionListener(e -> {
            if (this.controller != null) {
                this.controller.refreshAll();
            }
        });
        JButton reset = new JButton(Messages2.getString("Reset view"));
        reset.addActionListener(e -> {
            if (this.controller != null) {
                this.controller.resetView();
            }
        });
        add(refresh);
        add(reset);
        if (controller != null) {
            add(controller.getStatusBar());
        }
    }

    public void setController(AppContext4 controller) {
        this.controller = controller;
    }
}
