package unnamed;

/** How a point view draws its layer: the point budget and whether node bounding boxes are shown. */
public class RenderState {
    private long maxPoints = 10_000_000L;
    private boolean showBoundingBoxes;

    public long getMaxPoints() {
        return maxPoints;
    }

    public boolean isShowBoundingBoxes() {
        return showBoundingBoxes;
    }

    public void setShowBoundingBoxes(boolean show) {
        this.showBoundingBoxes = show;
    }
}
