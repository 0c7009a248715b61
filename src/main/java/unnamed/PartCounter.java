/*
 * Visitor that counts parts: each Apply call for a ModelData_Part adds one to count, which starts
 * at zero.
 */
package unnamed;

import cadex.ModelData_Model;
import cadex.ModelData_Part;

final class PartCounter extends ModelData_Model.VoidElementVisitor {
    int count = 0;
    final CadexModelConverter owner;

    PartCounter(CadexModelConverter owner) {
        super();
        this.owner = owner;
    }

    public void Apply(ModelData_Part part) {
        ++this.count;
    }
}
