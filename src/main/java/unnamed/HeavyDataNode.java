/*
 * Block subtype tagged ALLNODE_HEAVY_DATA; copy() goes through the copy constructor, so duplicates
 * keep this subtype.
 */
package unnamed;

import annotations.NotNull;

public class HeavyDataNode extends Block {
	public HeavyDataNode() {
		// Only the no-argument constructor marks data unloaded.
		setDataLoaded(false);
	}

	public HeavyDataNode(NodeInfo node) {
		super(node);
	}

	public HeavyDataNode(HeavyDataNode other) {
		super(other);
	}

	@Override
	public HeavyDataNode copy() {
		return new HeavyDataNode(this);
	}

	@Override
	@NotNull
	public BlockType getType() {
		return BlockType.ALLNODE_HEAVY_DATA;
	}
}
