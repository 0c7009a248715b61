package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.table.AbstractTableModel;

/** The table of the application's views: title, and whether each is shown and active. */
public class ViewState extends AbstractTableModel {
    private static final long serialVersionUID = 1L;
    private static final String[] COLUMNS = {"View", "Shown", "Active"};

    private List<Document2> views() {
        List<Document2> l = new ArrayList<>();
        AppContext4 app = AppContext4.getInstance();
        if (app != null) {
            app.getViews().forEach(l::add);
        }
        return l;
    }

    @Override
    public int getRowCount() {
        return views().size();
    }

    @Override
    public int getColumnCount() {
        return COLUMNS.length;
    }

    @Override
    public String getColumnName(int column) {
        return COLUMNS[column];
    }

    @Override
    public Class<?> getColumnClass(int column) {
        return column == 0 ? String.class : Boolean.class;
    }

    @Override
    public Object getValueAt(int row, int column) {
        Document2 d = views().get(row);
        AppContext4 app = AppContext4.getInstance();
        switch (column) {
            case 0:
                return d.getTitle();
            case 1:
                return d.isDisplayed();
            default:
                return app != null && app.getViews().getDocument() == d;
        }
    }
}
