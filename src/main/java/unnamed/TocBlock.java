/*
 * Defines a table-of-contents block that adds no state of its own, only reporting its type as TOC
 * and offering default and copy construction.
 */
package unnamed;

import annotations.NotNull;

public class TocBlock extends Block {




    public TocBlock() {
        // Both home address and date time default to zero.
        this(0, 0);
    }




    public TocBlock(final long homeAddress,
                    final long dateTime) {
        super(homeAddress, dateTime);
    }




    public TocBlock(final @NotNull TocBlock copy) {
        super(copy);
    }




    @Override
    public TocBlock copy() {
        // Goes through the copy constructor, so a copy stays a TocBlock.
        return new TocBlock(this);
    }




    @Override
    public @NotNull BlockType getType() {
        return BlockType.TOC;
    }

}
