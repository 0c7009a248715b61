package unnamed;

/** A flag that a lambda can set (a mutable boolean). */
public class Latch {
    private boolean set;

    public Latch(boolean set) {
        this.set = set;
    }

    public boolean isSet() {
        return set;
    }

    public void set(boolean set) {
        this.set = set;
    }
}
