package unnamed;

/** A scene being loaded: whether loading finished and the part of it loaded so far (0..1). */
public class Scene2 {
    private volatile boolean loaded;
    private volatile double scale;

    public boolean isLoaded() {
        return loaded;
    }

    public void setLoaded(boolean loaded) {
        this.loaded = loaded;
        if (loaded) {
            scale = 1;
        }
    }

    /** The part loaded so far, 0..1. */
    public double getScale() {
        return scale;
    }

    public void setScale(double scale) {
        this.scale = Math.max(0, Math.min(1, scale));
    }
}
