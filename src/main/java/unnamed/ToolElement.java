package unnamed;

import java.util.Map;
import java.util.WeakHashMap;
import org.jogamp.java3d.BranchGroup;

/**
 * A part of an interaction tool: it hears the events of the tool's parent and shows itself in each 3D
 * document through a branch group made once per document.
 */
public abstract class ToolElement implements Listener {
    private final Map<Document2, BranchGroup> branches = new WeakHashMap<>();

    /** The element's scene branch for {@code document}, made on first use. */
    public synchronized BranchGroup getBranchGroup(Document2 document) {
        return branches.computeIfAbsent(document, this::createBranchGroup);
    }

    /** Makes the branch that shows the element in {@code document} (detachable). */
    protected abstract BranchGroup createBranchGroup(Document2 document);
}
