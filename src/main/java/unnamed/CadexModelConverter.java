package unnamed;

import cadex.Base_Reader;
import cadex.Base_UTF16String;
import cadex.ModelData_Model;

import geometry.Matrix4;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.commons.io.FilenameUtils;

/**
 * Converts a CAD file into the program's model stream: reads it with the CAD Exchange reader registered for its
 * extension and writes the scene graph through a {@link MeshBuilder} into a byte buffer.
 */
public class CadexModelConverter {
    private static final Map<String, Class<? extends Base_Reader>> READERS = new ConcurrentHashMap<>();

    private final String path;
    private final FilePath parent;
    private final ModelData_Model model;
    private final AccessRight context;
    private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    private boolean ready;
    private int partTotal;
    private int partsDone;
    private DataWriter writer;

    public CadexModelConverter(String path, FilePath parent, ModelData_Model model, AccessRight context) {
        this.path = path;
        this.parent = parent;
        this.model = model;
        this.context = context;
    }

    /** Registers the reader class for files with extension {@code ext}. */
    public static void registerReader(String ext, Class<? extends Base_Reader> reader) {
        READERS.put(ext.toLowerCase(Locale.ROOT), reader);
    }

    /** A new reader for {@code file}'s extension, or null when none is registered. */
    public static Base_Reader createReader(String file) {
        Class<? extends Base_Reader> c = READERS.get(FilenameUtils.getExtension(file).toLowerCase(Locale.ROOT));
        try {
            return c == null ? null : c.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            Log.logger.error(Log.describe(e));
            return null;
        }
    }

    /** Reads the file into {@code target} and writes it as a model stream named {@code name}. */
    public void exportModel(String name, ModelData_Model target, Options3 options, boolean log, boolean writeAppearance,
            boolean writeTextures, boolean skipEmpty) {
        ready = false;
        Base_Reader reader = createReader(path);
        if (reader == null || !reader.ReadFile(new Base_UTF16String(path)) || !reader.Transfer(target)) {
            Log.logger.error(getLabel() + ": cannot read " + path);
            return;
        }
        PartCounter counter = new PartCounter(this);
        target.Accept(counter);
        partTotal = counter.count;
        partsDone = 0;
        buffer.reset();
        try (DataWriter out = new DataWriter(buffer)) {
            writer = out;
            target.Accept(new MeshBuilder(name, log, null, false, writeAppearance, writeTextures, new Matrix4(),
                    AppContext3.current(), this, false, false, skipEmpty, out, getLabel(), null, false));
            out.flush();
            ready = true;
        } catch (IOException | RuntimeException e) {
            Log.logger.error(Log.describe(e));
        } finally {
            writer = null;
        }
    }

    /** The stream the model is written to while {@link #exportModel} runs (null otherwise). */
    public DataOutputStream getWriter() {
        return writer;
    }

    /** Counts a converted part and logs the progress. */
    public void reportProgress(int part) {
        partsDone = part;
        Log.logger.debug(getLabel() + ": part " + part + " of " + partTotal);
    }

    /** Conversion progress, 0..1. */
    public float getProgress() {
        return partTotal == 0 ? 0 : (float) partsDone / partTotal;
    }

    public ByteArrayOutputStream getBuffer() {
        return buffer;
    }

    public boolean isReady() {
        return ready;
    }

    /** The file's base name. */
    public String getLabel() {
        return FilenameUtils.getBaseName(new File(path).getName());
    }

    /** The file's format (its extension, upper case). */
    public String getFormat() {
        return FilenameUtils.getExtension(path).toUpperCase(Locale.ROOT);
    }

    public FilePath getParent() {
        return parent;
    }

    public ModelData_Model getModel() {
        return model;
    }

    public AccessRight getContext() {
        return context;
    }
}
