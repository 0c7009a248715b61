package unnamed;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

/** A list of file formats to choose one from; formats that are not available are shown greyed. */
public class UnitPanel extends JPanel {
    private static final long serialVersionUID = 1L;
    private final JList<FileItem> list;

    public UnitPanel(List<FileItem> formats) {
        super(new BorderLayout());
        list = new JList<>(formats.toArray(new FileItem[0]));
        list.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
        list.setCellRenderer(new UnitListCellRenderer(this));
        add(new JScrollPane(list), BorderLayout.CENTER);
    }

    /** The format chosen, or null. */
    public FileItem getSelected() {
        return list.getSelectedValue();
    }
}
