package unnamed;

/** An entry of a {@link Slot}: the object shown and its weight (the work it takes). */
public class SlotValue {
    private final Object userData;
    private final int weight;

    public SlotValue(Object userData, int weight) {
        this.userData = userData;
        this.weight = weight;
    }

    public Object getUserData() {
        return userData;
    }

    public int getWeight() {
        return weight;
    }
}
