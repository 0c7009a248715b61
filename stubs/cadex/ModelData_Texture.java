/* Stand-in for the CAD Exchanger SDK (cadex), a CAD kernel that no registry serves: only the members the program calls. */
package cadex;

/** A texture image file. */
public class ModelData_Texture {
    private final Base_UTF16String filePath;

    public ModelData_Texture(Base_UTF16String filePath) {
        this.filePath = filePath;
    }

    /** The texture's name: its file path. */
    public Base_UTF16String Name() {
        return filePath;
    }

    public void Accept(VoidVisitor visitor) {
        visitor.Apply(this);
    }

    /** Visits textures. */
    public static class VoidVisitor {
        public void Apply(ModelData_Texture texture) {
        }
    }
}
