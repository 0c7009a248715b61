package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Goes one step back in the structure viewer's view history. */
class PrevAction extends AbstractAction {
    final ViewToolBar owner;

    PrevAction(ViewToolBar owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        StructureViewer s = owner.settings;
        s.navigateBack();
        owner.refresh();
    }
}
