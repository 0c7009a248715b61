package unnamed;

import java.awt.FlowLayout;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/** A form row with one check box. */
public class CheckRow extends JPanel {
    private static final long serialVersionUID = 1L;
    private final JCheckBox box;

    public CheckRow(String label, boolean selected) {
        super(new FlowLayout(FlowLayout.LEFT, 0, 0));
        box = new JCheckBox(label, selected);
        add(box);
    }

    public boolean isChecked() {
        return box.isSelected();
    }

    public void setChecked(boolean checked) {
        box.setSelected(checked);
    }
}
