package io;

/** Which points an octree node keeps before it hands the rest to its children. */
public enum FilterType {
    /** Keeps a point only where no kept point lies within the node's spacing (an even sample). */
    octreeFilterPointQuality,
    /** Keeps the first points that come, up to the node's capacity. */
    octreeFilterFirst
}
