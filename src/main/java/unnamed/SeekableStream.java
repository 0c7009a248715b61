package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Reads a paged file whose pages end in a 4-byte checksum (see {@link FileIo}): {@link #seek} takes a physical
 * offset, and reads return the data bytes only, skipping the checksums.
 */
public class SeekableStream extends InputStream {
    private final FileChannel channel;
    private final AutoCloseable owner;
    private final long pageSize;
    private long position;

    public SeekableStream(FileInputStream in, long pageSize) {
        this.channel = in.getChannel();
        this.owner = in;
        this.pageSize = pageSize;
    }

    public SeekableStream(File file, long pageSize) throws IOException {
        RandomAccessFile raf = new RandomAccessFile(file, "r");
        this.channel = raf.getChannel();
        this.owner = raf;
        this.pageSize = pageSize;
    }

    /** Moves to the physical offset {@code offset}. */
    public void seek(long offset) {
        position = offset;
    }

    /** The physical offset of the next byte. */
    public long getPosition() {
        return position;
    }

    @Override
    public int read() throws IOException {
        byte[] b = new byte[1];
        return read(b, 0, 1) < 1 ? -1 : b[0] & 0xff;
    }

    /** Reads up to {@code len} data bytes, as many as the file holds. */
    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int done = 0;
        while (done < len) {
            long inPage = position % pageSize;
            long data = pageSize - FileIo.CHECKSUM_SIZE;
            if (inPage >= data) {
                position += pageSize - inPage;
                continue;
            }
            int n = (int) Math.min(len - done, data - inPage);
            int r = channel.read(ByteBuffer.wrap(b, off + done, n), position);
            if (r <= 0) {
                break;
            }
            position += r;
            done += r;
        }
        return done == 0 && len > 0 ? -1 : done;
    }

    @Override
    public void close() throws IOException {
        try {
            owner.close();
        } catch (IOException e) {
            throw e;
        } catch (Exception e) {
            throw new IOException(e);
        }
    }
}
