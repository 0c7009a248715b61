package unnamed;

/** Whether a window has the focus, kept up to date by a {@link FocusTracker}. */
public class FocusState {
    public volatile boolean focused;
}
