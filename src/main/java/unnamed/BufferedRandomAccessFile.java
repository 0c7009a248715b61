package unnamed;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * buffered read access to a random access file
 */
public class BufferedRandomAccessFile extends RandomAccessFile {
  private static final String [] logMessages = { "", "" };

  byte [] buffer;
  /** total length of bytes read into the buffer */
  int bufferLength = 0;
  /** read pointer index into the buffer */
  int bufferPos = 0;
  /** location of buffer end in the file */
  long bufferStart = 0;
  /** number of bytes to read into the buffer */
  int bufferSize;

  /**
   * create BufferedRandomAccessFile
   * @see java.io.RandomAccessFile#RandomAccessFile(String, String)
   */
  public BufferedRandomAccessFile (final String name, final String mode, final int bufferSize) throws IOException {
    super (name, mode);
    resetBuffer();
    this.bufferSize = bufferSize;
    buffer = new byte [bufferSize];
  }

  /** read one byte from the buffer, refilling it when exhausted */
  @Override
  public final int read() throws IOException {
    if (bufferPos < bufferLength || fillBuffer() >= 0)
      return bufferLength == 0 ? -1 : buffer [bufferPos ++] & 0xff;
    else
      return -1;
  }

  /** read bufferSize bytes into the buffer */
  private int fillBuffer() throws IOException {
    Log.logger.debug (logMessages [0]);
    final int n = super.read (buffer, 0, bufferSize);
    if (n >= 0) {
      bufferStart += n;
      bufferLength = n;
      bufferPos = 0;
    }
    return n;
  }

  /** empty own buffer and take the position of the underlying file */
  private void resetBuffer() throws IOException {
    Log.logger.debug (logMessages [1]);
    bufferLength = 0;
    bufferPos = 0;
    bufferStart = super.getFilePointer();
  }

  /** read enough bytes until b[] is filled from buffer or file */
  @Override
  public int read (final byte b [], final int off, final int len) throws IOException {
    final int leftOver = bufferLength - bufferPos;
    if (len <= leftOver) {
      System.arraycopy (buffer, bufferPos, b, off, len);
      bufferPos += len;
      return len;
    }
    for (int i = 0; i < len; i ++) {
      final int c = read();
      if (c != -1)
        b [off + i] = (byte)c;
      else
        return i == 0 ? -1 : i;
    }
    return len;
  }

  /**
   * get file pointer from buffer
   * @see java.io.RandomAccessFile#getFilePointer()
   */
  @Override
  public long getFilePointer() throws IOException {
    return bufferStart - bufferLength + bufferPos;
  }

  /** seek within buffered portion when possible */
  @Override
  public void seek (final long newPos) throws IOException {
    final int diff = (int)(bufferStart - newPos);
    if (diff < 0 || diff > bufferLength) {
      super.seek (newPos);
      resetBuffer();
    }
    else
      bufferPos = bufferLength - diff;
  }
}
