package unnamed;

import javax.swing.Icon;

/** The tabs of the settings dialog, in their order; each has a title (translated) and an icon. */
public enum SettingsTab {
    GENERAL("General", "general"), SHARING("Sharing", "sharing"), BINDINGS("Bindings", "bindings"),
    INTERFACE("Interface", "interface"), SYSTEM("System", "system");

    /** The folder of the tab icons (classpath resources). */
    public static final String ICON_DIR = "icons/settings/";
    private final String title;
    private final String iconName;

    SettingsTab(String title, String iconName) {
        this.title = title;
        this.iconName = iconName;
    }

    /** The tab at {@code index}, or null. */
    public static SettingsTab fromIndex(int index) {
        return index >= 0 && index < values().length ? values()[index] : null;
    }

    public String getTitle() {
        return Messages2.getString(title);
    }

    public String getIconName() {
        return iconName;
    }

    public Icon getIcon() {
        return ImageIcons.loadIcon(ICON_DIR, iconName, 24);
    }
}
