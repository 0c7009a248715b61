package velreren;

import com.jogamp.opencl.CLBuffer;
import com.jogamp.opencl.CLCommandQueue;
import com.jogamp.opencl.CLContext;
import com.jogamp.opencl.CLDevice;
import com.jogamp.opencl.CLKernel;
import com.jogamp.opencl.CLMemory;
import com.jogamp.opencl.CLPlatform;
import com.jogamp.opencl.CLProgram;

import java.io.IOException;
import java.io.InputStream;
import java.nio.Buffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import unnamed.Log;

/**
 * Probes the OpenCL platforms (through JOCL) and drives one device: a context and queue on it,
 * a program built from added sources and options, its kernels, buffers and run statistics.
 * Without any OpenCL platform it reports itself unavailable instead of failing.
 */
public class ClProbe {
    /** Time one frame may take on the device, in milliseconds (30 frames a second). */
    public static final long FRAME_BUDGET_MS = 33;
    /** Upper bound of the work-group size used for kernel runs. */
    private static final int MAX_GROUP = 128;

    private static ClProbe instance;

    private final List<CLDevice> devices;
    private CLDevice selected;
    private CLContext context;
    private CLCommandQueue queue;
    private CLProgram program;
    private final List<String> sources = new ArrayList<>();
    private final List<String> options = new ArrayList<>();
    private final Map<String, Dockable2> kernels = new LinkedHashMap<>();
    private final List<VelreRenWrapper> buffers = new ArrayList<>();
    private long frameCount;
    private long renderNanos;

    private ClProbe(List<CLDevice> devices) {
        this.devices = devices;
        this.selected = best(devices);
    }

    /** Lists the devices of all OpenCL platforms; none where OpenCL or its natives are missing. */
    public static ClProbe create() {
        List<CLDevice> found = new ArrayList<>();
        try {
            for (CLPlatform p : CLPlatform.listCLPlatforms()) {
                Collections.addAll(found, p.listCLDevices());
            }
        } catch (Throwable t) {
            Log.logger.warn("No OpenCL platform: " + t);
        }
        if (found.isEmpty()) {
            Log.logger.info("OpenCL: no device found");
        }
        for (CLDevice d : found) {
            Log.logger.info("OpenCL device: " + d.getName() + " (" + d.getPlatform().getName() + ")");
        }
        return new ClProbe(found);
    }

    /** The probe shared by the application, made on first use. */
    public static synchronized ClProbe getInstance() {
        if (instance == null) {
            instance = create();
        }
        return instance;
    }

    /** The device the shared probe works on, or null without OpenCL. */
    public static CLDevice current() {
        return getInstance().getSelectedDevice();
    }

    private static CLDevice best(List<CLDevice> list) {
        CLDevice best = null;
        for (CLDevice d : list) {
            if (best == null || flops(d) > flops(best)) {
                best = d;
            }
        }
        return best;
    }

    private static long flops(CLDevice d) {
        return (long) d.getMaxComputeUnits() * d.getMaxClockFrequency();
    }

    public boolean isAvailable() {
        return selected != null;
    }

    public List<CLDevice> getDevices() {
        return Collections.unmodifiableList(devices);
    }

    public CLDevice getSelectedDevice() {
        return selected;
    }

    /** Makes {@code device} the one to work on; false if it is unknown or no context can be made on it. */
    public synchronized boolean select(CLDevice device) {
        if (!devices.contains(device)) {
            return false;
        }
        CLDevice old = selected;
        cleanup();
        selected = device;
        try {
            context();
            return true;
        } catch (RuntimeException e) {
            Log.logger.error("Cannot use OpenCL device " + device.getName() + ": " + e.getMessage());
            selected = old;
            return false;
        }
    }

    /** Opens the context and queue on the selected device, if there is one. */
    public synchronized void activate() {
        if (!isAvailable()) {
            Log.logger.warn("OpenCL requested, but no device is available");
            return;
        }
        try {
            context();
            Log.logger.info("OpenCL active on " + selected.getName());
        } catch (RuntimeException e) {
            Log.logger.error("OpenCL activation failed: " + e.getMessage());
        }
    }

    private CLContext context() {
        if (selected == null) {
            throw new IllegalStateException("No OpenCL device");
        }
        if (context == null || context.isReleased()) {
            context = CLContext.create(selected);
            queue = selected.createCommandQueue();
        }
        return context;
    }

    public synchronized CLCommandQueue getQueue() {
        context();
        return queue;
    }

    /** The built program, or null while none is built. */
    public CLProgram getProgram() {
        return program == null || program.isReleased() ? null : program;
    }

    /** {@code size} rounded up to a multiple of {@code alignment}. */
    public int alignedSize(int alignment, int size) {
        return alignment <= 0 ? size : (size + alignment - 1) / alignment * alignment;
    }

    /** The work-group size for kernel runs: the device's limit, at most 128. */
    public int getWorkGroupSize() {
        if (selected == null) {
            return 1;
        }
        return Math.max(1, Math.min(MAX_GROUP, Integer.highestOneBit(selected.getMaxWorkGroupSize())));
    }

    /** {@code items} rounded up to whole work groups. */
    public int workItems(Dockable2 kernel, int items) {
        return alignedSize(getWorkGroupSize(), items);
    }

    /** Adds program source: the text of the file or class-path resource {@code source} names, else the text itself. */
    public void addSource(String source) {
        sources.add(readSource(source));
    }

    /** Starts the source list anew with {@code source} (see {@link #addSource}). */
    public void loadSource(String source) {
        sources.clear();
        addSource(source);
    }

    private static String readSource(String source) {
        try {
            Path p = Paths.get(source);
            if (Files.isRegularFile(p)) {
                return Files.readString(p);
            }
        } catch (IOException | RuntimeException e) {
            // not a readable path: taken as a resource name or as source text
        }
        String res = source.startsWith("/") ? source : "/" + source;
        try (InputStream in = ClProbe.class.getResourceAsStream(res)) {
            if (in != null) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException | RuntimeException e) {
            Log.logger.warn("Cannot read kernel source " + source + ": " + e.getMessage());
        }
        return source;
    }

    /** Adds a build option ({@code name=value}, or {@code name} alone for an empty value). */
    public void addOption(String name, String value) {
        options.add(value == null || value.isEmpty() ? name : name + "=" + value);
    }

    /** Forgets the kernels and the program, keeping context and buffers. */
    public synchronized void resetKernels() {
        for (Dockable2 k : kernels.values()) {
            k.release();
        }
        kernels.clear();
        if (program != null && !program.isReleased()) {
            program.release();
        }
        program = null;
    }

    /** Builds the added sources with the added options; null (the build log logged) if it fails. */
    public synchronized CLProgram buildProgram(String name) {
        if (!isAvailable()) {
            Log.logger.error("Cannot build " + name + ": no OpenCL device");
            return null;
        }
        CLProgram p = null;
        try {
            p = context().createProgram(String.join("\n", sources));
            p.build(String.join(" ", options), selected);
            program = p;
            Log.logger.info("Built OpenCL program " + name);
            return p;
        } catch (RuntimeException e) {
            Log.logger.error("Build of " + name + " failed: " + e.getMessage()
                    + (p != null ? "\n" + p.getBuildLog() : ""));
            if (p != null && !p.isReleased()) {
                p.release();
            }
            return null;
        } finally {
            sources.clear();
            options.clear();
        }
    }

    /**
     * The kernel {@code name}: bound when first used, so it may be asked for before the program is
     * built; null without a device, or when the built program has no such kernel.
     */
    public synchronized Dockable2 getKernel(String name) {
        if (!isAvailable()) {
            return null;
        }
        Dockable2 k = kernels.get(name);
        if (k == null) {
            if (getProgram() != null) {
                try {
                    program.createCLKernel(name).release();
                } catch (RuntimeException e) {
                    Log.logger.error("No kernel " + name + " in the program");
                    return null;
                }
            }
            k = new Dockable2(this, name);
            kernels.put(name, k);
        }
        return k;
    }

    CLKernel createKernel(String name) {
        if (getProgram() == null) {
            throw new IllegalStateException("Kernel " + name + " used before its program was built");
        }
        return program.createCLKernel(name);
    }

    synchronized void run(CLKernel kernel, long offset, long globalSize, long localSize) {
        long t = System.nanoTime();
        getQueue().put1DRangeKernel(kernel, offset, globalSize, localSize);
        renderNanos += System.nanoTime() - t;
        frameCount++;
    }

    /** Waits until every queued command has run. */
    public synchronized void finishQueue() {
        if (queue != null && !queue.isReleased()) {
            long t = System.nanoTime();
            queue.finish();
            renderNanos += System.nanoTime() - t;
        }
    }

    private VelreRenWrapper keep(CLBuffer<? extends Buffer> b) {
        VelreRenWrapper w = new VelreRenWrapper(b);
        buffers.add(w);
        return w;
    }

    /** A buffer of {@code count * components} elements of {@code type}: int, float or byte data. */
    public synchronized VelreRenWrapper createBuffer(int count, ClDataType type, int components, CLMemory.Mem flags) {
        int n = count * components;
        switch (type) {
            case CL_INT:
                return keep(context().createIntBuffer(n, flags));
            case CL_FLOAT:
                return keep(context().createFloatBuffer(n, flags));
            default:
                return keep(context().createByteBuffer(n * type.size(), flags));
        }
    }

    /** A float buffer of {@code count * components} elements. */
    public synchronized VelreRenWrapper createFloatBuffer(int count, ClDataType type, int components, CLMemory.Mem flags) {
        return keep(context().createFloatBuffer(count * components * type.size() / 4, flags));
    }

    /** A byte buffer holding {@code count * components} elements of {@code type}. */
    public synchronized VelreRenWrapper createByteBuffer(int count, ClDataType type, int components, CLMemory.Mem flags) {
        return keep(context().createByteBuffer(count * components * type.size(), flags));
    }

    /** A byte buffer of {@code count} records of {@code recordBytes} bytes. */
    public synchronized VelreRenWrapper createSizedBuffer(int count, int recordBytes, CLMemory.Mem flags) {
        return keep(context().createByteBuffer(count * recordBytes, flags));
    }

    public synchronized void writeBuffer(VelreRenWrapper buffer, boolean blocking) {
        getQueue().putWriteBuffer(buffer.getMemory(), blocking);
    }

    public synchronized void readBuffer(VelreRenWrapper buffer, boolean blocking) {
        getQueue().putReadBuffer(buffer.getMemory(), blocking);
    }

    public synchronized void releaseBuffer(VelreRenWrapper buffer) {
        if (buffer != null) {
            buffer.release();
            buffers.remove(buffer);
        }
    }

    /** Waits for the queue and frees every buffer still held. */
    public synchronized void flush() {
        finishQueue();
        for (VelreRenWrapper b : buffers) {
            b.release();
        }
        buffers.clear();
    }

    /** Frees buffers, kernels, program, queue and context; they are made again when next needed. */
    public synchronized void cleanup() {
        flush();
        resetKernels();
        sources.clear();
        options.clear();
        if (queue != null && !queue.isReleased()) {
            queue.release();
        }
        if (context != null && !context.isReleased()) {
            context.release();
        }
        queue = null;
        context = null;
    }

    /** Mean time of a kernel run so far, in milliseconds. */
    public synchronized float getRenderTime() {
        return frameCount == 0 ? 0f : renderNanos / 1e6f / frameCount;
    }

    /** Number of kernel runs so far. */
    public synchronized long getFrameCount() {
        return frameCount;
    }

    public long getFrameBudget() {
        return FRAME_BUDGET_MS;
    }
}
