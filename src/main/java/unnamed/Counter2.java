package unnamed;

/** A mutable long count, for use inside lambdas: {@link #a()} reads it, {@link #a(long)} sets it. */
public class Counter2 {
    private long value;

    public Counter2(long value) {
        this.value = value;
    }

    public long a() {
        return value;
    }

    public void a(long value) {
        this.value = value;
    }
}
