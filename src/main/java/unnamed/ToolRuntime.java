package unnamed;

import java.awt.LayoutManager;

/**
 * The layout of a group of settings items: it makes the group's layout manager and gives the constraint its items
 * are added with. It also keeps the run-time display flags the item builders read (0: the normal run).
 */
public abstract class ToolRuntime {
    private static volatile int mode;
    private static volatile int displayFlags;
    private static volatile int runtimeFlags;

    /** The constraint items without their own layout are added with. */
    public String defaultConstraint = "";

    /** A new layout manager for a group's panel. */
    public abstract LayoutManager createLayout();

    /** The constraint this layout's item takes in its parent group. */
    public String getConstraint() {
        return defaultConstraint;
    }

    /** The tool mode of the run (0: normal). */
    public static int getMode() {
        return mode;
    }

    public static void setMode(int value) {
        mode = value;
    }

    public static int displayFlags() {
        return displayFlags;
    }

    public static int runtimeFlags() {
        return runtimeFlags;
    }

    public static void setFlags(int display, int runtime) {
        displayFlags = display;
        runtimeFlags = runtime;
    }
}
