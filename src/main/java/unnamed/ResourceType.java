package unnamed;

/** The resources of a page node that listeners can watch: its image, its style and its path. */
public enum ResourceType {
    IMAGE_PATH, STYLE, PATH
}
