package unnamed;

/** A check-list tree model of schedule events: as {@link TreeModelWrapper}, with the period of each event. */
public class TreeModelNode extends TreeModelWrapper {
    public TreeModelNode(ResourceRow root) {
        super(root);
    }

    @Override
    public int getColumnCount() {
        return 3;
    }

    @Override
    public String getColumnName(int column) {
        return column == 2 ? Messages.get("column.period") : super.getColumnName(column);
    }

    @Override
    public Class<?> getColumnClass(int column) {
        return column == 2 ? String.class : super.getColumnClass(column);
    }

    @Override
    public Object getValueAt(Object node, int column) {
        if (column < 2) {
            return super.getValueAt(node, column);
        }
        Object item = ((ResourceRow) node).getItem();
        return item instanceof CalendarEvent ? ((CalendarEvent) item).getFormatter().format("yyyy-MM-dd", true) : "";
    }
}
