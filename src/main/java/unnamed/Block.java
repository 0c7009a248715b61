package unnamed;

import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;

/**
 * A block of a paged data file: a typed record at an address with a size (or, for the root, a date).
 * The base record is the address and the size; kinds of blocks add their own fields after it.
 */
public abstract class Block {
    protected long index;
    protected long size;
    protected NodeInfo node;
    protected boolean dataLoaded = true;
    /** The nodes the block lists (e.g. the locators of a table of contents). */
    protected final BlockNode.Nodes nodes = new BlockNode.Nodes();

    protected Block() {
    }

    protected Block(long index, long size) {
        this.index = index;
        this.size = size;
    }

    protected Block(Block other) {
        this.index = other.index;
        this.size = other.size;
        this.node = other.node;
        this.dataLoaded = other.dataLoaded;
    }

    /** A block describing a node of the file; its data is read later. */
    protected Block(NodeInfo node) {
        this.node = node;
        this.dataLoaded = false;
    }

    public abstract Block copy();

    public BlockNode.Nodes getNodes() {
        return nodes;
    }

    /** The table of contents under a root node (as {@link RootBlock#findToc}). */
    public static TocBlock tocOf(BlockNode root) {
        return RootBlock.findToc(root);
    }

    /** The heavy data node under a root node (as {@link RootBlock#findHeavyData}). */
    public static BlockNode heavyDataOf(BlockNode root) {
        return RootBlock.findHeavyData(root);
    }

    public abstract BlockType getType();

    /** The address of the block in its file. */
    public long getIndex() {
        return index;
    }

    public void setIndex(long index) {
        this.index = index;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    private final ViewBase.Registry registry = new ViewBase.Registry();

    /** The views registered with the block. */
    public ViewBase.Registry getRegistry() {
        return registry;
    }

    public NodeInfo getNode() {
        return node;
    }

    public boolean isDataLoaded() {
        return dataLoaded;
    }

    public void setDataLoaded(boolean loaded) {
        this.dataLoaded = loaded;
    }

    /** The data file the block belongs to; only root blocks know it. */
    public File getDataFile() {
        return null;
    }

    /** The index file the block belongs to; only root blocks know it. */
    public File getIndexFile() {
        return null;
    }

    /** A short tag naming the kind of block. */
    public String getTag() {
        return getType().name();
    }

    public boolean isReadOnly() {
        return false;
    }

    /** Reads the base record (address and size); false at the end of the stream. */
    public boolean read(DataReader in) throws IOException {
        if (in.available() < 16) {
            return false;
        }
        index = in.readLong();
        size = in.readLong();
        dataLoaded = true;
        return true;
    }

    /** Writes the base record (address and size). */
    public boolean write(DataOutputStream out) throws IOException {
        out.writeLong(index);
        out.writeLong(size);
        return true;
    }

    @Override
    public String toString() {
        return getTag() + "@" + index + "+" + size;
    }
}
