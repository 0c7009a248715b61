package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action that removes an item from the owner's selection set.
 */
class DeselectItemAction extends AbstractAction {
  private static final long serialVersionUID = 1L;

  final SelectHost owner;
  private final Item item;

  /** Creates a new instance.
    * @param owner object that owns the selection.
    * @param name name of the action.
    * @param item item that must be deselected.
    */
  DeselectItemAction(SelectHost owner,
      String name,
      Item item) {
    super(name);
    this.owner = owner;
    this.item = item;
  }

  /** Deselects the target item when triggered. */
  @Override
  public void actionPerformed(ActionEvent u) {
    owner.deselect(item);
  }

}
