package unnamed;

import java.nio.file.Path;
import java.util.EventListener;

/** Rewrites a path chosen in a {@link PathChooserPanel} (e.g. appends a required sub-folder). */
public interface PathMapper extends EventListener {
    Path mapPath(Path path);
}
