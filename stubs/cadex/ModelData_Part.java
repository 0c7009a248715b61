/* Stand-in for the CAD Exchanger SDK (cadex), a CAD kernel that no registry serves: only the members the program calls. */
package cadex;

/** A leaf of a model: a named body given by its points and normals. */
public class ModelData_Part extends ModelData_SceneGraphElement {
    private final ModelData_PointList points = new ModelData_PointList();
    private final ModelData_VectorfList normals = new ModelData_VectorfList();

    public ModelData_Part() {
    }

    public ModelData_Part(Base_UTF16String name) {
        SetName(name);
    }

    public static int GetTypeId() {
        return 1;
    }

    @Override
    public int TypeId() {
        return GetTypeId();
    }

    public ModelData_PointList Points() {
        return points;
    }

    public ModelData_VectorfList Normals() {
        return normals;
    }

    /** Hands the part's representation to the visitor. */
    public void Accept(RepresentationVisitor visitor) {
        visitor.Apply(points, normals);
    }

    /** Visits the representation of a part. */
    public static class RepresentationVisitor {
        public void Apply(ModelData_PointList points, ModelData_VectorfList normals) {
        }
    }
}
