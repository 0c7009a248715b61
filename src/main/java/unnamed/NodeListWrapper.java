package unnamed;

import java.util.AbstractList;
import java.util.stream.Stream;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/** A DOM {@link NodeList} seen as a read-only {@code List<Node>}; the no-argument form is empty. */
class NodeListWrapper extends AbstractList<Node> {
    private final NodeList nodes;

    NodeListWrapper() {
        this.nodes = new EmptyNodeList(this);
    }

    NodeListWrapper(NodeList nodes) {
        this.nodes = nodes;
    }

    @Override
    public Node get(int index) {
        if (index < 0 || index >= size()) {
            throw new IndexOutOfBoundsException(index);
        }
        return nodes.item(index);
    }

    @Override
    public int size() {
        return nodes.getLength();
    }

    /** The element nodes of the list. */
    public Stream<Element> elementStream() {
        return stream().filter(Element.class::isInstance).map(Element.class::cast);
    }
}
