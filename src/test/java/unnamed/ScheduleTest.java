package unnamed;

import static org.junit.jupiter.api.Assertions.assertSame;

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
}
