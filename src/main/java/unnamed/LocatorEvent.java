package unnamed;

import java.util.EventObject;

/** A change of the books (locators) of a context. */
public class LocatorEvent extends EventObject {
    private static final long serialVersionUID = 1L;
    private final Object context;

    public LocatorEvent(Object source, Object context) {
        super(source);
        this.context = context;
    }

    /** The context whose books changed. */
    public Object getContext() {
        return context;
    }
}
