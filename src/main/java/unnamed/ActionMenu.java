package unnamed;

import annotations.NotNull;
import annotations.Nullable2;

import geometry.Layout;

import java.awt.Component;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.jogamp.vecmath.Tuple3f;

import annotations.Nullable;

/**
 * Builds the locate, show, hide and isolate entries of an element's context menu.
 * <p>
 * One instance covers a single combination of view and action type and adds its
 * entries to the given entry list.
 * </p>
 */
public record ActionMenu(Settings3 view, ActionType action, List<MenuEntry2> entries, SceneNode2 element, Component component, boolean flagged, @Nullable @Nullable2 AppContext6 core) {
    public ActionMenu {
        Objects.requireNonNull(view);
        Objects.requireNonNull(action);
        Objects.requireNonNull(entries);
        Objects.requireNonNull(element);
    }

    /**
     * Creates an action menu whose flag is derived from the view the menu was opened from.
     */
    public ActionMenu(Settings3 view, ActionType action, List<MenuEntry2> entries, SceneNode2 element, Component component, Settings3 fromView, AppContext6 core) {
        this(view, action, entries, element, component, shouldShow(action, view, fromView), core);
    }

    /**
     * Adds the entries for this combination of view and action.
     * <p>
     * Not all actions are available in all viewing modes; unknown actions are logged
     * and add nothing.
     * </p>
     *
     * @return true if an entry was added
     */
    public boolean isApplicable() {
        switch (action) {
            case UNKNOWN -> {
                Log.logger.debug(strings[9], action);
                return false;
            }
            case LOCATE -> {
                return runForView();
            }
            case SHOW -> {
                return runShow();
            }
            case HIDE -> {
                return runHide();
            }
            case ISOLATE -> {
                return runIsolate();
            }
        }

        return false;
    }

    /**
     * Builds the locate entries for the current view.
     *
     * @return true if a valid action was added
     */
    private boolean runForView() {
        switch (view) {
            case POV -> {
                return runDefault();
            }
            case TOP_VIEW -> {
                return ActionRules.allows(element, flagged, entries);
            }
            case VIEW3D -> {
                return runLocate();
            }
            case GROUP_BROWSER -> {
                return runReset();
            }
            case ALL -> {
                return runClearAll();
            }
            default -> {
                return false;
            }
        }
    }

    /**
     * Builds menu entries for showing UI elements.
     * <p>
     * This method handles menu generation for different modes, making elements
     * visible in the appropriate viewing context.
     * </p>
     */
    private boolean runShow() {
        switch (view) {
            case POV -> {
                return addEntry(
                    strings[21],
                    strings[0],
                    () -> element().setPovVisible(true, true));
            }
            case TOP_VIEW -> {
                return addEntry(
                    strings[35],
                    strings[10],
                    () -> element().setTopViewVisible(true, true));
            }
            case VIEW3D -> {
                if (getSession().isActive()) {
                    if (addEntry(
                        strings[12],
                        strings[13],
                        () -> element().setView3dVisible(true, true))) {
                        return true;
                    }
                }
                return false;
            }
            case ALL -> {
                return addEntry(
                    strings[16],
                    strings[0],
                    () -> element().setAllViewsVisible(true, true));
            }
            default -> { return false; }
        }
    }

    /**
     * Builds menu entries for hiding UI elements.
     * <p>
     * This method provides hide options for different scenarios,
     * allowing users to selectively hide the element.
     * </p>
     */
    private boolean runHide() {
        switch (view) {
            case POV -> {
                return addEntry(
                    strings[18],
                    strings[17],
                    () -> element().setPovVisible(false, true));
            }
            case TOP_VIEW -> {
                return addEntry(
                    strings[23],
                    strings[31],
                    () -> element().setTopViewVisible(false, true));
            }
            case VIEW3D -> {
                if (getSession().isActive()) {
                    if (addEntry(
                        strings[25],
                        strings[27],
                        () -> element().setView3dVisible(false, true))) {
                        return true;
                    }
                }
                return false;
            }
            case ALL -> {
                return addEntry(
                    strings[7],
                    strings[11],
                    () -> element().setAllViewsVisible(false, true));
            }
            default -> { return false; }
        }
    }

    /**
     * Builds menu entries for isolating UI elements.
     * <p>
     * This method provides different isolation options based on the viewing context.
     * </p>
     */
    private boolean runIsolate() {
        switch (view) {
            case POV -> {
                return addEntry(
                    strings[2],
                    strings[26],
                    () -> element.fireChange(NodeFlag.DRAWN, true));
            }
            case TOP_VIEW -> {
                return addEntry(
                    strings[5],
                    strings[0],
                    () -> element.fireChange(NodeFlag.DRAWN_IN_MAP, true));
            }
            case VIEW3D -> {
                if (getSession().isActive()) {
                    if (addEntry(
                        strings[15],
                        strings[0],
                        () -> element.fireChange(NodeFlag.DRAWN_IN_3D, true))) {
                        return true;
                    }
                }
                return false;
            }
            case ALL -> {
                return addEntry(
                    strings[29],
                    strings[0],
                    () -> {
                        element.fireChange(NodeFlag.DRAWN, true);
                        element.fireChange(NodeFlag.DRAWN_IN_MAP, true);
                        element.fireChange(NodeFlag.DRAWN_IN_3D, true);
                    });
            }
            default -> { return false; }
        }
    }

    /**
     * Builds menu entries for locating UI elements in the walk view.
     * <p>
     * Nothing is added when there is no walk view or the session is not active.
     * </p>
     */
    private boolean runLocate() {
        WalkView walkView = getSession().getWalkView();
        if (walkView == null || !getSession().isActive()) return false;

        String title = strings[14];
        String text = strings[30];
        if (element instanceof Anchor) {
            return addElementEntry((Anchor) element, entries, text, title, flagged);
        }
        else {
            return addEntry(title, text, () -> getSession().apply(element, walkView, null));
        }
    }

    /**
     * Adds an entry that deactivates the current tool handle.
     * <p>
     * Nothing is added when there is no tool handle or it is the menu's own component.
     * </p>
     */
    private boolean runReset() {
        ToolHandle toolHandle = getSession().getToolHandle();
        if (toolHandle == null || toolHandle == component) return false;

        return addEntry(
            strings[4],
            strings[6],
            () -> {
                toolHandle.deactivate();
                if (core != null) core.refreshAll();
            });
    }

    /**
     * Adds an entry that locates the element in the walk view, when active, and in the
     * layout, then focuses its nearest edge.
     */
    private boolean runClearAll() {
        return addEntry(
            strings[22],
            strings[33],
            () -> {
                WalkView walkView = getSession().getWalkView();
                if (walkView != null && getSession().isActive()) {
                    getSession().apply(element, walkView, null);
                }
                getSession().apply(element, null, false, Settings5.compactLayout);
                element.focusNearestEdge();
            });
    }

    @Deprecated
    private static AppContext3 getSession() {
        return AppContext3.current();
    }

    /**
     * Adds a menu entry to the action list.
     * <p>
     * This helper method simplifies adding entries by handling the
     * boilerplate of creating entry objects and managing action handlers.
     * </p>
     *
     * @param title - the text to display
     * @param text - the description text
     * @param action - the action to execute
     * @return true to indicate a successful entry addition
     */
    private boolean addEntry(@NotNull String title, @Nullable2 String text, @Nullable2 Runnable action) {
        MenuEntry entry = new MenuEntry(new Messages(title), flagged, text, action);
        entries().add(entry);
        return true;
    }

    /**
     * Adds the entries of the given action menu.
     *
     * @param action - the action menu to evaluate
     * @return true if an entry was added
     */
    static boolean evaluate(@NotNull ActionMenu action) {
        return action.isApplicable();
    }

    /**
     * Request and produce the full menu tree for a single element.
     * <p>
     * This method generates context menu entries for an individual UI element. It creates
     * submenus for the different action types, followed by a separator.
     * </p>
     *
     * @param entries - list to add top-level menu entries to
     * @param element - the UI element requesting the menu
     * @param menu - the menu placement, with its parent component
     * @param core - the application controller (optional)
     * @return true if any actionable entries were added
     */
    public static boolean buildEntries(@NotNull List<MenuEntry2> entries, @NotNull SceneNode2 element, @Nullable2 Placement menu, @Nullable2 AppContext6 core) {
        boolean added = false;
        Session[] sessions = MenuUtils.getSessions();
        Component component = menu.parent;
        Settings3 fromView = MenuUtils.resolveView(component != null ? component : getSession().getDefaultSettings());

        for (final ActionType action : ActionType.values()) {
            if (sessions != null || action != ActionType.UNKNOWN) {
                MenuGroup cascade = ContextMenu.createItem(action.getTitle(), action.getLabel());
                List<MenuEntry2> children = new ArrayList<>();

                evaluate(new ActionMenu(Settings3.POV,           action, children, element, component, fromView, core));
                evaluate(new ActionMenu(Settings3.TOP_VIEW,      action, children, element, component, fromView, core));
                evaluate(new ActionMenu(Settings3.VIEW3D,        action, children, element, component, fromView, core));
                evaluate(new ActionMenu(Settings3.GROUP_BROWSER, action, children, element, component, fromView, core));
                evaluate(new ActionMenu(Settings3.ALL,           action, children, element, component, fromView, core));

                if (action == ActionType.LOCATE && menu.visible) {
                    MenuUtils.addLocateEntries(children, element, component);
                    cascade.setEnabled(true);
                }

                if (!children.isEmpty()) {
                    cascade.setChildren(children);
                    entries.add(cascade);
                    added = true;
                }
            }
        }
        entries.add(new MenuSeparator());
        return added;
    }

    /**
     * Computes the flag of an entry for the given view, depending on the action and
     * the view the menu was opened from.
     *
     * @param action the {@link ActionType}
     * @param view the requested {@link Settings3}
     * @param from the originating {@link Settings3}
     */
    public static boolean shouldShow(ActionType action, Settings3 view, Settings3 from) {
        boolean isLocate = action == ActionType.LOCATE;
        boolean isGroupBrowser = !isLocate && from == Settings3.GROUP_BROWSER;
        boolean isPov = isLocate || (!isGroupBrowser && from == Settings3.POV);
        switch (view) {
            case POV -> {
                return isPov;
            }
            case TOP_VIEW, VIEW3D -> {
                return from == view && !isPov && !isGroupBrowser;
            }
            case GROUP_BROWSER -> {
                return false;
            }
            case ALL -> {
                return isGroupBrowser;
            }
            default -> {
                return false;
            }
        }
    }

    /**
     * Adds element navigation entries to the menu.
     * <p>
     * This helper method adds entries for locating an element, handling the surface
     * grouping case specially. For surfaces in a group, it offers multiple zoom
     * options; for other anchors, it provides direct navigation.
     * </p>
     *
     * @param anchor - the anchor element being located
     * @param entries - list to add entries to
     * @param subTitle - the subtitle text
     * @param levelTitle - the main title text
     * @param active - the active/flagged state
     * @return true if the walk view was available
     */
    protected static boolean addElementEntry(@NotNull Anchor anchor, @NotNull List<MenuEntry2> entries, String subTitle, String levelTitle, boolean active) {
        Session[] sessions = MenuUtils.getSessions();
        AppContext3 session = getSession();
        WalkView walkView = session.getWalkView();
        if (walkView == null) return false;

        if (anchor instanceof Surface surface && !surface.isHidden()) {
            MenuGroup cascade = ContextMenu.createItem(new Messages(levelTitle), subTitle);
            addGroupEntries(surface, walkView, cascade);
            if (cascade.isHandled()) return true;
            entries.add(cascade);
            if (sessions == null) return true;
        }

        entries.add(new MenuEntry(new Messages(levelTitle), active, subTitle,
            () -> session.apply(anchor, walkView, null)));
        return true;
    }

    /**
     * Adds surface group entries for different zoom levels.
     * <p>
     * This helper method creates specialized menu entries for surfaces that are part of a group.
     * Besides the whole surface, it offers its first and its last vertex.
     * </p>
     *
     * @param surface - the surface being located
     * @param walkView - the 2D view container
     * @param cascade - the menu group to add entries to
     */
    protected static void addGroupEntries(@NotNull Surface surface, @Nullable2 WalkView walkView, @NotNull MenuGroup cascade) {
        List<Tuple3f> points = surface.getVertices(false);
        if (CollectionUtils.isEmpty(points) || points.size() < 2) return;

        AppContext3 app = getSession();
        List<MenuEntry2> grouped = new ArrayList<>();
        String subTitle = strings[19];

        grouped.add(new MenuEntry(new Messages(strings[20]), true, subTitle,
            () -> app.apply(surface, walkView, null)));

        Layout upper = new Layout(points.get(0));
        grouped.add(new MenuEntry(new Messages(strings[1]), false, subTitle,
            () -> app.apply(surface, walkView, upper)));

        Layout lower = new Layout(points.get(points.size() - 1));
        grouped.add(new MenuEntry(new Messages(strings[3]), false, subTitle,
            () -> app.apply(surface, walkView, lower)));

        cascade.setChildren(grouped);
    }

    /**
     * Builds the locate entries for the point-of-view mode.
     *
     * @return true if entries were successfully added
     */
    protected boolean runDefault() {
        String subtitle = strings[28];
        if (element instanceof Anchor) {
            return addElementAction((Anchor) element, entries, subtitle, strings[33], flagged);
        }
        else {
            return addEntry(subtitle, strings[33], () -> getSession().apply(element, null, false, Settings5.compactLayout));
        }
    }

    /**
     * Adds appropriate menu entries for an anchor element.
     * <p>
     * This helper method selects the right type of entry based on whether the anchor
     * is a surface group or a single element.
     * </p>
     *
     * @param anchor - the anchor element
     * @param entries - list to add entries to
     * @param subTitle - the subtitle text
     * @param levelTitle - the main title text
     * @param active - the active state
     * @return true if entries were added
     */
    protected static boolean addElementAction(Anchor anchor, List<MenuEntry2> entries, String subTitle, String levelTitle, boolean active) {
        AppContext3 app = getSession();
        if (anchor instanceof Surface surface && !surface.isHidden()) {
            return addGroupActions(surface, entries, ContextMenu.createItem(new Messages(subTitle), levelTitle));
        }
        else {
            entries.add(new MenuEntry(new Messages(subTitle), active, levelTitle,
                () -> app.apply(anchor, null, false, Settings5.compactLayout)));
            return true;
        }
    }

    /**
     * Adds surface group action entries.
     * <p>
     * This method creates a menu entry for surface group actions.
     * </p>
     *
     * @param surface - the surface
     * @param entries - list to add entries to
     * @param cascade - the menu group to configure
     * @return true if group entry was added
     */
    protected static boolean addGroupActions(Surface surface, List<MenuEntry2> entries, MenuGroup cascade) {
        List<Tuple3f> points = surface.getVertices(false);
        if (!CollectionUtils.isEmpty(points) && points.size() >= 2) {
            AppContext3 app = getSession();
            List<MenuEntry2> grouped = new ArrayList<>();
            cascade.setEnabled(true);
            String subTitle = strings[32];

            grouped.add(new MenuEntry(new Messages(strings[34]), true, subTitle,
                () -> app.apply(surface, null, false, Settings5.compactLayout)));

            Layout layout1 = new Layout(points.get(0));
            grouped.add(new MenuEntry(new Messages(strings[8]), false, subTitle,
                () -> app.apply(surface, layout1, false, Settings5.compactLayout)));

            Layout layout2 = new Layout(points.get(points.size() - 1));
            grouped.add(new MenuEntry(new Messages(strings[24]), false, subTitle,
                () -> app.apply(surface, layout2, false, Settings5.compactLayout)));

            cascade.setChildren(grouped);
            entries.add(cascade);
            return true;
        }
        return false;
    }

    /**
     * Resolve the current view.
     * @return the {@link Settings3}
     */
    @Override
    public Settings3 view() {
        return view;
    }

    /**
     * Resolve the current {@code ActionType}.
     * @return the {@link ActionType}
     */
    @Override
    public ActionType action() {
        return action;
    }

    /**
     * Resolve the current entries.
     * @return a list of {@link MenuEntry2}
     */
    @Override
    public List<MenuEntry2> entries() {
        return entries;
    }

    /**
     * Resolve the current element.
     * @return the {@link SceneNode2}
     */
    @Override
    public SceneNode2 element() {
        return element;
    }

    /**
     * Resolve the current component.
     * @return the {@link Component}
     */
    @Override
    public Component component() {
        return component;
    }

    /**
     * Resolve the runtime flag.
     * @return a Boolean
     */
    @Override
    public boolean flagged() {
        return flagged;
    }

    /**
     * Resolve the parent listener.
     * @return the {@link AppContext6}.
     */
    @Nullable2
    @Override
    public AppContext6 core() {
        return core;
    }

    private static final String label;
    private static final String[] strings;
    static {
        String[] decoded = new String[36];
        int count = 0;
        String data = "^cUc\u0001.@=|\\l\u0012kGun\u0014{\u000f.Dn+Ge\t<\f[bF~\u0012kExy@h\u001e\u0018Tx[a\u0007?V=bZ-\u0016$Zs\u007f\u0014b\u0000kEtnC\u000bQjGyF=Vo\u007fQu\tN\u007f[}F?\\rg\u000eTx[a\u0007?V=bZ-\u000b*C\u0019I~Fc\u0015k\\{m\u0014y\u000e.\u0013|h@d\u0010.\u0013id[a\u0011UbPhF\"]=jXaF=Zx|G\f[bF~\u0012kExy@h\u001e\u0011He_c\t<]=jWy\u000f$]=pI\u001cNc[z\u0015kGun\u0014h\n.^xe@-\u000f%\u0013icQ-\u000b*C\u001cUbPh\u0015kGun\u0014h\n.^xe@-\u0003=VorCe\u00039V\u000fNc[zF\"]=8p-\u0010\"Vj Nc[z\u0015kGun\u0014h\n.^xe@-\u000f%\u0013icQ-U\u000f\u0013kbQz\u0013QdWl\u0012.\u0013te\u0014z\u0007'X=}]h\u0011\u0012Tx[a\u0007?V=bZ-U\u000f\u0013kbQz\u0011Nc[zF\"]=jXaF=Zx|G&UbPh\u0015kGun\u0014h\n.^xe@-\u000f%\u0013icQ-\u0016$Zs\u007f\u0014b\u0000kEtnC";
        int dataLength = "^cUc\u0001.@=|\\l\u0012kGun\u0014{\u000f.Dn+Ge\t<\f[bF~\u0012kExy@h\u001e\u0018Tx[a\u0007?V=bZ-\u0016$Zs\u007f\u0014b\u0000kEtnC\u000bQjGyF=Vo\u007fQu\tN\u007f[}F?\\rg\u000eTx[a\u0007?V=bZ-\u000b*C\u0019I~Fc\u0015k\\{m\u0014y\u000e.\u0013|h@d\u0010.\u0013id[a\u0011UbPhF\"]=jXaF=Zx|G\f[bF~\u0012kExy@h\u001e\u0011He_c\t<]=jWy\u000f$]=pI\u001cNc[z\u0015kGun\u0014h\n.^xe@-\u000f%\u0013icQ-\u000b*C\u001cUbPh\u0015kGun\u0014h\n.^xe@-\u0003=VorCe\u00039V\u000fNc[zF\"]=8p-\u0010\"Vj Nc[z\u0015kGun\u0014h\n.^xe@-\u000f%\u0013icQ-U\u000f\u0013kbQz\u0013QdWl\u0012.\u0013te\u0014z\u0007'X=}]h\u0011\u0012Tx[a\u0007?V=bZ-U\u000f\u0013kbQz\u0011Nc[zF\"]=jXaF=Zx|G&UbPh\u0015kGun\u0014h\n.^xe@-\u000f%\u0013icQ-\u0016$Zs\u007f\u0014b\u0000kEtnC".length();
        char chunkLength = '\u001b';
        int offset = -1;
        int key = 101;
        boolean secondPart = false;

        while (true) {
            offset++;
            char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask = switch (index % 7) {
                    case 0 -> 120;
                    case 1 -> 110;
                    case 2 -> 81;
                    case 3 -> 104;
                    case 4 -> 3;
                    case 5 -> 46;
                    default -> 86;
                };
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();

            if ((offset += chunkLength) < dataLength) {
                chunkLength = data.charAt(offset);
                continue;
            }
            if (secondPart) {
                break;
            }
            // continue with the second encoded block
            data = "\u001d*\u0018 \u000ej\u0015u3\u0013,@w[:%\\3Gf\f\t\u0002\"\u0010.\u000eu\u001204\r\u0002+\u0013)K#\b 1\u001a$Mf\u0015\u0006+\u00132\u000ej\u0015u3\u0013,@w[:%\\3Gf\f\u0011\u0019,\u001f$Zf[05\u00197Wt\u001301\u0019\u000b\u001d*\u0018 \u000ej\u0015u.\u001d5\u000b\u0019\"\u000f1\u000eu\u001e'7\u0019=\u000f\u001d*\u0018 \u000ej\u0015up8eXj\u001e\"/\u001a-\u0010<\u000ew\u0013<0\\ Bf\u00160-\beGp[11\u001d2@#\u0012;c\b-K#\u000b:*\u00121\u000el\u001du5\u0015 Y \u001d*\u0018 ]#\u000f=&\\ Bf\u00160-\beGm[!+\u0019e\u001dG[#*\u00192\u0010\u0019,\u001f$Zf[<-\\)Oz\u0014 7\u0014\u001c0\u0013)Ow\u001eu*\u0012eOo\u0017u5\u0015 Yp\"\u0018,\n ]#\u000f=&\\2Oo\u0010u5\u0015 Y#\u000f:c\b-K#\u001e9&\u0011 @w\u001c\u001d*\u0018 ]#\u000f=&\\ Bf\u00160-\beGm[!+\u0019eCb\u000b\u0006\u0019\"\u0005*[w\u001f\u0006+\u00132]#\u000f=&\\ Bf\u00160-\beGm[!+\u0019eBb\u0002:6\b\r\u0002+\u0013)K#\b 1\u001a$Mf\u000b\u0006+\u00132\u000ej\u0015u.\u001d5";
            dataLength = "\u001d*\u0018 \u000ej\u0015u3\u0013,@w[:%\\3Gf\f\t\u0002\"\u0010.\u000eu\u001204\r\u0002+\u0013)K#\b 1\u001a$Mf\u0015\u0006+\u00132\u000ej\u0015u3\u0013,@w[:%\\3Gf\f\u0011\u0019,\u001f$Zf[05\u00197Wt\u001301\u0019\u000b\u001d*\u0018 \u000ej\u0015u.\u001d5\u000b\u0019\"\u000f1\u000eu\u001e'7\u0019=\u000f\u001d*\u0018 \u000ej\u0015up8eXj\u001e\"/\u001a-\u0010<\u000ew\u0013<0\\ Bf\u00160-\beGp[11\u001d2@#\u0012;c\b-K#\u000b:*\u00121\u000el\u001du5\u0015 Y \u001d*\u0018 ]#\u000f=&\\ Bf\u00160-\beGm[!+\u0019e\u001dG[#*\u00192\u0010\u0019,\u001f$Zf[<-\\)Oz\u0014 7\u0014\u001c0\u0013)Ow\u001eu*\u0012eOo\u0017u5\u0015 Yp\"\u0018,\n ]#\u000f=&\\2Oo\u0010u5\u0015 Y#\u000f:c\b-K#\u001e9&\u0011 @w\u001c\u001d*\u0018 ]#\u000f=&\\ Bf\u00160-\beGm[!+\u0019eCb\u000b\u0006\u0019\"\u0005*[w\u001f\u0006+\u00132]#\u000f=&\\ Bf\u00160-\beGm[!+\u0019eBb\u0002:6\b\r\u0002+\u0013)K#\b 1\u001a$Mf\u000b\u0006+\u00132\u000ej\u0015u.\u001d5".length();
            chunkLength = '\u0015';
            offset = -1;
            key = 45;
            secondPart = true;
        }

        strings = decoded;
        label = strings[33];
    }
}
