package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action to clear the panel of an item.
 */
class ClearSelectionAction extends AbstractAction {
  final ToolHost owner;
  private final Document4 target;

  /** Creates a new action.
    * @param owner controller that this action is a part of.
    * @param name name of the action.
    * @param target item whose panel is cleared.
    */
  ClearSelectionAction(ToolHost owner,
      String name,
      Document4 target) {
    super(name);
    this.owner = owner;
    this.target = target;
  }

  /** Sets the panel of {@link #target} to null when triggered. */
  @Override
  public void actionPerformed(ActionEvent u) {
    ((Anchor) target).setPanel((ModelPanel) null);
  }

}
