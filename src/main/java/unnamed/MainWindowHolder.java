package unnamed;

import javax.swing.JFrame;

/** Holds the program's main window once it is open. */
public final class MainWindowHolder {
    private static volatile JFrame mainWindow;

    private MainWindowHolder() {
    }

    public static JFrame getMainWindow() {
        return mainWindow;
    }

    public static void setMainWindow(JFrame window) {
        mainWindow = window;
    }
}
