package app.image;

/** Names the cache that holds one entry per OpenCL context. */
public interface ContextType {
}
