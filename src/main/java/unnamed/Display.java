package unnamed;

import org.jogamp.java3d.BranchGroup;

/**
 * The renderer that shows a book (a scan or a panorama) in a view: what it loaded, whether it is
 * rendering or complete, its display options and the overlay group drawn over the scene.
 */
public class Display extends BranchGroup {
    /** Whether a new display starts enabled. */
    public static boolean enabledByDefault = true;
    /** What a view without a display reports as its rendering state. */
    public static boolean defaultRendering = false;
    /** Whether displays update after the scene is rendered. */
    public static boolean postRenderEnabled = true;
    /** The number of detail levels a display offers: the bound of the level limits. */
    public static int minimum = 8;

    public final BranchGroup overlayGroup = new BranchGroup();
    protected final PovView view;
    protected final Book book;
    protected final boolean scan;
    private PropertyBag options = new PropertyBag();
    private HistoryEntry entry;
    private CacheSlot slot;
    private boolean enabled = enabledByDefault;
    private boolean rendering;
    private boolean complete;
    private boolean hidden;
    private boolean released;

    public Display(PovView view, Book book, boolean scan) {
        this.view = view;
        this.book = book;
        this.scan = scan;
        overlayGroup.setCapability(BranchGroup.ALLOW_DETACH);
    }

    public Book getBook() {
        return book;
    }

    public HistoryEntry getEntry() {
        return entry;
    }

    public CacheSlot getSlot() {
        return slot;
    }

    /** Loads the state to show; returns the milliseconds it took. */
    public long load(HistoryEntry state, CacheSlot slot, boolean scan, Transition transition) {
        long start = System.currentTimeMillis();
        this.entry = state;
        this.slot = slot;
        released = false;
        reset();
        if (transition != null) {
            transition.complete();
        }
        return System.currentTimeMillis() - start;
    }

    /** Drops what was drawn: the next update draws again. */
    public void reset() {
        complete = false;
        rendering = false;
    }

    public void refresh() {
        complete = false;
    }

    public void prepare() {
        if (!released && !hidden) {
            rendering = true;
        }
    }

    /** Draws on the canvas (again when {@code force}); returns whether the display is complete. */
    public boolean update(Canvas canvas, boolean force) {
        if (released || !enabled) {
            return false;
        }
        if (force || !complete) {
            if (canvas != null) {
                canvas.repaint();
            }
            complete = true;
            rendering = false;
            if (view != null) {
                view.onRendererChanged(this);
            }
        }
        return complete;
    }

    /**
     * An image of what the display shows: the view painted at its size, else the book's image file,
     * else an empty 1 x 1 image.
     */
    public java.awt.image.BufferedImage renderImage() {
        if (view != null && view.getWidth() > 0 && view.getHeight() > 0) {
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(view.getWidth(), view.getHeight(),
                    java.awt.image.BufferedImage.TYPE_INT_ARGB);
            java.awt.Graphics2D g = img.createGraphics();
            view.paint(g);
            g.dispose();
            return img;
        }
        try {
            java.nio.file.Path p = book == null ? null : book.getImagePath();
            java.awt.image.BufferedImage img = p != null && java.nio.file.Files.isRegularFile(p)
                    ? javax.imageio.ImageIO.read(p.toFile()) : null;
            if (img != null) {
                return img;
            }
        } catch (java.io.IOException e) {
            Log.logger.debug("Cannot read the image of " + book + ": " + e.getMessage());
        }
        return new java.awt.image.BufferedImage(1, 1, java.awt.image.BufferedImage.TYPE_INT_ARGB);
    }

    public void onSceneChanged(Handler model, ViewHint hint) {
        complete = false;
    }

    public void applyOptions(PropertyBag options) {
        this.options = options == null ? new PropertyBag() : options;
        complete = false;
    }

    public PropertyBag getOptions() {
        return options;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isRendering() {
        return rendering;
    }

    public boolean isComplete() {
        return complete;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** Stops a progressive drawing where it is: what is drawn counts as complete. */
    public void stopAnimation() {
        if (rendering) {
            rendering = false;
            complete = true;
        }
    }

    /** Stops drawing until loaded again. */
    public void release() {
        released = true;
        rendering = false;
    }

    public void dispose() {
        release();
        overlayGroup.removeAllChildren();
        entry = null;
    }
}
