package unnamed;

import javax.swing.JFrame;

/** The dialog of the schedule's events to book a data item into: an {@link AssignDialog} over events. */
public class TreeDialog extends AssignDialog {
    private static final long serialVersionUID = 1L;

    public TreeDialog(JFrame owner, TreeModelNode model, String title) {
        super(owner, model, title);
        getTreeTable().packAll();
    }
}
