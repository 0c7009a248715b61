package unnamed;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import org.jogamp.java3d.Transform3D;

/**
 * The 3D scan view of a dock panel: a {@link Document2} on a canvas, with a caption, a visibility
 * level, smooth rendering and a viewer giving access to its camera.
 */
public class EditableElement extends Document2 {
    private final ViewConfig config;
    private final Viewer viewer = new Viewer();
    private final List<Runnable> whenReady = new ArrayList<>();
    private String caption;
    private int visibilityLevel = -1;
    private boolean interactive;
    private boolean selectable;
    private boolean loaded;

    /** The camera of the view: transform, position and zoom, and whether its canvas is attached. */
    public class Viewer {
        private boolean attached;

        public Transform3D getTransform() {
            return getCanvas().getTransform();
        }

        /** Sets the camera pose ({@code relative}: applied to the current one). */
        public void setTransform(geometry.Matrix4 pose, Object properties, boolean relative) {
            getCanvas().applyTransform(pose, properties, relative);
        }

        /** The point looked at, in the frame of {@code frame} (null: world). */
        public Service2.Layout getLayout(Config2 frame) {
            geometry.Point p = getCanvas().getPosition(frame);
            return new Service2.Layout(p.x, p.y, p.z);
        }

        public void setLayout(Service2.Layout position, Object frame) {
            getCanvas().setPosition(position, frame);
        }

        public float getZoom() {
            return getCanvas().getZoom();
        }

        public void setZoom(float zoom) {
            getCanvas().setZoom(zoom);
        }

        /** Runs {@code task} once the view is loaded ({@code onEventThread}: on the event thread). */
        public void invokeWhenReady(boolean onEventThread, Runnable task) {
            Runnable r = onEventThread ? () -> SwingUtilities.invokeLater(task) : task;
            synchronized (whenReady) {
                if (!loaded) {
                    whenReady.add(r);
                    return;
                }
            }
            r.run();
        }

        /** Puts the canvas into the view. */
        public void attach() {
            if (!attached) {
                add(getCanvas());
                attached = true;
                revalidate();
            }
        }

        /** Takes the canvas out of the view. */
        public void detach() {
            if (attached) {
                remove(getCanvas());
                attached = false;
                revalidate();
            }
        }
    }

    public EditableElement(AppContext3 app, ViewConfig config, boolean asMain, Settings3 mode) {
        super(app, asMain, false, mode);
        this.config = config;
        setLayout(new java.awt.BorderLayout());
    }

    public ViewConfig getViewConfig() {
        return config;
    }

    public Viewer getViewer() {
        return viewer;
    }

    /** Sets the view up; it is loaded from then on and runs what waited for it. */
    public void initialize() {
        getCanvas().initialize();
        completeInit();
        List<Runnable> tasks;
        synchronized (whenReady) {
            loaded = true;
            tasks = new ArrayList<>(whenReady);
            whenReady.clear();
        }
        tasks.forEach(Runnable::run);
    }

    public boolean isLoaded() {
        return loaded;
    }

    /** Releases the view: it is no longer loaded. */
    public void dispose() {
        viewer.detach();
        cleanup();
        synchronized (whenReady) {
            loaded = false;
            whenReady.clear();
        }
    }

    /** Runs the action of the hidden tool bar: back to the start view. */
    public void runToolbarAction() {
        resetView();
    }

    /** Centres the view on the camera position of the scene context's current configuration. */
    public void applyPosition(AppContext2 context) {
        Camera camera = context == null ? null : AppContext2.getCamera(AppContext2.getConfig());
        if (camera != null) {
            getCanvas().setPosition(camera.getPosition(null), null);
        }
    }

    /** The parts of the view's title: its name, the site shown and the zoom. */
    public List<String> getTitleParts() {
        List<String> parts = new ArrayList<>();
        parts.add(getViewName() != null ? getViewName() : getDisplayName());
        parts.add(getContext().getName());
        parts.add(Math.round(viewer.getZoom() * 100) + "%");
        return parts;
    }

    public boolean isSmoothRendering() {
        return isSmooth();
    }

    public void setSmoothRendering(boolean smooth) {
        setSmooth(smooth);
        scheduleRefresh();
    }

    public String getCaption() {
        return caption;
    }

    public void setCaption(String caption) {
        this.caption = caption;
    }

    public int getVisibilityLevel() {
        return visibilityLevel;
    }

    public void setVisibilityLevel(int level) {
        visibilityLevel = level;
    }

    public boolean isInteractive() {
        return interactive;
    }

    public void setInteractive(boolean interactive) {
        this.interactive = interactive;
        getCanvas().setEnabled(interactive);
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    @Override
    public boolean isSelectable() {
        return selectable && super.isSelectable();
    }

    public void setShowToolbar(boolean show) {
        setToolBarShown(show);
    }

    public void setShowStatusBar(boolean show) {
        setStatusShown(show);
    }
}
