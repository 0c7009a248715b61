package unnamed;

import javax.swing.Action;

/** A controller offering the tasks of scene nodes as menu actions. */
public interface MenuHost {

    /** An action named {@code name} that runs {@code task}. */
    default Action taskAction(String name, SceneNode2 task) {
        return new RunTaskAction(this, name, task);
    }
}
