package unnamed;

import java.io.BufferedWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

/** Writes the points of a group of anchors to {@code <folder>/<name>.txt}, reporting progress. */
public final class RecordWriter2 {
    private RecordWriter2() {
    }

    /** Writes the file; false (and logged) when it cannot be written. */
    public static boolean writeFile(Path folder, String name, List<Anchor> anchors, ListEntry progress) {
        Path file = folder.resolve(name + ".txt");
        try {
            Files.createDirectories(folder);
            try (BufferedWriter w = Files.newBufferedWriter(file, StandardCharsets.UTF_8)) {
                w.write(EntrySyntax.INSTANCE.commentPrefix() + EntrySyntax.INSTANCE.comment(name, DateFormatter.timestamp()));
                w.newLine();
                int done = 0;
                for (Anchor a : anchors) {
                    a.writeEntry(w);
                    if (progress != null) {
                        progress.setProgress(100f * ++done / anchors.size());
                    }
                }
            }
            return true;
        } catch (IOException e) {
            Log.logger.error("Cannot write " + file + ": " + e.getMessage());
            return false;
        }
    }
}
