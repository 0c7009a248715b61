package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action that notifies its owner task when triggered.
 */
class RefreshPanelAction extends AbstractAction {
  final ItemBuildTask owner;
  /** Creates a new action.
    * @param owner controller that this action is a part of.
    * @param name name of the action.
    */
  RefreshPanelAction(ItemBuildTask owner, String name) {
    super(name);
    this.owner = owner;
  }

  /** Calls {@link ItemBuildTask#onCancelled()} on the owner. */
  @Override
  public void actionPerformed(ActionEvent u) {
    owner.onCancelled();
  }

}
