package unnamed;

/** What a view keeps about a project's scene: the book it is shown from and its selection state. */
public class SceneData {
    private Book locator;
    private boolean selected;
    private boolean hovered;

    public SceneData() {
    }

    public SceneData(Book locator) {
        this.locator = locator;
    }

    public Book getLocator() {
        return locator;
    }

    public void setLocator(Book locator) {
        this.locator = locator;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public boolean isHovered() {
        return hovered;
    }

    public void setHovered(boolean hovered) {
        this.hovered = hovered;
    }
}
