package unnamed;

import java.awt.Component;
import java.awt.Window;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * The viewer's handler: the main frame and its view settings (icon size, split positions, zoom, the
 * parameters of the parameter panel), the commands of its actions and of the remote viewer server.
 * One instance is current (made on first use).
 */
public class AppContext6 {
    private static AppContext6 instance;
    private static String[] flags;
    private static String[] arguments;

    /** Parameters of the parameter panel. */
    public int countValue;
    public int lockValue;
    public float fade;
    public boolean flipSelected;
    public boolean lockSelected;
    /** Layout of the main frame: split positions, ratio, zoom and navigation mode. */
    public int dividerLocation;
    public int secondaryDividerLocation;
    public double splitRatio = 0.5;
    public double zoom = 1;
    public int navigationMode;
    /** The window opened from the frame, or null. */
    public Window openWindow;

    private final Map<String, String> request = new HashMap<>();
    private JFrame frame;
    private Project project;
    private SettingsModel model;
    private int iconSize = 32;
    private boolean primaryFlag;
    private boolean secondaryFlag;
    private int layoutVersion;
    private int dockState;
    private boolean editMode;

    public AppContext6() {
        instance = this;
    }

    /** The current handler, made on first use. */
    public static synchronized AppContext6 getInstance() {
        return instance != null ? instance : new AppContext6();
    }

    /** The flags and arguments the program was given (null when none). */
    public static String[] getFlags() {
        return flags;
    }

    public static void setFlags(String[] values) {
        flags = values;
    }

    public static String[] getArguments() {
        return arguments;
    }

    public static void setArguments(String[] values) {
        arguments = values;
    }

    /**
     * A request of the remote viewer: its options are kept and the frame comes to the front.
     * True if there is a frame to show them.
     */
    public boolean handle(Map<String, String> options) {
        synchronized (request) {
            request.clear();
            request.putAll(options);
        }
        JFrame f = getFrame();
        if (f == null) {
            return false;
        }
        SwingUtilities.invokeLater(() -> {
            f.setVisible(true);
            f.toFront();
        });
        return true;
    }

    /** The options of the last remote request. */
    public Map<String, String> getRequest() {
        synchronized (request) {
            return new HashMap<>(request);
        }
    }

    /** Lays out and repaints the frame and the window opened from it. */
    public void refreshAll() {
        for (Window w : new Window[] {getFrame(), openWindow}) {
            if (w != null) {
                SwingUtilities.invokeLater(() -> {
                    w.revalidate();
                    w.repaint();
                });
            }
        }
    }

    /** Runs the action command {@code cmd} on the application. */
    public void handleCommand(String cmd) {
        AppContext3 app = AppContext3.getInstance();
        if (app != null) {
            new QueuedCommand(new Object[] {cmd}).run(app);
        }
    }

    public AppContext4 getAppContext() {
        return AppContext4.getInstance();
    }

    public AppContext4 getCurrent() {
        return AppContext4.getInstance();
    }

    public AppContext3 getViewContext() {
        return AppContext3.getInstance();
    }

    public AppContext getPreferences() {
        return AppContext.getInstance();
    }

    public AccessRight getContext() {
        return AppContext2.getAccessRight();
    }

    public AppContext2 getView() {
        return AppContext2.getInstance();
    }

    public AppContext2 getMainView() {
        return getView();
    }

    public JFrame getFrame() {
        if (frame == null && AppContext3.getInstance() != null) {
            return AppContext3.getInstance().getFrame();
        }
        return frame;
    }

    public void setFrame(JFrame frame) {
        this.frame = frame;
    }

    public JFrame getMainFrame() {
        return getFrame();
    }

    public Component getComponent() {
        return getFrame();
    }

    /** The window dialogs of the frame belong to. */
    public java.awt.Window getContent() {
        return getFrame();
    }

    /** Closes the frame. */
    public void closeFrame() {
        JFrame f = getFrame();
        if (f != null) {
            f.dispose();
        }
    }

    /** The frame was closed: the window opened from it goes too. */
    public void onWindowClosed() {
        if (openWindow != null) {
            openWindow.dispose();
            openWindow = null;
        }
        frame = null;
    }

    public Project getProject() {
        return project;
    }

    public void setProject(Project project) {
        this.project = project;
    }

    public SettingsModel getModel() {
        return model;
    }

    public void setModel(SettingsModel model) {
        this.model = model;
    }

    public int getIconSize() {
        return iconSize;
    }

    public void setIconSize(int size) {
        iconSize = size;
    }

    public void setPrimaryFlag(boolean on) {
        primaryFlag = on;
    }

    public boolean isPrimaryFlag() {
        return primaryFlag;
    }

    public void setSecondaryFlag(boolean on) {
        secondaryFlag = on;
    }

    public boolean isSecondaryFlag() {
        return secondaryFlag;
    }

    /** Applies the icon size to the Swing defaults. */
    public void updateUiProperties() {
        UIManager.put("Tree.rowHeight", iconSize);
        UIManager.put("Table.rowHeight", iconSize);
    }

    /** The docking layout of the frame's views (0: the default one). */
    public int getDockState() {
        return dockState;
    }

    /** Applies a docking layout: the frame is laid out again. */
    public void setDockState(int state) {
        dockState = state;
        updateLayout();
    }

    /** Switches the frame between its width and the full screen width. */
    public void switchWide() {
        JFrame f = getFrame();
        if (f != null) {
            f.setExtendedState(f.getExtendedState() ^ JFrame.MAXIMIZED_HORIZ);
        }
    }

    public boolean isEditMode() {
        return editMode;
    }

    /** Switches between editing and viewing; the frame is drawn again. */
    public void setEditMode(boolean on) {
        editMode = on;
        refreshAll();
    }

    /** The scan view panels docked in this frame. */
    public List<ScanViewPanel> getScanViews() {
        List<ScanViewPanel> out = new ArrayList<>();
        for (DockElement e : DockElement.Manager.INSTANCE.getElements()) {
            if (e instanceof ScanViewPanel && e.getFrame() == this) {
                out.add((ScanViewPanel) e);
            }
        }
        return out;
    }

    public ScanViewPanel getScanView(int index) {
        return getScanViews().get(index);
    }

    /** Lays the frame out again. */
    public void updateLayout() {
        layoutVersion++;
        JFrame f = getFrame();
        if (f != null) {
            f.getContentPane().revalidate();
            f.repaint();
        }
    }

    public int getLayoutVersion() {
        return layoutVersion;
    }

    /** Redraws the tool bars at the icon size. */
    public void updateToolbarIcons() {
        updateLayout();
    }

    /** Reloads the view. */
    public void reloadView() {
        getView().reload();
        updateLayout();
    }
}
