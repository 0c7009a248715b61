package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action that triggers a reload of the application context.
 */
class ReloadAction extends AbstractAction {
  final FileHost owner;

  /** Creates a new action.
    * @param owner controller that this action is a part of.
    * @param name name of action.
    */
  ReloadAction(FileHost owner, String name) {
    super(name);
    this.owner = owner;
  }

  /** Reloads when triggered. */
  @Override
  public void actionPerformed(ActionEvent u) {
    AppContext2.getInstance().reload();
  }

}
