package unnamed;

import java.awt.Graphics2D;

/** A view tool: paints its overlay on a 3D view while it is enabled there. */
public interface Tool {
    /** Whether the tool works on {@code doc}. */
    boolean isEnabled(Document2 doc);

    /** Paints the tool's overlay; true when it painted. */
    boolean render(Graphics2D g, Settings3 transform, Document2 doc);
}
