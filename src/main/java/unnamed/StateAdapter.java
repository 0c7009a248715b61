package unnamed;

import java.util.function.Supplier;

import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * Shows a table model as a dockable: a table in a scroll pane, its row height taken from the
 * dock settings (key {@code rowHeight}, default {@value TabbedTablePanel#defaultRowHeight}).
 */
public class StateAdapter implements Supplier<JComponent> {
    private final TableModel model;
    private final PropertyBag settings;
    private final String title;

    public StateAdapter(ViewState model, PropertyBag settings) {
        this(model, settings, "Views");
    }

    protected StateAdapter(TableModel model, PropertyBag settings, String title) {
        this.model = model;
        this.settings = settings;
        this.title = title;
    }

    public TableModel getModel() {
        return model;
    }

    public String getTitle() {
        return title;
    }

    /** A new table showing the model. */
    @Override
    public JComponent get() {
        JTable table = new JTable(model);
        table.setAutoCreateRowSorter(true);
        int h = TabbedTablePanel.defaultRowHeight;
        table.setRowHeight(settings == null ? h : settings.getInt("rowHeight", h));
        return new JScrollPane(table);
    }
}
