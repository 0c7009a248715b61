package unnamed;

/** A catalog of data sets that the application reads its data set entries from. */
public interface CatalogSource {
    /** The catalog's title, as shown to the user. */
    String getTitle();

    /** The name of the catalog's file. */
    String getFileName();
}
