package unnamed;

import java.util.ArrayList;

/**
 * Settings of the tag-elements table, kept in the program settings under "tags.*": its columns (a
 * comma list), grouping, the tag counts the report grades by, the filter labels, and the icons per status.
 */
public final class TableSettings {
    /** Icon path per status key (found, partial, few, error, unknown). */
    public static final PropertyBag icons = new PropertyBag();
    /** The widgets of the open window, by name. */
    public static PropertyBag components = new PropertyBag();

    private static String[] columns = {"Name", "Tags", "Status"};
    private static boolean grouped;
    private static int groupLevel = 1;
    private static int minValue = 1;
    private static int maxValue = 3;
    private static String filterLabels;

    static {
        for (String k : new String[] {"found", "partial", "few", "error", "unknown"}) {
            icons.put(k, "icons/tag_" + k + ".png");
        }
    }

    private TableSettings() {
    }

    /** Reads the settings (missing ones keep their values). */
    public static synchronized void load() {
        Settings s = Settings.getInstance();
        columns = s.getString("tags.columns", String.join(",", columns)).split(",");
        grouped = s.getBoolean("tags.grouped", grouped);
        groupLevel = s.getInt("tags.groupLevel", groupLevel);
        minValue = s.getInt("tags.min", minValue);
        maxValue = s.getInt("tags.max", maxValue);
        filterLabels = s.getString("tags.filters", filterLabels);
    }

    public static String[] getColumns() {
        return columns.clone();
    }

    public static boolean isGrouped() {
        return grouped;
    }

    public static int getGroupLevel() {
        return groupLevel;
    }

    /** One bag per column: its name and its width (setting "tags.width.<name>", default 100). */
    public static ArrayList<PropertyBag> getColumnWidths() {
        ArrayList<PropertyBag> out = new ArrayList<>();
        for (String c : columns) {
            PropertyBag b = new PropertyBag();
            b.put("name", c);
            b.put("width", Settings.getInstance().getInt("tags.width." + c, 100));
            out.add(b);
        }
        return out;
    }

    /** The column index by column name. */
    public static PropertyBag getColumnProperties() {
        PropertyBag b = new PropertyBag();
        for (int i = 0; i < columns.length; i++) {
            b.put(columns[i], i);
        }
        return b;
    }

    /** The filter labels (separated as the filter panel expects), or null for the default ones. */
    public static String getFilterLabels() {
        return filterLabels;
    }

    /** Fewer tags than this marks an element as having few tags. */
    public static int getMinValue() {
        return minValue;
    }

    /** The number of tags a complete element has. */
    public static int getMaxValue() {
        return maxValue;
    }
}
