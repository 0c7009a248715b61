package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** Shows or hides the labels in the structure viewer. */
class ViewContinuousAction extends AbstractAction {
    final ViewToolBar owner;

    ViewContinuousAction(ViewToolBar owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        StructureViewer s = owner.settings;
        s.setShowLabels(!s.isShowLabels());
        s.refreshView();
    }
}
