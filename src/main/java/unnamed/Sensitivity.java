package unnamed;

/**
 * A display of a tiled image: its tile grid, the document that holds the tiles, and the shared
 * limits of the detail level loaded for primary and secondary views.
 */
public class Sensitivity extends Display {
    private static final int[] LIMITS = {4, 6};

    private Tile[][] tiles;

    public Sensitivity(PovView view, Book book, boolean scan) {
        super(view, book, scan);
    }

    private static int index(boolean secondary) {
        return secondary ? 1 : 0;
    }

    /** The detail level limit of secondary or primary views. */
    public static synchronized int get(boolean secondary) {
        return LIMITS[index(secondary)];
    }

    /** Sets the limit, kept within 1 and {@link Display#minimum}. */
    public static synchronized void set(boolean secondary, int limit) {
        LIMITS[index(secondary)] = Math.max(1, Math.min(minimum, limit));
    }

    /** The highest level that views of the kind load. */
    public static int maxFor(boolean secondary) {
        return get(secondary);
    }

    public static void setMax(boolean secondary, int limit) {
        set(secondary, limit);
    }

    public DocumentHandle getHandle() {
        return book == null ? null : book.getDocumentHandle();
    }

    /** The tiles by column and row; null before they are set. */
    public Tile[][] getTiles() {
        return tiles;
    }

    public void setTiles(Tile[][] tiles) {
        this.tiles = tiles;
        refresh();
    }
}
