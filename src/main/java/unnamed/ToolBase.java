package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import javax.swing.JToolBar;

/**
 * A tool that collects picked elements, one for each of its descriptors in turn, and builds its result
 * from them. A session runs from {@link #startSession} until the result is made or the session ends.
 */
public abstract class ToolBase {
    private static volatile String current = "";

    /** The elements collected so far, in order. */
    protected final List<Taggable> items = new ArrayList<>();
    /** The number of elements collected. */
    protected int itemCount;
    private boolean exclusive = true;
    private Object context;
    private Function<Object, Outcome> callback;
    private final List<MenuEntry2> menu;
    private final JToolBar toolBar;
    private final List<ButtonFactory> controls;
    private final int spacing;

    protected ToolBase() {
        this(null, null, null, 0);
    }

    protected ToolBase(int spacing, List<ButtonFactory> controls) {
        this(null, null, controls, spacing);
    }

    protected ToolBase(List<MenuEntry2> menu, int spacing) {
        this(menu, null, null, spacing);
    }

    protected ToolBase(JToolBar toolBar, int orientation) {
        this(null, toolBar, null, orientation);
    }

    private ToolBase(List<MenuEntry2> menu, JToolBar toolBar, List<ButtonFactory> controls, int spacing) {
        this.menu = menu;
        this.toolBar = toolBar;
        this.controls = controls;
        this.spacing = spacing;
    }

    /** What the tool picks: one descriptor per element, in order. */
    public abstract List<ClassListConfig> getDescriptors();

    public abstract Messages getHelpTopic();

    public abstract String getLabel();

    /** Builds the result from the collected elements. */
    public abstract Object createResult();

    /** The label of the tool whose session runs ("" when none). */
    public static String current() {
        return current;
    }

    public List<MenuEntry2> getMenu() {
        return menu;
    }

    public JToolBar getToolBar() {
        return toolBar;
    }

    public List<ButtonFactory> getControls() {
        return controls;
    }

    public int getSpacing() {
        return spacing;
    }

    public boolean isExclusive() {
        return exclusive;
    }

    /** Whether the tool excludes other tools while it runs. */
    public void setExclusive(boolean exclusive) {
        this.exclusive = exclusive;
    }

    public Object getContext() {
        return context;
    }

    /** Whether {@code element} may be the next element: of a class the next descriptor names. */
    public boolean validate(Object element) {
        List<ClassListConfig> d = getDescriptors();
        if (!(element instanceof Taggable) || itemCount >= d.size() || !acceptElement((Taggable) element)) {
            return false;
        }
        for (Class<? extends Taggable> c : d.get(itemCount).getClasses()) {
            if (c.isInstance(element)) {
                return true;
            }
        }
        return false;
    }

    protected boolean acceptElement(Taggable element) {
        return element != null;
    }

    /** Whether a result may be built without any element. */
    protected boolean allowsEmpty() {
        return false;
    }

    public void startSession(Object context, Function<Object, Outcome> immediateCallback) {
        this.context = context;
        this.callback = immediateCallback;
        items.clear();
        itemCount = 0;
        current = getLabel();
    }

    protected void endSession() {
        current = "";
        context = null;
        callback = null;
    }

    protected boolean addElement(PickHit element) {
        addItem(element);
        return true;
    }

    /** Takes a pick into a selection of its own instead of the elements; false when the tool keeps none. */
    protected boolean collectSelected(PickHit element) {
        return false;
    }

    public void addItem(Taggable element) {
        items.add(element);
        itemCount = items.size();
    }

    public int getPointCount() {
        return itemCount;
    }

    /** Whether every descriptor has its element. */
    public boolean isComplete() {
        return itemCount >= getDescriptors().size() && (itemCount > 0 || allowsEmpty());
    }

    /** Handles a pick event: a valid element is collected; once complete, the result is made and handed on. */
    public void handle(Object event) {
        if (!validate(event)) {
            return;
        }
        if (event instanceof PickHit) {
            PickHit hit = (PickHit) event;
            if (!collectSelected(hit)) {
                addElement(hit);
            }
        } else {
            addItem((Taggable) event);
        }
        if (isComplete()) {
            finish();
        }
    }

    /** Builds the result, hands it to the session's callback and ends the session. */
    public Object finish() {
        Object result = createResult();
        Function<Object, Outcome> cb = callback;
        endSession();
        if (cb != null) {
            cb.apply(result);
        }
        return result;
    }
}
