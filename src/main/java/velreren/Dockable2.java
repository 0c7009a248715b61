package velreren;

import com.jogamp.opencl.CLKernel;

/**
 * A kernel of the {@link ClProbe}'s program, named before the program is built and bound to the
 * compiled kernel when first used. Arguments are pushed in order or set by index.
 */
public class Dockable2 {
    private final ClProbe probe;
    private final String name;
    private CLKernel kernel;

    Dockable2(ClProbe probe, String name) {
        this.probe = probe;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** The compiled kernel; throws IllegalStateException while the program is not built. */
    CLKernel kernel() {
        if (kernel == null || kernel.isReleased()) {
            kernel = probe.createKernel(name);
        }
        return kernel;
    }

    void release() {
        if (kernel != null && !kernel.isReleased()) {
            kernel.release();
        }
        kernel = null;
    }

    /** Starts pushing arguments from the first one again. */
    public Dockable2 resetArgs() {
        kernel().rewind();
        return this;
    }

    public Dockable2 pushInt(int value) {
        kernel().putArg(value);
        return this;
    }

    public Dockable2 pushBuffer(VelreRenWrapper buffer) {
        kernel().putArg(buffer.getMemory());
        return this;
    }

    /** Reserves local memory for {@code count} ints. */
    public Dockable2 pushLocal(int count) {
        kernel().putNullArg(count * ClDataType.CL_INT.size());
        return this;
    }

    public Dockable2 setArgInt(int index, int value) {
        kernel().setArg(index, value);
        return this;
    }

    public Dockable2 setArgBuffer(int index, VelreRenWrapper buffer) {
        kernel().setArg(index, buffer.getMemory());
        return this;
    }

    /** Queues the kernel over {@code globalSize} items from {@code offset}; a local size of 0 lets OpenCL choose. */
    public void enqueue(long offset, long globalSize, long localSize) {
        probe.run(kernel(), offset, globalSize, localSize);
    }
}
