package unnamed;

/** Where a block of a given type lies in a paged data file: its body from {@code start} up to {@code end}. */
public class NodeRef {
    private final BlockType type;
    private final long start;
    private final long end;

    public NodeRef(BlockType type, long start, long end) {
        this.type = type;
        this.start = start;
        this.end = end;
    }

    public BlockType getType() {
        return type;
    }

    public long getStart() {
        return start;
    }

    public long getEnd() {
        return end;
    }

    public long getLength() {
        return end - start;
    }

    @Override
    public String toString() {
        return type + "[" + start + ".." + end + "]";
    }
}
