package unnamed;

/** What runs the program: it can stop it (say for a restart). */
@FunctionalInterface
public interface AppHost {
    void stop();
}
