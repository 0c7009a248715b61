package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.junit.jupiter.api.Test;

/** The schedule of a project: its activities and the items that they hold. */
class ScheduleTest {

    @Test
    void anActivityGivesBackTheItemItHoldsForAnAnchor() {
        Activity activity = new Activity();
        activity.setProject(new Project4(new AppContext4()));
        Anchor anchor = new Anchor();
        Item2 item = activity.obtainChild(anchor, false);
        assertSame(item, activity.obtainChild(anchor, false));
    }

    @Test
    void aScheduleOverTwoDaysAndAnHourLastsThatLong() {
        Schedule schedule = new Schedule(null);
        schedule.setStartDate(new GregorianCalendar(2024, Calendar.JANUARY, 8, 8, 0));
        schedule.setEndDate(new GregorianCalendar(2024, Calendar.JANUARY, 10, 9, 0));
        assertEquals("2d 1h ", schedule.formatDuration());
    }
}
