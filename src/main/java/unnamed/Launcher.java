package unnamed;

import java.util.Arrays;
import java.util.Objects;

/** Starts the survey application ({@link SurveyLauncher}) with command-line arguments; null entries are left out. */
public final class Launcher {
    private Launcher() {
    }

    public static void launch(String[] args) {
        SurveyLauncher.main(Arrays.stream(args).filter(Objects::nonNull).toArray(String[]::new));
    }

    /** As {@link #launch}. */
    public static void start(String[] args) {
        launch(args);
    }
}
