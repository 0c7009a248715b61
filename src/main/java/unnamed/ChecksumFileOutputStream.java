package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilterOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * write checksummed fixed size blocks to a file
 */
public class ChecksumFileOutputStream extends FilterOutputStream implements AutoCloseable {
  private static final String fileMissingMessage = (""
    + "").intern ();
  static final boolean checksDisabled = ! FileIo.class.desiredAssertionStatus();

  /** block size in bytes, including the checksum */
  private long blockSize;
  /** block size in bytes, minus checksum */
  private int chunkSize;
  private byte[] buffer;
  private int count;

  /**
   * create ChecksumFileOutputStream
   * when reopening at an offset, read the partial last block back
   * into the buffer and truncate the file at the start of that block
   * @param filename local path to the file
   * @param blockSize size of each block, including checksum
   * @param offset position in the file to continue from, 0 to start a new file
   * @throws IOException failed to open the file
   */
  public ChecksumFileOutputStream(final File filename, final long blockSize, final long offset) throws IOException {
    super (null);
    this.blockSize = blockSize;
    assert checksDisabled || this.blockSize - 4 < 0x7fffffffL;
    chunkSize = (int)(this.blockSize - 4);
    buffer = new byte [chunkSize];
    if (offset != 0) {
      if (! filename.exists())
        throw new FileNotFoundException (TextFormat.format (fileMissingMessage,
                                               new Object[] {filename.toString()}));
      final int fileIndex = (int)(offset / this.blockSize);
      count = (int)(offset % this.blockSize);
      final long filePos = fileIndex * this.blockSize;
      try (FileInputStream in = new FileInputStream (filename)) {
        in.skip (filePos);
        in.read (buffer, 0, count);
      }
      final FileOutputStream os = new FileOutputStream (filename, true);
      os.getChannel().truncate (filePos);
      this.out = os;
    } else {
      Config6.prepareFile (filename);
      count = 0;
      this.out = new FileOutputStream (filename);
    }
  }

  /**
   * write a single byte to the file
   * @see java.io.OutputStream#write(int)
   */
  @Override
  public void write (final int b) throws IOException {
    if (count == chunkSize) flush();
    buffer [count++] = (byte)(b & 0xff);
  }

  /**
   * flush the buffer and write its checksum
   * @see java.io.OutputStream#flush()
   */
  @Override
  public void flush() throws IOException {
    if (count == 0) {}
    else {
    out.write (buffer);
    final int cs = FileIo.checksum(buffer);
    out.write (cs >> 0x18 & 0xff);
    out.write (cs >> 0x10 & 0xff);
    out.write (cs >> 0x08 & 0xff);
    out.write (cs >> 0x00 & 0xff);
    count = 0;
    Arrays.fill (buffer, (byte)0);
    }
    super.flush();
  }

  /** @see java.io.OutputStream#close() */
  @Override
  public void close() throws IOException {
    super.close();
  }
}
