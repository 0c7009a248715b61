package unnamed;

/** A boolean that a lambda can change. */
public class FlagHolder {
    private boolean value;

    public boolean get() {
        return value;
    }

    public void set(boolean value) {
        this.value = value;
    }
}
