package unnamed;

import java.awt.Component;

/** Shows the progress of the application's start: a bar in the window, lines in the console. */
public interface ProgressView {
    /** Shows {@code text} as what is being done. */
    void setStatusText(String text);

    /** Shows {@code fraction} (0..1) done. */
    void setProgress(double fraction);

    /** Shows {@code percent} (0..100) done, with {@code message}. */
    default void setProgress(int percent, String message) {
        setStatusText(message);
        setProgress(percent / 100.0);
    }

    /** The component to show: the view itself where it is one, else none. */
    default Component getComponent() {
        return this instanceof Component ? (Component) this : null;
    }

    /** Hides the view's component, if it has one. */
    default void hideWindow() {
        Component c = getComponent();
        if (c != null) {
            c.setVisible(false);
        }
    }
}
