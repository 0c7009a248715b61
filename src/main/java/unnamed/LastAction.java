package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Goes to the last view of the structure viewer's history. */
class LastAction extends AbstractAction {
    final ViewToolBar owner;

    LastAction(ViewToolBar owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        StructureViewer s = owner.settings;
        s.navigateBy(s.getForwardHistory().length);
        owner.refresh();
    }
}
