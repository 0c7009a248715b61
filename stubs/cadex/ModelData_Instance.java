/* Stand-in for the CAD Exchanger SDK (cadex), a CAD kernel that no registry serves: only the members the program calls. */
package cadex;

/** A placement of a part or assembly inside an assembly. */
public class ModelData_Instance extends ModelData_SceneGraphElement {
    private final ModelData_SceneGraphElement reference;
    private ModelData_Transformation transformation;

    public ModelData_Instance(ModelData_SceneGraphElement reference, ModelData_Transformation transformation,
            Base_UTF16String name) {
        this.reference = reference;
        this.transformation = transformation;
        SetName(name);
    }

    public static int GetTypeId() {
        return 3;
    }

    @Override
    public int TypeId() {
        return GetTypeId();
    }

    /** {@code element} as an instance, or null if it is none. */
    public static ModelData_Instance Cast(ModelData_SceneGraphElement element) {
        return element instanceof ModelData_Instance ? (ModelData_Instance) element : null;
    }

    /** The placed element. */
    public ModelData_SceneGraphElement Reference() {
        return reference;
    }

    public boolean HasTransformation() {
        return transformation != null;
    }

    public ModelData_Transformation Transformation() {
        return transformation != null ? transformation : new ModelData_Transformation();
    }
}
