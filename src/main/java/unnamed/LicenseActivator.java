package unnamed;

import java.awt.Component;

import javax.swing.JOptionPane;

/**
 * Activates the current licence with a key the user types. Only in an interactive run: unattended,
 * nothing is asked and the licence stays as it is.
 */
public final class LicenseActivator {
    private LicenseActivator() {
    }

    /** Asks for a licence key and applies it to the context's licence; true if the licence then passes. */
    public static boolean activate(Component parent, AppContext context) {
        AppInfo info = context != null && context.getAppInfo() != null ? context.getAppInfo() : AppInfo.getCurrent();
        if (info == null || context == null || !context.isInteractive() || Environment.isUnattended()) {
            return false;
        }
        String key = JOptionPane.showInputDialog(parent, Messages.get("license.key"), Messages.get("license.activation"),
                JOptionPane.QUESTION_MESSAGE);
        return key != null && !key.isBlank() && info.applyKey(key);
    }
}
