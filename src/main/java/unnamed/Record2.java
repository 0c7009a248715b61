package unnamed;

import java.io.DataOutputStream;
import java.io.IOException;

/** A record of the store that writes itself as one line of a data file (after the file's header). */
public interface Record2 {
    void write(DataOutputStream out) throws IOException;
}
