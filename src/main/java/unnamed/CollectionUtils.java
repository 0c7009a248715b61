package unnamed;

import java.awt.Color;
import java.io.IOException;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardOpenOption;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.function.BiPredicate;
import java.util.function.Function;
import java.util.function.ToIntFunction;

/** Small static helpers on collections, arrays, strings, numbers and files used all over the program. */
public final class CollectionUtils {
    /** A runnable that does nothing (the "no action" marker). */
    public static final Runnable NO_OP = () -> { };
    public static final Runnable EMPTY = NO_OP;

    private CollectionUtils() {
    }

    // ---- emptiness and equality ----

    /** True for null, and for an empty string, collection, map, array or Optional. */
    public static boolean isEmpty(Object o) {
        if (o == null) {
            return true;
        }
        if (o instanceof CharSequence) {
            return ((CharSequence) o).length() == 0;
        }
        if (o instanceof Collection) {
            return ((Collection<?>) o).isEmpty();
        }
        if (o instanceof Map) {
            return ((Map<?, ?>) o).isEmpty();
        }
        if (o instanceof Optional) {
            return !((Optional<?>) o).isPresent();
        }
        if (o instanceof Iterable) {
            return !((Iterable<?>) o).iterator().hasNext();
        }
        return o.getClass().isArray() && Array.getLength(o) == 0;
    }

    /** As {@link #isEmpty(Object)}; with {@code blank}, text (of any object) that is only whitespace counts as empty. */
    public static boolean isEmpty(Object o, boolean blank) {
        if (isEmpty(o)) {
            return true;
        }
        boolean container = o instanceof Collection || o instanceof Map || o instanceof Optional
                || o instanceof Iterable || o.getClass().isArray();
        return blank && !container && o.toString().trim().isEmpty();
    }

    /** The text of {@code o}; "" for null. */
    public static String nonNullText(Object o) {
        return o == null ? "" : o.toString();
    }

    public static boolean isNullOrEmpty(Object o) {
        return isEmpty(o);
    }

    public static boolean isNotEmpty(Object o) {
        return !isEmpty(o);
    }

    public static boolean isEmptyArray(Object[] a) {
        return a == null || a.length == 0;
    }

    public static boolean isNull(Object o) {
        return o == null;
    }

    /** True for a null or empty path. */
    public static boolean isMissing(Path p) {
        return p == null || p.toString().isEmpty();
    }

    /** True for a path that is null or names no existing file. */
    public static boolean isInvalid(Path p) {
        return isMissing(p) || !Files.exists(p);
    }

    /** True for null, empty or whitespace-only text. */
    public static boolean isBlank(CharSequence s) {
        return s == null || s.toString().trim().isEmpty();
    }

    /** Null-safe equality, arrays compared by content. */
    public static boolean equal(Object a, Object b) {
        return Objects.deepEquals(a, b);
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.deepEquals(a, b);
    }

    /** Null-safe equality; strings are compared ignoring case when {@code ignoreCase}. */
    public static boolean areEqual(Object a, Object b, boolean ignoreCase) {
        if (ignoreCase && a instanceof String && b instanceof String) {
            return ((String) a).trim().equalsIgnoreCase(((String) b).trim());
        }
        return Objects.deepEquals(a, b);
    }

    // ---- collections ----

    @SafeVarargs
    public static <T> List<T> toList(T... items) {
        return items == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(items));
    }

    @SafeVarargs
    public static <T> List<T> listOf(T... items) {
        return toList(items);
    }

    @SafeVarargs
    public static <T> List<T> asList(T... items) {
        return toList(items);
    }

    /** The first element of a collection (or array), null if there is none. */
    @SuppressWarnings("unchecked")
    public static <T> T first(Object items) {
        if (items instanceof Iterable) {
            Iterator<?> it = ((Iterable<?>) items).iterator();
            return it.hasNext() ? (T) it.next() : null;
        }
        if (items != null && items.getClass().isArray() && Array.getLength(items) > 0) {
            return (T) Array.get(items, 0);
        }
        return null;
    }

    /** The two arrays one after the other. */
    public static <T> T[] merge(T[] a, T[] b) {
        T[] out = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, out, a.length, b.length);
        return out;
    }

    public static <T> Integer sumOf(Iterable<? extends T> items, ToIntFunction<? super T> f, int start) {
        int sum = start;
        if (items != null) {
            for (T t : items) {
                sum += f.applyAsInt(t);
            }
        }
        return sum;
    }

    /** {@code f(value)}, or {@code def} when value is null. */
    public static <T, R> R mapOrDefault(T value, Function<? super T, ? extends R> f, R def) {
        return value == null ? def : f.apply(value);
    }

    /** {@code o} as a {@code type}, null when it is not one. */
    public static <T> T castTo(Object o, Class<T> type) {
        return type.isInstance(o) ? type.cast(o) : null;
    }

    /**
     * The first object of {@code type} reachable from {@code owner}: the owner itself, or one of its
     * elements when it is a collection, array or map (values).
     */
    public static <T> T find(Object owner, Class<T> type) {
        if (type.isInstance(owner)) {
            return type.cast(owner);
        }
        Iterable<?> items = owner instanceof Map ? ((Map<?, ?>) owner).values()
                : owner instanceof Iterable ? (Iterable<?>) owner
                : owner != null && owner.getClass().isArray() ? Arrays.asList((Object[]) owner) : List.of();
        for (Object o : items) {
            if (type.isInstance(o)) {
                return type.cast(o);
            }
        }
        return null;
    }

    /** The object to synchronise on for work shared through {@code context} (the owner when there is none). */
    public static Object lockFor(Object context, Object owner) {
        return context != null ? context : owner;
    }

    // ---- points ----

    /**
     * A reader of x, y, z from the elements of {@code points} (double[]/float[] arrays, vecmath tuples,
     * or objects with getX/getY/getZ or x/y/z members); null when the list is empty or its elements
     * carry no coordinates.
     */
    public static BiPredicate<Object, double[]> createPredicate(List<?> points) {
        if (points == null || points.isEmpty() || points.get(0) == null) {
            return null;
        }
        Object probe = points.get(0);
        BiPredicate<Object, double[]> p = (o, xyz) -> coordinates(o, xyz);
        return p.test(probe, new double[3]) ? p : null;
    }

    /** The coordinates of the points one after the other: x0, y0, z0, x1, ... */
    public static double[] toPointArray(List<?> points) {
        double[] out = new double[3 * points.size()];
        double[] xyz = new double[3];
        for (int i = 0; i < points.size(); i++) {
            if (!coordinates(points.get(i), xyz)) {
                throw new IllegalArgumentException("Not a point: " + points.get(i));
            }
            System.arraycopy(xyz, 0, out, 3 * i, 3);
        }
        return out;
    }

    private static boolean coordinates(Object o, double[] xyz) {
        if (o instanceof double[] && ((double[]) o).length >= 3) {
            System.arraycopy((double[]) o, 0, xyz, 0, 3);
            return true;
        }
        if (o instanceof float[] && ((float[]) o).length >= 3) {
            float[] f = (float[]) o;
            xyz[0] = f[0];
            xyz[1] = f[1];
            xyz[2] = f[2];
            return true;
        }
        if (o instanceof org.jogamp.vecmath.Tuple3d) {
            ((org.jogamp.vecmath.Tuple3d) o).get(xyz);
            return true;
        }
        if (o == null) {
            return false;
        }
        try {
            Class<?> c = o.getClass();
            String[] axes = {"X", "Y", "Z"};
            for (int i = 0; i < 3; i++) {
                Number n;
                try {
                    Method m = c.getMethod("get" + axes[i]);
                    n = (Number) m.invoke(o);
                } catch (NoSuchMethodException e) {
                    Field f = c.getField(axes[i].toLowerCase(Locale.ROOT));
                    n = (Number) f.get(o);
                }
                xyz[i] = n.doubleValue();
            }
            return true;
        } catch (ReflectiveOperationException | ClassCastException e) {
            return false;
        }
    }

    /** The point as text: {@code format} is a String.format pattern taking x, y and z. */
    public static String formatPoint(double x, double y, double z, String format) {
        return String.format(Locale.ROOT, format, x, y, z);
    }

    // ---- numbers and text ----

    public static double clamp(double v, double min, double max) {
        return Math.max(min, Math.min(max, v));
    }

    /** {@code v} rounded to {@code decimals} places. */
    public static double round(double v, int decimals) {
        double f = Math.pow(10, decimals);
        return Math.round(v * f) / f;
    }

    /** The number in {@code s} (point or comma as decimal mark); NaN when it holds none. */
    public static double parseDouble(String s) {
        try {
            return Double.parseDouble(s.trim().replace(',', '.'));
        } catch (NumberFormatException | NullPointerException e) {
            return Double.NaN;
        }
    }

    /** The constant of {@code type} named {@code name} (case ignored), null if none. */
    public static <E extends Enum<E>> E parseEnum(Class<E> type, String name) {
        return parseEnum(type, name, null);
    }

    public static <E extends Enum<E>> E parseEnum(Class<E> type, String name, E def) {
        if (name != null) {
            for (E e : type.getEnumConstants()) {
                if (e.name().equalsIgnoreCase(name.trim())) {
                    return e;
                }
            }
        }
        return def;
    }

    /** {@code v} as text with {@code minDecimals} to {@code maxDecimals} decimals. */
    public static String format(double v, int maxDecimals, int minDecimals) {
        java.text.NumberFormat f = java.text.NumberFormat.getNumberInstance();
        f.setMaximumFractionDigits(maxDecimals);
        f.setMinimumFractionDigits(minDecimals);
        return f.format(v);
    }

    /** The message pattern {@code pattern} ({0}-style) filled with {@code args}. */
    public static String format(String pattern, Object[] args) {
        return MessageFormat.format(pattern, args);
    }

    public static String formatNumber(Number n) {
        return format(n.doubleValue(), 3, 0);
    }

    /** A number as short text: integral values without decimals, others with up to three. */
    public static String asString(Number n) {
        double d = n.doubleValue();
        return d == Math.rint(d) && !Double.isInfinite(d) ? Long.toString((long) d) : format(d, 3, 0);
    }

    /** A byte count as text, e.g. "1.5 MB". */
    public static String formatSize(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        int exp = (int) (Math.log(bytes) / Math.log(1024));
        return String.format("%.1f %sB", bytes / Math.pow(1024, exp), "KMGTPE".charAt(exp - 1));
    }

    /** The colour as "#rrggbb". */
    public static String colorToHex(Color c) {
        return String.format("#%02x%02x%02x", c.getRed(), c.getGreen(), c.getBlue());
    }

    /** {@code mask} with {@code flag} set or cleared. */
    public static int withFlag(int mask, int flag, boolean on) {
        return on ? mask | flag : mask & ~flag;
    }

    /** The items' texts joined by {@code separator}. */
    public static String join(String separator, Object items) {
        List<String> parts = new ArrayList<>();
        Iterable<?> it = items instanceof Iterable ? (Iterable<?>) items : Arrays.asList((Object[]) items);
        for (Object o : it) {
            parts.add(String.valueOf(o));
        }
        return String.join(separator, parts);
    }

    /** Text without control characters, trimmed. */
    public static String clean(String s) {
        return s == null ? "" : s.replaceAll("\\p{Cntrl}", "").trim();
    }

    /** Formatted text made plain: non-breaking spaces become spaces, ends trimmed. */
    public static String postProcess(String s) {
        return s == null ? null : s.replace('\u00a0', ' ').replace('\u202f', ' ').trim();
    }

    // ---- files ----

    /** Writes a line of {@code text} to {@code file}, appended or replacing the content. */
    public static void writeFile(Path file, String text, boolean append) {
        try {
            if (file.getParent() != null) {
                Files.createDirectories(file.getParent());
            }
            Files.write(file, (text + System.lineSeparator()).getBytes(StandardCharsets.UTF_8),
                    StandardOpenOption.CREATE, StandardOpenOption.WRITE,
                    append ? StandardOpenOption.APPEND : StandardOpenOption.TRUNCATE_EXISTING);
        } catch (IOException e) {
            Log.logger.error("Cannot write " + file + ": " + e);
        }
    }

    /**
     * Prepares the output folder {@code dir} for files named {@code prefix}*: creates it and, when
     * {@code clear}, deletes the earlier files of that prefix.
     */
    public static void prepareOutput(Path dir, String prefix, boolean clear) {
        try {
            Files.createDirectories(dir);
            if (clear) {
                try (var files = Files.list(dir)) {
                    for (Path p : (Iterable<Path>) files::iterator) {
                        if (Files.isRegularFile(p) && p.getFileName().toString().startsWith(prefix)) {
                            Files.delete(p);
                        }
                    }
                }
            }
        } catch (IOException e) {
            Log.logger.error("Cannot prepare " + dir + ": " + e);
        }
    }
}
