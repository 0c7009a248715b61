package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action that notifies a background task, if there is one.
 */
class NullSafeActivateAction extends AbstractAction {
  final Item owner;
  private final BackgroundTask target;

  /** Creates a new instance.
    * @param owner item that owns this action.
    * @param name name of the action.
    * @param target task to notify, may be null.
    */
  NullSafeActivateAction(Item owner,
      String name,
      BackgroundTask target) {
    super(name);
    this.owner = owner;
    this.target = target;
  }

  /** Calls {@link BackgroundTask#onCancelled()} if {@link #target} is not null. */
  @Override
  public void actionPerformed(ActionEvent u) {
    if (target != null) {
      target.onCancelled();
    }
  }

}
