package unnamed;

import java.awt.event.ActionEvent;
import java.util.Iterator;

import javax.swing.AbstractAction;

/**
 * Action that processes every task of a task manager.
 */
class ForEachEntryAction extends AbstractAction {
  final MainWindow2 owner;
  private final TaskManager entries;

  /** Creates a new action.
    * @param owner controller that this action is a part of.
    * @param name name of the action.
    * @param entries tasks which should be processed.
    */
  ForEachEntryAction(MainWindow2 owner,
      String name,
      TaskManager entries) {
    super(name);
    this.owner = owner;
    this.entries = entries;
  }

  /** Processes each task. */
  @Override
  public void actionPerformed(ActionEvent u) {
    final int flag = BackgroundTask.pollFlag();
    final Iterator<BackgroundTask> iterator = entries.getTasks().iterator();
    // a nonzero flag processes the first task, when there is one
    if (flag != 0 && iterator.hasNext()) {
      iterator.next().process();
    }
    while (iterator.hasNext()) {
      iterator.next().process();
    }
  }

}
