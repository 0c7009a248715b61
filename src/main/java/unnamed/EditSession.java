package unnamed;

/** The span of one use of a tool, from start to end: logged with its duration. */
public class EditSession {
    private final ToolBase tool;
    private final String name;
    private long start = -1;

    public EditSession(ToolBase tool, String name) {
        this.tool = tool;
        this.name = name;
    }

    public void begin() {
        start = System.currentTimeMillis();
        Log.logger.debug(name + " started (" + tool.getClass().getSimpleName() + ")");
    }

    public void end() {
        if (start >= 0) {
            Log.logger.debug(name + " ended after " + (System.currentTimeMillis() - start) + " ms");
        }
        start = -1;
    }

    /** True between {@link #begin()} and {@link #end()}. */
    public boolean isActive() {
        return start >= 0;
    }
}
