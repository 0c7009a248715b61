/*
 * Listener callbacks a tree model uses to report added, removed, changed and moved items, plus
 * node and structure changes.
 */
package unnamed;

import java.util.EventListener;

// Interface pattern for listeners
public interface TreeChangeListener extends EventListener {

	public void onItemAdded(Annotations annotations);

	public void onItemRemoved(Annotations annotations);

	public void onItemChanged(Annotations annotations);

	public void onItemMoved(Annotations annotations);

	public void onNodesChanged(Annotations annotations);

	public void onStructureChanged(Annotations annotations);
}
