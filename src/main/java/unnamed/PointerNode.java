package unnamed;

import annotations.NotNull;
import annotations.Nullable2;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class PointerNode extends Block {
	protected BlockType nodeType;
	protected int slot;
	private static final String[] labels;

	static {
		// one blob of length-prefixed chunks, each chunk XOR-encoded
		String[] strings = new String[2];
		int count = 0;
		String blob = "_>\rY\f\u001e>_\u0006_9\u0000D\u001f[";
		int blobLength = blob.length();
		char chunkLength = '\u0008';
		int offset = -1;
		while (true) {
			offset++;
			char[] chars = blob.substring(offset, offset + chunkLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
					case 0:
						mask = 18;
						break;
					case 1:
						mask = 39;
						break;
					case 2:
						mask = 1;
						break;
					case 3:
						mask = 70;
						break;
					case 4:
						mask = 6;
						break;
					case 5:
						mask = 22;
						break;
					default:
						mask = 39;
						break;
				}
				chars[index] = (char) (chars[index] ^ (109 ^ mask));
				index++;
			} while (index < chars.length);
			strings[count++] = new String(chars).intern();
			offset += chunkLength;
			if (offset < blobLength) {
				chunkLength = blob.charAt(offset);
				continue;
			}
			break;
		}
		labels = strings;
	}

	public PointerNode(BlockType targetType, int relevantNode) {
		this(targetType, relevantNode, 0L, 0L);
	}

	public PointerNode() {
		this(BlockType.UNDEFINED);
	}

	public PointerNode(BlockType type) {
		this(type, -1);
	}

	public PointerNode(BlockType type, int nodeIndex, long startOffset, long len) {
		super(startOffset, len);

		this.nodeType = type;
		this.slot = nodeIndex;
	}

	public PointerNode(@NotNull PointerNode other) {
		super(other);

		this.nodeType = other.nodeType;
		this.slot = other.slot;
	}

	@Override
	public PointerNode copy() {
		return new PointerNode(this);
	}

	@Override
	@NotNull
	public BlockType getType() {
		return BlockType.POINTER;
	}

	public BlockType getTargetType() {
		return nodeType;
	}

	public int getSlot() {
		return slot;
	}

	public void setSlot(int slot) {
		this.slot = slot;
	}

	public boolean copyIndex(@Nullable2 Block block) {
		if (block == null) {
			return false;
		}
		this.slot = (int) block.getIndex();
		return true;
	}

	public boolean copyIndex(@Nullable2 BlockNode node) {
		if (node == null) {
			return false;
		}
		return copyIndex(node.getBlock());
	}

	@Override
	public boolean read(DataReader in) throws IOException {
		if (!super.read(in)) {
			return false;
		}
		this.slot = in.readInt();
		nodeType = PagedDataFile.readKey((DataInputStream) in);
		return true;
	}

	@Override
	public boolean write(DataOutputStream out) throws IOException {
		if (!super.write(out)) {
			return false;
		}
		out.writeInt(slot);
		PagedDataFile.writeKey(out, nodeType);
		return true;
	}

	@Override
	public String toString() {
		return super.toString() + labels[0] + nodeType + labels[1] + slot + "";
	}
}
