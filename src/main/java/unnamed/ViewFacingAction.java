package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Shows or hides the surface in the structure viewer. */
class ViewFacingAction extends AbstractAction {
    final ViewToolBar owner;

    ViewFacingAction(ViewToolBar owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        StructureViewer s = owner.settings;
        s.setShowSurface(!s.isShowSurface());
        s.refreshView();
    }
}
