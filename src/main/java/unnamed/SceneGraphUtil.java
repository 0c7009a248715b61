package unnamed;

import annotations.Nullable;

import org.jogamp.java3d.BranchGroup;
import org.jogamp.java3d.Node;
import org.jogamp.java3d.TransformGroup;

public class SceneGraphUtil {

    public static BranchGroup findChildByUserData(String targetUserData, TransformGroup highFwd) {
        if (highFwd == null) {
            return null;
        }

        for (int index = 0; index < highFwd.numChildren(); index++) {
            Node childNode = highFwd.getChild(index);
            Object userData = childNode.getUserData();
            if (userData == null) continue;

            if (userData instanceof String)
                if (((String)userData).equals(targetUserData)) {
                    return (BranchGroup) childNode;
                }
        }

        return null;
    }

    /**
     * This is different from Node.getUserData because it recursively looks up
     * the parent's chain and finds the first object that has a User Data tag
     * attached to it.
     *
     * @param node Which Node causes this call to be made.
     * @return The userData that is the intention of the API.
     */
    public static Object findUserData(Node node) {
        if (node == null) {
            return null;
        }

        Node currnetNode = node;
        do {
            Object userDataAttached = currnetNode.getUserData();
            if (userDataAttached != null) {
                return userDataAttached;
            }

            currnetNode = currnetNode.getParent();
        } while (currnetNode != null);

        return null;
    }

    /**
     * Walks up the parent's chain and returns the first user data that is a
     * Scope.
     *
     * @param node Which Node causes this call to be made.
     * @return The first Scope found, or null.
     */
    @Nullable
    public static Scope findUserDataNode(@Nullable Node node) {
        Node shallowParentNode = node;
        for (;shallowParentNode != null; shallowParentNode = shallowParentNode.getParent()) {
            Object objectInIt = shallowParentNode.getUserData();
            if (objectInIt instanceof Scope) {
                return (Scope) objectInIt;
            }
        }

        return null;
    }
}
