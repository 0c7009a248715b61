package unnamed;

import java.util.List;

import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JTextField;

/** The type of a setting's value, and how text is read as such a value. */
public enum SourceType {
    STRING, INTEGER, DOUBLE, BOOLEAN;

    /** {@code text} as a value of this type (null when it does not read as one). */
    public Object parse(String text) {
        if (text == null) {
            return null;
        }
        try {
            switch (this) {
                case INTEGER:
                    return Integer.valueOf(text.trim());
                case DOUBLE:
                    return Double.valueOf(text.trim());
                case BOOLEAN:
                    return Boolean.valueOf(text.trim());
                default:
                    return text;
            }
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** The type of a value. */
    public static SourceType of(Object value) {
        return value instanceof Boolean ? BOOLEAN
                : value instanceof Integer || value instanceof Long || value instanceof Short ? INTEGER
                : value instanceof Number ? DOUBLE : STRING;
    }

    /** A settings item for the property {@code key} of {@code editor}: a check box or a text field by the value's type. */
    public static ToolItem createItem(PropertyKey key, Editor editor) {
        SourceType type = of(editor.getValue(key));
        return new BaseTool(new Messages(key.name()), key, editor) {
            @Override
            public JComponent getComponent() {
                Object v = editor.getValue(key);
                if (type == BOOLEAN) {
                    JCheckBox box = new JCheckBox(key.getLabel(), Boolean.TRUE.equals(v));
                    box.addActionListener(e -> editor.setValue(key, box.isSelected(), true));
                    return box;
                }
                JTextField field = new JTextField(v == null ? "" : String.valueOf(v), 12);
                field.addActionListener(e -> {
                    Object parsed = type.parse(field.getText());
                    if (parsed != null) {
                        editor.setValue(key, parsed, true);
                    }
                });
                return field;
            }

            @Override
            public boolean addLabel(List<String> out, int lang) {
                return out.add(key.getLabel() + ": " + editor.getValue(key));
            }
        };
    }
}
