package unnamed;

import java.io.File;
import java.util.Locale;


/** The raster file formats the program writes and reads, with their file suffixes. */
public enum ImageFormat {
    JPG("jpg", "jpeg", "image/jpeg"),
    PNG("png", "png", "image/png"),
    UNKNOWN("", "", "");

    private final String suffix;
    private final String alias;
    private final String mime;

    ImageFormat(String suffix, String alias, String mime) {
        this.suffix = suffix;
        this.alias = alias;
        this.mime = mime;
    }

    /** The file suffix with its dot (".jpg"); empty for {@link #UNKNOWN}. */
    public String extension() {
        return suffix.isEmpty() ? "" : "." + suffix;
    }

    public String getExtension() {
        return extension();
    }

    /** The ImageIO format name. */
    public String formatName() {
        return suffix;
    }

    /** {@code name} with this format's suffix. */
    public String toFileName(String name) {
        return name + extension();
    }

    /** A file-chooser filter for this format. */
    /** A file chooser filter of the format's suffixes. */
    public ExtensionChooserFilter getFileFilter() {
        return new ExtensionChooserFilter(name(), Extension.of(suffix), Extension.of(alias));
    }

    /** The format named by {@code text}: its name, suffix (with or without dot) or MIME type. */
    public static ImageFormat forName(String text) {
        if (text != null) {
            String t = text.trim().toLowerCase(Locale.ROOT);
            if (t.startsWith(".")) {
                t = t.substring(1);
            }
            for (ImageFormat f : values()) {
                if (f != UNKNOWN && (t.equals(f.suffix) || t.equals(f.alias) || t.equals(f.mime))) {
                    return f;
                }
            }
        }
        return UNKNOWN;
    }

    /** The format of a file, from its suffix. */
    public static ImageFormat fromFile(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? UNKNOWN : forName(name.substring(dot + 1));
    }

    public static ImageFormat forFile(File file) {
        return fromFile(file);
    }

    /** The format that a load's criteria (a MIME type or file name in its text) name. */
    public static ImageFormat fromCriteria(Criteria criteria) {
        if (criteria == null) {
            return UNKNOWN;
        }
        String t = criteria.toString().toLowerCase(Locale.ROOT);
        ImageFormat f = forName(t);
        if (f != UNKNOWN) {
            return f;
        }
        for (ImageFormat g : values()) {
            if (g != UNKNOWN && (t.contains(g.mime) || t.endsWith("." + g.suffix) || t.endsWith("." + g.alias))) {
                return g;
            }
        }
        return UNKNOWN;
    }
}
