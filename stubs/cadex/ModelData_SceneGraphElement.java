/* Stand-in for the CAD Exchanger SDK (cadex), a CAD kernel that no registry serves: only the members the program calls. */
package cadex;

/** A node of a model: part, assembly or instance, with a name, appearance and properties. */
public abstract class ModelData_SceneGraphElement {
    private Base_UTF16String name = new Base_UTF16String("");
    private ModelData_Appearance appearance;
    private ModelData_PropertyTable properties;

    public Base_UTF16String Name() {
        return name;
    }

    public void SetName(Base_UTF16String name) {
        this.name = name == null ? new Base_UTF16String("") : name;
    }

    /** The appearance, or null. */
    public ModelData_Appearance Appearance() {
        return appearance;
    }

    public void SetAppearance(ModelData_Appearance appearance) {
        this.appearance = appearance;
    }

    /** The properties, or null. */
    public ModelData_PropertyTable Properties() {
        return properties;
    }

    public void SetProperties(ModelData_PropertyTable properties) {
        this.properties = properties;
    }

    /** The type id of this element's class. */
    public abstract int TypeId();
}
