package unnamed;

/** The item chosen for editing: set by the tools, else the application's selected anchor. */
public final class ItemSelection {
    private static volatile Object selected;

    private ItemSelection() {
    }

    public static Object getSelected() {
        Object s = selected;
        return s != null ? s : AppContext2.getSelectedAnchor();
    }

    public static void setSelected(Object item) {
        selected = item;
    }
}
