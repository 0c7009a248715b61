/* Stand-in for the CAD Exchanger SDK (cadex), a CAD kernel that no registry serves: only the members the program calls. */
package cadex;

import java.util.ArrayList;
import java.util.List;

/** The textures of an appearance. */
public class ModelData_TextureSet {
    final List<ModelData_Texture> textures = new ArrayList<>();

    public void Add(ModelData_Texture texture) {
        textures.add(texture);
    }

    /** Iterates a texture set. */
    public static class TextureIterator {
        private final List<ModelData_Texture> list;
        private int next;

        public TextureIterator(ModelData_TextureSet set) {
            list = set.textures;
        }

        public boolean HasNext() {
            return next < list.size();
        }

        public ModelData_Texture Next() {
            return list.get(next++);
        }
    }
}
