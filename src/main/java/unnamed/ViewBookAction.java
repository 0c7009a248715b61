package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Shows or hides the backbone in the structure viewer. */
class ViewBookAction extends AbstractAction {
    final ViewToolBar owner;

    ViewBookAction(ViewToolBar owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        StructureViewer s = owner.settings;
        s.setShowBackbone(!s.isShowBackbone());
        s.refreshView();
    }
}
