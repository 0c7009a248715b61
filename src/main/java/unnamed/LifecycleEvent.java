package unnamed;

import java.util.EventObject;

/** A step in the life of a job or window: cleared, reset, started, stopped or finished. */
public class LifecycleEvent extends EventObject {
    /** The steps. */
    public enum Phase {
        CLEAR, RESET, START, STOP, FINISH
    }

    /** Listens to the steps of a lifecycle. */
    public interface Listener extends java.util.EventListener {
        void onClear(LifecycleEvent event);

        void onReset(LifecycleEvent event);

        void onStart(LifecycleEvent event);

        void onStop(LifecycleEvent event);

        void onFinish(LifecycleEvent event);

        /** Hands {@code event} to the method of its phase. */
        default void dispatch(LifecycleEvent event) {
            switch (event.getPhase()) {
                case CLEAR -> onClear(event);
                case RESET -> onReset(event);
                case START -> onStart(event);
                case STOP -> onStop(event);
                default -> onFinish(event);
            }
        }
    }

    private final Phase phase;

    public LifecycleEvent(Object source, Phase phase) {
        super(source);
        this.phase = phase;
    }

    public Phase getPhase() {
        return phase;
    }
}
