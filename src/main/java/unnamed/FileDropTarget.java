package unnamed;

import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDropEvent;
import java.io.File;
import java.util.List;

/** Drop target of the image import dialog: a dropped image file is loaded into the dialog. */
class FileDropTarget extends DropTarget {
    final ImageImportDialog owner;

    FileDropTarget(ImageImportDialog owner) {
        this.owner = owner;
    }

    @Override
    public synchronized void drop(DropTargetDropEvent e) {
        try {
            e.acceptDrop(DnDConstants.ACTION_COPY);
            @SuppressWarnings("unchecked")
            List<File> files = (List<File>) e.getTransferable().getTransferData(DataFlavor.javaFileListFlavor);
            boolean ok = !files.isEmpty() && owner.loadImageFile(files.get(0).toPath());
            e.dropComplete(ok);
        } catch (Exception ex) {
            Log.logger.warn("Drop not taken: " + ex);
            e.dropComplete(false);
        }
    }
}
