/* Stand-in for the CAD Exchanger SDK (cadex), a CAD kernel that no registry serves: only the members the program calls. */
package cadex;

import java.util.ArrayList;
import java.util.List;

/** A node of a model holding instances of parts and assemblies. */
public class ModelData_Assembly extends ModelData_SceneGraphElement {
    final List<ModelData_Instance> instances = new ArrayList<>();

    public ModelData_Assembly() {
    }

    public ModelData_Assembly(Base_UTF16String name) {
        SetName(name);
    }

    public static int GetTypeId() {
        return 2;
    }

    @Override
    public int TypeId() {
        return GetTypeId();
    }

    /** Places {@code element} in this assembly. */
    public ModelData_Instance AddInstance(ModelData_SceneGraphElement element, ModelData_Transformation transformation,
            Base_UTF16String name) {
        ModelData_Instance instance = new ModelData_Instance(element, transformation, name);
        instances.add(instance);
        return instance;
    }
}
