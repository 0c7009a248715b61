package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import geometry.PixelPoint;

/**
 * Clicks on the import dialog's image: the marker moves to the clicked point and the scan's rotation
 * follows its column (a full turn over the panorama's width).
 */
class ViewerMouseListener extends MouseAdapter {
    final ImageImportDialog owner;
    private final BufferedImage image;

    ViewerMouseListener(ImageImportDialog owner, BufferedImage image) {
        this.owner = owner;
        this.image = image;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        if (!(e.getComponent() instanceof ImageViewPanel) || image.getWidth() == 0) {
            return;
        }
        ImageViewPanel view = (ImageViewPanel) e.getComponent();
        PixelPoint p = ChartPainter.toImagePoint(e.getX(), e.getY(), view.getTransform());
        if (p.x < 0 || p.y < 0 || p.x >= image.getWidth() || p.y >= image.getHeight()) {
            return;
        }
        if (owner.overlay != null) {
            owner.overlay.setPosition(p);
        }
        owner.rotationAngle = 2 * Math.PI * p.x / image.getWidth();
        owner.updateRunEnabled();
        view.repaint();
    }
}
