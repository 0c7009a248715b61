package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class SurveyLauncherTest {

    /** Runs {@code java <args>} with the test class path, unattended and with its home in {@code dir}; its output goes to dir/out.txt. */
    static int launch(Path dir, String... args) throws Exception {
        List<String> cmd = new ArrayList<>(List.of(System.getProperty("java.home") + "/bin/java", "-cp",
                System.getProperty("java.class.path"), "-Dsurvey.unattended=true", "-Dmysurvey.home=" + dir.resolve("home")));
        cmd.addAll(List.of(args));
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(dir.resolve("out.txt").toFile()).start();
        if (!p.waitFor(60, TimeUnit.SECONDS)) {
            p.destroyForcibly();
        }
        return p.waitFor();
    }

    @Test
    void versionFlagPrintsTheVersionOfTheResources(@TempDir Path dir) throws Exception {
        assertEquals(0, launch(dir, "-Dsurvey.dev=true", "unnamed.SurveyLauncher", "--version"));
        assertTrue(Files.readString(dir.resolve("out.txt")).contains("MySurvey 1.0.0.1 (development) built "));
    }

    @Test
    void aStartWithoutLicenceIsRefused(@TempDir Path dir) throws Exception {
        int code = launch(dir, "unnamed.SurveyLauncher");
        String out = Files.readString(dir.resolve("out.txt"));
        assertEquals(ExitCode.LICENCE_REJECTED.getCode(), code, out);
        assertTrue(out.contains("Licence refused: No genuine licence"), out);
    }

    @Test
    void withoutAScreenTheRefusalIsAMessage(@TempDir Path dir) throws Exception {
        int code = launch(dir, "-Djava.awt.headless=true", "unnamed.SurveyLauncher");
        String out = Files.readString(dir.resolve("out.txt"));
        assertEquals(ExitCode.LICENCE_REJECTED.getCode(), code, out);
        assertTrue(out.contains("Licence refused: No genuine licence"), out);
    }

    @Test
    void aLicenceKeyOnTheCommandLineIsRefusedToo(@TempDir Path dir) throws Exception {
        int code = launch(dir, "unnamed.SurveyLauncher", "--license", "ABCD-1234");
        assertEquals(ExitCode.LICENCE_REJECTED.getCode(), code, Files.readString(dir.resolve("out.txt")));
    }

    @Test
    void noArgumentsHoldNoEnableFlag() {
        AppContext6.setArguments(new String[] { "--batch" });
        try {
            assertFalse(ArgumentFlagChecker.containsFlag(new String[0]));
        } finally {
            AppContext6.setArguments(null);
        }
    }
}
