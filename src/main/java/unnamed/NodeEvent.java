package unnamed;

/** An event of a scene node, sent to the node's listeners: its kind, the node and optional data. */
public class NodeEvent extends EventRecord {

    public NodeEvent(EventKind kind, EventSource node) {
        super(kind, node);
    }

    public NodeEvent(EventKind kind, EventSource node, PropertyBag data) {
        super(kind, node, data);
    }
}
