package unnamed;

/** What a {@link ValueEvent} was raised by: a stage of a run (e.g. a {@link DetectionState}) or its handler. */
public interface Callback {
}
