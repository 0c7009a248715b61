/*
 * Listener callbacks for when an element is added, removed or changed; each callback receives the
 * affected PropertyHolder.
 */
package unnamed;

import java.util.EventListener;

/**
 * Слушатель событий элементов.
 */
public interface ElementListener extends EventListener
{
    void elementAdded(PropertyHolder holder);
    
    void elementRemoved(PropertyHolder holder);
    
    void elementChanged(PropertyHolder holder);
}
