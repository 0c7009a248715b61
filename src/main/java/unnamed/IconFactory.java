package unnamed;

import javax.swing.Icon;

/** Swing icons by key: the classpath resource icons/&lt;key&gt; (.png, .gif or .jpg), scaled to a size. */
public final class IconFactory {
    public static final String DIR = "icons";

    private IconFactory() {
    }

    /** The icon of {@code key} scaled so its larger side is {@code size}; null if it is missing. */
    public static Icon getIcon(String key, int size) {
        return IconLoader.loadIcon(DIR, key, size);
    }
}
