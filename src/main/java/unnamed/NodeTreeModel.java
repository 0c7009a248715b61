package unnamed;

import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.event.EventListenerList;

public class NodeTreeModel implements ChangeListener2 {
    public ObjectProperties getRegistry() {
        return registry;
    }

    private ObjectProperties registry = new ObjectProperties();

    private final EventListenerList listeners = new EventListenerList();
    protected TreeNode3 rootNode = null;

    protected AppContext3 model;
    public AppContext3 getModel() {
        return model;
    }

    protected Project4 context = null;
    public Project4 getContext() {
        return context;
    }
    public NodeTreeModel(Project4 context, AppContext3 model, ArrayList<CalendarEvent> nodes) {
        this.context = context;
        this.model = model;
        loadNodes(nodes);
    }

    public void addListener(NodeListener listener) {
        NodeListener[] myListeners= listeners.getListeners( NodeListener.class );
        boolean found = false;

        for (int i = 0; i < myListeners.length; i++) {
            if (myListeners[i] == listener) {
                found = true;
                break;
            }
        }
        if (!found) {
            listeners.add(NodeListener.class, listener);
        }
    }
    public void removeListener(NodeListener listener) {
        listeners.remove(NodeListener.class, listener);
    }
    public NodeListener []getListeners() {
        return (NodeListener []) (listeners.getListeners(NodeListener.class));
    }
    public TreeView buildView() {
        TreeView v = new TreeView();
        v.setContent(new ContentTransferable((DataItem)null));

        if (rootNode != null)
            rootNode.populate(v);
        return v;
    }
    public void loadNodes(ArrayList<CalendarEvent> nodes) {
        rootNode = new TreeNode3(this);

        rootNode.setNode((CalendarEvent)null);

        if (nodes != null) {
            for (Iterator<CalendarEvent> i = nodes.iterator(); i.hasNext(); ) {
                CalendarEvent event = i.next();
                TreeNode3 n = new TreeNode3(this);
                n.setNode(event);

                rootNode.addChild(n);
            }
        }
    }
    @Override
    public void a(Properties2 i) {
        Project4 proj = (Project4) i.get(keys[0]);
        ArrayList<CalendarEvent> events = (ArrayList<CalendarEvent>) i.get(keys[8]);

        if (events == null)
            return;

        loadNodes(events);

        if (getListeners() != null && getListeners().length > 0) {
            Tags tags = new Tags();

            tags.put(keys[5], this);
            tags.put(keys[0], proj);

            for (NodeListener listener: getListeners()) {
                listener.nodeChanged(tags);
            }
        }
    }
    @Override
    public void itemDeleted(Properties2 i) {
        Project4 proj = (Project4) i.get(keys[1]);

        if ((getListeners() == null) || (getListeners().length <= 0))
            return;

        Tags tags = new Tags();

        tags.put(keys[6], this);
        tags.put(keys[0], proj);
        tags.put(keys[9], i.get(keys[2]));

        for (NodeListener l : getListeners()) {
            l.nodeDeleted(tags);
        }
    }
    @Override
    public void itemModified(Properties2 i) {
        Project4 proj = (Project4) i.get(keys[0]);

        if ((getListeners() == null) || (getListeners().length <= 0))
            return;

        Tags tags = new Tags();

        tags.put(keys[5], this);
        tags.put(keys[0], proj);
        tags.put(keys[7], i.get(keys[4]));

        for (NodeListener listener: getListeners())
            listener.nodeChanged(tags);


    }
    @Override
    public void v(Properties2 i) {
        Project4 project = (Project4) i.get(keys[0]);

        if ((getListeners() == null) || (getListeners().length <= 0))
            return;

        Tags tags = new Tags();
        tags.put(keys[5], this);
        tags.put(keys[0], project);

        for (NodeListener listener: getListeners()) {
            listener.nodeChanged(tags);
        }

    }
    @Override
    public void itemsMoved(Properties2 i) {
        Project4 proj = (Project4) i.get(keys[0]);
        if ((getListeners() == null) || (getListeners().length <= 0))
            return;

        Tags tags = new Tags();

        tags.put(keys[5], this);
        tags.put(keys[0], proj);
        for (NodeListener listener: getListeners())
            listener.nodeMoved(tags);
    }
    @Override
    public void b(Properties2 i) {
        Project4 project = (Project4) i.get(keys[0]);

        loadNodes((ArrayList<CalendarEvent>)i.get(keys[3]));

        if ((getListeners() == null) || (getListeners().length <= 0))
            return;

        Tags tags = new Tags();
        tags.put(keys[5], this);
        tags.put(keys[0], project);

        for (NodeListener listener: getListeners())
            listener.nodeChanged(tags);
    }
    private static final String[] keys;
    static {
        // the keys are stored as length-prefixed xor-encoded chunks in two blocks, each block with its own mask
        String[] decoded = new String[10];
        int count = 0;
        String packed = "fe\u0018\u001du?\u0004\u0007fe\u0018\u001du?\u0004\u0004\u007fc\u0012\u001a\u0005\u007fc\u0012\u001ac\u0004\u007fc\u0012\u001a";
        int packedLength = "fe\u0018\u001du?\u0004\u0007fe\u0018\u001du?\u0004\u0004\u007fc\u0012\u001a\u0005\u007fc\u0012\u001ac\u0004\u007fc\u0012\u001a".length();
        int chunkLength = '\u0007';
        int mask = 12;
        boolean lastBlock = false;
        int pos = -1;
        while (true) {
            pos++;
            char[] input = packed.substring(pos, pos + chunkLength).toCharArray();
            int i = 0;
            do {
                input[i] = (char) (input[i] ^ (mask ^ ((i % 7) == 0 ? 26 : ((i % 7) == 1 ? 27 : ((i %  7) == 3 ? 123 : ((i % 7) == 5 ? 80 : ((i % 7 == 2 ? 123 : (i % 7 == 4 ? 28 : 124)))))))));
                i++;
            } while (i < input.length);
            decoded[count++] = new String(input).intern();

            pos += chunkLength;
            if (pos < packedLength) {
                chunkLength = packed.charAt(pos);
                continue;
            }
            if (lastBlock)
                break;

            packed = "\u001a\u0019rs\u001d\u0005\u001a\u0019rs\u001d\u0004\u001e\u0002s{\u0005\u001e\u0002s{\u0002\u0004\u001e\u0002s{";
            packedLength = "\u001a\u0019rs\u001d\u0005\u001a\u0019rs\u001d\u0004\u001e\u0002s{\u0005\u001e\u0002s{\u0002\u0004\u001e\u0002s{".length();
            chunkLength = '\u0005';
            pos = -1;
            mask = 109;
            lastBlock = true;
        }
        keys = decoded;
    }
    @Override
    public void i(Properties2 i) {

    }
    @Override
    public void j(Properties2 i) {

    }
    @Override
    public void l(Properties2 i) {

    }

    @Override
    public void f(Properties2 i) {

    }
    @Override
    public void g(Properties2 i) {

    }
    @Override
    public void h(Properties2 i) {

    }

    @Override
    public void m(Properties2 i) {

    }

    @Override
    public void n(Properties2 i) {

    }

    @Override
    public void o(Properties2 i) {

    }
    @Override
    public void k(Properties2 i) {

    }
    @Override
    public void e(Properties2 i) {

    }

    @Override
    public void p(Properties2 i) {

    }

    @Override
    public void q(Properties2 i) {

    }

    @Override
    public void r(Properties2 i) {

    }

    @Override
    public void s(Properties2 i) {

    }

    @Override
    public void t(Properties2 i) {

    }

    @Override
    public void u(Properties2 i) {

    }
}
