package unnamed;

/**
 * A scene node with configuration values (text keys), a read-only flag and meta imports; the interface also keeps
 * the sessions that node operations record into (none unless set).
 */
public interface ConfigNode extends Editor {
    /** Holder of the recording sessions. */
    final class Sessions {
        private static volatile Session[] sessions;

        private Sessions() {
        }
    }

    /** The sessions that node operations record into, or null. */
    static Session[] getSessions() {
        return Sessions.sessions;
    }

    static void setSessions(Session[] sessions) {
        Sessions.sessions = sessions;
    }

    boolean isReadOnly();

    /** The configuration value {@code key}, or null. */
    Object getValue(String key);

    /** Sets a configuration value; {@code modify} marks the node modified. */
    void setValue(String key, Object value, boolean modify);

    /** Records that the node imports {@code source} under {@code name} (only when {@code enabled}). */
    void addMetaImport(String name, String source, boolean enabled);
}
