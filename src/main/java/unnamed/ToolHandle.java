package unnamed;

/** The tool active in a view (a drag, a measurement): it can be turned off. */
public interface ToolHandle {
    void deactivate();
}
