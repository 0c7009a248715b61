package unnamed;

import cadex.Base_UTF16String;
import cadex.ModelData_PropertyTable;

/** Logs the properties of a CAD scene graph element, indented by its depth. */
public class PropertyVisitor extends ModelData_PropertyTable.VoidVisitor {
    private final int depth;

    public PropertyVisitor(int depth) {
        this.depth = depth;
    }

    @Override
    public void Apply(Base_UTF16String name, String value) {
        Log.logger.debug("  ".repeat(Math.max(0, depth)) + name + " = " + value);
    }
}
