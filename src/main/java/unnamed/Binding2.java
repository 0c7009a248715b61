package unnamed;

/** Ties form controls to settings: {@link #apply()} shows the settings in the controls, {@link #commit()} stores the controls' values. */
public class Binding2 {
    private final Runnable load;
    private final Runnable store;

    public Binding2(Runnable load, Runnable store) {
        this.load = load;
        this.store = store;
    }

    public void apply() {
        load.run();
    }

    public void commit() {
        store.run();
    }
}
