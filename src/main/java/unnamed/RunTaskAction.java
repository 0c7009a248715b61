package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * Action to execute a task when triggered.
 */
class RunTaskAction extends AbstractAction {
  final MenuHost owner;
  private final SceneNode2 task;
  /** Creates a new action.
    * @param owner controller that this action is part of.
    * @param name name of action.
    * @param task task to execute when this action is triggered.
    */
  RunTaskAction(
      MenuHost owner,
      String name,
      SceneNode2 task) {
    super(name);
    this.owner = owner;
    this.task = task;
  }

  /** Executes the task associated with this action. */
  @Override
  public void actionPerformed(ActionEvent u) {
    task.run();
  }

}
