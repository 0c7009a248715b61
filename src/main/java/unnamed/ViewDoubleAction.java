package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Shows or hides the hydrogen atoms in the structure viewer. */
class ViewDoubleAction extends AbstractAction {
    final ViewToolBar owner;

    ViewDoubleAction(ViewToolBar owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        StructureViewer s = owner.settings;
        s.setShowHydrogens(!s.isShowHydrogens());
        s.refreshView();
    }
}
