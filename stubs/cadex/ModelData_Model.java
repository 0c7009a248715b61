/* Stand-in for the CAD Exchanger SDK (cadex), a CAD kernel that no registry serves: only the members the program calls. */
package cadex;

import java.util.ArrayList;
import java.util.List;

/** A model: the root parts, assemblies and instances added to it. */
public class ModelData_Model {
    final List<ModelData_SceneGraphElement> roots = new ArrayList<>();

    public void AddRoot(ModelData_SceneGraphElement element) {
        roots.add(element);
    }

    /** Walks the scene graph depth first, handing each element to the visitor. */
    public void Accept(VoidElementVisitor visitor) {
        for (ModelData_SceneGraphElement e : roots) {
            visit(e, visitor);
        }
    }

    private static void visit(ModelData_SceneGraphElement e, VoidElementVisitor v) {
        if (e instanceof ModelData_Part) {
            v.Apply((ModelData_Part) e);
        } else if (e instanceof ModelData_Assembly) {
            ModelData_Assembly a = (ModelData_Assembly) e;
            if (v.VisitEnter(a)) {
                for (ModelData_Instance i : a.instances) {
                    visit(i, v);
                }
            }
            v.VisitLeave(a);
        } else if (e instanceof ModelData_Instance) {
            ModelData_Instance i = (ModelData_Instance) e;
            if (v.VisitEnter(i) && i.Reference() != null) {
                visit(i.Reference(), v);
            }
            v.VisitLeave(i);
        }
    }

    /** Visits the elements of a model; each method does nothing until overridden. */
    public static class VoidElementVisitor {
        public void Apply(ModelData_Part part) {
        }

        /** Entering an assembly; false skips its instances. */
        public boolean VisitEnter(ModelData_Assembly assembly) {
            return true;
        }

        public void VisitLeave(ModelData_Assembly assembly) {
        }

        /** Entering an instance; false skips its reference. */
        public boolean VisitEnter(ModelData_Instance instance) {
            return true;
        }

        public void VisitLeave(ModelData_Instance instance) {
        }
    }
}
