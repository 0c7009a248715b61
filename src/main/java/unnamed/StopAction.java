package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Asks every unfinished task of a task manager to stop. */
class StopAction extends AbstractAction {
    final MainWindow2 owner;
    private final TaskManager tasks;

    StopAction(MainWindow2 owner, String name, TaskManager tasks) {
        super(name);
        this.owner = owner;
        this.tasks = tasks;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        tasks.cancelAll();
    }
}
