package unnamed;

import java.awt.BorderLayout;
import java.awt.event.ActionListener;

import javax.swing.Action;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

/**
 * A progress panel: a label, a status field, a progress bar and a cancel
 * button. Pressing the button marks it cancelled (and runs the action set
 * with {@link #setAction}). The static helpers accept a null panel, so a job
 * can report progress whether or not it has one. Updates from other threads
 * are passed to the event thread.
 */
public class ProgressDialog2 extends JPanel {

    private final JLabel label = new JLabel();
    private final JTextField field = new JTextField();
    private final JProgressBar bar = new JProgressBar(0, 100);
    private final JButton button = new JButton("Cancel");
    private volatile boolean cancelled;
    private ActionListener action;

    public ProgressDialog2() {
        this(true);
    }

    /** @param cancellable whether the cancel button shows */
    public ProgressDialog2(boolean cancellable) {
        super(new BorderLayout(4, 2));
        field.setEditable(false);
        field.setBorder(null);
        bar.setStringPainted(true);
        button.setVisible(cancellable);
        button.addActionListener(e -> {
            cancelled = true;
            if (action != null) {
                action.actionPerformed(e);
            }
        });
        add(label, BorderLayout.WEST);
        add(bar, BorderLayout.CENTER);
        add(button, BorderLayout.EAST);
        add(field, BorderLayout.SOUTH);
    }

    private static void onEdt(Runnable r) {
        if (SwingUtilities.isEventDispatchThread()) {
            r.run();
        } else {
            SwingUtilities.invokeLater(r);
        }
    }

    public JLabel getLabel() {
        return label;
    }

    public JTextField getField() {
        return field;
    }

    public JButton getButton() {
        return button;
    }

    public JProgressBar getProgressBar() {
        return bar;
    }

    public JProgressBar getBar() {
        return bar;
    }

    public void setLabel(String text) {
        onEdt(() -> label.setText(text));
    }

    /** Shows a status text. */
    public void setMessage(String text) {
        onEdt(() -> field.setText(text));
    }

    public void setStatusText(String text) {
        setMessage(text);
    }

    public String getMessage() {
        return field.getText();
    }

    /** Sets the progress, in percent. */
    public void setProgress(int percent) {
        onEdt(() -> {
            bar.setIndeterminate(false);
            bar.setValue(Math.max(0, Math.min(100, percent)));
        });
    }

    /** Sets the progress, in percent; null leaves it. */
    public void updateProgress(Float percent) {
        if (percent != null) {
            setProgress(Math.round(percent));
        }
    }

    public int getProgress() {
        return bar.getValue();
    }

    public void setIndeterminate(boolean b) {
        onEdt(() -> bar.setIndeterminate(b));
    }

    /** A busy panel shows an indeterminate bar. */
    public void setBusy(boolean b) {
        setIndeterminate(b);
    }

    /** Enables or disables the controls. */
    public void setActive(boolean b) {
        onEdt(() -> {
            bar.setEnabled(b);
            button.setEnabled(b);
        });
    }

    /** Sets what the cancel button does besides marking the panel cancelled. */
    public void setAction(Action a) {
        action = a;
        if (a != null && a.getValue(Action.NAME) != null && !"".equals(a.getValue(Action.NAME))) {
            onEdt(() -> button.setText(String.valueOf(a.getValue(Action.NAME))));
        }
    }

    public void setShown(boolean b) {
        onEdt(() -> setVisible(b));
    }

    /**
     * Starts a job's display.
     *
     * @param show        shows the panel
     * @param busy        starts with an indeterminate bar
     * @param cancellable shows the cancel button
     * @param message     status text
     * @param percent     starting progress
     */
    public void open(boolean show, boolean busy, boolean cancellable, String message, int percent) {
        cancelled = false;
        onEdt(() -> {
            button.setVisible(cancellable);
            field.setText(message);
            bar.setValue(percent);
            bar.setIndeterminate(busy);
            setVisible(show);
        });
    }

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean b) {
        cancelled = b;
    }

    /** True when {@code p} is not null and was cancelled. */
    public static boolean isCancelled(ProgressDialog2 p) {
        return p != null && p.isCancelled();
    }

    /** Shows the panel with a status text and an indeterminate bar. */
    public static void start(ProgressDialog2 p, String message) {
        if (p != null) {
            p.open(true, true, true, message, 0);
        }
    }

    public static void setMessage(ProgressDialog2 p, String message) {
        if (p != null) {
            p.setMessage(message);
        }
    }

    public static void setStatus(ProgressDialog2 p, String message) {
        setMessage(p, message);
    }

    public static void setProgress(ProgressDialog2 p, double percent) {
        if (p != null) {
            p.setProgress((int) Math.round(percent));
        }
    }

    /** Hides the panel at the end of a job. */
    public static void close(ProgressDialog2 p) {
        if (p != null) {
            p.setProgress(100);
            p.setShown(false);
        }
    }

    public static void finish(ProgressDialog2 p) {
        close(p);
    }

    public static void dismiss(ProgressDialog2 p) {
        close(p);
    }
}
