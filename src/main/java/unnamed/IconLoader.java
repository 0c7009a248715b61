package unnamed;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

/**
 * Loads icons and images that ship as classpath resources (src/main/resources). A name is
 * looked up as given and then with the suffixes .png, .gif and .jpg, first from the classpath root and
 * then under {@link ImageResources}' base (images/), where the first-commit icon loader looks; a
 * missing resource gives null, which the callers pass on to {@code setIcon} or check.
 */
public final class IconLoader {
    private static final String[] SUFFIXES = {"", ".png", ".gif", ".jpg"};

    private IconLoader() {
    }

    /** The resource {@code dir/name} (dir may be empty), or null. */
    public static URL find(String dir, String name) {
        if (name == null || name.isEmpty()) {
            return null;
        }
        String path = dir == null || dir.isEmpty() ? name
                : dir.endsWith("/") ? dir + name : dir + "/" + name;
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        ClassLoader cl = IconLoader.class.getClassLoader();
        for (String s : SUFFIXES) {
            URL url = cl.getResource(path + s);
            if (url != null) {
                return url;
            }
        }
        for (String s : SUFFIXES) {
            URL url = ImageResources.getPrefixedResource(path + s);
            if (url != null) {
                return url;
            }
        }
        Log.logger.debug("Icon resource not found: " + path);
        return null;
    }

    /** The icon {@code dir/name} scaled so that its larger side is {@code size} (no scaling for size <= 0). */
    public static ImageIcon loadIcon(String dir, String name, int size) {
        return scale(find(dir, name), size);
    }

    /** The icon at resource path {@code path}, scaled to {@code size}. */
    public static ImageIcon loadScaledIcon(String path, int size) {
        return loadIcon("", path, size);
    }

    /** The image at resource path {@code path}, or null. */
    public static BufferedImage loadImage(String path) {
        URL url = find("", path);
        if (url == null) {
            return null;
        }
        try {
            return ImageIO.read(url);
        } catch (IOException e) {
            Log.logger.warn("Cannot read image " + url + ": " + e);
            return null;
        }
    }

    /** The image at {@code url} as an icon scaled to {@code size}; null for a null url. */
    public static ImageIcon scale(URL url, int size) {
        if (url == null) {
            return null;
        }
        ImageIcon icon = scale(new ImageIcon(url).getImage(), size);
        icon.setDescription(url.toString());
        return icon;
    }

    /** {@code image} as an icon whose larger side is {@code size} (unscaled for size <= 0). */
    public static ImageIcon scale(Image image, int size) {
        int w = image.getWidth(null), h = image.getHeight(null);
        if (size <= 0 || w <= 0 || h <= 0 || Math.max(w, h) == size) {
            return new ImageIcon(image);
        }
        double f = (double) size / Math.max(w, h);
        return new ImageIcon(image.getScaledInstance(Math.max(1, (int) Math.round(w * f)),
                Math.max(1, (int) Math.round(h * f)), Image.SCALE_SMOOTH));
    }
}
