package unnamed;

import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetDropEvent;
import java.io.File;
import java.util.List;

/** Drop target of the image list: dropped image files are added to the shown document. */
class DropListener extends DropTarget {
    final ImageListDialog owner;

    DropListener(ImageListDialog owner) {
        this.owner = owner;
    }

    @Override
    public synchronized void drop(DropTargetDropEvent e) {
        ImageDocument doc = owner.project;
        if (doc == null) {
            e.rejectDrop();
            return;
        }
        try {
            e.acceptDrop(DnDConstants.ACTION_COPY);
            @SuppressWarnings("unchecked")
            List<File> files = (List<File>) e.getTransferable().getTransferData(DataFlavor.javaFileListFlavor);
            for (File f : files) {
                if (ImageListDialog.imageFilter.accept(f)) {
                    doc.addFile(f.toPath(), false, true);
                }
            }
            owner.refreshList(doc.getFiles().size() - 1);
            e.dropComplete(true);
        } catch (Exception ex) {
            Log.logger.warn("Drop not taken: " + ex);
            e.dropComplete(false);
        }
    }
}
