package unnamed;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.BiConsumer;

import org.apache.commons.io.FilenameUtils;
import org.jogamp.vecmath.Point3f;

/**
 * Writes an assembly to a model file of a format: a "#" header (format, version, assembly names), then
 * one "name x y z" line per vertex of each anchor, the form {@link Assembly#load} reads back; with
 * {@code recursive} the child assemblies' anchors follow. Coordinates are given in the job's length
 * unit (metres by default). The file is named after the input (or the given name) with the format's
 * extension, in the output folder (the folder of an output file), else beside the input. Converted model data handed to the job is
 * written beside it, with ".data" appended.
 */
public class CompilerJob implements Runnable {
    private final Assembly assembly;
    private final File input;
    private final Format format;
    private final boolean recursive;
    private final boolean overwrite;
    private File output;
    private String outputName;
    private String version;
    private LengthUnit units;
    private byte[] data;
    private BiConsumer<Long, Long> listener;
    private File written;

    private CompilerJob(Assembly assembly, File input, Format format, boolean recursive, boolean overwrite) {
        this.assembly = assembly;
        this.input = input;
        this.format = format;
        this.recursive = recursive;
        this.overwrite = overwrite;
    }

    /** An export: written beside {@code input}, in {@code units}. */
    public CompilerJob(Assembly assembly, File input, Format format, boolean merge, int mergeMode, boolean recursive, String version,
            LengthUnit units, Options3 rootOptions, Object reserved, PropertyBag writerOptions, PropertyBag exportSettings,
            Object reserved2, boolean overwrite, Object reserved3, Object reserved4, Object reserved5) {
        this(assembly, input, format, recursive, overwrite);
        this.version = version;
        this.units = units;
    }

    /** An import's compile step: written to {@code outputDirectory}, progress told to {@code listener}. */
    public CompilerJob(Assembly assembly, File target, Format format, boolean compile, boolean link, boolean recursive,
            File outputDirectory, String version, ExportOptions exportOptions, Object reserved, List<File> libraries,
            boolean strict, Object reserved2, boolean overwrite, Object reserved3, Object reserved4,
            BiConsumer<Long, Long> listener) {
        this(assembly, target, format, recursive, overwrite);
        this.output = outputDirectory;
        this.version = version;
        this.listener = listener;
    }

    /** A loaded model: written to {@code output} (a folder or a file) as {@code outputName}, with its converted data. */
    public CompilerJob(Assembly assembly, File input, Format format, boolean compile, boolean standalone, boolean recursive,
            boolean optimized, boolean strict, Options3 options, Object reserved, File output, String outputName, byte[] data,
            boolean overwrite, Object references, Object attachments, Object reserved2) {
        this(assembly, input, format, recursive, overwrite);
        this.output = output;
        this.outputName = outputName;
        this.data = data;
    }

    /** The file the job writes. */
    public File getOutputFile() {
        String base = outputName != null ? FilenameUtils.getBaseName(outputName)
                : input != null ? FilenameUtils.getBaseName(input.getName()) : assembly.getName();
        File dir = output != null ? (output.isDirectory() ? output : output.getAbsoluteFile().getParentFile())
                : input != null ? input.getAbsoluteFile().getParentFile() : new File(".");
        return new File(dir, base + format.getChildren()[0].getExtension());
    }

    /** The file written by the last run, or null. */
    public File getWritten() {
        return written;
    }

    private void collect(Assembly a, List<Assembly> out) {
        out.add(a);
        if (recursive) {
            a.forEachAssembly(c -> {
                if (c != a) {
                    collect(c, out);
                }
            });
        }
    }

    @Override
    public void run() {
        execute();
    }

    /** Writes the file (an existing one only when overwriting); returns it, or null when nothing was written. */
    public File execute() {
        if (assembly == null) {
            return null;
        }
        File f = getOutputFile();
        if (f.exists() && !overwrite) {
            Log.logger.warn("Not overwriting " + f);
            return null;
        }
        List<Assembly> all = new ArrayList<>();
        collect(assembly, all);
        double scale = units == null ? 1 : 1 / units.getFactor();
        long done = 0;
        try (PrintWriter w = new PrintWriter(Files.newBufferedWriter(f.toPath(), StandardCharsets.UTF_8))) {
            w.println("# " + format.getDescription() + (version == null ? "" : " " + version));
            for (Assembly a : all) {
                w.println("# " + a.getName());
                for (SceneNode c : a.getChildren()) {
                    if (c instanceof Anchor) {
                        for (Point3f p : ((Anchor) c).getVertices()) {
                            w.println(c.getName().replace(' ', '_') + String.format(Locale.ROOT, " %.6f %.6f %.6f",
                                    p.x * scale, p.y * scale, p.z * scale));
                        }
                    }
                }
                if (listener != null) {
                    listener.accept(++done, (long) all.size());
                }
            }
            if (data != null) {
                Files.write(new File(f.getPath() + ".data").toPath(), data);
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        written = f;
        Log.logger.info("Wrote " + f);
        return f;
    }
}
