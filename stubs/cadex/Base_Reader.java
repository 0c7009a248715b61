/* Stand-in for the CAD Exchanger SDK (cadex), a CAD kernel that no registry serves: only the members the program calls. */
package cadex;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads a file into a model. The stand-in reads the plain text listings that
 * {@link Base_Writer} writes, whatever format they name.
 */
public abstract class Base_Reader {
    static final String MAGIC = "CADEX-STANDIN";
    private static final List<String> ELEMENT_LINES =
            List.of("part", "assembly", "instance", "member", "color", "texture", "prop", "point", "normal", "root");
    private final List<ModelData_SceneGraphElement> roots = new ArrayList<>();

    /** Reads {@code path}; false when it is missing or no model listing. */
    public boolean ReadFile(Base_UTF16String path) {
        roots.clear();
        List<String> lines;
        try {
            lines = Files.readAllLines(Paths.get(path.toString()), StandardCharsets.UTF_8);
        } catch (IOException | RuntimeException e) {
            return false;
        }
        if (lines.isEmpty() || !lines.get(0).startsWith(MAGIC)) {
            return false;
        }
        Map<Integer, ModelData_SceneGraphElement> byId = new HashMap<>();
        try {
            for (String line : lines.subList(1, lines.size())) {
                String[] f = line.split(" ", 3);
                if (f.length < 2 || !ELEMENT_LINES.contains(f[0])) {
                    continue; // header lines
                }
                int id = Integer.parseInt(f[1]);
                String rest = f.length > 2 ? f[2] : "";
                ModelData_SceneGraphElement e = byId.get(id);
                switch (f[0]) {
                    case "part":
                        byId.put(id, new ModelData_Part(new Base_UTF16String(rest)));
                        break;
                    case "assembly":
                        byId.put(id, new ModelData_Assembly(new Base_UTF16String(rest)));
                        break;
                    case "instance": {
                        String[] g = rest.split(" ", 3);
                        ModelData_Transformation t = null;
                        if (!g[1].equals("-")) {
                            String[] v = g[1].split(",");
                            double[] m = new double[v.length];
                            for (int i = 0; i < v.length; i++) {
                                m[i] = Double.parseDouble(v[i]);
                            }
                            t = new ModelData_Transformation(m);
                        }
                        byId.put(id, new ModelData_Instance(byId.get(Integer.parseInt(g[0])), t,
                                new Base_UTF16String(g.length > 2 ? g[2] : "")));
                        break;
                    }
                    case "member":
                        ((ModelData_Assembly) e).instances.add((ModelData_Instance) byId.get(Integer.parseInt(rest)));
                        break;
                    case "color": {
                        String[] c = rest.split(" ");
                        appearance(e).Set(new ModelData_Color(Integer.parseInt(c[0]), Integer.parseInt(c[1]),
                                Integer.parseInt(c[2]), Integer.parseInt(c[3])));
                        break;
                    }
                    case "texture": {
                        ModelData_Appearance a = appearance(e);
                        if (a.TextureSet() == null) {
                            a.Set(new ModelData_TextureSet());
                        }
                        a.TextureSet().Add(new ModelData_Texture(new Base_UTF16String(rest)));
                        break;
                    }
                    case "prop": {
                        if (e.Properties() == null) {
                            e.SetProperties(new ModelData_PropertyTable());
                        }
                        int tab = rest.indexOf('\t');
                        e.Properties().Add(new Base_UTF16String(rest.substring(0, tab)), rest.substring(tab + 1));
                        break;
                    }
                    case "point":
                    case "normal": {
                        String[] c = rest.split(" ");
                        double x = Double.parseDouble(c[0]), y = Double.parseDouble(c[1]), z = Double.parseDouble(c[2]);
                        if (f[0].equals("point")) {
                            ((ModelData_Part) e).Points().add(new ModelData_Point(x, y, z));
                        } else {
                            ((ModelData_Part) e).Normals().add(new ModelData_Vectorf(x, y, z));
                        }
                        break;
                    }
                    case "root":
                        roots.add(byId.get(id));
                        break;
                    default:
                        break;
                }
            }
        } catch (RuntimeException e) {
            roots.clear();
            return false;
        }
        return true;
    }

    private static ModelData_Appearance appearance(ModelData_SceneGraphElement e) {
        if (e.Appearance() == null) {
            e.SetAppearance(new ModelData_Appearance());
        }
        return e.Appearance();
    }

    /** Adds the model read to {@code model}. */
    public boolean Transfer(ModelData_Model model) {
        for (ModelData_SceneGraphElement e : roots) {
            model.AddRoot(e);
        }
        return !roots.isEmpty();
    }
}
