package unnamed;

import java.nio.file.Path;
import java.util.List;
import javax.swing.DefaultComboBoxModel;

/** The attachment paths offered by the image import dialog; a new choice re-checks the run button. */
class PathListModel extends DefaultComboBoxModel<Path> {
    final ImageImportDialog owner;

    PathListModel(ImageImportDialog owner, List<Path> paths) {
        super(paths.toArray(new Path[0]));
        this.owner = owner;
    }

    @Override
    public void setSelectedItem(Object item) {
        super.setSelectedItem(item);
        if (owner.isShowing()) {
            owner.updateRunEnabled();
        }
    }
}
