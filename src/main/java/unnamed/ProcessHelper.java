package unnamed;

/** The id of this process, and whether a process of a given id still runs. */
public final class ProcessHelper {
    private ProcessHelper() {
    }

    public static long getProcessId() {
        return ProcessHandle.current().pid();
    }

    /** True if {@code pid} (a process id as text) names a live process; false for text that is no id. */
    public static boolean isProcessRunning(String pid) {
        try {
            return ProcessHandle.of(Long.parseLong(pid.trim())).map(ProcessHandle::isAlive).orElse(false);
        } catch (NumberFormatException | NullPointerException e) {
            return false;
        }
    }
}
