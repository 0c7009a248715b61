/*
 * Snapshots an assembly's name and color, then matches other assemblies by equal name alone.
 */
package unnamed;

import cadex.ModelData_Assembly;

import java.awt.Color;

final class AssemblyMatcher {

    final String name;

    final Color color;

    public AssemblyMatcher(ModelData_Assembly assy) {
        color = ModelWriterVisitor.colorOf(assy);
        name = assy.Name().toString();
    }

    public boolean matches(ModelData_Assembly temp) {
        // Exact, case-sensitive comparison of the two names.
        return temp.Name().toString().equals(name);
    }

}
