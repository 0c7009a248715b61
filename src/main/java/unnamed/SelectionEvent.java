package unnamed;

import java.util.EventObject;

/** Tells that the selection changed: its source and the new selection (null when cleared). */
public class SelectionEvent extends EventObject {
    private final transient Selection selection;

    public SelectionEvent(Object source, Selection selection) {
        super(source);
        this.selection = selection;
    }

    public Selection getSelection() {
        return selection;
    }
}
