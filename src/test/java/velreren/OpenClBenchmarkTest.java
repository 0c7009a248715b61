package velreren;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assumptions.assumeTrue;

import com.jogamp.opencl.CLMemory;

import java.io.File;
import java.nio.IntBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class OpenClBenchmarkTest {

    /** Runs square_int of the benchmark's int kernels on the device found (none: see {@link #stopsWithoutADevice}). */
    @Test
    void squaresOnTheDevice() {
        ClProbe probe = ClProbe.create();
        assumeTrue(probe.isAvailable());
        try {
            probe.addSource("kernels/int_ops.cl");
            assertNotNull(probe.buildProgram("int kernels"));
            int n = probe.alignedSize(probe.getWorkGroupSize(), 4);
            VelreRenWrapper in = probe.createBuffer(n, ClDataType.CL_INT, 1, CLMemory.Mem.READ_ONLY);
            VelreRenWrapper out = probe.createBuffer(n, ClDataType.CL_INT, 1, CLMemory.Mem.WRITE_ONLY);
            in.write(new int[] {1, 2, 3, -4});
            probe.getKernel("square_int").resetArgs().pushInt(2).pushInt(2).pushBuffer(in).pushBuffer(out);
            probe.writeBuffer(in, true);
            probe.getKernel("square_int").enqueue(0, n, 0);
            probe.readBuffer(out, true);
            int[] result = new int[4];
            ((IntBuffer) out.getBuffer()).get(result);
            assertArrayEquals(new int[] {1, 4, 9, 16}, result);
        } finally {
            probe.cleanup();
        }
    }

    /** The benchmark run with the OpenCL loader pointed at an empty vendor folder. */
    @Test
    void stopsWithoutADevice(@TempDir Path emptyVendors) throws Exception {
        ProcessBuilder pb = new ProcessBuilder(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java",
                "-cp", System.getProperty("java.class.path"), OpenClBenchmark.class.getName()).redirectErrorStream(true);
        pb.environment().put("OCL_ICD_VENDORS", emptyVendors.toString());
        Process p = pb.start();
        assertTrue(p.waitFor(60, TimeUnit.SECONDS));
        String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(out.contains("No OpenCL device found") && !out.contains("Done"), out);
    }
}
