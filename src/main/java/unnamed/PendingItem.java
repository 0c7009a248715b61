package unnamed;

/** An item waiting to be processed with two values of its own (a position and a direction, say). */
public class PendingItem<A, B, C> {
    private final A first;
    private final B second;
    private final C third;

    public PendingItem(A first, B second, C third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public A getFirst() {
        return first;
    }

    public B getSecond() {
        return second;
    }

    public C getThird() {
        return third;
    }

    /** The item itself (the first value). */
    public A getItem() {
        return first;
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ", " + third + ")";
    }
}
