package unnamed;

/** An editor without properties (for rows that show nothing); it may stand for an owner object. */
public class EmptyEditor implements Editor {
    private final Object owner;

    public EmptyEditor(Object owner) {
        this.owner = owner;
    }

    public Object getOwner() {
        return owner;
    }

    @Override
    public String getLabel() {
        return owner == null ? "" : String.valueOf(owner);
    }
}
