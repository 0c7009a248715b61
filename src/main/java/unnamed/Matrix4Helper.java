package unnamed;

/**
 * The transform tool state of a canvas: the move mode chosen (0: none, else the axis or handle
 * moved; see {@link ToolRuntime#getMode()}) and the frame a move of an item is made in.
 */
public class Matrix4Helper {
    public final Canvas canvas;
    public final int mode;

    public Matrix4Helper(Canvas canvas) {
        this.canvas = canvas;
        this.mode = ToolRuntime.getMode();
    }

    /** Whether a transform tool is active. */
    public boolean isTransforming() {
        return mode != 0;
    }

    /** The frame moves of {@code item} are made in: its base frame. */
    public CoordinateFrame getTransformFrame(Frame2 item) {
        return item.getBaseFrame();
    }
}
