package unnamed;

import java.util.EventListener;

public interface NodeListener2 extends EventListener {

    void nodeRemoved(PropertyHolder holder);

    void sectionChanged(BaseHolder holder);

    void nodeInserted(PropertyHolder holder);

    // Runtime class of this listener, typed for the caller.
    default <T extends NodeListener2> Class<T> listenerType() {
        // Unchecked cast; a wrong T fails only where the returned Class is used.
        return (Class<T>) getClass();
    }

}
