package unnamed;

import java.awt.Color;

import cadex.ModelData_Appearance;
import cadex.ModelData_Color;
import cadex.ModelData_SceneGraphElement;

/** Reads what a CAD model writer needs from scene graph elements: their colour. */
public final class ModelWriterVisitor {
    private ModelWriterVisitor() {
    }

    /** The colour of the element's appearance, or null when it has none. */
    public static Color colorOf(ModelData_SceneGraphElement element) {
        ModelData_Appearance a = element == null ? null : element.Appearance();
        ModelData_Color c = new ModelData_Color();
        if (a == null || !a.ToColor(c)) {
            return null;
        }
        return new Color(c.R(), c.G(), c.B(), c.A());
    }
}
