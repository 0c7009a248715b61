package unnamed;

/** Told when the application context changes (a project opened or closed, settings applied). */
@FunctionalInterface
public interface ContextHandler {
    void contextChanged(AppContext3 context);
}
