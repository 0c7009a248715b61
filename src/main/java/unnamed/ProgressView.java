package unnamed;

import java.awt.Component;

/** Shows the progress of the application's start: a bar in the window, lines in the console. */
public interface ProgressView {
    /** Shows {@code percent} (0..100) done, with {@code message}. */
    void setProgress(int percent, String message);

    /** The component to show, or null where there is none. */
    Component getComponent();
}
