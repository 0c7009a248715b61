package unnamed;

import javax.swing.JFrame;

/** Opens a window showing a {@link ConfigPanel}. */
public class MainStarter implements Runnable {
    @Override
    public void run() {
        try {
            JFrame frame = new JFrame(Messages.get("config.title"));
            frame.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
            frame.setContentPane(new ConfigPanel());
            frame.pack();
            frame.setLocationRelativeTo(null);
            frame.setVisible(true);
        } catch (RuntimeException e) {
            Log.logger.error(Log.describe(e));
        }
    }
}
