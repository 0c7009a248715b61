package velreren;

import com.jogamp.opencl.CLBuffer;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

/** A device buffer made by {@link ClProbe}, with its host-side NIO buffer. */
public class VelreRenWrapper {
    private final CLBuffer<? extends Buffer> buffer;

    VelreRenWrapper(CLBuffer<? extends Buffer> buffer) {
        this.buffer = buffer;
    }

    /** The OpenCL memory object. */
    public CLBuffer<? extends Buffer> getMemory() {
        return buffer;
    }

    /** The host buffer: an IntBuffer, FloatBuffer or ByteBuffer according to how it was made. */
    public Buffer getBuffer() {
        return buffer.getBuffer();
    }

    /** Copies {@code values} to the start of the host buffer. */
    public void write(int[] values) {
        Buffer b = getBuffer();
        if (b instanceof IntBuffer) {
            ((IntBuffer) b).rewind();
            ((IntBuffer) b).put(values).rewind();
        } else if (b instanceof ByteBuffer) {
            ((ByteBuffer) b).rewind();
            ((ByteBuffer) b).asIntBuffer().put(values);
        } else {
            throw new IllegalStateException("Not an int or byte buffer: " + b);
        }
    }

    /** Copies {@code values} to the start of the host buffer. */
    public void writeFloats(float[] values) {
        Buffer b = getBuffer();
        if (b instanceof FloatBuffer) {
            ((FloatBuffer) b).rewind();
            ((FloatBuffer) b).put(values).rewind();
        } else if (b instanceof ByteBuffer) {
            ((ByteBuffer) b).rewind();
            ((ByteBuffer) b).asFloatBuffer().put(values);
        } else {
            throw new IllegalStateException("Not a float or byte buffer: " + b);
        }
    }

    void release() {
        if (!buffer.isReleased()) {
            buffer.release();
        }
    }
}
