package unnamed;

import annotations.NotNull;
import annotations.Nullable2;

import java.io.DataOutputStream;
import java.io.IOException;

public class StringValueNode extends ValueNode<String> {
	private static final String typeName;

	static {
		// XOR-encoded type name
		char[] chars = "\u001b\u0004uM9\u001b".toCharArray();
		int index = 0;
		do {
			int mask;
			switch (index % 7) {
				case 0:
					mask = 37;
					break;
				case 1:
					mask = 61;
					break;
				case 2:
					mask = 74;
					break;
				case 3:
					mask = 105;
					break;
				case 4:
					mask = 26;
					break;
				case 5:
					mask = 49;
					break;
				default:
					mask = 43;
					break;
			}
			chars[index] = (char) (chars[index] ^ (77 ^ mask));
			index++;
		} while (index < chars.length);
		typeName = new String(chars).intern();
	}

	public StringValueNode(@Nullable2 BlockType parent, @NotNull Editor owner, long startOffset, long len) {
		super(parent, owner == null ? new GenericProperty() : owner, startOffset, len);
	}

	public StringValueNode(@NotNull StringValueNode other) {
		super(other);
	}

	@Override
	public StringValueNode copy() {
		return new StringValueNode(this);
	}

	@Override
	public int getNodeType() {
		return 8;
	}

	@Override
	@NotNull
	public String formatValue() {
		return ColorUtil2.format(getValue());
	}

	@Override
	public boolean write(DataOutputStream out) throws IOException {
		return BlockType.writeString(out, formatValue(), false) > 0;
	}

	@Override
	public boolean read(DataReader buf) throws IOException {
		return setValue(BlockType.readString(buf), false);
	}

	@Override
	public String getTypeName() {
		return typeName;
	}
}
