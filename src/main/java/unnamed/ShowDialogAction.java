package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action that notifies its owner task when triggered.
 */
class ShowDialogAction extends AbstractAction {
  final ItemExportTask owner;
  /** Creates a new action.
    * @param owner controller that this action is a part of.
    * @param name name of the action.
    */
  ShowDialogAction(ItemExportTask owner, String name) {
    super(name);
    this.owner = owner;
  }

  /** Calls {@link ItemExportTask#onCancelled()} on the owner. */
  @Override
  public void actionPerformed(ActionEvent u) {
    owner.onCancelled();
  }

}
