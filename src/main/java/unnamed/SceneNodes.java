package unnamed;

import org.jogamp.java3d.BranchGroup;

/** The scene-graph nodes made to draw an item: their group (to add under a parent) and the item. */
public class SceneNodes {
    public final BranchGroup group;
    public final Frame2 owner;

    public SceneNodes(BranchGroup group, Frame2 owner) {
        this.group = group;
        this.owner = owner;
    }
}
