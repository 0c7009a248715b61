package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.awt.Window;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class ArgSplitterWindowTest {

    @Test
    void buttonSplitsTheTypedCommandLine() throws Exception {
        ArgSplitterWindow window = new ArgSplitterWindow();
        Method build = ArgSplitterWindow.class.getDeclaredMethod("buildUi");
        build.setAccessible(true);
        Field f = ArgSplitterWindow.class.getDeclaredField("frame");
        f.setAccessible(true);
        JFrame frame = (JFrame) f.get(window);
        PrintStream old = System.out;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        System.setOut(new PrintStream(out, true));
        try {
            SwingUtilities.invokeAndWait(() -> {
                try {
                    build.invoke(window);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            });
            JPanel panel = (JPanel) frame.getContentPane();
            ((JTextField) panel.getComponent(0)).setText("run \"a b\" -x");
            SwingUtilities.invokeLater(((JButton) panel.getComponent(1))::doClick);
            JDialog shown = null;
            for (int i = 0; i < 100 && shown == null; i++) {
                Thread.sleep(50);
                for (Window w : Window.getWindows()) {
                    if (w instanceof JDialog && w.isShowing()) {
                        shown = (JDialog) w;
                    }
                }
            }
            SwingUtilities.invokeAndWait(shown::dispose);
        } finally {
            System.setOut(old);
            frame.dispose();
        }
        assertEquals("0: run\n1: a b\n2: -x\n", out.toString().replace("\r", ""));
    }

    @Test
    void quoteInsideAnArgumentIsRefused() {
        assertThrows(IllegalArgumentException.class, () -> ArgSplitterWindow.splitArgs("a\"b c"));
    }
}
