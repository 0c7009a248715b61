package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

/** Initializes every class of the main sources that the build compiled: a static block that throws fails it. */
class ClassLoadTest {

   @Test
   void everyCompiledClassInitializes() throws IOException {
      Path classes = Paths.get("target", "classes");
      List<String> names;
      try (Stream<Path> files = Files.walk(classes)) {
         names = files.map(p -> classes.relativize(p).toString())
               .filter(n -> n.endsWith(".class") && !n.contains("module-info"))
               .map(n -> n.substring(0, n.length() - 6).replace('/', '.').replace('\\', '.'))
               .sorted().collect(Collectors.toList());
      }
      List<String> failed = new ArrayList<>();
      for (String name : names) {
         try {
            Class.forName(name, true, getClass().getClassLoader());
         } catch (Throwable t) {
            failed.add(name + ": " + t);
         }
      }
      assertEquals(List.of(), failed);
   }
}
