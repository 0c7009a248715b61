package unnamed;

/** The system a kind of file is written in, named by its extension. */
public interface UnitSystem {
    /** The system of files without a known extension. */
    UnitSystem DEFAULT = Extension.DEFAULT;

    /** The extension (with its dot) naming the system. */
    String getExtension();
}
