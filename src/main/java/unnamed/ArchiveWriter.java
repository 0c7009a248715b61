package unnamed;

import java.io.IOException;
import java.io.PrintWriter;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** Writes scan items out: all in one zip archive (one text entry each), or as a table of chosen columns. */
public final class ArchiveWriter {
    private ArchiveWriter() {
    }

    /** The value of {@code column} of {@code item}: "name" gives its name, else its attribute. */
    private static String value(Frame2 item, String column) {
        Object v = "name".equalsIgnoreCase(column) ? item.getName() : item.getAttribute(column);
        return v == null ? "" : v.toString();
    }

    /**
     * Writes {@code items} to the zip archive {@code target} (an entry "name.txt" each, with the item's
     * description); {@code source} is the file chosen by the user. Returns the archive path, null on failure.
     */
    public static String write(List<Frame2> items, String source, String target) {
        Path out = Paths.get(target);
        try (ZipOutputStream zip = new ZipOutputStream(Files.newOutputStream(out))) {
            int n = 0;
            for (Frame2 item : items) {
                zip.putNextEntry(new ZipEntry(++n + "_" + AppContext.normalizeName(item.getName()) + ".txt"));
                String text = "name: " + item.getName() + "\ntype: " + item.getType() + "\nsource: " + source + "\n";
                zip.write(text.getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return out.toString();
        } catch (IOException e) {
            Log.logger.error("Cannot write " + target + ": " + e.getMessage());
            return null;
        }
    }

    /** Writes a table: a header of {@code columns}, then a line per item, fields separated by {@code separator}. */
    public static boolean writeColumns(List<Frame2> items, String[] columns, String target, String separator) {
        String[] cols = columns == null || columns.length == 0 ? new String[] {"name"} : columns;
        try (PrintWriter w = new PrintWriter(Files.newBufferedWriter(Paths.get(target), StandardCharsets.UTF_8))) {
            w.println(String.join(separator, cols));
            for (Frame2 item : items) {
                StringBuilder b = new StringBuilder();
                for (int i = 0; i < cols.length; i++) {
                    b.append(i == 0 ? "" : separator).append(value(item, cols[i]).replace(separator, " "));
                }
                w.println(b);
            }
            return !w.checkError();
        } catch (IOException e) {
            Log.logger.error("Cannot write " + target + ": " + e.getMessage());
            return false;
        }
    }
}
