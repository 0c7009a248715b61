/* Stand-in for the CAD Exchanger SDK (cadex), a CAD kernel that no registry serves: only the members the program calls. */
package cadex;

/**
 * Activation of the kernel's own licence. No licence of the real kernel is to be had here, and a
 * licence check stays in force: the stand-in refuses every key.
 */
public final class LicenseManager {
    private LicenseManager() {
    }

    /** Activates the kernel with {@code key}: refused. */
    public static boolean Activate(String key) {
        return false;
    }
}
