package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ViewerAppTest {

    @Test
    void aStartWithoutLicenceIsRefused(@TempDir Path dir) throws Exception {
        int code = SurveyLauncherTest.launch(dir, "unnamed.ViewerApp");
        assertEquals(ExitCode.LICENCE_REJECTED.getCode(), code, Files.readString(dir.resolve("out.txt")));
    }
}
