/*
 * Declares the callbacks DataTree fires at its registered listeners, each given an Options2
 * holding the tree and its project.
 */
package unnamed;

import java.util.EventListener;

public interface DataTreeListener extends EventListener {
  abstract void onNodeAdded(Options2 properties);
  
  abstract void onNodeRemoved(Options2 properties);
  
  abstract void onNodeDetached(Options2 properties);
  
  /**
   * DataTree calls this on refresh, load and replace events.
   */
  abstract void onNodeLoaded(Options2 properties);
  
  abstract void onNodeMoved(Options2 properties);
}
