package unnamed;

/** Where a chosen path lies: under the application folder, under the project folder, or anywhere. */
public enum LocationType {
    APPLICATION, PROJECT, CUSTOM
}
