package unnamed;

/** The menu entry of a scene node: runs its action, or, without one, selects the node. */
public class ActionEntry extends MenuItemBase {

    public ActionEntry(SceneNode2 node, Messages title, Runnable action, boolean checked) {
        super(title, null, action != null ? action : () -> AppContext2.getInstance().select(node));
        setSource(node);
        withState(checked);
    }
}
