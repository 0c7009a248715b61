package unnamed;

import java.awt.Component;
import java.awt.Desktop;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.nio.file.Path;

import javax.swing.JComponent;

/**
 * Mouse listener of a path display: hovering shows the path as the component's tooltip, a double click
 * opens it (its folder, for a file) in the desktop's file browser.
 */
public class PathDropListener extends MouseAdapter {
    private final Path path;
    private final Component component;

    public PathDropListener(Path path, Component component) {
        this.path = path;
        this.component = component;
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        if (component instanceof JComponent) {
            ((JComponent) component).setToolTipText(path.toString());
        }
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        if (e.getClickCount() < 2 || !Desktop.isDesktopSupported()
                || !Desktop.getDesktop().isSupported(Desktop.Action.OPEN)) {
            return;
        }
        Path target = path.toFile().isFile() ? path.getParent() : path;
        try {
            Desktop.getDesktop().open(target.toFile());
        } catch (IOException | IllegalArgumentException ex) {
            Log.logger.warn("Cannot open " + target + ": " + ex.getMessage());
        }
    }
}
