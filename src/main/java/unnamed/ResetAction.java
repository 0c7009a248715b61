package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action that resets the target.
 */
class ResetAction extends AbstractAction {
  final FileHost owner;
  private final Document4 target;

  /** Creates a new action.
    * @param owner controller that this action is a part of.
    * @param name name of action.
    * @param target target which should be reset.
    */
  ResetAction(FileHost owner, String name, Document4 target) {
    super(name);
    this.owner = owner;
    this.target = target;
  }

  /** Resets the target. */
  @Override
  public void actionPerformed(ActionEvent u) {
    ((Project3) target).reset();
  }

}
