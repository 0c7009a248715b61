package unnamed;

/**
 * The look of a group of UI elements, given as MigLayout layout, column and row constraints; a style
 * can carry the constraint its items are added with.
 */
public class StyleSpec extends LayoutBuilder {
    public StyleSpec(String layout, String columns, String rows) {
        super(layout, columns, rows);
    }

    /** A copy of {@code other}. */
    public StyleSpec(StyleSpec other) {
        super(other);
    }

    /** Sets the constraint items of this style are added with; returns this style. */
    public StyleSpec withStyle(String constraint) {
        withConstraint(constraint);
        return this;
    }
}
