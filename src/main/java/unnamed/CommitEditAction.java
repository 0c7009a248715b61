package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action for committing an edit to the attached entry.
 */
class CommitEditAction extends AbstractAction {
  private static final long serialVersionUID = 1L;

  final EditHost owner;
  private final Document4 target;

  /** Creates a new action.
    * @param owner controller that this action is part of.
    * @param name name of action.
    * @param target target entry to commit changes to.
    */
  CommitEditAction(EditHost owner, String name, Document4 target) {
    super(name);
    this.owner = owner;
    this.target = target;
  }

  /** Commits any edits to the target entry. */
  @Override
  public void actionPerformed(ActionEvent u) {
    ((AccessRight) target).commit();
  }

}
