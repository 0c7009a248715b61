package unnamed;

import java.awt.FlowLayout;

/** Lays the buttons of a tool bar panel out in a row, left to right, {@code gap} pixels apart. */
public class PanelLayout extends FlowLayout {
    private static final long serialVersionUID = 1L;

    public PanelLayout(int gap) {
        super(LEFT, gap, gap);
    }
}
