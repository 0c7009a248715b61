package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action that removes a target from an argument.
 */
class UnapplyTargetAction extends AbstractAction {
  private static final long serialVersionUID = 1L;

  final ActionHost owner;
  private final ActionTarget target;
  private final ActionArgument argument;

  /** Creates a new action.
    * @param owner controller that this action is a part of.
    * @param name name of the action.
    * @param target target to remove.
    * @param argument argument the target is removed from.
    */
  UnapplyTargetAction(ActionHost owner,
      String name,
      ActionTarget target,
      ActionArgument argument) {
    super(name);
    this.owner = owner;
    this.target = target;
    this.argument = argument;
  }

  @Override
  public void actionPerformed(ActionEvent u) {
    target.unapply(argument);
  }

}
