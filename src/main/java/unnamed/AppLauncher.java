package unnamed;

import javax.swing.JOptionPane;

/** Opens an {@link EntryListFrame} for a new schedule of the current project, for {@link EntryListFrame#main}. */
class AppLauncher implements Runnable {
    @Override
    public void run() {
        try {
            MainWindow window = MainWindow.getInstance();
            if (window == null) {
                AppContext4 ctx = AppContext4.getInstance() != null ? AppContext4.getInstance() : new AppContext4();
                window = new MainWindow(ctx, ctx.getProperties());
            }
            Project4 project = window.getController();
            Account account = new Account(new DataItem2(project, "Schedule"), project);
            EntryListFrame frame = new EntryListFrame("Schedule", window, account);
            frame.buildUi();
            frame.setVisible(true);
        } catch (RuntimeException e) {
            Log.logger.error("Cannot open the schedule", e);
            JOptionPane.showMessageDialog(null, String.valueOf(e.getMessage()), "Schedule", JOptionPane.ERROR_MESSAGE);
        }
    }
}
