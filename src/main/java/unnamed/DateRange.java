/*
 * Getters for a named, described span with start date, end date and duration.
 */
package unnamed;

import java.util.Calendar;

public interface DateRange {
	Calendar getStartDate();
	Calendar getEndDate();
	long getDurationMillis();
	String getName();
	String getDescription();
}
