package unnamed;

/** The name and tooltip of a tab that a view is shown in. */
public class TabInfo {
    private final String tabName;
    private final String tooltip;

    public TabInfo(String tabName, String tooltip) {
        this.tabName = tabName;
        this.tooltip = tooltip;
    }

    public String getTabName() {
        return tabName;
    }

    public String getTooltip() {
        return tooltip;
    }
}
