package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action that executes a given command when triggered.
 */
class RunCommandAction extends AbstractAction {
  final CommandHost owner;
  private final Context command;

  /** Creates a new instance.
    * @param owner panel that this action is a part of.
    * @param name name of the action.
    * @param command command to execute.
    */
  RunCommandAction(CommandHost owner,
      String name,
      Context command) {
    super(name);
    this.owner = owner;
    this.command = command;
  }

  /** Executes {@link #command} when triggered. */
  @Override
  public void actionPerformed(ActionEvent u) {
    command.run();
  }

}
