package unnamed;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads a list document as {@link ParseResult} does, then arranges its nodes into a tree: a node whose
 * property "parent" names another node of the list becomes that node's child.
 */
public class ParseResult2 extends ParseResult {
    public ParseResult2(Reporter reporter) {
        super(reporter);
    }

    @Override
    public void load(File file) throws IOException {
        super.load(file);
        TreeRoot root = getRoot();
        Map<String, SceneNode> byName = new HashMap<>();
        List<SceneNode> nodes = new ArrayList<>(root.getChildren());
        for (SceneNode n : nodes) {
            byName.putIfAbsent(n.getName(), n);
        }
        for (SceneNode n : nodes) {
            String parent = n.getProperties() == null ? null : n.getProperties().getString("parent");
            SceneNode p = parent == null ? null : byName.get(parent);
            if (p != null && p != n && !isAncestor(n, p)) {
                n.moveTo(p);
            }
        }
    }

    /** Whether {@code node} is {@code of} or above it. */
    private static boolean isAncestor(SceneNode node, SceneNode of) {
        for (SceneNode s = of; s != null; s = s.getParent()) {
            if (s == node) {
                return true;
            }
        }
        return false;
    }
}
