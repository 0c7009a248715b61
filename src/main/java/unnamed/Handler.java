package unnamed;

/**
 * A source of content that views show and data files are bound to (e.g. the image document of a
 * book); renderers are told when the content of a handler changes.
 */
public interface Handler {
}
