/* Stand-in for the CAD Exchanger SDK (cadex), a CAD kernel that no registry serves: only the members the program calls. */
package cadex;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

/**
 * Writes a model to a file. The stand-in writes a plain text listing of the model (elements,
 * names, colours, textures, properties, points, normals, placements) that {@link Base_Reader}
 * reads back; the first line names the format.
 */
public abstract class Base_Writer {
    private final List<ModelData_SceneGraphElement> roots = new ArrayList<>();

    /** The format name written in the listing's first line. */
    abstract String format();

    abstract Base_WriterParameters parameters();

    /** Takes the model to write. */
    public boolean Transfer(ModelData_Model model) {
        roots.clear();
        roots.addAll(model.roots);
        return true;
    }

    /** Writes the transferred model to {@code path}; false when the file cannot be written. */
    public boolean WriteFile(Base_UTF16String path) {
        StringBuilder out = new StringBuilder(Base_Reader.MAGIC).append(' ').append(format()).append('\n');
        parameters().describe(out);
        Map<ModelData_SceneGraphElement, Integer> ids = new IdentityHashMap<>();
        for (ModelData_SceneGraphElement e : roots) {
            write(e, ids, out);
        }
        for (ModelData_SceneGraphElement e : roots) {
            out.append("root ").append(ids.get(e)).append('\n');
        }
        try {
            Path p = Paths.get(path.toString());
            if (p.getParent() != null) {
                Files.createDirectories(p.getParent());
            }
            Files.write(p, out.toString().getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException | RuntimeException e) {
            return false;
        }
    }

    private static int write(ModelData_SceneGraphElement e, Map<ModelData_SceneGraphElement, Integer> ids,
            StringBuilder out) {
        Integer known = ids.get(e);
        if (known != null) {
            return known;
        }
        String line;
        if (e instanceof ModelData_Instance) {
            ModelData_Instance i = (ModelData_Instance) e;
            int ref = write(i.Reference(), ids, out);
            String t = "-";
            if (i.HasTransformation()) {
                StringBuilder b = new StringBuilder();
                for (double v : i.Transformation().m) {
                    b.append(b.length() > 0 ? "," : "").append(v);
                }
                t = b.toString();
            }
            line = "instance " + ids.size() + " " + ref + " " + t + " " + e.Name();
        } else if (e instanceof ModelData_Assembly) {
            List<Integer> members = new ArrayList<>();
            for (ModelData_Instance i : ((ModelData_Assembly) e).instances) {
                members.add(write(i, ids, out));
            }
            line = "assembly " + ids.size() + " " + e.Name();
            for (int m : members) {
                line += "\nmember " + ids.size() + " " + m;
            }
        } else {
            line = "part " + ids.size() + " " + e.Name();
        }
        int id = ids.size();
        ids.put(e, id);
        out.append(line).append('\n');
        ModelData_Appearance a = e.Appearance();
        ModelData_Color c = new ModelData_Color();
        if (a != null && a.ToColor(c)) {
            out.append("color ").append(id).append(' ').append(c.R()).append(' ').append(c.G()).append(' ')
                    .append(c.B()).append(' ').append(c.A()).append('\n');
        }
        if (a != null && a.TextureSet() != null) {
            for (ModelData_Texture t : a.TextureSet().textures) {
                out.append("texture ").append(id).append(' ').append(t.Name()).append('\n');
            }
        }
        if (e.Properties() != null) {
            for (Entry<Base_UTF16String, String> p : e.Properties().values.entrySet()) {
                out.append("prop ").append(id).append(' ').append(p.getKey()).append('\t').append(p.getValue())
                        .append('\n');
            }
        }
        if (e instanceof ModelData_Part) {
            for (ModelData_Point p : ((ModelData_Part) e).Points()) {
                out.append("point ").append(id).append(' ').append(p.X()).append(' ').append(p.Y()).append(' ')
                        .append(p.Z()).append('\n');
            }
            for (ModelData_Vectorf n : ((ModelData_Part) e).Normals()) {
                out.append("normal ").append(id).append(' ').append(n.X()).append(' ').append(n.Y()).append(' ')
                        .append(n.Z()).append('\n');
            }
        }
        return id;
    }
}
