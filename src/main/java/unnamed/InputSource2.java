package unnamed;

import java.io.File;

/** Where an import reads its model from when that is not the job's own input file. */
@FunctionalInterface
public interface InputSource2 {
    File getFile();

    default String getName() {
        return getFile().getName();
    }
}
