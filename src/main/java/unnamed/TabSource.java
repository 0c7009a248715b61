package unnamed;

import javax.swing.Icon;

/**
 * What a table tab of a {@link TabbedTablePanel} shows: its title (also the settings key of its filter
 * items), tab name, icon and tooltip, the application whose options it uses, and the table it fills.
 */
public interface TabSource {
    String title();

    String getTabName();

    Icon getIcon();

    String getTooltip();

    /** The application whose settings configure the table and its filter. */
    AppContext3 defaultOptions();

    /** Takes the table to fill with its rows. */
    void register(SortableTable table);
}
