package unnamed;

import java.awt.BorderLayout;
import java.awt.Window;

import javax.swing.BorderFactory;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.SwingUtilities;

/** A progress dialog: a message, a progress bar and a status line; also reports the platform's name. */
public class Platform2 extends JDialog {
    private static volatile String flag;

    private final JLabel messageLabel;
    private final JProgressBar bar = new JProgressBar(0, 1000);
    private final JLabel statusLabel = new JLabel(" ");

    /**
     * @param showBar    whether the bar shows progress (else it runs indeterminate)
     * @param showStatus whether the status line is shown
     * @param message    the first message
     */
    public Platform2(Window owner, ModalityType modality, String title, boolean showBar, boolean showStatus,
            String message) {
        super(owner, title, modality);
        messageLabel = new JLabel(message);
        bar.setIndeterminate(!showBar);
        bar.setStringPainted(showBar);
        JPanel p = new JPanel(new BorderLayout(0, 6));
        p.setBorder(BorderFactory.createEmptyBorder(10, 10, 10, 10));
        p.add(messageLabel, BorderLayout.NORTH);
        p.add(bar, BorderLayout.CENTER);
        if (showStatus) {
            p.add(statusLabel, BorderLayout.SOUTH);
        }
        setContentPane(p);
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        setSize(420, showStatus ? 130 : 110);
        setLocationRelativeTo(owner);
    }

    /** The operating system's name. */
    public static String getPlatformName() {
        return System.getProperty("os.name");
    }

    /** The shared marker: the platform's name unless set. */
    public static String getFlag() {
        return flag != null ? flag : getPlatformName();
    }

    public static void setFlag(String value) {
        flag = value;
    }

    public JLabel getMessageLabel() {
        return messageLabel;
    }

    public void setMessage(String text) {
        onEdt(() -> messageLabel.setText(text));
    }

    public void setText(String text) {
        setMessage(text);
    }

    public void setStatus(String text) {
        onEdt(() -> statusLabel.setText(text == null || text.isEmpty() ? " " : text));
    }

    /** Shows progress {@code fraction} (0..1). */
    public void setProgress(float fraction) {
        int v = Math.round(Math.max(0f, Math.min(1f, fraction)) * 1000);
        onEdt(() -> {
            bar.setValue(v);
            bar.setString(v / 10 + " %");
        });
    }

    private static void onEdt(Runnable r) {
        if (SwingUtilities.isEventDispatchThread()) {
            r.run();
        } else {
            SwingUtilities.invokeLater(r);
        }
    }
}
