package app.image;

/** Where a resource lives: a file of the file system or a resource packaged with the application. */
public enum FileKind {
    /** A file on disk. */
    FILE,
    /** A resource on the application's class path. */
    APP_PACKAGE
}
