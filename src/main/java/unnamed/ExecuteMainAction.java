package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action that runs the main task of the application context.
 */
class ExecuteMainAction extends AbstractAction {
  final ViewHost owner;

  /** Creates a new action.
    * @param owner controller that this action is a part of.
    * @param name name of action.
    */
  ExecuteMainAction(ViewHost owner, String name) {
    super(name);
    this.owner = owner;
  }

  /** Runs the main task when this action is triggered. */
  @Override
  public void actionPerformed(ActionEvent u) {
    AppContext2.getInstance().executeMain();
  }

}
