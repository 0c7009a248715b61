package unnamed;

import java.util.EventObject;

/** A selection made in a controller: the controller, and what was selected (null when cleared). */
public class SelectEvent extends EventObject {
    private final transient Object selection;

    public SelectEvent(BaseHolder controller, Object selection) {
        super(controller);
        this.selection = selection;
    }

    public BaseHolder getController() {
        return (BaseHolder) getSource();
    }

    public Object getSelection() {
        return selection;
    }
}
