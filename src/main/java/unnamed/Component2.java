package unnamed;

/** A scene component that can be dragged onto a walk view (carried by a {@link Visitor}). */
public interface Component2 {
}
