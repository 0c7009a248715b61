package unnamed;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JMenuItem;

/**
 * A plain menu entry: a title (a localised message or a literal text), an optional
 * description shown as tooltip, an optional icon, a check state and the action it runs.
 */
public class MenuEntry implements MenuEntry2 {
    private Messages title;
    private final String text;
    private final String description;
    private Icon icon;
    private final Runnable action;
    private boolean checked;
    private boolean enabled = true;
    private Editor subMenu;
    private Editor documentType;
    private Object source;

    private MenuEntry(Messages title, String text, String description, Icon icon, Runnable action) {
        this.title = title;
        this.text = text;
        this.description = description;
        this.icon = icon;
        this.action = action;
    }

    public MenuEntry(Messages title, boolean checked, String description, Runnable action) {
        this(title, null, description, null, action);
        this.checked = checked;
    }

    public MenuEntry(Messages title, String description, Runnable action) {
        this(title, null, description, null, action);
    }

    public MenuEntry(Messages title, Runnable action) {
        this(title, null, null, null, action);
    }

    public MenuEntry(Messages title, boolean enabled, Icon icon, Runnable action) {
        this(title, null, null, icon, action);
        this.enabled = enabled;
    }

    public MenuEntry(String text, boolean enabled, Icon icon, Runnable action) {
        this(null, text, null, icon, action);
        this.enabled = enabled;
    }

    public MenuEntry(String text, String description, Runnable action) {
        this(null, text, description, null, action);
    }

    @Override
    public String getText() {
        if (title != null) {
            return title.toString();
        }
        return text == null ? "" : text;
    }

    @Override
    public MenuEntry2 withTitle(IconSpec title) {
        this.title = title;
        return this;
    }

    @Override
    public MenuEntry2 setEnabled(boolean v) {
        enabled = v;
        return this;
    }

    @Override
    public MenuEntry2 withIcon(Icon icon) {
        this.icon = icon;
        return this;
    }

    @Override
    public Icon getIcon() {
        return icon;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public MenuEntry2 withState(boolean state) {
        checked = state;
        return this;
    }

    /** The action; an entry made without one does nothing. */
    @Override
    public Runnable getAction() {
        return action != null ? action : () -> { };
    }

    @Override
    public Editor getSubMenu() {
        return subMenu;
    }

    @Override
    public MenuEntry2 setSubMenu(Editor subMenu) {
        this.subMenu = subMenu;
        return this;
    }

    @Override
    public boolean isSelectable() {
        return enabled;
    }

    /** The kind of document this entry acts on (null for any). */
    public Editor getDocumentType() {
        return documentType;
    }

    /** The object the entry was made for (a scene node, say), or null. */
    public Object getSource() {
        return source;
    }

    public void setSource(Object source) {
        this.source = source;
    }

    public void setDocumentType(Editor documentType) {
        this.documentType = documentType;
    }

    /** A menu item showing this entry that runs its action when chosen. */
    @Override
    public JComponent createComponent() {
        JMenuItem item = MenuItemFactory.createMenuItem(this);
        if (description != null && !description.isEmpty()) {
            item.setToolTipText(description);
        }
        item.addActionListener(e -> getAction().run());
        return item;
    }
}
