package unnamed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.SwingUtilities;

/**
 * Mouse handling of the project file table: a double click opens the file's review dialog, the
 * context menu updates, ignores or restores the file.
 */
class TableMouseListener extends MouseAdapter {
    final FileManager owner;

    TableMouseListener(FileManager owner) {
        this.owner = owner;
    }

    private int row(MouseEvent e) {
        return owner.table.rowAtPoint(e.getPoint());
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        int row = row(e);
        if (row >= 0 && e.getClickCount() == 2 && SwingUtilities.isLeftMouseButton(e)) {
            owner.showDialog(owner.getFileAtRow(row));
        }
    }

    @Override
    public void mousePressed(MouseEvent e) {
        popup(e);
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        popup(e);
    }

    private void popup(MouseEvent e) {
        int row = row(e);
        if (!e.isPopupTrigger() || row < 0) {
            return;
        }
        owner.table.setRowSelectionInterval(row, row);
        FileEntry file = owner.getFileAtRow(row);
        JPopupMenu menu = new JPopupMenu();
        add(menu, "Update", file, FileManager.ACTION_UPDATE);
        add(menu, "Ignore", file, FileManager.ACTION_IGNORE);
        add(menu, "Restore", file, FileManager.ACTION_RESTORE);
        menu.show(e.getComponent(), e.getX(), e.getY());
    }

    private void add(JPopupMenu menu, String text, FileEntry file, int action) {
        JMenuItem item = new JMenuItem(FileStatus.translated("filemanager." + text.toLowerCase(), text));
        item.addActionListener(a -> {
            owner.applyAction(file, action);
            owner.reloadTable();
        });
        menu.add(item);
    }
}
