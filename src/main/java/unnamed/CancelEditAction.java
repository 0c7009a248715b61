package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action to discard the edits to the target entry.
 */
class CancelEditAction extends AbstractAction {
  private static final long serialVersionUID = 1L;

  final EditHost owner;
  private final Document4 target;

  /** Creates a new action.
    * @param owner controller that this action is a part of.
    * @param name name of action.
    * @param target target entry to reset.
    */
  CancelEditAction(EditHost owner, String name, Document4 target) {
    super(name);
    this.owner = owner;
    this.target = target;
  }

  /** Cancels the edits to the target entry. */
  @Override
  public void actionPerformed(ActionEvent u) {
    ((AccessRight) target).cancel();
  }

}
