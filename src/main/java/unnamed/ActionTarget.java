package unnamed;

/** Something an action applies to an argument (in a mode), and can take back again. */
public interface ActionTarget {
    void apply(Mode mode, ActionArgument argument);

    void unapply(ActionArgument argument);

    /** Applies in the default mode. */
    default void apply(ActionArgument argument) {
        apply(Mode.DEFAULT, argument);
    }
}
