package unnamed;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** Writes an entry file (UTF-8) that starts with a comment line naming the program and the time. */
public class EntryWriter extends BufferedWriter {

    public EntryWriter(File file) throws IOException {
        super(new FileWriter(file, StandardCharsets.UTF_8));
        write(EntrySyntax.INSTANCE.commentPrefix() + EntrySyntax.INSTANCE.comment("entries", DateFormatter.timestamp()));
        newLine();
    }
}
