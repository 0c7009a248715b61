/*
 * Swing box laid out along the given axis that keeps a settings dialog reference and runs its
 * stored action on demand.
 */
package unnamed;

import javax.swing.Box;

final class RunnableBox extends Box {

    private static final long serialVersionUID = 1L;
    
    private final Runnable action;
    final SettingsDialog owner;

    RunnableBox(SettingsDialog dialog, int axis, Runnable action) {
        super(axis);
        this.owner = dialog;
        this.action = action;
    }

    public void runAction() {
        this.action.run();
    }
}
