package unnamed;

import java.awt.BorderLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JProgressBar;

/** An entry of the item panel that shows a running job: its title, a progress bar and a status line. */
public class ListItemPanel extends JPanel implements ActionEvent2 {
    private final ItemPanel owner;
    private final JLabel title = new JLabel();
    private final JLabel status = new JLabel();
    private final JProgressBar progress = new JProgressBar(0, 100);

    public ListItemPanel(ItemPanel owner) {
        super(new BorderLayout(4, 4));
        this.owner = owner;
        add(title, BorderLayout.NORTH);
        add(progress, BorderLayout.CENTER);
        add(status, BorderLayout.SOUTH);
    }

    public ItemPanel getOwner() {
        return owner;
    }

    @Override
    public void setTitle(String text) {
        title.setText(text);
    }

    @Override
    public String getTitle() {
        return title.getText();
    }

    public void setStatus(String text) {
        status.setText(text);
    }

    /** Shows the progress, a fraction 0..1 (null: unknown). */
    public void setProgress(Float fraction) {
        progress.setIndeterminate(fraction == null);
        if (fraction != null) {
            progress.setValue(Math.round(100 * Math.max(0, Math.min(1, fraction))));
        }
    }

    /** Marks the job as started: the progress is unknown until the first report. */
    public void start() {
        progress.setIndeterminate(true);
    }

    @Override
    public JPanel buildView(DisplayMode mode) {
        return this;
    }
}
