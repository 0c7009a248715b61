package unnamed;

/** A node of the item graph: the item it stands for. */
public class NodeContext2 {
    private final Category2 item;

    public NodeContext2(Category2 item) {
        this.item = item;
    }

    public Category2 getItem() {
        return item;
    }

    @Override
    public String toString() {
        return "node:" + item.getName();
    }
}
