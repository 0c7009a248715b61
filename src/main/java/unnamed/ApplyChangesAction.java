package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action that notifies its owner when triggered.
 */
class ApplyChangesAction extends AbstractAction {
  final ProgressHost owner;
  /** Creates a new action.
    * @param owner controller that this action is a part of.
    * @param name name of the action.
    */
  ApplyChangesAction(ProgressHost owner, String name) {
    super(name);
    this.owner = owner;
  }

  /** Calls {@link ProgressHost#onCancelled()} on the owner. */
  @Override
  public void actionPerformed(ActionEvent u) {
    owner.onCancelled();
  }

}
