package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/** The cancel button of a {@link VectorToolPanel}: ends its picking tool and shows the value again. */
class ButtonListener extends AbstractAction {
    final VectorToolPanel owner;

    ButtonListener(VectorToolPanel owner, String name) {
        super(name);
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        owner.clearTool(true);
    }
}
