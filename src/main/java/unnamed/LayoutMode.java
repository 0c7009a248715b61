package unnamed;

/** How a view is laid out; {@link ViewConfig} gives the automatic and the manual layout. */
public interface LayoutMode {
    String name();
}
