/* Stand-in for the CAD Exchanger SDK (cadex), a CAD kernel that no registry serves: only the members the program calls. */
package cadex;

import java.util.ArrayList;

/** A list of single-precision vectors. */
public class ModelData_VectorfList extends ArrayList<ModelData_Vectorf> {
    private static final long serialVersionUID = 1L;
}
