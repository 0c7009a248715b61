package unnamed;

/** A mutable int counter, usable from lambdas. */
public class Counter {
    private int value;

    public Counter() {
    }

    public Counter(int value) {
        this.value = value;
    }

    public int get() {
        return value;
    }

    public void set(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void increment() {
        value++;
    }

    public void add(int n) {
        value += n;
    }

    /** Adds a weight, rounded up to a whole count. */
    public void add(double n) {
        value += (int) Math.ceil(n);
    }

    @Override
    public String toString() {
        return Integer.toString(value);
    }
}
