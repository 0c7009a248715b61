package unnamed;

import java.awt.Color;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

/** Builds editor panels (a label and a text field a value) and writes documents as text. */
public final class EditorFactory {
    private EditorFactory() {
    }

    /** The document as text: a "# title" line, then one "property=value" line a property. */
    public static String serialize(Document4 doc) {
        return "# " + doc.getTitle() + "\n" + doc.keys().map(p -> p + "=" + doc.getValue(p))
                .collect(Collectors.joining("\n")) + "\n";
    }

    /** A panel editing the values of {@code config}; a value that does not convert is marked red. */
    public static JComponent create(Config4 config) {
        JPanel p = new JPanel(new MigLayout("wrap 2", "[][grow,fill]"));
        for (String name : config.getNames()) {
            row(p, name, String.valueOf(config.get(name)), text -> config.set(name, text));
        }
        return p;
    }

    /** A panel editing the properties of {@code editor}; null for no editor. */
    public static JComponent createPanel(Editor editor) {
        if (editor == null) {
            return null;
        }
        JPanel p = new JPanel(new MigLayout("wrap 2", "[][grow,fill]"));
        editor.propertyKeys().forEach(k -> row(p, k.getLabel(), String.valueOf(editor.getValue(k)),
                text -> editor.setValue(k, text, false)));
        return p;
    }

    private static void row(JPanel p, String label, String value, Predicate<String> commit) {
        JTextField f = new JTextField(value, 12);
        Color normal = f.getForeground();
        f.addActionListener(e -> f.setForeground(commit.test(f.getText()) ? normal : Color.RED));
        f.addFocusListener(new java.awt.event.FocusAdapter() {
            @Override
            public void focusLost(java.awt.event.FocusEvent e) {
                f.setForeground(commit.test(f.getText()) ? normal : Color.RED);
            }
        });
        p.add(new JLabel(label));
        p.add(f);
    }
}
