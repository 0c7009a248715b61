package unnamed;

/** A handle that places an item on a layer: the id is the name of the layer. */
public class ItemHandle {
    private final String id;

    public ItemHandle(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
