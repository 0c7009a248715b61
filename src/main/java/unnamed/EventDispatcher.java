package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

/**
 * The meta events of the loaded models, by the label of the node they belong to; handlers are run on
 * the events of a target (an assembly, a configuration node, an editor).
 */
public final class EventDispatcher {
    private static final EventDispatcher INSTANCE = new EventDispatcher();
    private final Map<String, List<MetaEvent>> events = new ConcurrentHashMap<>();
    private volatile Object currentSource;
    private volatile int verbosity;
    private volatile boolean enabled = true;

    public static EventDispatcher getInstance() {
        return INSTANCE;
    }

    /** The key of a target: an editor's label, else its text. */
    static String keyOf(Object target) {
        return target instanceof Editor ? ((Editor) target).getLabel() : String.valueOf(target);
    }

    /** Attaches {@code event} to the node labelled {@code key}. */
    public void register(String key, MetaEvent event) {
        events.computeIfAbsent(key, k -> new CopyOnWriteArrayList<>()).add(event);
    }

    /** Drops all events (before a new model is loaded). */
    public void clear() {
        events.clear();
        currentSource = null;
    }

    public List<MetaEvent> getEvents(Object target) {
        return new ArrayList<>(events.getOrDefault(keyOf(target), List.of()));
    }

    /** Runs {@code handler} on each event of {@code target}; returns whether it had any. */
    public boolean dispatch(Consumer<Event3> handler, Object target) {
        if (!enabled) {
            return false;
        }
        List<MetaEvent> list = getEvents(target);
        list.forEach(handler);
        return !list.isEmpty();
    }

    /** As {@link #dispatch}. */
    public boolean forEachEvent(Consumer<Event3> handler, Object target) {
        return dispatch(handler, target);
    }

    /** The file the events were last loaded from; null when none. */
    public Object getCurrentSource() {
        return currentSource;
    }

    public void setCurrentSource(Object source) {
        currentSource = source;
    }

    /** How much the dispatcher logs (0 little; above 2 every dispatch). */
    public int getVerbosity() {
        return verbosity;
    }

    public int getDebugLevel() {
        return verbosity;
    }

    public void setVerbosity(int verbosity) {
        this.verbosity = verbosity;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * What {@code event} means for {@code editor}: its text, and the editor's property named by the event's
     * first argument (with its value) where the editor has one.
     */
    public static EventEntry findEntry(MetaEvent event, Editor editor) {
        if (event == null || editor == null) {
            return null;
        }
        String first = event.getArguments().isEmpty() ? null : event.getArguments().get(0).getValue();
        PropertyKey key = first == null ? null
                : editor.propertyKeys().filter(k -> k.name().equalsIgnoreCase(first)).findFirst().orElse(null);
        Object value = key == null ? null : editor.getValue(key);
        String text = event.getType() + " " + event.getArguments() + (key == null ? "" : " (" + key.name() + "=" + value + ")");
        return new EventEntry(event, text, key, value);
    }

    /** As {@link #findEntry}, also writing the entry to {@code reporter}. */
    public static EventEntry findEntryWithReporter(MetaEvent event, Editor editor, ListEntry reporter) {
        EventEntry e = findEntry(event, editor);
        if (e != null && reporter != null) {
            reporter.record(keyOf(editor), e.getText());
        }
        return e;
    }
}
