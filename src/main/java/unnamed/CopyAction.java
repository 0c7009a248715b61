package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Copies the structure viewer's selected item. */
class CopyAction extends AbstractAction {
    final ViewToolBar owner;

    CopyAction(ViewToolBar owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        StructureViewer s = owner.settings;
        s.copySelected();
    }
}
