package unnamed;

import java.nio.file.Path;

import cadex.Base_UTF16String;
import cadex.Base_Writer;
import cadex.ModelData_Model;

/**
 * Base of the CAD exporters: writes a CAD kernel model to a file with the writer that the
 * subclass creates (STEP, FBX, IFC).
 */
public abstract class WriterExporter {
    /** Opaque flag of the exporters (off unless set). */
    static boolean flag;

    /** A new writer for this exporter's format, set up. */
    protected abstract Base_Writer createWriter() throws InstantiationException, IllegalAccessException;

    /** Writes {@code model} to {@code file}; false (logged) when that fails. */
    public boolean export(ModelData_Model model, Path file) {
        try {
            Base_Writer writer = createWriter();
            if (writer.Transfer(model) && writer.WriteFile(new Base_UTF16String(file.toString()))) {
                Log.logger.info("Exported model to " + file);
                return true;
            }
            Log.logger.error("Could not write " + file);
        } catch (InstantiationException | IllegalAccessException | RuntimeException e) {
            Log.logger.error("Could not create the writer for " + file + ": " + e);
        }
        return false;
    }

    /** Whether the CAD kernel's classes are available. */
    public static boolean isAvailable() {
        try {
            Class.forName("cadex.Base_Writer", false, WriterExporter.class.getClassLoader());
            return true;
        } catch (ClassNotFoundException e) {
            return false;
        }
    }

    public static boolean isFlagSet() {
        return flag;
    }
}
