package unnamed;

/** An event a tool handles (see {@link ToolBase#handle}); a {@link PickHit} is one. */
public interface ToolEvent {
    EventType getType();
}
