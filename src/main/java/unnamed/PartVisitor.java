package unnamed;

import cadex.ModelData_Appearance;
import cadex.ModelData_Color;
import cadex.ModelData_Part;
import cadex.ModelData_Point;
import cadex.ModelData_PointList;
import cadex.ModelData_TextureSet;
import cadex.ModelData_Transformation;
import cadex.ModelData_Vectorf;
import cadex.ModelData_VectorfList;

import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.file.Path;
import java.util.List;

/**
 * A plan of parts to process. For a CAD conversion it visits the representation of one part and writes its
 * points, normals and colour to the converter's stream; for a point-cloud build it holds the jobs (sources) to
 * read, the root of their files and the samples they hold in all.
 */
public class PartVisitor extends ModelData_Part.RepresentationVisitor {
    public final List<Job> jobs;
    public final Path sourceRoot;
    public final long totalPoints;

    private final ModelData_Transformation transformation;
    private final boolean writeAppearance;
    private final boolean writeTextures;
    private final CadexModelConverter converter;
    private final ModelData_Appearance appearance;

    /** A build plan: the jobs (null: none) and the root their files lie on. */
    public PartVisitor(List<Job> jobs, Path sourceRoot) {
        this.jobs = jobs != null ? jobs : List.of();
        this.sourceRoot = sourceRoot;
        this.totalPoints = this.jobs.stream().mapToLong(Job::remaining).sum();
        this.transformation = null;
        this.writeAppearance = false;
        this.writeTextures = false;
        this.converter = null;
        this.appearance = null;
    }

    /** A part writer for a CAD conversion. */
    public PartVisitor(ModelData_Transformation transformation, boolean writeAppearance, boolean writeTextures,
            CadexModelConverter converter, ModelData_Appearance appearance) {
        this.jobs = List.of();
        this.sourceRoot = null;
        this.totalPoints = 0;
        this.transformation = transformation;
        this.writeAppearance = writeAppearance;
        this.writeTextures = writeTextures;
        this.converter = converter;
        this.appearance = appearance;
    }

    public ModelData_Transformation getTransformation() {
        return transformation;
    }

    /** Writes the part: point count, points, normal count, normals, then (with appearance) its RGBA colour. */
    @Override
    public void Apply(ModelData_PointList points, ModelData_VectorfList normals) {
        DataOutputStream out = converter == null ? null : converter.getWriter();
        if (out == null) {
            return;
        }
        try {
            out.writeInt(points.size());
            for (ModelData_Point p : points) {
                out.writeDouble(p.X());
                out.writeDouble(p.Y());
                out.writeDouble(p.Z());
            }
            out.writeInt(normals.size());
            for (ModelData_Vectorf n : normals) {
                out.writeFloat(n.X());
                out.writeFloat(n.Y());
                out.writeFloat(n.Z());
            }
            ModelData_Color c = new ModelData_Color();
            boolean colored = writeAppearance && appearance != null && appearance.ToColor(c);
            out.writeBoolean(colored);
            if (colored) {
                out.writeInt(c.R() << 24 | c.G() << 16 | c.B() << 8 | c.A());
            }
            int textures = 0;
            if (writeTextures && appearance != null && appearance.TextureSet() != null) {
                for (ModelData_TextureSet.TextureIterator it = new ModelData_TextureSet.TextureIterator(
                        appearance.TextureSet()); it.HasNext(); it.Next()) {
                    textures++;
                }
            }
            out.writeInt(textures);
        } catch (IOException e) {
            Log.logger.error(Log.describe(e));
        }
    }
}
