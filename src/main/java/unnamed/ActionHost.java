package unnamed;

/** The controller that actions belong to; it hears when one of them applied a target. */
public interface ActionHost {
    default void applied(ActionTarget target, ActionArgument argument) {
        Log.logger.debug("Applied " + target + " to " + argument);
    }
}
