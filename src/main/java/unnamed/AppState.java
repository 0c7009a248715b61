package unnamed;

import java.awt.Window;

/** The running application's state as a whole; {@link #refresh()} brings every open window up to date. */
public final class AppState {
    public static final AppState instance = new AppState();

    private AppState() {
    }

    /** Refreshes the current context's viewers and repaints every open window. */
    public void refresh() {
        AppContext2 ctx = AppContext2.getInstance(false);
        if (ctx != null) {
            ctx.refresh();
        }
        for (Window w : Window.getWindows()) {
            if (w.isDisplayable()) {
                w.repaint();
            }
        }
    }
}
