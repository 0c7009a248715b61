package unnamed;

import java.util.EventListener;

public interface TreeListener3 extends EventListener {
    void itemAdded(Metadata metadata);
    void valueChanged(Metadata metadata);
    void itemRemoved(Metadata metadata);
    void nodesLoaded(Metadata metadata);
    void nodeUpdated(Metadata metadata);
}
