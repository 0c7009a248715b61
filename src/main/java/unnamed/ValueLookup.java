package unnamed;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Reflective access to the values and methods of objects. Statically it reads property paths
 * ({@code "owner.name"}: map entries, getters, no-argument methods, public fields, list indexes)
 * and calls methods by name. An instance stands for one method name: it locates the public method
 * of that name on a target that fits given arguments and invokes it.
 */
public class ValueLookup {
    /** Method signatures handed back for reuse (bounded pools kept by {@link MethodSignature}). */
    public static final List<MethodSignature> releasePool = Collections.synchronizedList(new ArrayList<>());
    public static final List<MethodSignature> cachePool = Collections.synchronizedList(new ArrayList<>());

    private final String name;
    private Object target;
    private Method method;
    private Object result;

    /** A look-up of the method {@code name} on {@code target}. */
    public ValueLookup(String name, Object target) {
        this.name = name;
        this.target = target;
    }

    public String getName() {
        return name;
    }

    public Object getTarget() {
        return target;
    }

    /**
     * Calls the method without arguments on {@code on} (which becomes the target) and keeps its
     * result; returns the method, or null when there is none.
     */
    public Object bind(Object on) {
        target = on;
        method = locate(on, name);
        result = method == null ? null : run(method, on);
        return method;
    }

    /** The result of the last call. */
    public Object getResult() {
        return result;
    }

    /** Locates the method on {@code on} (the new target) fitting {@code args}; returns it or null. */
    public Object prepare(Object on, Object... args) {
        target = on;
        method = locate(on, name, args);
        return method;
    }

    /** As {@link #prepare}. */
    public Object find(Object on, Object... args) {
        return prepare(on, args);
    }

    /** As {@link #prepare}. */
    public Object resolveWith(Object on, Object... args) {
        return prepare(on, args);
    }

    /** Invokes the located method on the target with {@code args}; null when none is located or it fails. */
    public Object invoke(Object... args) {
        if (method == null) {
            return null;
        }
        Object[] fitted = fit(method, args);
        result = fitted == null ? null : run(method, target, fitted);
        return result;
    }

    /** As {@link #invoke}: the entries the method returns. */
    public Object getEntries(Object... args) {
        return invoke(args);
    }

    /** Locates the method on the target for {@code args} and invokes it; null when there is none. */
    public Object apply(Object... args) {
        return prepare(target, args) == null ? null : invoke(args);
    }

    /** The value at {@code path} (dot separated) of {@code target}, or null. */
    public static Object lookup(String path, Object target) {
        if (path == null || target == null) {
            return null;
        }
        Object cur = target;
        for (String seg : path.split("\\.")) {
            cur = read(cur, seg.trim());
            if (cur == null) {
                return null;
            }
        }
        return cur;
    }

    /** As {@link #lookup}. */
    public static Object resolve(String path, Object target) {
        return lookup(path, target);
    }

    /** As {@link #lookup}. */
    public static Object getValue(String path, Object target) {
        return lookup(path, target);
    }

    /** As {@link #lookup}. */
    public static Object find(String path, Object target) {
        return lookup(path, target);
    }

    /**
     * Calls the public method {@code name} of {@code target} that fits {@code args}; when there is
     * none, reads the value {@code name} (arguments ignored). Null when neither exists.
     */
    public static Object call(Object target, String name, Object... args) {
        if (target == null || name == null) {
            return null;
        }
        Object[] a = args == null ? new Object[0] : args;
        Method m = locate(target, name, a);
        return m != null ? run(m, target, fit(m, a)) : lookup(name, target);
    }

    /** One step of a path: a map entry, list element, getter, no-argument method or public field. */
    private static Object read(Object o, String seg) {
        if (o instanceof PropertyBag) {
            return ((PropertyBag) o).get(seg);
        }
        if (o instanceof Map) {
            return ((Map<?, ?>) o).get(seg);
        }
        if (o instanceof List && seg.matches("\\d+")) {
            List<?> l = (List<?>) o;
            int i = Integer.parseInt(seg);
            return i < l.size() ? l.get(i) : null;
        }
        if (seg.isEmpty()) {
            return null;
        }
        String cap = Character.toUpperCase(seg.charAt(0)) + seg.substring(1);
        for (String n : new String[] {"get" + cap, "is" + cap, seg}) {
            Method m = locate(o, n);
            if (m != null && m.getReturnType() != void.class) {
                return run(m, o);
            }
        }
        try {
            Field f = o.getClass().getField(seg);
            return f.get(o);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            return null;
        }
    }

    /** The public method {@code name} of {@code on} that takes {@code args}, or null. */
    private static Method locate(Object on, String name, Object... args) {
        if (on == null || name == null) {
            return null;
        }
        for (Method m : on.getClass().getMethods()) {
            if (m.getName().equals(name) && m.getDeclaringClass() != ArrayEvaluator.class && fit(m, args) != null) {
                m.trySetAccessible();
                return m;
            }
        }
        return null;
    }

    /** {@code args} arranged for {@code m} (trailing ones packed for a varargs method), or null when they don't fit. */
    private static Object[] fit(Method m, Object[] args) {
        Class<?>[] p = m.getParameterTypes();
        Object[] a = args == null ? new Object[0] : args;
        if (p.length == a.length && fits(p, a, p.length)) {
            return a;
        }
        if (!m.isVarArgs() || a.length < p.length - 1 || !fits(p, a, p.length - 1)) {
            return null;
        }
        Class<?> c = p[p.length - 1].getComponentType();
        Object rest = java.lang.reflect.Array.newInstance(c, a.length - p.length + 1);
        for (int i = p.length - 1; i < a.length; i++) {
            if (!fits(c, a[i])) {
                return null;
            }
            java.lang.reflect.Array.set(rest, i - p.length + 1, a[i]);
        }
        Object[] out = new Object[p.length];
        System.arraycopy(a, 0, out, 0, p.length - 1);
        out[p.length - 1] = rest;
        return out;
    }

    private static boolean fits(Class<?>[] p, Object[] a, int n) {
        for (int i = 0; i < n; i++) {
            if (!fits(p[i], a[i])) {
                return false;
            }
        }
        return true;
    }

    private static boolean fits(Class<?> type, Object value) {
        if (value == null) {
            return !type.isPrimitive();
        }
        if (type.isPrimitive()) {
            type = java.lang.invoke.MethodType.methodType(type).wrap().returnType();
        }
        return type.isInstance(value);
    }

    private static Object run(Method m, Object on, Object... args) {
        try {
            return m.invoke(on, args);
        } catch (IllegalAccessException | IllegalArgumentException e) {
            Log.logger.debug("Cannot call " + m + ": " + e);
        } catch (InvocationTargetException e) {
            Log.logger.error("Call of " + m.getName() + " failed: " + e.getCause());
        }
        return null;
    }
}
