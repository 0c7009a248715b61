package unnamed;

import annotations.NotNull;
import annotations.Nullable2;

import java.awt.Component;
import java.awt.Point;
import java.text.MessageFormat;
import java.util.Collection;
import java.util.Iterator;
import java.util.Objects;
import java.util.Optional;

import javax.swing.Icon;
import javax.swing.JPopupMenu;

public class ContextMenu {

    @NotNull
    private Placement placement;

    private static int[] sharedBuffer;

    private static final String warningPattern;

    // Decodes the encoded warning pattern
    static {

        if(getSharedBuffer() != null)
            setSharedBuffer(new int[1]);
        char[] chars = "Gb<^U'sw':J\u0006|0oq7Y\u00140cio7H\u001e9'*b<_\u00075&y<r_\u001d9cln X\u0001|,dbrY\u000020"
                .toCharArray();
        int length = chars.length;
        int index = 0;
        int key = 38;
        boolean checkEnd = length > 1;
        while(true) {

            if(!checkEnd) {

                int position = index;
                while(true) {

                    char current = chars[position];
                    int salt;
                    switch(index % 7) {

                        case 0:
                            salt = 44;
                            break;

                        case 1:
                            salt = 33;
                            break;

                        case 2:
                            salt = 116;
                            break;

                        case 3:
                            salt = 13;
                            break;

                        case 4:
                            salt = 83;
                            break;

                        case 5:
                            salt = 122;
                            break;

                        default:
                            salt = 101;
                            break;

                    }
                    chars[position] = (char)(current ^ (key ^ salt));
                    index++;
                    if(key != 0)
                        break;
                    position = key;

                }
                checkEnd = true;
                continue;

            }
            if(length <= index) {

                warningPattern = new String(chars).intern();
                break;

            }
            checkEnd = false;

        }

    }

    public ContextMenu(@NotNull Placement placement) { this.placement = Objects.requireNonNull(placement); }

    public ContextMenu(@Nullable2 Component parent, @NotNull Collection<MenuEntry2> context, @NotNull Point location) { this(new Placement(parent, Model.of(context), location)); }

    public JPopupMenu createPopupMenuAt(@Nullable2 Component parent, int x, int y) {

        this.placement.parent = parent;
        return Document2.createPopupMenu(buildMenu(this.placement), parent, x, y);

    }

    public JPopupMenu createPopupMenu() { return Document2.createPopupMenu(buildMenu(this.placement), this.placement.parent, this.placement.location.x, this.placement.location.y); }

    @NotNull
    protected Model getProvider() { return placement.model; }

    public void setComponent(@Nullable2 Component component) { this.placement.parent = component; }

    public void perform() { runAction(this.placement); }

    private ActionGroup buildMenu(@NotNull Placement placement) {

        int[] buffer = getSharedBuffer();
        ActionGroup menu = new ActionGroup();
        menu.setEnabled(false);
        Collection<MenuEntry2> newMenu = getProvider().getEntries(placement);

        if(!CollectionUtils.isEmpty(newMenu)) {

            Iterator<MenuEntry2> iterator = newMenu.iterator();
            boolean checkNext = buffer == null;

            while(true) {

                if(checkNext) {

                    if(!iterator.hasNext())
                        return menu;
                    checkNext = false;

                } else {

                    MenuEntry2 entry = iterator.next();
                    if(entry != null)
                        menu.addItem(entry);
                    checkNext = true;

                }

            }

        }

        return menu;

    }

    public void runAction(@NotNull Placement placement) {

        int[] buffer = getSharedBuffer();
        Collection<MenuEntry2> newMenu = getProvider().getEntries(placement);

        if(CollectionUtils.isEmpty(newMenu)) return;

        MenuEntry2 group = null;

        for(MenuEntry2 item : newMenu) {

            if(item.isChecked() && item.isSelectable()) {

                if(group == null) {

                    group = item;
                    if(buffer == null)
                        continue;

                }

                if(Environment.isVerbose())
                    Log.logger.warn(MessageFormat.format(warningPattern, getProvider()));

            }

        }

        ((Runnable) Optional.ofNullable(group).map(MenuEntry2::getAction).orElse(CollectionUtils.NO_OP)).run();

    }

    public static MenuGroup createItem(Messages label, Icon icon, MenuEntry2... menuItems) { return (new MenuGroup(label, icon)).addEntries(menuItems); }

    public static MenuGroup createItem(Messages label, String shortcut, MenuEntry2... menuItems) { return (new MenuGroup(label, shortcut)).addEntries(menuItems); }

    public static MenuBuilder createBuilder() { return new MenuBuilder(); }

    public static void setSharedBuffer(int[] ps) { ContextMenu.sharedBuffer = ps; }

    public static int[] getSharedBuffer() { return sharedBuffer; }

}
