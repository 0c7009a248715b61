package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.function.BiConsumer;

/**
 * An ordered bag of named values (keys are usually strings, sometimes numbers) with typed getters
 * that convert what is stored. Not a {@link Map} itself, so that callers may iterate its entries
 * with the key and value types they expect; {@link #asMap()} gives the live map.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public class PropertyBag implements Cloneable {
    private static final int[] GUARD = new int[0];
    private final LinkedHashMap<Object, Object> map = new LinkedHashMap<>();
    private Map<Object, Object> seconds;

    public PropertyBag() {
    }

    public PropertyBag(Map<?, ?> values) {
        map.putAll(values);
    }

    /** A copy of another bag. */
    public PropertyBag(PropertyBag other) {
        map.putAll(other.map);
    }

    /** A non-null marker that guarded loops of some callers test before they run. */
    public static int[] guard() {
        return GUARD;
    }

    /** The live map behind this bag. */
    public Map<Object, Object> asMap() {
        return map;
    }

    public Object put(Object key, Object value) {
        return map.put(key, value);
    }

    /** Stores a value and returns this bag. */
    public PropertyBag set(Object key, Object value) {
        map.put(key, value);
        return this;
    }

    public void putAll(Map<?, ?> values) {
        map.putAll(values);
    }

    public void putAll(PropertyBag other) {
        map.putAll(other.map);
    }

    /** Adds the entries of a bag, a map or an {@link ObjectProperties} (later ones win). */
    public void add(Object values) {
        if (values instanceof PropertyBag) {
            map.putAll(((PropertyBag) values).map);
        } else if (values instanceof Map) {
            map.putAll((Map<?, ?>) values);
        } else if (values instanceof ObjectProperties && ((ObjectProperties) values).map != null) {
            map.putAll(((ObjectProperties) values).map.map);
        }
    }

    /** As {@link #add}. */
    public void merge(PropertyBag other) {
        add(other);
    }

    /** As {@link #add}. */
    public void mergeFrom(PropertyBag other) {
        add(other);
    }

    /** Replaces the entries by those of {@code other}. */
    public void copyFrom(PropertyBag other) {
        clear();
        add(other);
    }

    /** Reads "key=value" lines (properties format) into the bag; the values are text. */
    public void parse(String text) {
        if (text == null) {
            return;
        }
        java.util.Properties p = new java.util.Properties();
        try {
            p.load(new java.io.StringReader(text));
        } catch (java.io.IOException e) {
            throw new IllegalArgumentException(e);
        }
        map.putAll(p);
    }

    /** As {@link #parse}. */
    public void addEntry(String text) {
        parse(text);
    }

    /** Removes the entries without a value, readying the bag for use; returns it. */
    public PropertyBag prepare() {
        map.values().removeIf(java.util.Objects::isNull);
        return this;
    }

    /** Stores {@code first} under the key (as {@link #put}) and {@code second} beside it. */
    public void putPair(Object key, Object first, Object second) {
        map.put(key, first);
        if (seconds == null) {
            seconds = new HashMap<>();
        }
        seconds.put(key, second);
    }

    /** The second value of a pair stored under the key, or null. */
    public Object getSecond(Object key) {
        return seconds == null ? null : seconds.get(key);
    }

    public Object get(Object key) {
        return map.get(key);
    }

    /** The value stored under {@code key}, or null. */
    public Object read(String key) {
        return map.get(key);
    }

    /** The value, or {@code def} when there is none. */
    public Object get(Object key, Object def) {
        Object v = map.get(key);
        return v != null ? v : def;
    }

    /** The value as {@code type} (numbers and text converted), or null. */
    public <T> T get(Object key, Class<T> type) {
        return getAs(key, type, null);
    }

    /** The value as {@code type} (numbers and text converted), or {@code def}. */
    public <T> T get(Object key, Class<T> type, T def) {
        return getAs(key, type, def);
    }

    @SuppressWarnings("unchecked")
    public <T> T getAs(Object key, Class<T> type, T def) {
        Object v = map.get(key);
        if (v == null) {
            return def;
        }
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        Number n = number(v);
        Object c = type == String.class ? v.toString()
                : n == null ? null
                : type == Integer.class || type == int.class ? (Object) n.intValue()
                : type == Double.class || type == double.class ? (Object) n.doubleValue()
                : type == Float.class || type == float.class ? (Object) n.floatValue()
                : type == Long.class || type == long.class ? (Object) n.longValue() : null;
        return c != null ? (T) c : def;
    }

    /** The elements of type {@code type} of the list (or single value) stored under the key; empty when none. */
    public <T> List<T> getList(Object key, Class<T> type) {
        Object v = map.get(key);
        List<T> out = new ArrayList<>();
        for (Object o : v instanceof Collection ? (Collection<?>) v : Collections.singletonList(v)) {
            if (type.isInstance(o)) {
                out.add(type.cast(o));
            }
        }
        return out;
    }

    /** The key at {@code index} in insertion order. */
    public Object keyAt(int index) {
        int i = 0;
        for (Object k : map.keySet()) {
            if (i++ == index) {
                return k;
            }
        }
        throw new IndexOutOfBoundsException(index + " of " + map.size());
    }

    /** As {@link #keyAt}. */
    public Object getKey(int index) {
        return keyAt(index);
    }

    /** As {@link #keyAt}. */
    public Object getAt(int index) {
        return keyAt(index);
    }

    /** The values in insertion order. */
    public Object[] toArray() {
        return map.values().toArray();
    }

    public boolean hasProperty(Object key) {
        return map.containsKey(key);
    }

    public Object getProperty(Object key) {
        return map.get(key);
    }

    /** The value of {@code key}, or {@code def}; typed as the default is. */
    @SuppressWarnings("unchecked")
    public <T> T getOrDefault(Object key, T def) {
        return (T) map.getOrDefault(key, def);
    }

    public boolean has(Object key) {
        return map.containsKey(key);
    }

    /** As {@link #has}. */
    public boolean contains(Object key) {
        return map.containsKey(key);
    }

    public boolean containsKey(Object key) {
        return map.containsKey(key);
    }

    public boolean containsValue(Object value) {
        return map.containsValue(value);
    }

    public Object remove(Object key) {
        if (seconds != null) {
            seconds.remove(key);
        }
        return map.remove(key);
    }

    public int size() {
        return map.size();
    }

    public boolean isEmpty() {
        return map.isEmpty();
    }

    public void clear() {
        map.clear();
        seconds = null;
    }

    /** The entries, typed as the caller expects. */
    public <E extends Map.Entry> Set<E> entrySet() {
        return (Set) map.entrySet();
    }

    /** The entries (as {@link #entrySet()}). */
    public <E extends Map.Entry<String, String>> Set<E> entries() {
        return (Set) map.entrySet();
    }

    /** The entries (as {@link #entrySet()}). */
    public Set<Map.Entry<Object, Object>> getEntries() {
        return map.entrySet();
    }

    public <K> Set<K> keySet() {
        return (Set<K>) map.keySet();
    }

    public <V> Collection<V> values() {
        return (Collection<V>) map.values();
    }

    public void forEach(BiConsumer<Object, Object> action) {
        map.forEach(action);
    }

    /** The value as text, or null when absent. */
    public String getString(Object key) {
        return getString(key, null);
    }

    public String getString(Object key, String def) {
        Object v = map.get(key);
        return v == null ? def : v.toString();
    }

    public int getInt(Object key, int def) {
        Number n = number(map.get(key));
        return n == null ? def : n.intValue();
    }

    public long getLong(Object key, long def) {
        Number n = number(map.get(key));
        return n == null ? def : n.longValue();
    }

    public float getFloat(Object key, float def) {
        Number n = number(map.get(key));
        return n == null ? def : n.floatValue();
    }

    public double getDouble(Object key, double def) {
        Number n = number(map.get(key));
        return n == null ? def : n.doubleValue();
    }

    public boolean getBoolean(Object key, boolean def) {
        Object v = map.get(key);
        if (v instanceof Boolean) {
            return (Boolean) v;
        }
        if (v instanceof Number) {
            return ((Number) v).intValue() != 0;
        }
        if (v != null) {
            String s = v.toString().trim();
            if (s.equalsIgnoreCase("true") || s.equals("1") || s.equalsIgnoreCase("yes")) {
                return true;
            }
            if (s.equalsIgnoreCase("false") || s.equals("0") || s.equalsIgnoreCase("no")) {
                return false;
            }
        }
        return def;
    }

    /** As {@link #getBoolean}. */
    public boolean getFlag(Object key, boolean def) {
        return getBoolean(key, def);
    }

    /** A nested bag stored under the key, or null. */
    public PropertyBag getBag(Object key) {
        Object v = map.get(key);
        return v instanceof PropertyBag ? (PropertyBag) v : v instanceof Map ? new PropertyBag((Map<?, ?>) v) : null;
    }

    /** A stored number, or text read as one; null otherwise. */
    static Number number(Object v) {
        if (v instanceof Number) {
            return (Number) v;
        }
        if (v instanceof Boolean) {
            return (Boolean) v ? 1 : 0;
        }
        if (v instanceof Character) {
            return (int) (Character) v;
        }
        if (v != null) {
            String s = v.toString().trim();
            try {
                return Long.valueOf(s);
            } catch (NumberFormatException e) {
                try {
                    return Double.valueOf(s);
                } catch (NumberFormatException e2) {
                    return null;
                }
            }
        }
        return null;
    }

    /** A shallow copy. */
    @Override
    public PropertyBag clone() {
        return new PropertyBag(map);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof PropertyBag && map.equals(((PropertyBag) o).map);
    }

    @Override
    public int hashCode() {
        return map.hashCode();
    }

    @Override
    public String toString() {
        return map.toString();
    }
}
