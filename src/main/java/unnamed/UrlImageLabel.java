/*
 * Shows an image fetched from a URL, drawn unscaled at the panel's top-left corner. setImageUrl
 * gets the image through a static per-URL cache and requests a repaint, and paintComponent draws
 * the current image or leaves only the opaque background when it is null.
 */
package unnamed;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JPanel;

public class UrlImageLabel extends JPanel {
    private URL imageUrl;
    private Image image = null;
    public int iconWidth = 32;
    public int iconHeight = 32;
    public int spacing = 3;

    public URL getImageUrl() {
        return imageUrl;
    }

    public UrlImageLabel(URL imageUrl) {
        super();
        setOpaque(true);
        setImageUrl(imageUrl);
    }

    public void setImageUrl(URL imageUrl) {
        boolean preview = Document2.isPreview();
        this.imageUrl = imageUrl;
        if (imageUrl != null) {
            image = loadImage(imageUrl);
            // In preview mode the image is still loaded and cached, but it is cleared so nothing
            // is drawn.
            if (preview) {
                image = null;
            }
        } else {
            image = null;
        }
        repaint();
    }

    protected static Image loadImage(URL imageUrl) {
        Image result = imageCache.get(imageUrl);
        if (result == null) {
            result = Toolkit.getDefaultToolkit().createImage(imageUrl);
            imageCache.put(imageUrl, result);
        }
        return result;
    }

    private static final Map<URL, Image> imageCache = new HashMap<>();

    @Override
    public void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (image != null) {
            // Passing the panel as observer makes it repaint as Toolkit's asynchronous loading
            // delivers pixels.
            g.drawImage(image, 0, 0, this);
        }
    }
}
