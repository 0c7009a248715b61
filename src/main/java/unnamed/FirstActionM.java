package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Opens project files chosen by the user (tool bar action of a {@link FileToolbarDock}). */
class FirstActionM extends AbstractAction {
    private static final long serialVersionUID = 1L;

    final FileToolbarDock owner;

    FirstActionM(FileToolbarDock owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.openFiles();
    }
}
