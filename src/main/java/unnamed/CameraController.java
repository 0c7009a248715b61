package unnamed;

import app.image.ProjectionType;

import geometry.Point3d;

import java.awt.event.KeyEvent;

/** Moves the camera of a view: turns it to items, and keeps how the view is drawn and projected. */
public class CameraController {
    private final Document2 view;
    private RenderStyle style = RenderStyle.ESON;
    private ProjectionType projection = ProjectionType.DEFAULT;
    private boolean animated = true;
    private boolean fitToView;

    public CameraController(Document2 view) {
        this.view = view;
    }

    /** The key handler of the camera: Home resets the view. */
    public KeyHandler getHandler() {
        return new KeyHandler() {
            @Override
            public boolean handleKey(KeyEvent e) {
                if (e.getKeyCode() == KeyEvent.VK_HOME) {
                    view.resetView();
                    return true;
                }
                return false;
            }
        };
    }

    public RenderStyle getStyle() {
        return style;
    }

    public void setStyle(RenderStyle style) {
        this.style = style;
    }

    public ProjectionType getProjection() {
        return projection;
    }

    public void setProjection(ProjectionType projection) {
        this.projection = projection;
        view.setProjection(projection);
    }

    public boolean isAnimated() {
        return animated;
    }

    public void setAnimated(boolean animated) {
        this.animated = animated;
    }

    public boolean isFitToView() {
        return fitToView;
    }

    /** Whether focusing an item also moves the camera onto it (not only turns it). */
    public void setFitToView(boolean fitToView) {
        this.fitToView = fitToView;
    }

    /**
     * Turns the camera to the centre of {@code item} (given in {@code transform} when a matrix):
     * LOOKAT turns it, MOVETO (or fit-to-view) moves the target there keeping the camera's offset.
     */
    public void focusOn(Scope item, Object transform, boolean animate, CameraMode mode) {
        Canvas canvas = view.getCanvas();
        if (item == null || canvas == null || !ErrorAccumulator.isValid(item.getBounds())) {
            return;
        }
        Point3d center = new Point3d(item.getBounds().getCenter());
        if (transform instanceof org.jogamp.vecmath.Matrix4d) {
            ((org.jogamp.vecmath.Matrix4d) transform).transform(center);
        }
        if (mode == CameraMode.MOVETO || fitToView) {
            canvas.moveTo(center, null, animate && animated);
        } else {
            canvas.lookAt(canvas.getCameraPosition(null), null, center, null, animate && animated, true);
        }
    }
}
