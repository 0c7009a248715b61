package velreren;

import com.jogamp.opencl.CLCommandQueue;
import com.jogamp.opencl.CLKernel;
import com.jogamp.opencl.CLMemory;

/** A compiled OpenCL kernel with the queue it runs on; arguments are put in order. */
public class ClKernel {
    private final CLKernel kernel;
    private final CLCommandQueue queue;

    public ClKernel(CLKernel kernel, CLCommandQueue queue) {
        this.kernel = kernel;
        this.queue = queue;
    }

    /** Starts putting arguments from the first one again. */
    public ClKernel rewind() {
        kernel.rewind();
        return this;
    }

    public ClKernel putBuffer(CLMemory<?> buffer) {
        kernel.putArg(buffer);
        return this;
    }

    public ClKernel putInt(int value) {
        kernel.putArg(value);
        return this;
    }

    public ClKernel putFloat(float value) {
        kernel.putArg(value);
        return this;
    }

    /** Runs the kernel over {@code globalSize} items from {@code offset} and waits for it; local size 0 lets OpenCL choose. */
    public void run(long offset, long globalSize, long localSize) {
        queue.put1DRangeKernel(kernel, offset, globalSize, localSize);
        queue.finish();
    }

    public void release() {
        if (!kernel.isReleased()) {
            kernel.release();
        }
    }
}
