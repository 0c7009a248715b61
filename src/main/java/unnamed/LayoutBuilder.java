package unnamed;

import net.miginfocom.swing.MigLayout;

/**
 * Collects MigLayout layout, column and row constraint strings and builds a fresh
 * {@link MigLayout} from them for each panel; also carries the default component constraint
 * of a tool group ({@link ToolRuntime#defaultConstraint}).
 */
public class LayoutBuilder extends ToolRuntime {
    private String layout = "";
    private String columns = "";
    private String rows = "";
    private boolean fill;

    public LayoutBuilder() {
    }

    public LayoutBuilder(String layout, String columns, String rows) {
        withLayout(layout).withColumns(columns).withRows(rows);
    }

    public LayoutBuilder(LayoutBuilder other) {
        this(other.layout, other.columns, other.rows);
        this.fill = other.fill;
        this.defaultConstraint = other.defaultConstraint;
    }

    private static String text(String s) {
        return s == null ? "" : s;
    }

    public LayoutBuilder withLayout(String constraints) {
        layout = text(constraints);
        return this;
    }

    public LayoutBuilder withColumns(String constraints) {
        columns = text(constraints);
        return this;
    }

    public LayoutBuilder withRows(String constraints) {
        rows = text(constraints);
        return this;
    }

    /** Sets the component constraint that items added without their own one get. */
    public LayoutBuilder withConstraint(String constraint) {
        defaultConstraint = constraint;
        return this;
    }

    public LayoutBuilder withConstraints(String constraint) {
        return withConstraint(constraint);
    }

    public LayoutBuilder layoutConstraints(String constraints) {
        return withLayout(constraints);
    }

    public LayoutBuilder columnConstraints(String constraints) {
        return withColumns(constraints);
    }

    public LayoutBuilder rowConstraints(String constraints) {
        return withRows(constraints);
    }

    /** Layout constraints (same as {@link #withLayout}). */
    public LayoutBuilder title(String constraints) {
        return withLayout(constraints);
    }

    /** Column constraints (same as {@link #withColumns}). */
    public LayoutBuilder name(String constraints) {
        return withColumns(constraints);
    }

    /** Whether the layout fills its container ("fill" layout constraint). */
    public void setFill(boolean fill) {
        this.fill = fill;
    }

    /** A new MigLayout with these constraints. */
    public MigLayout build() {
        String lc = !fill ? layout : layout.isEmpty() ? "fill" : layout + ", fill";
        return new MigLayout(lc, columns, rows);
    }

    public MigLayout create() {
        return build();
    }

    @Override
    public MigLayout createLayout() {
        return build();
    }
}
