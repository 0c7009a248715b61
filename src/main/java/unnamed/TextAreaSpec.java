package unnamed;

import javax.swing.JTextArea;

/**
 * How a text area is made: its label and tooltip texts, whether it can be edited, its class, its
 * initial text, whether it wraps lines, a listener of its changes and the constraint it is added with.
 */
public class TextAreaSpec {
    private final FieldKind label;
    private final FieldKind tooltip;
    private final EditMode mode;
    private final Class<? extends JTextArea> type;
    private final String text;
    private final boolean wrap;
    private final javax.swing.event.ChangeListener listener;
    private final String constraint;

    public TextAreaSpec(FieldKind label, FieldKind tooltip, EditMode mode, Class<? extends JTextArea> type, String text,
            boolean wrap, javax.swing.event.ChangeListener listener, String constraint) {
        this.label = label;
        this.tooltip = tooltip;
        this.mode = mode;
        this.type = type;
        this.text = text;
        this.wrap = wrap;
        this.listener = listener;
        this.constraint = constraint;
    }

    public FieldKind getLabel() {
        return label;
    }

    public String getConstraint() {
        return constraint;
    }

    /** A new text area as described. */
    public JTextArea create() {
        JTextArea area;
        try {
            area = type.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            area = new JTextArea();
        }
        area.setLineWrap(wrap);
        area.setWrapStyleWord(wrap);
        if (text != null) {
            area.setText(text);
        }
        if (tooltip != null && !tooltip.toString().isEmpty()) {
            area.setToolTipText(tooltip.toString());
        }
        UiHelper.setAccessState(area, mode);
        if (listener != null) {
            UiHelper.addTextChangeListener(area, listener);
        }
        return area;
    }
}
