package unnamed;

import java.io.BufferedOutputStream;
import java.io.DataOutputStream;
import java.io.OutputStream;

/** Writes the program's binary data (Java data-stream format) to a stream, buffered; flush or close to finish. */
public class DataWriter extends DataOutputStream {
    public DataWriter(OutputStream out) {
        super(new BufferedOutputStream(out));
    }
}
