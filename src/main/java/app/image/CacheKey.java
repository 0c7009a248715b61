package app.image;

/** A key of a typed cache; keys are compared with equals. */
public interface CacheKey {
}
