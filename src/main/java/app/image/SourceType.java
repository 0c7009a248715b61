package app.image;

/** Where an image is loaded from. */
public enum SourceType {
    /** A resource packaged with the application (resolved under its working folder). */
    APP_PACKAGE,
    /** Any file of the file system. */
    GENERIC
}
