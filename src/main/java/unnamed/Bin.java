package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A cell of a {@link Raster}: its column and row, the indices of the points in it, its group and a payload. */
public class Bin {
    public final int col;
    public final int row;
    private final List<Integer> items = new ArrayList<>();
    private int index = -1;
    private double value;
    private Object payload;

    public Bin(int col, int row) {
        this.col = col;
        this.row = row;
    }

    /** The indices of the points in the cell. */
    public List<Integer> getItems() {
        return items;
    }

    /** As {@link #getItems()}. */
    public List<Integer> getIndices() {
        return items;
    }

    void addItem(int i) {
        items.add(i);
        value++;
    }

    /** The group (connected region) of the cell, -1 for none. */
    public int getIndex() {
        return index;
    }

    void setIndex(int index) {
        this.index = index;
    }

    /** The cell's value: its point count, or 0..1 once the raster is normalized. */
    public double getValue() {
        return value;
    }

    void setValue(double value) {
        this.value = value;
    }

    /** Attaches a fitted cluster to the cell. */
    public void setCluster(Object cluster) {
        this.payload = cluster;
    }

    public Object getPayload() {
        return payload;
    }
}
