package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Goes one step forward in the structure viewer's view history. */
class NextAction extends AbstractAction {
    final ViewToolBar owner;

    NextAction(ViewToolBar owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        StructureViewer s = owner.settings;
        s.navigateForward();
        owner.refresh();
    }
}
