package unnamed;

import java.awt.BorderLayout;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.UUID;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

/**
 * A window editing one account (a track of the schedule): a form of its fields on top, a table of
 * its rows below and the action buttons at the bottom. Subclasses fill in the form, the columns,
 * the rows, the table listeners and the buttons; {@link #buildUi()} puts it together.
 */
public abstract class ItemDialog extends JFrame implements KeyHandler, MouseListener {
    private static final long serialVersionUID = 1L;
    private static String currentToken = UUID.randomUUID().toString();

    /** The project's data as the dialogs read it: its schedule items and its categories. */
    public static class Store {
        private final Project4 project;

        public Store(Project4 project) {
            this.project = project;
        }

        public ArrayList<DataItem2> getItems() {
            return project != null ? project.getSchedules() : new ArrayList<>();
        }

        public ArrayList<Category2> getCategories() {
            return project != null ? project.getCategories() : new ArrayList<>();
        }
    }

    protected final MainWindow parentFrame;
    /** The account edited; {@link #folder} is the same account, as the owner of the rows. */
    public final Account element;
    public final Account folder;
    public final AppContext4 session;
    protected final Store store;
    /** The accounts of the edited account's schedule (itself among them). */
    protected final Schedule schedule;

    public final JPanel formPanel = new JPanel(new BorderLayout());
    public final JPanel entryPanel = new JPanel(new MigLayout("", "[grow]", "[]"));
    public final JPanel sectionPanel = new JPanel(new BorderLayout());
    public final JPanel tablePanel = new JPanel(new BorderLayout());
    public final JPanel buttonPanel = new JPanel();
    protected DefaultTableModel tableModel;
    protected JTable table;

    /** A window for {@code entry}, opened from {@code parent}. */
    public ItemDialog(String title, MainWindow parent, Account entry) {
        this(title, parent, parent != null ? parent.getSession() : null, entry);
    }

    /** A window over another item window, for {@code folder}. */
    public ItemDialog(ItemDialog owner, String title, AppContext4 session, Account folder) {
        this(title, owner != null ? owner.parentFrame : null, session, folder);
    }

    private ItemDialog(String title, MainWindow parent, AppContext4 session, Account entry) {
        super(title);
        this.parentFrame = parent;
        this.element = entry;
        this.folder = entry;
        this.session = session;
        Project4 project = parent != null ? parent.getController() : null;
        this.store = new Store(project);
        this.schedule = new Schedule(project);
        Entry owner = entry != null ? entry.getSchedule() : null;
        if (owner != null) {
            schedule.getEntries().addAll(owner.getAttachedAccounts());
        }
        if (entry != null && !schedule.getEntries().contains(entry)) {
            schedule.getEntries().add(entry);
        }
        formPanel.add(entryPanel, BorderLayout.CENTER);
        sectionPanel.add(tablePanel, BorderLayout.CENTER);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
    }

    /** A token naming the current editing session. */
    public static String getCurrentToken() {
        return currentToken;
    }

    /** Starts a new editing session. */
    public static void renewToken() {
        currentToken = UUID.randomUUID().toString();
    }

    /** The accounts by name. */
    public HashMap<String, Account> getFolders() {
        HashMap<String, Account> map = new HashMap<>();
        for (Account a : schedule.getEntries()) {
            map.put(a.getKey(), a);
        }
        return map;
    }

    public ArrayList<DataItem2> getSchedules() {
        return store.getItems();
    }

    /** Lays out the window: the form, the table of rows (when not removed) and the buttons. */
    public void buildUi() {
        getContentPane().removeAll();
        getContentPane().setLayout(new MigLayout("", "[grow]", "[][grow][]"));
        buildEntryForm();
        tableModel = new DefaultTableModel(getColumnNames(), 0) {
            private static final long serialVersionUID = 1L;

            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        };
        loadRows();
        table = new JTable(tableModel);
        table.setFillsViewportHeight(true);
        tablePanel.removeAll();
        tablePanel.add(new JScrollPane(table), BorderLayout.CENTER);
        addTableListeners();
        buildActionButtons();
        getContentPane().add(formPanel, "cell 0 0,growx");
        getContentPane().add(sectionPanel, "cell 0 1,grow");
        getContentPane().add(buttonPanel, "cell 0 2,growx");
        pack();
        setLocationRelativeTo(parentFrame);
    }

    /** Fills the form panel ({@link #entryPanel}). */
    protected abstract void buildEntryForm();

    protected abstract Object[] getColumnNames();

    /** Adds the rows of the edited account to {@link #tableModel}. */
    protected abstract void loadRows();

    protected abstract void addTableListeners();

    /** Fills {@link #buttonPanel}. */
    protected abstract void buildActionButtons();

    // The window itself takes no mouse actions: its table listeners do.
    @Override
    public void mouseClicked(MouseEvent e) {
    }

    @Override
    public void mousePressed(MouseEvent e) {
    }

    @Override
    public void mouseReleased(MouseEvent e) {
    }

    @Override
    public void mouseEntered(MouseEvent e) {
    }

    @Override
    public void mouseExited(MouseEvent e) {
    }
}
