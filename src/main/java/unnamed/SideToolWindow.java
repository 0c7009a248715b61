package unnamed;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Timer;

/** The side panel of the 3D views: tells which tool session runs, kept current while active. */
public class SideToolWindow extends JPanel implements Document4 {
    private final JLabel toolLabel = new JLabel(" ");
    private final Timer timer = new Timer(500, e -> refresh());

    public SideToolWindow() {
        super(new BorderLayout());
        add(toolLabel, BorderLayout.NORTH);
    }

    @Override
    public String getTitle() {
        return "Tools";
    }

    /** Starts (or stops) following the running tool. */
    public void setActive(boolean active) {
        if (active) {
            timer.start();
        } else {
            timer.stop();
        }
        refresh();
    }

    private void refresh() {
        String tool = ToolBase.current();
        toolLabel.setText(tool == null || tool.isEmpty() ? "No tool running" : "Tool: " + tool);
    }
}
