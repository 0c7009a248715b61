/*
 * Draws a fixed BufferedImage at the panel's top-left corner, scaled on every paint to the size
 * ImageWriter.fitSize returns for the image's dimensions and the panel's current size.
 */
package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.image.BufferedImage;

import javax.swing.JPanel;

final class ImagePanel extends JPanel {
    private final BufferedImage image;

    ImagePanel(BufferedImage image) {
        this.image = image;
    }

    @Override
    public void paint(Graphics g) {
        super.paint(g);
        Dimension s = this.getSize();
        Dimension min = ImageWriter.fitSize(this.image.getWidth(), this.image.getHeight(), s);
        int w = this.image.getWidth();
        int h = this.image.getHeight();
        // The whole source image (0,0,w,h) is mapped onto the destination rectangle
        // (0,0,min.width,min.height), and transparent pixels are painted black.
        g.drawImage(this.image, 0, 0, min.width, min.height, 0, 0, w, h, Color.black, null);
    }
}
