package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Shows only the selection in the structure viewer, or everything again. */
class ViewCoverAction extends AbstractAction {
    final ViewToolBar owner;

    ViewCoverAction(ViewToolBar owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        StructureViewer s = owner.settings;
        s.setSelectionOnly(!s.isSelectionOnly());
    }
}
