package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/** Lays an export panel's rows out again when the panel is shown or resized. */
class PanelComponentListener extends ComponentAdapter {
    private final ExportPanel panel;

    PanelComponentListener(ExportPanel panel) {
        this.panel = panel;
    }

    @Override
    public void componentShown(ComponentEvent e) {
        relayout();
    }

    @Override
    public void componentResized(ComponentEvent e) {
        relayout();
    }

    private void relayout() {
        panel.revalidate();
        panel.repaint();
    }
}
