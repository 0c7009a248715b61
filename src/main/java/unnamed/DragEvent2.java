package unnamed;

/** A mouse drag on a canvas: the screen point where it started. */
public class DragEvent2 {
    public final int startX;
    public final int startY;

    public DragEvent2(int startX, int startY) {
        this.startX = startX;
        this.startY = startY;
    }
}
