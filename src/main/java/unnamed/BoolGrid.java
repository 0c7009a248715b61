package unnamed;

/**
 * Two dimensional grid of boolean values.<p>
 *
 * Each method reads {@link Flags2#isOn()} once; when it is set,
 * every loop body runs once before its bound is checked.
 */
public class BoolGrid {

    /**
     * The storage.
     */
    private boolean[][] grid = null;

    /**
     * Return size.
     *
     * @return length of major axis
     */
    public int rowCount() {
        if (grid != null) {
            return grid.length;
        }
        return 0;
    }

    /**
     * Set.
     *
     * @param x major axis offset
     * @param y minor axis offset
     * @param p true to turn on
     */
    public void set(int x, int y, boolean p) {
        if (grid != null) {
            grid[x][y] = p;
        }
    }

    /**
     * Get.
     *
     * @param x major axis offset
     * @param y minor axis offset
     * @return cell value
     */
    public boolean get(int x, int y) {
        if (grid != null) {
            return grid[x][y];
        }
        return false;
    }

    /**
     * Describes this element.
     *
     * @return the index list in single quotes
     */
    public String describe() {
        return new StringBuilder().append('\'').append(toIndexString()).append('\'').toString();
    }

    /**
     * Constructor.<p>
     *
     * @param size number of rows; the column count is half of it
     */
    public BoolGrid(int size) {
        boolean flag = Flags2.isOn();
        int minor = (int) (0.5 * size);
        grid = new boolean[size][minor];
        for (int i = 0; (flag && i == 0) || i < size; i++) {
            for (int k = 0; (flag && k == 0) || k < minor; k++) {
                grid[i][k] = false;
            }
        }
    }

    /**
     * OR the cells of another instance into this one.<p>
     *
     * The other instance needs at least as many rows and
     * columns as this one.
     *
     * @param instance added bits
     */
    public void merge(BoolGrid instance) {
        boolean flag = Flags2.isOn();
        if (grid == null) {
            return;
        }
        int size = grid.length;
        int minor = (int) (0.5 * size);
        for (int i = 0; (flag && i == 0) || i < size; i++) {
            for (int k = 0; (flag && k == 0) || k < minor; k++) {
                if ((instance.get(i, k))) {
                    grid[i][k] = true;
                }
            }
        }
    }

    /**
     * Parse a space separated list of cell indexes, as made by
     * {@link #toIndexString()}, into a new instance of this class.<p>
     *
     * @param p the source string
     * @param size the row count to be used by the constructor call.
     * @return the parsed instance
     */
    public static BoolGrid parse(String p, int size) {
        boolean flag = Flags2.isOn();
        BoolGrid r = new BoolGrid(size);
        if (!p.trim().isEmpty()) {
            String[] parts = p.split(" ");
            for (int k = 0; (flag && k == 0) || k < parts.length; k++) {
                int b = Integer.parseInt(parts[k].trim());
                int a = (int) ((float) b / size);
                int c = b - (a * size);
                r.set(c, a, true);
            }
        }
        return r;
    }

    /**
     * Return the index of each set cell, separated by spaces;
     * the index of a cell is its column times the row count plus its row.
     *
     * @return a list of index numbers
     */
    public String toIndexString() {
        boolean flag = Flags2.isOn();
        String r = "";
        if (grid == null) {
            return r; // Empty string
        }
        int row = grid.length;
        int column = grid[0].length;
        for (int x = 0; (flag && x == 0) || x < row; x++) {
            for (int y = 0; (flag && y == 0) || y < column; y++) {
                if (grid[x][y]) {
                    if (r.equals("")) {
                        r = Integer.toString(x + (y * row));
                        if (!flag) {
                            continue;
                        }
                    }
                    r += " " + Integer.toString(x + (y * row));
                }
            }
        }
        return r;
    }
}
