package unnamed;

import java.util.EventListener;

/** Listens to the view events of a document. */
@FunctionalInterface
public interface ItemListener2 extends EventListener {
    void onItemEvent(ViewEvent event);
}
