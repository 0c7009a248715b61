package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * The header of a paged data file: the name its first page is stored under, the values of the header
 * and the extension of its files. {@link ClProbe} says whether OpenCL processing can be used.
 */
public class Config {
    private final String name;
    private final Extension extension;
    private final List<String> values;

    public Config(String name, Extension extension, String... values) {
        this.name = name;
        this.extension = extension == null ? Extension.DEFAULT : extension;
        this.values = Arrays.asList(values.clone());
    }

    public String getName() {
        return name;
    }

    /** The i-th header value; null past the end. */
    public String getValue(int i) {
        return i >= 0 && i < values.size() ? values.get(i) : null;
    }

    public Extension getExtension() {
        return extension;
    }

    /** OpenCL processing: on where a device is found. */
    public static final class ClProbe {
        private ClProbe() {
        }

        public static boolean isEnabled() {
            return velreren.ClProbe.getInstance().isAvailable();
        }
    }
}
