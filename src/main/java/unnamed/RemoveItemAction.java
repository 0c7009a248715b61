package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action that removes an item from the owner.
 */
class RemoveItemAction extends AbstractAction {
  private static final long serialVersionUID = 1L;

  final SelectHost owner;
  private final Item item;

  /** Creates a new instance.
    * @param owner object that owns the item.
    * @param name name of the action.
    * @param item item that must be removed.
    */
  RemoveItemAction(SelectHost owner,
      String name,
      Item item) {
    super(name);
    this.owner = owner;
    this.item = item;
  }

  /** Removes the target item when triggered. */
  @Override
  public void actionPerformed(ActionEvent u) {
    owner.remove(item);
  }

}
