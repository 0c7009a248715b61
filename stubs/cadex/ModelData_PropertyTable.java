/* Stand-in for the CAD Exchanger SDK (cadex), a CAD kernel that no registry serves: only the members the program calls. */
package cadex;

import java.util.LinkedHashMap;
import java.util.Map;

/** Named properties of a scene graph element. */
public class ModelData_PropertyTable {
    final Map<Base_UTF16String, String> values = new LinkedHashMap<>();

    public void Add(Base_UTF16String name, String value) {
        values.put(name, value);
    }

    /** Hands each property to the visitor. */
    public void Accept(VoidVisitor visitor) {
        values.forEach(visitor::Apply);
    }

    /** Visits properties. */
    public static class VoidVisitor {
        public void Apply(Base_UTF16String name, String value) {
        }
    }
}
