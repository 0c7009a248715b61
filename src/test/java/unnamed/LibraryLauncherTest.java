package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class LibraryLauncherTest {

    private static String launch(int exitCode, String... jvmArgs) throws Exception {
        List<String> cmd = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java"));
        cmd.addAll(List.of(jvmArgs));
        cmd.addAll(List.of("-cp", System.getProperty("java.class.path"), "unnamed.LibraryLauncher"));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        p.getOutputStream().close();
        String out = new String(p.getInputStream().readAllBytes());
        assertTrue(p.waitFor(30, TimeUnit.SECONDS));
        assertEquals(exitCode, p.exitValue(), out);
        assertTrue(out.startsWith("Loading the CAD kernel libraries..."), out);
        return out;
    }

    @Test
    void loadsTheKernelLibrariesAndMakesTheExporter(@TempDir Path dir) throws Exception {
        for (String lib : new String[] {"CadExCore", "CadExSTEP", "CadExIFC", "CadExFBX", "CadExMesh", "CadExJava"}) {
            Process gcc = new ProcessBuilder("gcc", "-shared", "-o", dir.resolve("lib" + lib + ".so").toString(),
                    "stubs/native/cadex.c").inheritIO().start();
            assertEquals(0, gcc.waitFor());
        }
        String out = launch(0, "-Djava.library.path=" + dir);
        assertTrue(out.contains("STEP exporter created.") && out.contains("The CAD kernel is ready."), out);
    }

    @Test
    void reportsTheMissingKernelLibrariesAndExits() throws Exception {
        String out = launch(1);
        assertTrue(out.contains("no CadExCore in java.library.path"), out);
        assertTrue(out.contains("The CAD kernel libraries could not be loaded"), out);
    }
}
