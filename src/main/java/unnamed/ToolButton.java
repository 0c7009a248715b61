package unnamed;

import javax.swing.ButtonGroup;
import javax.swing.JToggleButton;

/** A toggle button of the annotation dialog that picks a tool. */
public class ToolButton extends JToggleButton {
    private final ToolType type;

    public ToolButton(String label, AnnotationDialog dialog, ButtonGroup group, ToolType type) {
        super(label);
        this.type = type;
        setToolTipText(label);
        setFocusable(false);
        addActionListener(e -> dialog.setTool(type));
    }

    public ToolType getType() {
        return type;
    }
}
