package unnamed;

import app.input.ModifierState;

import java.awt.BorderLayout;
import java.awt.Color;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * A labelled text field editing one value: either the modifier keys of a key binding (typed as
 * text, e.g. "Ctrl+Shift"; conflicts with other fields are marked red) or a number quantity.
 */
public class ValueField extends JPanel {
    private static final long serialVersionUID = 1L;

    /** Listeners told when the value changes: (old value, new value). */
    public static class ChangeSupport {
        private final List<BiConsumer<Object, Object>> listeners = new ArrayList<>();

        public void addListener(BiConsumer<Object, Object> l) {
            listeners.add(l);
        }

        public void removeListener(BiConsumer<Object, Object> l) {
            listeners.remove(l);
        }

        /** Tells the listeners; only when {@code notify}. */
        public void fire(Object oldValue, Object newValue, boolean notify) {
            if (notify) {
                for (BiConsumer<Object, Object> l : new ArrayList<>(listeners)) {
                    l.accept(oldValue, newValue);
                }
            }
        }
    }

    private final JTextField editor = new EditorWrapper(12);
    private final ChangeSupport changes = new ChangeSupport();
    private final ModifierState state;
    private final ValueBinding binding;
    private boolean valid = true;
    private Object value;

    /** A field editing the modifiers of {@code state}; {@code onChange} runs after each edit. */
    public ValueField(ModifierState state, String label, Runnable onChange) {
        super(new BorderLayout(4, 0));
        this.state = state;
        this.binding = null;
        add(new JLabel(label), BorderLayout.WEST);
        add(editor, BorderLayout.CENTER);
        editor.setText(state.getModifiersText());
        editor.getDocument().addDocumentListener(new DocumentListener() {
            public void insertUpdate(DocumentEvent e) {
                edited(onChange);
            }

            public void removeUpdate(DocumentEvent e) {
                edited(onChange);
            }

            public void changedUpdate(DocumentEvent e) {
                edited(onChange);
            }
        });
    }

    /** A number field built from a binding (kind, source, model, style). */
    public ValueField(ValueBinding binding) {
        super(new BorderLayout());
        this.state = null;
        this.binding = binding;
        add(editor, BorderLayout.CENTER);
    }

    private void edited(Runnable onChange) {
        String text = editor.getText().trim();
        valid = text.isEmpty() ? true : state.parseFrom(text);
        if (text.isEmpty()) {
            state.clear();
        }
        if (onChange != null) {
            onChange.run();
        }
    }

    public ValueBinding getBinding() {
        return binding;
    }

    public ModifierState getState() {
        return state;
    }

    /** Whether the typed value parses (what SectionPanel.allValid asks), not whether Swing has laid the panel out. */
    @Override
    public boolean isValid() {
        return valid;
    }

    /** Lays out the label and the editor wherever the field is placed, as isValid() speaks of the value. */
    @Override
    public void setBounds(int x, int y, int width, int height) {
        super.setBounds(x, y, width, height);
        doLayout();
    }

    /** Whether the field holds a value: modifiers set, or a number typed. */
    public boolean isFilled() {
        return state != null ? state.isNotEmpty() : !editor.getText().trim().isEmpty();
    }

    /** Whether both fields hold the same modifiers. */
    public boolean conflictsWith(ValueField other) {
        return other != this && state != null && other.state != null && isFilled() && other.isFilled()
                && state.sameModifiers(other.state);
    }

    public void setConflict(boolean conflict) {
        editor.setBorder(conflict ? BorderFactory.createLineBorder(Color.RED)
                : new JTextField().getBorder());
    }

    public JComponent getEditor() {
        return editor;
    }

    public ChangeSupport getChangeSupport() {
        return changes;
    }

    /** Shows {@code v} (a quantity) in the field. */
    public void accept(Object v) {
        value = v;
        editor.setText(v instanceof Number ? String.valueOf(((Number) v).doubleValue()) : v == null ? "" : v.toString());
    }

    /** Takes {@code v} as the field's value. */
    public void setQuantity(Object v) {
        value = v;
    }

    /** The value last shown or taken. */
    public Object getQuantity() {
        return value;
    }

    /** The length typed, in metres; NaN when the text is no number. */
    public Object getValue() {
        double d;
        try {
            d = Double.parseDouble(editor.getText().trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            d = Double.NaN;
        }
        return new NumericValue<>(LengthUnit.METRE, d);
    }
}
