package unnamed;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.net.URL;
import javax.swing.ImageIcon;

/** Square icons rendered from SVG resources, optionally tinted with one colour. */
public final class SvgIcons {
    private SvgIcons() {
    }

    /**
     * Renders the SVG at {@code url} as a {@code size}-pixel square icon; where {@code color} is given,
     * every visible pixel takes that colour (keeping its alpha). A missing or unreadable SVG gives a
     * transparent icon.
     */
    public static ImageIcon createIcon(URL url, int size, Color color) {
        BufferedImage img = url == null ? null : SvgImageLoader.renderSvg(url, size, size, null, null);
        if (img == null) {
            img = new BufferedImage(Math.max(1, size), Math.max(1, size), BufferedImage.TYPE_INT_ARGB);
        } else if (color != null) {
            int rgb = color.getRGB() & 0xFFFFFF;
            for (int y = 0; y < img.getHeight(); y++) {
                for (int x = 0; x < img.getWidth(); x++) {
                    int a = img.getRGB(x, y) >>> 24;
                    if (a != 0) {
                        img.setRGB(x, y, a << 24 | rgb);
                    }
                }
            }
        }
        ImageIcon icon = new ImageIcon(img);
        if (url != null) {
            icon.setDescription(url.toString());
        }
        return icon;
    }
}
