package unnamed;

import java.util.EventObject;

/** Tells a {@link DataListener} that the data of its source (a path field, a chooser) changed. */
public class DataEvent extends EventObject {

    public DataEvent(Object source) {
        super(source);
    }
}
