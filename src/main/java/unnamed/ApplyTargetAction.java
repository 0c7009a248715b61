package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action that applies a target to an argument.
 */
class ApplyTargetAction extends AbstractAction {
  private static final long serialVersionUID = 1L;

  final ActionHost owner;
  private final ActionTarget target;
  private final ActionArgument argument;
  /** Creates a new action.
    * @param owner controller that this action is a part of.
    * @param name name of the action.
    * @param target target to apply.
    * @param argument argument the target is applied to.
    */
  ApplyTargetAction(ActionHost owner,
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
    target.apply(argument);
  }

}
