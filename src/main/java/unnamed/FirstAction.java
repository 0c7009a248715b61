package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Goes to the first view of the structure viewer's history. */
class FirstAction extends AbstractAction {
    final ViewToolBar owner;

    FirstAction(ViewToolBar owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        StructureViewer s = owner.settings;
        s.navigateBy(-s.getBackHistory().length);
        owner.refresh();
    }
}
