package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class FileDumperTest {

   private static String run(String file) {
      PrintStream old = System.out;
      ByteArrayOutputStream out = new ByteArrayOutputStream();
      System.setOut(new PrintStream(out, true));
      try {
         FileDumper.dumpFile(file);
      } finally {
         System.setOut(old);
      }
      return out.toString().replace("\r", "");
   }

   @Test
   void printsEachLineOfTheFile(@TempDir Path dir) throws Exception {
      Path f = dir.resolve("dump.txt");
      Files.writeString(f, "alpha\nbeta\n");
      assertEquals("Reading file: " + f + "\n> alpha\n> beta\n", run(f.toString()));
   }

   @Test
   void reportsAMissingFile(@TempDir Path dir) {
      String f = dir.resolve("none.txt").toString();
      assertEquals("File not found: " + f + "\n", run(f));
   }
}
