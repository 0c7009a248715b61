package unnamed;

import java.awt.Component;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Observer;
import java.util.WeakHashMap;
import java.util.stream.Stream;

/**
 * A settings document: a titled set of property values that observers can watch, shown as tool items.
 * Every member has a default, so that any editor can be one: it then holds no properties of its own.
 */
public interface Document4 extends Editor {

    /** The observers of each document, by property. */
    final class Observers {
        private static final Map<Document4, Map<Property, List<Observer>>> ALL =
                Collections.synchronizedMap(new WeakHashMap<>());

        private Observers() {
        }

        static List<Observer> of(Document4 doc, Property property) {
            return ALL.computeIfAbsent(doc, d -> new java.util.HashMap<>())
                    .computeIfAbsent(property, p -> new ArrayList<>());
        }
    }

    default String getTitle() {
        return getClass().getSimpleName();
    }

    /** As an {@link Editor}: the title, the keys, and the values of the keys that are properties. */
    @Override
    default String getLabel() {
        return getTitle();
    }

    @Override
    default Stream<PropertyKey> children() {
        return keys().map(k -> k);
    }

    @Override
    default Object getValue(PropertyKey key) {
        return key instanceof Property ? getValue((Property) key) : null;
    }

    @Override
    default boolean setValue(PropertyKey key, Object value, boolean notify) {
        return key instanceof Property && setValue((Property) key, value, notify);
    }

    /** The tool items that edit the settings; none by default. */
    default ToolItem[] getSettings() {
        return new ToolItem[0];
    }

    /** The properties this document holds; none by default. */
    default Stream<Property> keys() {
        return Stream.empty();
    }

    default void addObserver(Property property, Observer observer) {
        List<Observer> list = Observers.of(this, property);
        if (!list.contains(observer)) {
            list.add(observer);
        }
    }

    default void removeObserver(Property property, Observer observer) {
        Observers.of(this, property).remove(observer);
    }

    /** Tells the observers of a property that its value changed. */
    default void notifyObservers(Property property, Object value) {
        for (Observer o : new ArrayList<>(Observers.of(this, property))) {
            o.update(null, value);
        }
    }

    /** The value of a property; null for a property the document does not hold. */
    default Object getValue(Property property) {
        return null;
    }

    /** Sets a property value; returns whether it was taken (a document without properties takes none). */
    default boolean setValue(Property property, Object value, boolean notify) {
        return false;
    }

    /** How a property may be edited: hidden when the document does not hold it. */
    default AccessMode getState(Property property, Object value) {
        return keys().anyMatch(k -> k == property) ? AccessMode.ENABLED : AccessMode.HIDDEN;
    }

    /** The component showing the document (the document itself when it is one). */
    default Component getComponent() {
        return this instanceof Component ? (Component) this : null;
    }
}
