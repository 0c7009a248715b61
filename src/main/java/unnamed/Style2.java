package unnamed;

/** How an inserted item is shown: filled, visible and selectable. */
public class Style2 {
    private boolean filled;
    private boolean visible;
    private boolean selectable;

    public Style2(boolean filled, boolean visible, boolean selectable) {
        this.filled = filled;
        this.visible = visible;
        this.selectable = selectable;
    }

    public boolean isFilled() {
        return filled;
    }

    public void setFilled(boolean filled) {
        this.filled = filled;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isSelectable() {
        return selectable;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    @Override
    public String toString() {
        return "Style2[filled=" + filled + ", visible=" + visible + ", selectable=" + selectable + "]";
    }
}
