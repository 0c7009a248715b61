package unnamed;

import javax.swing.Action;

/** A panel offering commands as actions. */
public interface CommandHost {

    /** An action named {@code name} that runs {@code command}. */
    default Action commandAction(String name, Context command) {
        return new RunCommandAction(this, name, command);
    }
}
