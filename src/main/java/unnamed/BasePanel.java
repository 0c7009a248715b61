package unnamed;

import java.awt.Font;
import java.awt.event.ActionListener;

import javax.swing.JPanel;
import javax.swing.JSplitPane;

/**
 * A tool bar panel of the viewer frame: its buttons act on the application of the frame's handler.
 * Subclasses add their buttons in {@link #initialize()} and update them in {@link #refreshState()}.
 */
public abstract class BasePanel extends JPanel {
    private static final long serialVersionUID = 1L;
    private static volatile int modeFlag;
    private static volatile int stateFlag;

    /** The handler of the frame the panel belongs to. */
    protected final AppContext6 context;
    /** The id of the frame (or mode) the panel serves. */
    protected final int frameId;
    /** Font of button texts (touch screens). */
    protected Font buttonFont = new Font(Font.DIALOG, Font.BOLD, 14);
    /** Called when one of the panel's buttons is chosen. */
    protected ActionListener actionListener = e -> refreshState();
    /** The panel as the controller of its actions ({@link ControllerAction}). */
    protected final BasePanel controller = this;

    protected BasePanel(AppContext6 context, int frameId) {
        this.context = context;
        this.frameId = frameId;
    }

    /** Runs what the panel's buttons run. */
    public void performAction() {
        actionListener.actionPerformed(null);
    }

    /** A counter the panels share (0 until set). */
    public static int modeFlag() {
        return modeFlag;
    }

    public static void setModeFlag(int value) {
        modeFlag = value;
    }

    /** A state the panels share (0 unless set). */
    public static int stateFlag() {
        return stateFlag;
    }

    public static void setStateFlag(int value) {
        stateFlag = value;
    }

    /** Adds the panel's buttons; false when that failed. */
    public abstract boolean initialize();

    /** The application the buttons act on. */
    public AppContext4 getAppContext() {
        return context != null && context.getAppContext() != null ? context.getAppContext() : AppContext4.getInstance();
    }

    /** As {@link #getAppContext()}. */
    public AppContext4 getModel() {
        return getAppContext();
    }

    /** Updates the buttons to the application's state. */
    public boolean refreshState() {
        return updateEnabledState();
    }

    /** Enables the buttons that may be used now. */
    public boolean updateEnabledState() {
        return true;
    }

    /** Sets a toggle button's state and whether it may be used. */
    protected void updateToggle(javax.swing.JToggleButton button, boolean selected, boolean enabled) {
        button.setSelected(selected);
        button.setEnabled(enabled);
    }

    /** Back to the default state of the buttons. */
    public void resetState() {
        repaint();
    }

    /** The icon folder of the buttons. */
    public String getButtonStyle() {
        return "icons";
    }

    /** As {@link #getButtonStyle()}. */
    public String getButtonSize() {
        return getButtonStyle();
    }

    /** The size of the buttons in pixels. */
    public int getButtonContext() {
        return Math.max(16, Settings.getIconSize());
    }

    /** As {@link #getButtonContext()}. */
    public int getButtonTarget() {
        return getButtonContext();
    }

    /** The split pane of the frame (its main split), or null. */
    public JSplitPane getSplitPane() {
        java.awt.Container c = getParent();
        while (c != null && !(c instanceof JSplitPane)) {
            c = c.getParent();
        }
        return (JSplitPane) c;
    }
}
