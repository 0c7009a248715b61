package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

import javafx.stage.FileChooser;

/** Kind of a file item (none, a group of readable formats, a cloud item); each kind keeps the formats registered with it. */
public enum ItemKind {
    NONE, GROUP, CLOUD;

    private final List<FileItem> formats = new CopyOnWriteArrayList<>();

    /** Registers a readable format under this kind (once). */
    public void register(FileItem format) {
        if (format != null && !formats.contains(format)) {
            formats.add(format);
        }
    }

    /** The registered formats. */
    public List<FileItem> getFormats() {
        return new ArrayList<>(formats);
    }

    /** The registered format that offers the given extension, or null. */
    public FileItem resolve(Extension ext) {
        for (FileItem f : formats) {
            Extension[] exts = f.getChildren();
            if (exts != null) {
                for (Extension e : exts) {
                    if (Objects.equals(String.valueOf(e), String.valueOf(ext))) {
                        return f;
                    }
                }
            }
        }
        return null;
    }

    /**
     * File chooser filters for the registered formats: one per format, plus (with {@code combined}) one
     * that accepts every extension; hidden formats only with {@code includeHidden}.
     */
    public List<FileChooser.ExtensionFilter> getFilters(boolean combined, boolean includeHidden) {
        List<FileChooser.ExtensionFilter> filters = new ArrayList<>();
        List<String> all = new ArrayList<>();
        for (FileItem f : formats) {
            if (f.isHidden() && !includeHidden) {
                continue;
            }
            List<String> patterns = new ArrayList<>();
            Extension[] exts = f.getChildren();
            if (exts != null) {
                for (Extension e : exts) {
                    String s = String.valueOf(e);
                    patterns.add(s.startsWith("*") ? s : "*." + (s.startsWith(".") ? s.substring(1) : s));
                }
            }
            if (!patterns.isEmpty()) {
                filters.add(new FileChooser.ExtensionFilter(f.getDescription(), patterns));
                all.addAll(patterns);
            }
        }
        if (combined && !all.isEmpty()) {
            filters.add(0, new FileChooser.ExtensionFilter(name(), all));
        }
        return filters;
    }
}
