package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Objects;

/**
 * A node of a block file that holds one value of type {@code T}: the kind of block it sits in, the editor that
 * owns it, where its bytes start and how many there are. Subclasses read, write and format the value.
 */
public abstract class ValueNode<T> {
    protected final BlockType parent;
    protected final Editor owner;
    protected final long startOffset;
    protected final long length;
    private T value;
    private boolean modified;

    protected ValueNode(BlockType parent, Editor owner, long startOffset, long length) {
        this.parent = parent;
        this.owner = Objects.requireNonNull(owner);
        this.startOffset = startOffset;
        this.length = length;
    }

    /** A copy of {@code other}, value included. */
    protected ValueNode(ValueNode<T> other) {
        this(other.parent, other.owner, other.startOffset, other.length);
        this.value = other.value;
        this.modified = other.modified;
    }

    public abstract ValueNode<T> copy();

    /** The code of the node's kind. */
    public abstract int getNodeType();

    /** The value as text. */
    public abstract String formatValue();

    public abstract boolean write(DataOutputStream out) throws IOException;

    public abstract boolean read(DataReader in) throws IOException;

    public abstract String getTypeName();

    public T getValue() {
        return value;
    }

    /** Stores {@code value}; {@code modify} marks the node changed when the value differs. Returns true. */
    public boolean setValue(T value, boolean modify) {
        if (modify && !Objects.equals(this.value, value)) {
            modified = true;
        }
        this.value = value;
        return true;
    }

    public boolean isModified() {
        return modified;
    }

    public BlockType getParent() {
        return parent;
    }

    public Editor getOwner() {
        return owner;
    }

    public long getStartOffset() {
        return startOffset;
    }

    public long getLength() {
        return length;
    }
}
