package unnamed;

import annotations.NotNull;
import annotations.Nullable;

import java.util.ArrayList;
import java.util.List;

import javax.swing.ImageIcon;

public class MenuFactory {

    public static final String ICON_PATH;

    private static final String[] strings;


    public static void addDrawnItems(List<MenuEntry2> headerItems, SceneNode2 sceneNode) {
        AppContext2 appContext = AppContext2.getInstance();
        if (appContext == null) {
            return;
        }

        String text0 = strings[23];
        Runnable action0 = () -> {
            sceneNode.setProperty(DrawProperty.DRAWN, Boolean.valueOf(true), true);
        };
        headerItems.add(new MenuEntry(new IconSpec(text0), false, strings[20], action0));

        String text1 = strings[21];
        Runnable action1 = () -> {
            sceneNode.setProperty(DrawProperty.DRAWN, Boolean.valueOf(false), true);
        };
        headerItems.add(new MenuEntry(new IconSpec(text1), false, strings[18], action1));

        String text2 = strings[5];
        String str3 = strings[13];
        Runnable action2 = () -> {
            appContext.openNode(sceneNode, null, false, Settings5.compactLayout);
        };
        headerItems.add(new MenuEntry(new IconSpec(text2), true, str3, action2));

        headerItems.add(new MenuSeparator());
    }

    public static void addDrawnInMapItems(List<MenuEntry2> headerItems, SceneNode2 sceneNode) {
        String text0 = strings[6];
        Runnable action0 = () -> {
            sceneNode.setProperty(DrawProperty.DRAWN_IN_MAP, Boolean.valueOf(true), true);
        };
        headerItems.add(new MenuEntry(new IconSpec(text0), false, strings[7], action0));
        String text1 = strings[0];
        Runnable action1 = () -> {
            sceneNode.setProperty(DrawProperty.DRAWN_IN_MAP, Boolean.valueOf(false), true);
        };
        headerItems.add(new MenuEntry(new IconSpec(text1), false, strings[26], action1));

        SceneNodeMenus.addItems(sceneNode, false, headerItems);

        headerItems.add(new MenuSeparator());
    }

    public static void add3DItems(List<MenuEntry2> headerItems, Assembly assembly) {
        AppContext2 appContext = AppContext2.getInstance();
        if (appContext == null || !appContext.is3DEnabled()) {
            return;
        }

        IconSpec text0 = new IconSpec(strings[25]);
        WalkView layeredPane = appContext.getWalkView();
        if (layeredPane != null) {
            Runnable action0 = () -> {
                appContext.showInWalkView(assembly, layeredPane);
            };
            headerItems.add(new MenuEntry(text0, false, strings[12], action0));
        }

        String text2 = strings[3];
        Runnable action2 = () -> {
            assembly.setProperty(DrawProperty.DRAWN_IN_3D, Boolean.valueOf(true), true);
        };
        headerItems.add(new MenuEntry(new IconSpec(text2), false, strings[16], action2));

        String text3 = strings[9];
        Runnable action3 = () -> {
            assembly.setProperty(DrawProperty.DRAWN_IN_3D, Boolean.valueOf(false),true);
        };
        headerItems.add(new MenuEntry(new IconSpec(text3), false, strings[1], action3));

        headerItems.add(new MenuSeparator());
    }

    public static void addModeItems(List<MenuEntry2> headerItems, Assembly assembly) {
        AppContext2 context = AppContext2.getInstance();
        if (context == null || assembly == null) {
            return;
        }
        Boolean highlightState = assembly.getHighlightState();
        Boolean selectState = assembly.getSelectState();
        Boolean visibilityState = assembly.getVisibilityState();
        Boolean lockState = assembly.getLockState();
        Boolean interactableState = assembly.getInteractableState();

        String text0 = strings[10];
        Runnable action0 = () -> {
            assembly.setStates(false, false, false, lockState, interactableState, true);
            assembly.forEachElement((f) -> { f.setLabel(strings[11]); });
            assembly.setStates(highlightState, selectState, visibilityState, lockState, interactableState, true);
        };
        headerItems.add(new MenuEntry(new IconSpec(text0), strings[17], action0));

        String text1 = strings[2];
        Runnable action1 = () -> {
            assembly.setStates(false, false, false, lockState, interactableState, true);
            assembly.forEachElement((f) -> { f.setLabel(strings[15]); });
            assembly.setStates(highlightState, selectState, visibilityState, lockState, interactableState, true);
        };
        headerItems.add(new MenuEntry(new IconSpec(text1), strings[14], action1));

        String text2 = strings[4];
        Runnable action2 = () -> {
            assembly.setStates(false, false, false, lockState, interactableState, true);
            assembly.forEachElement((f) -> { f.setLabel(""); });
            assembly.setStates(highlightState, selectState, visibilityState, lockState, interactableState, true);
        };
        headerItems.add(new MenuEntry(new IconSpec(text2), strings[14], action2));

        headerItems.add(new MenuSeparator());
    }

    @NotNull
    private static String resolveLabel(@NotNull Anchor anchor) {
        String key = anchor.getTypeKey();
        if (key.equals(strings[22])) {
            key = strings[8];
        }
        AppContext2 appContext = AppContext2.getInstance();
        if (appContext == null) {
            return "";
        }
        return (String) appContext.getIconTable().lookup(key);
    }

    @Nullable
    public static ImageIcon iconFor(@NotNull Anchor anchor) {
        return ImageIcons.loadIcon("",  resolveLabel(anchor), 16);
    }

    public static void addItem(Anchor anchor, List<MenuEntry2> headerItems) {
        String text = String.format(strings[19], new Object[]{anchor.getName(), anchor.getDetail()});
        addEntry(anchor, headerItems, text, iconFor(anchor));
    }

    public static void addItemForGroup(Assembly row, List<MenuEntry2> headerItems) {
        addEntry(row, headerItems, row.getName(), null);
    }

    private static void addEntry(SceneNode2 sceneNode, List<MenuEntry2> headerItems, String text, ImageIcon icon) {
        MenuEntry2Group menu = ContextMenu.createItem(new Expression2(text), icon);
        headerItems.add(menu);
        Lane tp = new Lane();
        tp.setEnabled(false);
        sceneNode.addMenuItems(tp, sceneNode);
        menu.setItems(sortItems(tp.getItems()));
    }

    private static List<MenuEntry2> sortItems(@NotNull List<MenuEntry2> items) {
        List<MenuEntry2> ends = new ArrayList();
        List<MenuEntry2> dest = new ArrayList();
        for (MenuEntry2 item : items) {
            if (item.isPinnedToEnd()) {
                ends.add(item);
            }
            else {
                dest.add(item);
            }
        }
        if (!items.isEmpty()) {
            dest.add(new MenuSeparator());
        }
        addToggleItem(dest);
        dest.addAll(ends);
        return dest;
    }

    private static void addToggleItem(@NotNull List<MenuEntry2> items) {
        Runnable coreRunnable = () -> {
            MenuPanel.toggle();
        };
        IconSpec title = new IconSpec(strings[24]);
        ToggleItem entry = ToggleItem.create(title, title, (item) -> { coreRunnable.run(); }, MenuPanel::isToggled)
                .withStyle(ItemStyle.DEFAULT);
        ((AbstractMenuItem) entry).setEnabled(true);
        items.add(entry);
    }

    static {
        String text = "2F\u0011-50(ZB\u00148\u00172F\u0011-5-.\u001f\u000f\u0014;f<+\u0018C\fh|7fIk\u000f6N\u0017-yy$\u0003\u000f\u001b=x;#\b\n)G\u001a?50(Z\u001c1\f9C\u0010)gy*\u001bM\u0010$f\u00045_\u0010&\u000b)G\u001a?50(ZB\u00148\u0018)G\u001a?5-.\u001f\u000f\u001c<p4f\u0013AU<}<f\u0017N\u0005\u0004\nN\u0001 \n2F\u0011-50(Z\u001c1\r6N\u0017-yy$\u0003\u000f\u001b)x<\u00044N\u0018-\u0019-N\u0019#5-.\b@\u0000/}y2\u0012JU)f*#\u0017M\u00191\r5_\u0010&5-.\u001f\u000f\u001c<p4";
        int textLength = text.length();
        char delim = 11;
        String[] values = new String[27];
        int counter = 0;
        int index = -1;
        int key = 107;
        boolean lastPart = false;
        while (true) {
            index++;
            char[] letters = text.substring(index, index + delim).toCharArray();
            int position = 0;
            do {
                int xor;
                switch (position % 7) {
                    case 0:
                        xor = 17;
                        break;
                    case 1:
                        xor = 68;
                        break;
                    case 2:
                        xor = 30;
                        break;
                    case 3:
                        xor = 35;
                        break;
                    case 4:
                        xor = 126;
                        break;
                    case 5:
                        xor = 50;
                        break;
                    default:
                        xor = 45;
                        break;
                }
                letters[position] = (char) (letters[position] ^ (key ^ xor));
                position++;
            } while (position < letters.length);
            values[counter++] = new String(letters).intern();
            index += delim;
            if (index < textLength) {
                delim = text.charAt(index);
                continue;
            }
            if (lastPart) {
                break;
            }
            // the remaining values come from a second block decoded with another key
            text = "B<o]\tG\u001du<k\u0013\u0002C_d8}\u0013\u0001D\u001du<k\u0013\u000bNXl1`G\u001d\u0001\"\u0017R<aDNVUdto@\u001dGPc8w\u0013\u0007L\u001d2\u0010#M5lV\u0002\u0002Ii1.V\u0002GPd:z@NUTu<.G\u0006GTst`R\u0003GN\rI=jVNVUdtgG\u000bO\u0007$'.\u001bKQ\u0014\rR<aDNVUdtgG\u000bO\u0004I=jV\u0005s;{G\u000b\u0004R<aD\nL1`FNR\\o1b\u0011R<aDNKS!#o_\u0005\u0002Kh1y\u0018I=jVNVUdtgG\u000bO\u001dh:.G\u0006G\u001dl5~";
            textLength = text.length();
            delim = 33;
            index = -1;
            key = 16;
            lastPart = true;
        }
        strings = values;
        ICON_PATH = strings[14];
    }
}
