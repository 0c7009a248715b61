package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action that adds an item to the owner's selection set.
 */
class SelectItemAction extends AbstractAction {
  private static final long serialVersionUID = 1L;

  final SelectHost owner;
  private final Item item;

  /** Creates a new instance.
    * @param owner object that owns the selection.
    * @param name name of the action.
    * @param item item that must be selected.
    */
  SelectItemAction(SelectHost owner,
      String name,
      Item item) {
    super(name);
    this.owner = owner;
    this.item = item;
  }

  /** Selects the target item when triggered. */
  @Override
  public void actionPerformed(ActionEvent u) {
    owner.select(item);
  }

}
