package unnamed;

import java.awt.GraphicsEnvironment;
import java.util.List;
import java.util.Map;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

/** The running application as seen by tasks: it shows their reports to the user (or logs them headless). */
public final class Application {
    private static final Application INSTANCE = new Application();

    private Application() {
    }

    public static Application getInstance() {
        return INSTANCE;
    }

    /** Shows a report: a message and one "title: value" line per entry. */
    public void showReport(Messages title, Messages message, List<Map.Entry<Object, Object>> entries) {
        StringBuilder b = new StringBuilder(String.valueOf(message)).append('\n');
        for (Map.Entry<Object, Object> e : entries) {
            b.append(e.getKey()).append(": ").append(e.getValue()).append('\n');
        }
        String text = b.toString();
        Log.logger.info(title + "\n" + text);
        if (!GraphicsEnvironment.isHeadless()) {
            SwingUtilities.invokeLater(() -> {
                JTextArea area = new JTextArea(text, 20, 60);
                area.setEditable(false);
                JOptionPane.showMessageDialog(null, new JScrollPane(area), String.valueOf(title),
                        JOptionPane.INFORMATION_MESSAGE);
            });
        }
    }
}
