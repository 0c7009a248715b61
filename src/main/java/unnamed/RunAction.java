package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Starts the tasks of a task manager. */
class RunAction extends AbstractAction {
    final MainWindow2 owner;
    private final TaskManager tasks;

    RunAction(MainWindow2 owner, String name, TaskManager tasks) {
        super(name);
        this.owner = owner;
        this.tasks = tasks;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        tasks.execute();
    }
}
