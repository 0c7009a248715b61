package unnamed;

/** A mutable long count, for use inside lambdas: {@link #get()} reads it, {@link #set(long)} sets it. */
public class Counter2 {
    private long value;

    public Counter2(long value) {
        this.value = value;
    }

    public long get() {
        return value;
    }

    public void set(long value) {
        this.value = value;
    }
}
