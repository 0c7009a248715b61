package unnamed;

import javax.swing.AbstractButton;
import javax.swing.JFrame;

/** A tool window with a pin button (keeps it on top) and an export of its content. */
public abstract class ToolFrame extends JFrame {
    /** Selected while the window stays on top. */
    protected AbstractButton pinButton;

    /** Exports the window's content. */
    abstract void export();
}
