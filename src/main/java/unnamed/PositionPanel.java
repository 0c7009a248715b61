package unnamed;

import geometry.Coordinate;
import geometry.Point3d;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import org.jogamp.vecmath.Tuple3d;

/**
 * A panel that shows and edits a position or direction: a text field per coordinate (two for a plan position,
 * else three). Subclasses add tool buttons that pick the value in a view.
 */
public class PositionPanel extends JPanel {
    protected final Messages title;
    protected final boolean editable;
    /** The kind of value (a "...2" kind has two coordinates). */
    protected final Enum<?> mode;
    /** Whether the panel is enabled ({@code ENABLED}), read-only or hidden. */
    protected Enum<?> state;
    /** Where subclasses put their buttons (null: this panel). */
    protected JPanel panel;
    /** The number of coordinates. */
    protected int count;
    protected LayoutBuilder layoutBuilder;
    /** The value shown. */
    protected final Point3d source = new Point3d();

    private final List<JTextField> fields = new ArrayList<>();
    private final List<ChangeListener> listeners = new ArrayList<>();
    private boolean toolActive;

    public PositionPanel(Messages title, boolean editable, Enum<?> mode, Enum<?> state, JPanel panel) {
        this.title = title;
        this.editable = editable;
        this.mode = mode;
        this.state = state;
        this.panel = panel;
        this.count = mode != null && mode.name().endsWith("2") ? 2 : 3;
        buildLayout();
        if (title != null && !title.toString().isEmpty()) {
            setToolTipText(title.toString());
        }
        for (int i = 0; i < count; i++) {
            JTextField f = new JTextField(8);
            f.setEditable(editable);
            f.addActionListener(e -> readFields());
            fields.add(f);
            add(new JLabel(String.valueOf("xyz".charAt(i))));
            add(f);
        }
        updateButtons();
        updateState();
    }

    /** Sets the panel's layout: one column per coordinate. */
    protected void buildLayout() {
        StringBuilder cols = new StringBuilder();
        for (int i = 0; i < count; i++) {
            cols.append("[][grow]");
        }
        layoutBuilder = new LayoutBuilder("insets 0", cols.toString(), "[]");
        setLayout(layoutBuilder.build());
    }

    /** Adds the panel's buttons; the plain panel has none. */
    protected void updateButtons() {
        revalidate();
    }

    /** Enables the fields when the state is {@code ENABLED}. */
    public void updateEnabledState() {
        boolean enabled = state != null && "ENABLED".equals(state.name());
        for (JTextField f : fields) {
            f.setEnabled(enabled);
        }
        setVisible(state == null || !"HIDDEN".equals(state.name()));
    }

    /** Shows the value and the enabled state. */
    protected void updateState() {
        double[] v = {source.x, source.y, source.z};
        for (int i = 0; i < fields.size(); i++) {
            fields.get(i).setText(String.format(Locale.ROOT, "%.3f", v[i]));
        }
        updateEnabledState();
    }

    private void readFields() {
        double[] v = {source.x, source.y, source.z};
        try {
            for (int i = 0; i < fields.size(); i++) {
                v[i] = Double.parseDouble(fields.get(i).getText().trim().replace(',', '.'));
            }
        } catch (NumberFormatException e) {
            updateState();
            return;
        }
        source.set(v[0], v[1], v[2]);
        fireChanged();
    }

    public void setPosition(Coordinate c) {
        source.set(c.getX(), c.getY(), c.getZ());
        updateState();
    }

    public Point3d getPosition() {
        return new Point3d(source);
    }

    /** Takes {@code value} (a position or direction of the given kind); {@code notify} tells the listeners. */
    protected void applyDirection(Object kind, Tuple3d value, boolean notify) {
        source.set(value);
        updateState();
        if (notify) {
            fireChanged();
        }
    }

    public void addChangeListener(ChangeListener l) {
        listeners.add(l);
    }

    private void fireChanged() {
        ChangeEvent e = new ChangeEvent(this);
        for (ChangeListener l : new ArrayList<>(listeners)) {
            l.stateChanged(e);
        }
    }

    public boolean isToolActive() {
        return toolActive;
    }

    /** Starts picking the value in a view. */
    protected void startTool() {
        toolActive = true;
    }

    /** Stops picking; {@code reset} shows the value again. */
    protected synchronized void stopTool(boolean reset) {
        toolActive = false;
        if (reset) {
            updateState();
        }
    }

    /** As {@link #stopTool}. */
    protected void endTool(boolean reset) {
        stopTool(reset);
    }

    /** A press in a view while the tool is active; false: not handled (the plain panel has no tool). */
    protected boolean handlePress(ViewEvent e) {
        return false;
    }

    /** A drag in a view while the tool is active; false: not handled. */
    protected boolean handleDrag(ViewEvent e) {
        return false;
    }
}
