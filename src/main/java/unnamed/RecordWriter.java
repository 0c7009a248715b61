package unnamed;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.util.Date;

public class RecordWriter {

    private static final String[] strings;

    static {
        String[] decoded = new String[5];
        int count = 0;
        String data = "]&QU\u0004\u001d?R^\u001a0+P\\DS\u0012\u00048WFN\u0007F\u001b/\u001e@ND]\u0001.\u001e\u0017X";
        int dataLength = data.length();
        int chunkLength = 4;
        int key = 37;
        boolean lastPart = false;
        int[] masks = {86, 111, 27, 23, 14, 2, 23};
        int pos = -1;
        // The data holds length-prefixed chunks; every character is xored with the part key and a rotating mask.
        while (true) {
            pos++;
            char[] chars = data.substring(pos, pos + chunkLength).toCharArray();
            int index = 0;
            do {
                chars[index] = (char) (chars[index] ^ (key ^ masks[index % 7]));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            pos += chunkLength;
            if (pos < dataLength) {
                chunkLength = data.charAt(pos);
            } else if (lastPart) {
                break;
            } else {
                data = "|\u0004/=e6==[1|\u0015\u000e\u0012}lhc\u007fy\u0014|}!\u007f}:\u000ff|!(k";
                dataLength = data.length();
                chunkLength = 11;
                key = 15;
                lastPart = true;
                pos = -1;
            }
        }
        strings = decoded;
    }

    private RecordWriter() {
    }

    public static boolean writeRecord(AppContext context, String path, long[] metrics) {
        return writeEntry(context, metrics, null, path);
    }

    public static boolean writeRecordFor(AppContext context, Project2 project, long[] metrics) {
        if (project == null || project.getName().equals("")) {
            return false;
        }

        Date timestamp = project.getLastModified();
        String name = String.valueOf(project.getPath());

        if (name == strings[1]) {
            name = Config6.resolve(project.getName()).toString();
        }

        return writeEntry(context, metrics, timestamp, name);
    }

    private static boolean writeEntry(AppContext context, long[] metrics, Date timestamp, String label) {
        DataSetCatalog catalog = context.getCatalog();
        String basePath = context.getDirectory();
        File dir = new File(basePath);

        String fileName = catalog.getTitle() + "" + context.getId() + "" + label;
        File recordFile = new File(basePath, fileName + strings[0]);

        Log.logger.debug(String.format(strings[4], recordFile.getAbsolutePath()));

        if (ensureDirectory(dir) &&
                appendLine(context, timestamp, label, metrics, recordFile,
                        catalog, context.getId())) {
            return true;
        } else {
            Log.logger.error(String.format(strings[2], recordFile.getAbsolutePath()));
            return false;
        }
    }

    private static boolean ensureDirectory(File dir) {
        return !dir.exists() ? dir.mkdirs() : true;
    }

    private static boolean appendLine(AppContext context, Date timestamp, String label,
        long[] metrics, File file, DataSetCatalog catalog, String identifier) {

        String formattedDate = DateFormatter.currentTimestamp();
        String content;

        String delimiter = "";

        boolean presence = metrics != null;
        String revision = presence ? null :
                (context.getRevision() != null ? context.getRevision().getText() : EdfKind.UNDEFINED.getName());

        content = presence ?
                delimiter + formattedDate + delimiter + String.format(strings[3],
                        metrics[0], metrics[1], metrics[2], metrics[3]) :
                formattedDate + delimiter + catalog.getFileName() + delimiter
                        + identifier + delimiter + revision + delimiter + label;

        try (PrintWriter writer = new PrintWriter(new BufferedWriter(
                new FileWriter(file.getAbsolutePath(), true)))) {

            if (!presence) {
                writer.println("");
            }

            writer.print(content);
            return true;
        } catch (IOException ex) {
            return false;
        }
    }
}
