package unnamed;

import java.util.ArrayList;

/** The tree of the project's activities along the timeline; its table listens to its node events. */
public class TimelineTreeModel extends NodeTreeModel {
    private TimelineTreePanel table;

    public TimelineTreeModel(Project4 project, AppContext3 context, ArrayList<CalendarEvent> activities) {
        super(project, context, activities);
    }

    public TreeView getView() {
        return buildView();
    }

    public TimelineTreePanel getTable() {
        return table;
    }

    /** The table that shows this tree; it is told of node changes. */
    public void setTable(TimelineTreePanel table) {
        this.table = table;
        addListener(table);
    }
}
