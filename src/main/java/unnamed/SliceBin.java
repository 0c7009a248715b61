package unnamed;

import java.util.List;

/** The points of one slice of a section cut: its name, its frame and the 2D points (with their source indices). */
public class SliceBin {
    public String name;
    public CoordinateFrame transform;
    public List<Sample> points;
    public List<Integer> pointIndices;
}
