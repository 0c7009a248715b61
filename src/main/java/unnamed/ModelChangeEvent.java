package unnamed;

import java.util.EventObject;

/** A change of the model: the node (or view) it concerns is the source. */
public class ModelChangeEvent extends EventObject {
    private static final long serialVersionUID = 1L;

    public ModelChangeEvent(Object source) {
        super(source);
    }
}
