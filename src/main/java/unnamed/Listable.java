package unnamed;

/** Rows shown as a list: read, selected and removed by index. */
public interface Listable {
    Object getValueAt(int rowIndex);

    void selectRow(int index);

    void removeRow(int index);
}
