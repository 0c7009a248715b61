package unnamed;

/** Running totals of the nodes an export has handled: how many, and how many bytes. */
public class NodeCache2 {
    private long nodes;
    private long bytes;

    public synchronized void add(long nodeBytes) {
        nodes++;
        bytes += nodeBytes;
    }

    public synchronized long getNodeCount() {
        return nodes;
    }

    public synchronized long getByteCount() {
        return bytes;
    }
}
