package unnamed;

/** Kinds of node in a data file's view registry: a plain view, a cube-map view, a raw image. */
public enum NodeType {
    VIEW, VIEW_CUBEMAP, RAW_IMAGE
}
