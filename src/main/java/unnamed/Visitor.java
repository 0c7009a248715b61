package unnamed;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

/** A scene component dragged between views (see {@link WalkView#handleDrop}). */
public class Visitor implements Transferable {
    public static final DataFlavor FLAVOR = new DataFlavor(Visitor.class, "Scene component");

    private final Component2 content;

    public Visitor(Component2 content) {
        this.content = content;
    }

    public boolean hasContent() {
        return content != null;
    }

    public Component2 getContent() {
        return content;
    }

    @Override
    public DataFlavor[] getTransferDataFlavors() {
        return new DataFlavor[] {FLAVOR};
    }

    @Override
    public boolean isDataFlavorSupported(DataFlavor flavor) {
        return FLAVOR.equals(flavor);
    }

    @Override
    public Object getTransferData(DataFlavor flavor) throws UnsupportedFlavorException {
        if (!isDataFlavorSupported(flavor)) {
            throw new UnsupportedFlavorException(flavor);
        }
        return this;
    }
}
