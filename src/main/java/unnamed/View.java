package unnamed;

/** A view of the scene in which items are edited: it has the item editor. */
public class View {
    private final ItemEditor editor;

    public View(ItemEditor editor) {
        this.editor = editor;
    }

    public ItemEditor getEditor() {
        return editor;
    }
}
