package unnamed;

/** Custom fields of a plug-in licence. */
public enum LicenseField {
    /** The project the licence belongs to. */
    PROJECTID,
    /** The licence code (its state). */
    LICCODE,
    /** The licensee's address. */
    LICDNS,
    /** The hardware the licence is bound to. */
    LICHWID,
    /** The key string. */
    KEYSTRING
}
