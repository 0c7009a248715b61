package unnamed;

import java.util.ArrayList;
import java.util.List;

/** A mesh face: the indices of its vertices and of their normals, in order. */
public class Face {
    private final List<Integer> vertexIndices = new ArrayList<>();
    private final List<Integer> normalIndices = new ArrayList<>();

    public void addVertexIndex(int index) {
        vertexIndices.add(index);
    }

    public void addNormalIndex(int index) {
        normalIndices.add(index);
    }

    public List<Integer> getVertexIndices() {
        return vertexIndices;
    }

    public List<Integer> getNormalIndices() {
        return normalIndices;
    }
}
