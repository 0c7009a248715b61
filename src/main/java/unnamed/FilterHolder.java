package unnamed;

/** A hook a canvas calls at each rendering stage; returns whether it handled the stage. */
@FunctionalInterface
public interface FilterHolder {
    boolean onStage(Stage stage);
}
