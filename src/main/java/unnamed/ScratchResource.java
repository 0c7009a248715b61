package unnamed;

/** A resource kept open while an export runs (a file being written, a cache), finished at its end. */
public interface ScratchResource {
    void finish();
}
