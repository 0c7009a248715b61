package unnamed;

import javax.swing.JPanel;

/** A panel that holds the buttons of a tool; its actions keep it as their owner. */
public class ToolPanel extends JPanel {
    private static final long serialVersionUID = 1L;
}
