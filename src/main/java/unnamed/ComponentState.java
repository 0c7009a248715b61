package unnamed;

/** States of an application context that others check (e.g. whether its window is built). */
public enum ComponentState {
    INITIALIZED, DISPOSED
}
