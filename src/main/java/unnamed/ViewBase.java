package unnamed;

import app.image.BaseImage;
import app.image.LoadMode;
import app.image.TypedCacheManager;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.util.ArrayList;

/**
 * A view of a book's image through a projection, kept in a data file's view registry: optionally a byte
 * range (offset, size) of the file, derived from a parent view whose book it shares. Attaching a view to
 * a block registers a copy there whose source is this view.
 */
public abstract class ViewBase {
    protected Projection projection;
    protected ViewBase parent;
    protected long offset;
    protected long size;
    protected Book book;
    protected ViewBase source;
    /** The copy made by the last {@link #attach}. */
    protected ViewBase attached;

    protected ViewBase(Projection projection, ViewBase parent) {
        this(projection, parent, 0L, 0L);
    }

    protected ViewBase(Projection projection, ViewBase parent, long offset, long size) {
        this.projection = projection;
        this.parent = parent;
        this.offset = offset;
        this.size = size;
        this.book = parent == null ? null : parent.book;
    }

    protected ViewBase(ViewBase other) {
        this(other.projection == null ? null : new Projection(other.projection), other.parent, other.offset, other.size);
        this.book = other.book;
        this.source = other.source;
    }

    public abstract ViewBase copy();

    /** Whether the book and projection are there and loaded. */
    public abstract boolean isValid();

    /** Registers a view derived from this one with {@code container}; returns it. */
    public abstract ViewBase attach(HeavyDataNode container);

    public abstract NodeType getType();

    /** What the view renders with (its settings). */
    public abstract Editor getRenderState();

    /** The camera state the view is restored to. */
    public abstract Object getCameraState();

    public Projection getProjection() {
        return projection;
    }

    public Book getBook() {
        return book;
    }

    public void setBook(Book book) {
        this.book = book;
    }

    public ViewBase getParent() {
        return parent;
    }

    public ViewBase getSource() {
        return source;
    }

    public void setSource(ViewBase source) {
        this.source = source;
    }

    public ViewBase getAttached() {
        return attached;
    }

    public long getOffset() {
        return offset;
    }

    public long getSize() {
        return size;
    }

    /**
     * The book's image scaled to the projection's size (its own size where the projection has none),
     * as a cached image; null when the book or its image is missing.
     */
    public BaseImage renderImage(Projection target) {
        DocumentHandle doc = book == null ? null : book.getDocument();
        if (doc == null || doc.find(CacheSlot.IMAGE) == null) {
            return null;
        }
        BufferedImage img = doc.load(CacheSlot.IMAGE, LoadMode.PRELOAD).toImage();
        int w = target != null && target.getWidth() > 0 ? target.getWidth() : img.getWidth();
        int h = target != null && target.getHeight() > 0 ? target.getHeight() : img.getHeight();
        if (w != img.getWidth() || h != img.getHeight()) {
            BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = out.createGraphics();
            g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
            g.drawImage(img, 0, 0, w, h, null);
            g.dispose();
            img = out;
        }
        return TypedCacheManager.wrap(img);
    }

    @Override
    public String toString() {
        return getType() + " " + projection + (size > 0 ? " @" + offset + "+" + size : "");
    }

    /** The views registered with a block, in order; a view is registered once. */
    public static class Registry extends ArrayList<ViewBase> {
        private static final long serialVersionUID = 1L;

        public boolean register(ViewBase view) {
            return view != null && !contains(view) && add(view);
        }
    }
}
