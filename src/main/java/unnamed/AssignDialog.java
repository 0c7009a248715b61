package unnamed;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import org.jdesktop.swingx.JXTreeTable;

/**
 * A dialog with a check-list tree table: the user ticks the rows to assign; a mouse handler on the table
 * runs each change as a task, one after the other off the event thread, then the table is redrawn. A close
 * action runs when the dialog closes.
 */
public class AssignDialog extends JDialog {
    private static final long serialVersionUID = 1L;
    private final JXTreeTable treeTable;
    private final ExecutorService tasks = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "assign");
        t.setDaemon(true);
        return t;
    });
    private Runnable closeAction;

    public AssignDialog(JFrame owner, TreeModelWrapper model, String title) {
        super(owner, title, ModalityType.MODELESS);
        treeTable = new JXTreeTable(model);
        treeTable.setRootVisible(false);
        treeTable.expandAll();
        JButton close = new JButton(Messages.get("button.close"));
        close.addActionListener(e -> dispose());
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(close);
        getContentPane().add(new JScrollPane(treeTable), BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        addWindowListener(new WindowAdapter() {
            @Override
            public void windowClosed(WindowEvent e) {
                tasks.shutdown();
                if (closeAction != null) {
                    closeAction.run();
                }
            }
        });
        setSize(420, 480);
        setLocationRelativeTo(owner);
    }

    public JXTreeTable getTreeTable() {
        return treeTable;
    }

    public JXTreeTable getTable() {
        return treeTable;
    }

    /** Runs {@code action} when the dialog has closed. */
    public void setCloseAction(Runnable action) {
        closeAction = action;
    }

    /** Runs a change off the event thread, after the ones before it, then redraws the table. */
    public void schedule(Runnable task) {
        tasks.execute(() -> {
            try {
                task.run();
            } catch (RuntimeException e) {
                Log.logger.error("Assignment failed: " + e);
            }
            SwingUtilities.invokeLater(treeTable::repaint);
        });
    }

    /** As {@link #schedule(Runnable)}. */
    public void runTask(Runnable task) {
        schedule(task);
    }
}
