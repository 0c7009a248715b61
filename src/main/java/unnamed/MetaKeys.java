package unnamed;

import java.text.SimpleDateFormat;

/** Keys and formats of the metadata an export records: date, time and whether the position is fixed. */
public final class MetaKeys {
    public static final String DATE_KEY = "date";
    public static final String TIME_KEY = "time";
    public static final String FIXED_KEY = "fixed";
    public static final String FIXED_VALUE = "false";
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd");
    public static final SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("HH:mm:ss");

    private MetaKeys() {
    }
}
