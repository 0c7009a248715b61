package unnamed;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.awt.datatransfer.UnsupportedFlavorException;

/** A navigable object (a project, a book, ...) dragged between views. */
public class LOGContent implements Transferable {
    public static final DataFlavor FLAVOR = new DataFlavor(LOGContent.class, "Navigable object");

    private final Navigable content;

    public LOGContent(Navigable content) {
        this.content = content;
    }

    public boolean hasContent() {
        return content != null;
    }

    public Navigable getContent() {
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
