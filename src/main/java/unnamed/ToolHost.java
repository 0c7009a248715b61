package unnamed;

/** A controller that owns the tool actions of an item panel. */
public interface ToolHost {
}
