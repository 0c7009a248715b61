package unnamed;

import java.io.DataInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/** A big-endian data stream that knows how many bytes it has read. */
public class DataReader extends DataInputStream {

    public DataReader(InputStream in) {
        super(new Counter(in));
    }

    /** Bytes read (or skipped) so far. */
    public long getPosition() {
        return ((Counter) in).count;
    }

    /** Counts the bytes that pass. */
    private static final class Counter extends FilterInputStream {
        long count;
        private long mark;

        Counter(InputStream in) {
            super(in);
        }

        @Override
        public int read() throws IOException {
            int b = super.read();
            if (b >= 0) {
                count++;
            }
            return b;
        }

        @Override
        public int read(byte[] b, int off, int len) throws IOException {
            int n = super.read(b, off, len);
            if (n > 0) {
                count += n;
            }
            return n;
        }

        @Override
        public long skip(long n) throws IOException {
            long s = super.skip(n);
            count += s;
            return s;
        }

        @Override
        public synchronized void mark(int limit) {
            super.mark(limit);
            mark = count;
        }

        @Override
        public synchronized void reset() throws IOException {
            super.reset();
            count = mark;
        }
    }
}
