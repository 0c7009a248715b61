package unnamed;

import java.awt.Component;
import java.awt.GraphicsEnvironment;
import javax.swing.JOptionPane;

/** Tells the user at start-up that no licensed edition is set, so the program runs without one. */
public final class StartupPrompt {
    private StartupPrompt() {
    }

    public static void show(Component parent) {
        String text = Translator.translate("No licensed edition is set; licensed functions stay unavailable.");
        if (GraphicsEnvironment.isHeadless()) {
            Log.logger.warn(text);
        } else {
            JOptionPane.showMessageDialog(parent, text, Translator.translate("Licence"), JOptionPane.WARNING_MESSAGE);
        }
    }
}
