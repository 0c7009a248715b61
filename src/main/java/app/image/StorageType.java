package app.image;

/** Where a cached value keeps its data: in memory or in a file. */
public enum StorageType {
    RAM, FILE
}
