package unnamed;

import cadex.ModelData_Appearance;
import cadex.ModelData_Texture;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;

/** Records the image file of a texture as the texture path of its appearance. */
public class TextureVisitor extends ModelData_Texture.VoidVisitor {
    private final ModelData_Appearance appearance;
    private final Map<ModelData_Appearance, Path> paths;

    public TextureVisitor(ModelData_Appearance appearance, Map<ModelData_Appearance, Path> paths) {
        this.appearance = appearance;
        this.paths = paths;
    }

    @Override
    public void Apply(ModelData_Texture texture) {
        paths.put(appearance, Paths.get(texture.Name().toString()));
    }
}
