package unnamed;

import geometry.Anchor;
import geometry.Vector2d;
import java.util.Optional;

/** The pointer of a navigation drag: where it was pressed and where it is now (pixels). */
public class PointerState {
    /** Where the drag started; null when no drag runs. */
    public Anchor anchor;
    /** Where the pointer is now, while dragging. */
    public Optional<Anchor> destination = Optional.empty();
    private Anchor last;

    public void press(double x, double y) {
        anchor = new Anchor(x, y);
        last = new Anchor(x, y);
        destination = Optional.of(new Anchor(x, y));
    }

    public void drag(double x, double y) {
        destination = Optional.of(new Anchor(x, y));
    }

    public void release() {
        anchor = null;
        last = null;
        destination = Optional.empty();
    }

    /** The pointer's move since the last call (pixels); zero when no drag runs. */
    public Vector2d getOffset() {
        if (last == null || destination.isEmpty()) {
            return new Vector2d(0, 0);
        }
        Anchor d = destination.get();
        Vector2d v = new Vector2d(d.x - last.x, d.y - last.y);
        last = new Anchor(d);
        return v;
    }
}
