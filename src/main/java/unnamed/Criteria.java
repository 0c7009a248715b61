package unnamed;

import java.io.File;

/** A condition on files, such as a file name extension. */
public interface Criteria {

    boolean matches(File file);
}
