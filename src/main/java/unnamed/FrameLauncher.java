package unnamed;

/**
 * Opens the refresh timer window of the main window (for {@link TimerFrame#main}); the main window is made
 * first when none is open.
 */
public class FrameLauncher implements Runnable {
    @Override
    public void run() {
        MainWindow w = MainWindow.getInstance();
        if (w == null) {
            AppContext4 ctx = AppContext4.getInstance() != null ? AppContext4.getInstance() : new AppContext4();
            w = new MainWindow(ctx, ctx.getProperties());
        }
        if (w.refreshScheduler == null) {
            w.refreshScheduler = new TimerFrame(w.getRefreshTask(), w, Messages.get("timer.title"));
        }
        w.refreshScheduler.setVisible(true);
    }
}
