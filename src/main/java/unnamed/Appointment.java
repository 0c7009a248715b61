package unnamed;

import java.util.Calendar;

/** An entry of an account's schedule: a titled period (start and end, ms), recurring or once, on a calendar day. */
public class Appointment {
    private final String id;
    private final String title;
    private final Calendar calendar = Calendar.getInstance();
    private final boolean recurring;
    private final long startTime;
    private final long endTime;

    public Appointment(String id, String title, long calendarMillis, boolean recurring, long startTime, long endTime) {
        this.id = id;
        this.title = title;
        this.calendar.setTimeInMillis(calendarMillis);
        this.recurring = recurring;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public Calendar getCalendar() {
        return calendar;
    }

    public boolean isRecurring() {
        return recurring;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public long getDuration() {
        return endTime - startTime;
    }

    @Override
    public String toString() {
        return title;
    }
}
