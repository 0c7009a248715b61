package unnamed;

/** What a paged data file holds of one block type: how many blocks and their total size. */
public class NodeInfo {
    private final BlockType type;
    private long count;
    private long size;

    public NodeInfo(BlockType type) {
        this.type = type;
    }

    public NodeInfo(BlockType type, long count, long size) {
        this.type = type;
        this.count = count;
        this.size = size;
    }

    /** Counts a block in. */
    public void add(Block block) {
        count++;
        size += block.getSize();
    }

    public BlockType getType() {
        return type;
    }

    public long getCount() {
        return count;
    }

    public long getSize() {
        return size;
    }

    @Override
    public String toString() {
        return type + ": " + count + " blocks, " + size + " bytes";
    }
}
