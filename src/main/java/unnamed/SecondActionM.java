package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Saves the current project to a file chosen by the user (tool bar action of a {@link FileToolbarDock}). */
class SecondActionM extends AbstractAction {
    private static final long serialVersionUID = 1L;

    final FileToolbarDock owner;

    SecondActionM(FileToolbarDock owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent event) {
        owner.saveFile();
    }
}
