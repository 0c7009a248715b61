/* Stand-in for the CAD Exchanger SDK (cadex), a CAD kernel that no registry serves: only the members the program calls. */
package cadex;

/** The look of a scene graph element: an optional colour and optional textures. */
public class ModelData_Appearance {
    private ModelData_Color color;
    private ModelData_TextureSet textures;

    public ModelData_Appearance() {
    }

    public ModelData_Appearance(ModelData_Color color) {
        Set(color);
    }

    public void Set(ModelData_Color color) {
        this.color = color == null ? null : new ModelData_Color(color.R(), color.G(), color.B(), color.A());
    }

    public void Set(ModelData_TextureSet textures) {
        this.textures = textures;
    }

    /** Copies the colour into {@code out}; false when the appearance has none. */
    public boolean ToColor(ModelData_Color out) {
        if (color == null) {
            return false;
        }
        out.Set(color.R(), color.G(), color.B(), color.A());
        return true;
    }

    /** The textures, or null. */
    public ModelData_TextureSet TextureSet() {
        return textures;
    }
}
