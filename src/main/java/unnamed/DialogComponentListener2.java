package unnamed;

import java.awt.Component;
import java.awt.Container;
import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;
import javax.swing.JDialog;
import javax.swing.text.JTextComponent;

/** Gives the first text field of a dialog the focus, its text selected, when the dialog is shown. */
class DialogComponentListener2 extends ComponentAdapter {
    final JDialog owner;

    DialogComponentListener2(JDialog owner) {
        this.owner = owner;
    }

    @Override
    public void componentShown(ComponentEvent e) {
        JTextComponent field = firstField(owner.getContentPane());
        if (field != null) {
            field.selectAll();
            field.requestFocusInWindow();
        }
    }

    static JTextComponent firstField(Container c) {
        for (Component k : c.getComponents()) {
            if (k instanceof JTextComponent) {
                return (JTextComponent) k;
            }
            if (k instanceof Container) {
                JTextComponent f = firstField((Container) k);
                if (f != null) {
                    return f;
                }
            }
        }
        return null;
    }
}
