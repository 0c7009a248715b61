package e;

import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;
import java.nio.file.Path;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import javax.imageio.ImageIO;

import unnamed.IconLoader;
import unnamed.Log;

/** Loads the icons of overlay controls from the classpath and binds the icons of buttons to conditions. */
public class IconFactory {
    protected IconFactory() {
    }

    /**
     * The icon at resource path {@code path} (with .png, .gif or .jpg added if needed) scaled to
     * {@code size}; a blank icon if it is missing. {@code owner} names the control it is for in the log.
     */
    public static Icon load(Path path, int size, Object owner) {
        BufferedImage out = new BufferedImage(size, size, BufferedImage.TYPE_INT_ARGB);
        URL url = IconLoader.find("", path.toString().replace('\\', '/'));
        try {
            BufferedImage img = url == null ? null : ImageIO.read(url);
            if (img != null) {
                Graphics2D g = out.createGraphics();
                g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
                g.drawImage(img, 0, 0, size, size, null);
                g.dispose();
            }
        } catch (IOException e) {
            Log.logger.warn("Cannot read icon " + path + " of " + owner + ": " + e.getMessage());
        }
        return new Icon(out);
    }

    /** Gives the control a plain background. */
    public static void fill(Control control, Paint paint) {
        control.setBackground(paint);
    }

    /** The paint {@code shown} while {@code condition} holds, else {@code other}. */
    public static Supplier<Paint> visibilityOf(Paint shown, Paint other, BooleanSupplier condition) {
        return () -> condition.getAsBoolean() ? shown : other;
    }

    /** Makes {@code icon} the icon the button shows. */
    public static void attachShow(NavButton button, Supplier<Paint> icon) {
        button.setIcon(icon);
    }

    /** Makes {@code icon} the icon the button shows while pressed. */
    public static void attachHide(NavButton button, Supplier<Paint> icon) {
        button.setPressedIcon(icon);
    }
}
