package unnamed;

import javax.swing.RowFilter;

import org.jdesktop.swingx.JXTable;

/**
 * A sortable table whose rows a filter panel filters: a row passes when one of its cells (a navigable item)
 * passes the filter's condition; rows without such cells are not filtered.
 */
public class SortableTable extends JXTable implements CalendarEventListener {
    private static final long serialVersionUID = 1L;
    private static final String MARKER = "\u25b2";

    /** The mark shown by sorted column headers. */
    public static String getMarker() {
        return MARKER;
    }

    /** Applies the settings {@code rowHeight}, {@code sortable} and {@code columnControl}. */
    public void configure(PropertyBag settings) {
        if (settings == null) {
            return;
        }
        setRowHeight(settings.getInt("rowHeight", TabbedTablePanel.defaultRowHeight));
        setSortable(settings.getBoolean("sortable", true));
        setColumnControlVisible(settings.getBoolean("columnControl", true));
    }

    /** Sets the one highlighter that decorates the rows (null: none). */
    public void setDecorator(org.jdesktop.swingx.decorator.Highlighter decorator) {
        setHighlighters(decorator == null ? new org.jdesktop.swingx.decorator.Highlighter[0]
                : new org.jdesktop.swingx.decorator.Highlighter[] {decorator});
    }

    @Override
    public void onFilterChanged(FilterEvent event) {
        setRowFilter(new RowFilter<Object, Object>() {
            @Override
            public boolean include(Entry<?, ?> entry) {
                boolean any = false;
                for (int i = 0; i < entry.getValueCount(); i++) {
                    Object v = entry.getValue(i);
                    if (v instanceof Navigable) {
                        any = true;
                        if (event.accepts((Navigable) v)) {
                            return true;
                        }
                    }
                }
                return !any;
            }
        });
    }

    @Override
    public void onFilterCleared(FilterEvent event) {
        setRowFilter(null);
    }
}
