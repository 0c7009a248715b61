package unnamed;

import java.awt.Color;
import java.awt.Component;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/** Binds small behaviours to Swing components: text-change callbacks and clickable path labels. */
public final class Binder {
    private Binder() {
    }

    /** Calls {@code listener} with a change event whenever the field's text changes. */
    public static void addTextChangeListener(JTextField field, ChangeListener listener) {
        field.getDocument().addDocumentListener(new DocumentListener() {
            @Override
            public void insertUpdate(DocumentEvent e) {
                listener.stateChanged(new ChangeEvent(field));
            }

            @Override
            public void removeUpdate(DocumentEvent e) {
                listener.stateChanged(new ChangeEvent(field));
            }

            @Override
            public void changedUpdate(DocumentEvent e) {
                listener.stateChanged(new ChangeEvent(field));
            }
        });
    }

    /** Makes a label open {@code path} (its folder, for a file) in the desktop's file browser on click. */
    public static void addPathMouseListener(Component owner, JLabel label, Path path) {
        label.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
        label.addMouseListener(new MouseAdapter() {
            @Override
            public void mouseClicked(MouseEvent e) {
                Path target = Files.isDirectory(path) || path.getParent() == null ? path : path.getParent();
                try {
                    Desktop.getDesktop().open(target.toFile());
                } catch (Exception ex) {
                    Log.logger.warn("Cannot open " + target + ": " + ex.getMessage());
                    JOptionPane.showMessageDialog(owner, target.toString());
                }
            }
        });
    }

    /** The look and feel's label colour tinted towards blue, for link-like labels. */
    public static Color getTintedDefaultColor() {
        Color c = UIManager.getColor("Label.foreground");
        if (c == null) {
            c = Color.BLACK;
        }
        return new Color(c.getRed() / 2, c.getGreen() / 2, (c.getBlue() + 255) / 2);
    }
}
