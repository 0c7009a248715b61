package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The access rights of a project: who may use it (identities) and in which workspaces (none named:
 * any). The class also keeps shared flag tables that some screens set and read.
 */
public class Flags {
    private static volatile String[] marks;
    private static volatile int[] values;
    private static volatile boolean stopEarly;

    private final List<String> identities;
    private final Set<Object> workspaces;

    public Flags(Collection<String> identities, Collection<?> workspaces) {
        this.identities = new ArrayList<>(identities);
        this.workspaces = new HashSet<>(workspaces);
    }

    /** True if the project may be opened in {@code workspace}. */
    public boolean allows(Object workspace) {
        return workspaces.isEmpty() || workspaces.contains(workspace);
    }

    /** The identities that hold rights on the project. */
    public List<String> getIdentities() {
        return new ArrayList<>(identities);
    }

    public static void update(String[] table) {
        marks = table;
    }

    public static void set(int[] table) {
        values = table;
    }

    /** The shared int flag table; null until set. */
    public static int[] get() {
        return values;
    }

    /** Whether image loading stops right after a failed local read; off unless set. */
    public static boolean stopEarly() {
        return stopEarly;
    }

    public static void setStopEarly(boolean on) {
        stopEarly = on;
    }
}
