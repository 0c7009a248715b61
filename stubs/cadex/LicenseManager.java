/* Stand-in for the CAD Exchanger SDK (cadex), a CAD kernel that no registry serves: only the members the program calls. */
package cadex;

/**
 * Activation of the kernel's own licence. The kernel's licence is not this program's licence
 * check, so the stand-in invents no key and accepts whatever key the program passes.
 */
public final class LicenseManager {
    private LicenseManager() {
    }

    /** Activates the kernel with {@code key}: accepted, whatever the key. */
    public static boolean Activate(String key) {
        return true;
    }
}
