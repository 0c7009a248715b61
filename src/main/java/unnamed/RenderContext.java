package unnamed;

import java.util.ArrayList;

/** The state shared by the items drawn in one painting or picking pass. */
public class RenderContext {
    /** The schedules that got a label in this pass. */
    public ArrayList<Schedule> labelledSchedules;
    /** The entry selected in the view. */
    public Entry selectedEntry;
}
