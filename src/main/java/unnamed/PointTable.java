package unnamed;

import java.awt.Component;
import java.text.DecimalFormat;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableModel;

/** The table of recorded points in a {@link PointEditorFrame}: one row a point, numbers to three decimals. */
class PointTable extends JTable {
    private static final long serialVersionUID = 1L;
    final PointEditorFrame owner;

    PointTable(PointEditorFrame owner, TableModel model) {
        super(model);
        this.owner = owner;
        setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        getTableHeader().setReorderingAllowed(false);
        setFillsViewportHeight(true);
        setDefaultRenderer(Object.class, new DefaultTableCellRenderer() {
            private final DecimalFormat format = new DecimalFormat("0.000");

            @Override
            public Component getTableCellRendererComponent(JTable t, Object v, boolean sel, boolean focus,
                    int row, int col) {
                boolean number = v instanceof Double || v instanceof Float;
                super.getTableCellRendererComponent(t, number ? format.format(v) : v, sel, focus, row, col);
                setHorizontalAlignment(v instanceof Number ? SwingConstants.RIGHT : SwingConstants.LEFT);
                return this;
            }
        });
    }
}
