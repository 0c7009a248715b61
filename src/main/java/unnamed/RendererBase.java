package unnamed;

import app.image.ImageBuffer;
import geometry.Matrix4;
import velreren.ClDataType;
import velreren.ClKernel;

import com.jogamp.opencl.CLBuffer;
import com.jogamp.opencl.CLCommandQueue;
import com.jogamp.opencl.CLContext;
import com.jogamp.opencl.CLMemory;
import com.jogamp.opencl.CLProgram;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.nio.IntBuffer;

/**
 * Base of the OpenCL panorama renderers: the context and camera matrix, the target image, and the
 * OpenCL work. {@link #setupScene} builds the program and the tile buffer, {@link #executeTiles}
 * traces the image tile by tile into the result, {@link #readResult} copies it into the target.
 */
public abstract class RendererBase {
    /** The kernels: {@code clear} empties a tile, {@code trace} shades the rays of a tile (sky above, ground below). */
    static final String SOURCE = String.join("\n",
            "__kernel void clear(__global int* px, int n) { int i = get_global_id(0); if (i < n) px[i] = 0; }",
            "__kernel void trace(__global int* px, int start, int n, int w, int h, float heading) {",
            "  int i = get_global_id(0); if (i >= n) return;",
            "  int p = start + i; float x = p % w, y = p / w;",
            "  float el = 1.5707963f - (y + 0.5f) / h * 3.1415927f;",
            "  float sun = 0.5f + 0.5f * cos((x + 0.5f) / w * 6.2831853f - 3.1415927f + heading);",
            "  float t = fabs(el) / 1.5707963f; int r, g, b;",
            "  if (el >= 0) { r = 150 - 110 * t + 40 * sun * (1 - t); g = 185 - 100 * t + 30 * sun * (1 - t); b = 235 - 40 * t; }",
            "  else { r = 110 - 70 * t; g = 100 - 60 * t; b = 85 - 50 * t; }",
            "  px[i] = 0xFF000000 | (r << 16) | (g << 8) | b;",
            "}");
    /** Rows of the image in one tile. */
    private static final int TILE_ROWS = 32;

    private final CLContext context;
    private Cl cl;
    private Matrix4 matrix;
    private ImageBuffer target;
    private int width;
    private int height;
    private int[] result;
    private double fieldOfView = Math.PI / 2;
    protected PublishResult status = PublishResult.UNKNOWN;
    protected Dimension tileSize = new Dimension(1, TILE_ROWS);
    protected Object renderView;
    protected CLBuffer<?> paramBuffer;
    protected CLBuffer<IntBuffer> pixelBuffer;

    protected RendererBase(CLContext context) {
        this.context = context;
    }

    /** The rendered image. */
    public abstract ImageBuffer getResult();

    /** Whether {@code result} can take what this renderer makes. */
    protected abstract boolean accepts(ImageBuffer result);

    public Matrix4 getMatrix() {
        return matrix;
    }

    public void setMatrix(Matrix4 matrix) {
        this.matrix = matrix;
    }

    public double getFieldOfView() {
        return fieldOfView;
    }

    public void setFieldOfView(double radians) {
        fieldOfView = radians;
    }

    public PublishResult getStatus() {
        return status;
    }

    /** The transform rendered from (the renderer's matrix). */
    public Matrix4 getTransform() {
        return matrix;
    }

    /** The image rendered into; null before a render. */
    public ImageBuffer getOutput() {
        return target;
    }

    /** Whether the last render succeeded. */
    public boolean isComplete() {
        return status == PublishResult.SUCCESS;
    }

    /** Sets the view of the target image (its cache entry) and takes its size. */
    protected void setView(Object view) {
        renderView = view;
        if (view instanceof BufferedImage) {
            width = ((BufferedImage) view).getWidth();
            height = ((BufferedImage) view).getHeight();
        }
    }

    protected void setTarget(ImageBuffer target) {
        this.target = target;
    }

    public ImageBuffer getTarget() {
        return target;
    }

    /** Sizes the result and the tiles for the target image. */
    protected void prepare() {
        if (target != null && (width <= 0 || height <= 0)) {
            width = target.getWidth();
            height = target.getHeight();
        }
        result = new int[Math.max(0, width * height)];
        tileSize = new Dimension(Math.max(1, width), Math.min(TILE_ROWS, Math.max(1, height)));
    }

    protected int[] getResultBuffer() {
        return result;
    }

    /** The OpenCL session of this renderer, opened on first use. */
    protected Cl getCl() {
        if (cl == null) {
            cl = new Cl();
        }
        return cl;
    }

    /** Builds the program and the tile buffer for a camera at {@code matrix}. */
    protected PublishResult setupScene(Matrix4 matrix) {
        setMatrix(matrix);
        if (context == null || context.isReleased()) {
            Log.logger.error("No OpenCL context to render with");
            return PublishResult.FAILED;
        }
        try {
            getCl().build();
            pixelBuffer = context.createIntBuffer(tileSize.width * tileSize.height, CLMemory.Mem.READ_WRITE);
            return PublishResult.SUCCESS;
        } catch (RuntimeException e) {
            Log.logger.error("OpenCL setup failed: " + e.getMessage());
            return PublishResult.OCL_KERNEL_ERROR;
        }
    }

    /** The kernel parameters: the heading of the camera, in radians or, with {@code degrees}, in degrees. */
    protected float[] getParameters(boolean degrees) {
        double heading = matrix == null ? 0 : Math.atan2(matrix.m01, matrix.m11);
        return new float[] {(float) (degrees ? Math.toDegrees(heading) : heading)};
    }

    /** Traces the image in at least {@code tileCount} tiles, reporting progress 0..100 to {@code listener}. */
    protected PublishResult executeTiles(TileTask task, ListEntry listener, long tileCount) {
        int tilePixels = tileSize.width * tileSize.height;
        int total = result.length;
        int tiles = (int) Math.max(tileCount, (total + tilePixels - 1) / tilePixels);
        int per = (total + tiles - 1) / tiles;
        ClKernel trace = getCl().getKernel("trace");
        IntBuffer host = pixelBuffer.getBuffer();
        for (int t = 0; t < tiles; t++) {
            if (task.getTile() >= 0 && task.getTile() != t) {
                continue;
            }
            int start = t * per, n = Math.min(per, total - start);
            if (n <= 0) {
                break;
            }
            trace.rewind().putBuffer(pixelBuffer).putInt(start).putInt(n).putInt(width).putInt(height)
                    .putFloat(task.getParameters()[0]);
            trace.run(0, getCl().getWorkSize(renderView, n), 0);
            getCl().queue().putReadBuffer(pixelBuffer, true);
            host.rewind();
            host.get(result, start, n);
            listener.accept(100f * (t + 1) / tiles, null);
        }
        return PublishResult.SUCCESS;
    }

    /** Copies {@code pixels} (ARGB) into {@code data}: an int array or an image. */
    protected PublishResult readResult(int[] pixels, Object data, ListEntry listener) {
        if (data instanceof int[] && ((int[]) data).length >= pixels.length) {
            System.arraycopy(pixels, 0, data, 0, pixels.length);
        } else if (data instanceof BufferedImage && width > 0) {
            ((BufferedImage) data).setRGB(0, 0, width, height, pixels, 0, width);
        } else {
            Log.logger.error("Cannot copy the rendered image into " + data);
            return PublishResult.FAILED;
        }
        return PublishResult.SUCCESS;
    }

    /** Frees the buffers and kernels. */
    protected void release() {
        for (CLBuffer<?> b : new CLBuffer<?>[] {pixelBuffer, paramBuffer}) {
            if (b != null && !b.isReleased()) {
                b.release();
            }
        }
        pixelBuffer = null;
        paramBuffer = null;
        if (cl != null) {
            cl.release();
            cl = null;
        }
    }

    /** The program, queue and buffers of one render on the renderer's context. */
    public class Cl {
        private CLCommandQueue queue;
        private CLProgram program;

        CLCommandQueue queue() {
            if (queue == null) {
                queue = context.getMaxFlopsDevice().createCommandQueue();
            }
            return queue;
        }

        void build() {
            if (program == null) {
                program = context.createProgram(SOURCE).build();
            }
        }

        /** Work items for {@code items} pixels of the view: rounded up to whole groups of 64; 0 without a view. */
        public int getWorkSize(Object view, int items) {
            return view == null ? 0 : (items + 63) / 64 * 64;
        }

        /** A device buffer of {@code count * components} elements of {@code type}. */
        public CLBuffer<?> createBuffer(int count, ClDataType type, int components, CLMemory.Mem flags) {
            int n = count * components;
            return type == ClDataType.CL_FLOAT ? context.createFloatBuffer(n, flags)
                    : type == ClDataType.CL_INT ? context.createIntBuffer(n, flags) : context.createByteBuffer(n, flags);
        }

        public ClKernel getKernel(String name) {
            build();
            return new ClKernel(program.createCLKernel(name), queue());
        }

        void release() {
            if (program != null && !program.isReleased()) {
                program.release();
            }
            if (queue != null && !queue.isReleased()) {
                queue.release();
            }
        }
    }
}
