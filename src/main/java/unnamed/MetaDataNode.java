/*
 * Block subtype that reports META_DATA as its type, adds no state of its own and duplicates itself
 * through its copy constructor.
 */
package unnamed;

import annotations.NotNull;

public class MetaDataNode extends Block {
	public MetaDataNode() {
	}

	public MetaDataNode(NodeInfo relevantNode) {
		super(relevantNode);
	}

	public MetaDataNode(@NotNull MetaDataNode other) {
		super(other);
	}

	@Override
	public MetaDataNode copy() {
		return new MetaDataNode(this);
	}

	@Override
	@NotNull
	public BlockType getType() {
		return BlockType.META_DATA;
	}
}
