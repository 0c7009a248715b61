package unnamed;

import javax.swing.JButton;

/** A row entry of a {@link ChartGrid}: its five cell texts and the button in its last cell. */
public class Column {
    final ChartGrid grid;
    public final String[] values = new String[5];
    public JButton button;

    public Column(ChartGrid grid) {
        this.grid = grid;
    }
}
