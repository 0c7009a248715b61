package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** What lies behind the licence check, started directly: the project the launcher opens, and AppContext4.run on it. */
class AppContext4Test {

    /** In a child JVM (the main window is made once a process): prints the run's result and whether the main window shows. */
    public static void main(String[] args) {
        AppContext ctx = AppContext.getInstance();
        AppContext4 app = new AppContext4();
        AccessRight identity = app.authenticate(new HashMap<>(), ctx, null);
        AppContext5.openProject(identity, ctx, null);
        ExitCode result = app.run(ctx, identity, new HashMap<>());
        System.out.println("run: " + result + ", main window showing: " + app.getMainWindow().isShowing());
        System.exit(0);
    }

    @Test
    void runOpensTheMainWindowOnTheProject(@TempDir Path dir) throws Exception {
        int code = SurveyLauncherTest.launch(dir, "unnamed.AppContext4Test");
        String out = Files.readString(dir.resolve("out.txt"));
        assertEquals(0, code, out);
        assertTrue(out.contains("run: SUCCESS, main window showing: true"), out);
    }
}
