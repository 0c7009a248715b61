package velreren;

import com.jogamp.opencl.CLCommandQueue;
import com.jogamp.opencl.CLMemory;
import com.jogamp.opencl.CLProgram;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.awt.image.DataBufferInt;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.util.function.Function;

import unnamed.ImageFormat;
import unnamed.ImageWriter;
import unnamed.Log;

/**
 * Simple timing benchmark.
 */
public class OpenClBenchmark {

    private static ClProbe clHelper;

    public static void main(String[] args) {
        Log.info(strings[23]);

        clHelper = ClProbe.create();

        if (!clHelper.isAvailable()) {
            Log.logger.error(strings[78]);
            return;
        }

        String[] tests = new String[0];
        String[] kernels = new String[0];

        int repetitions = 1;
        String testCase = strings[56];
        Function<String, Long> function = OpenClBenchmark::unavailableKernel;
        if (testCase.equals(strings[46])) {
            repetitions = 10;
            tests = new String[]{strings[64], strings[6], strings[41]};
            kernels = new String[]{strings[48], strings[3], strings[65]};
            function = OpenClBenchmark::runIntKernel;
        } else if (testCase.equals(strings[62])) {
            repetitions = 5;
            tests = new String[]{strings[8]};
            kernels = new String[]{strings[34]};
            function = OpenClBenchmark::runIntReduce;
        } else if (testCase.equals(strings[29])) {
            tests = new String[]{strings[35], strings[72]};
            kernels = new String[]{strings[50], strings[1]};
            function = OpenClBenchmark::renderFloatImage;
        } else if (testCase.equals(strings[7])) {
            tests = new String[]{strings[37], strings[31]};
            kernels = new String[]{strings[76], strings[24]};
            function = OpenClBenchmark::runParallelSum;
        }

        long[][] results = new long[kernels.length][repetitions];
        float[] averagedResults = new float[kernels.length];

        int i = kernels.length - 1;

        while (i >= 0) {
            int k = 0;
            while (k < repetitions) {
                long duration = function.apply(kernels[i]);
                results[i][k] = duration;
                // A failed run stops the repetitions of this kernel
                if (duration <= 0) {
                    break;
                }
                k++;
            }

            i--;
        }

        System.out.println("");
        for (String test : tests) {
            System.out.print(test);
        }
        System.out.println("");

        for (int k = 0; k < repetitions; k++) {
            for (i = 0; i < kernels.length; i++) {
                System.out.printf(strings[69], results[i][k]);
            }
            System.out.println("");
        }

        for (i = 0; i < kernels.length; i++) {
            System.out.print(strings[32]);
        }
        System.out.println("");

        for (i = 0; i < kernels.length; i++) {
            averagedResults[i] = average(results[i]);
            System.out.printf(strings[63], averagedResults[i]);
        }
        System.out.println("");

        for (i = 0; i < kernels.length; i++) {
            System.out.printf(strings[4], 100f * averagedResults[i] / averagedResults[0]);
        }
        System.out.println("");

        clHelper.cleanup();
        System.out.println(strings[70]);

    }

    public static float average(long[] values) {
        float sum = 0f;
        int i = 0;
        while (i < values.length) {
            sum = sum + values[i];
            i++;
        }

        return sum / values.length;
    }

    public static long unavailableKernel(String kernel) {
        Log.logger.error(strings[30]);
        return 0;
    }

    /**
     * Runs a simple operation through the selected kernel.
     *
     * @return The total time in milliseconds
     */
    public static long runIntKernel(String kernelName) {
        int width = 7000; // Width of the surface
        int height = 2000; // Height of the surface

        CLProgram program = clHelper.getProgram();

        int bufferSize = clHelper.alignedSize(32, width * height);

        if (program == null) {
            clHelper.addSource(strings[74]);
            clHelper.addOption(strings[17], "");

            // Create the program from the specified source and options
            program = clHelper.buildProgram(strings[42]);

            if (program == null) {
                clHelper.cleanup();
                return -2;
            }
        }

        // Obtain the kernel with the specified name
        Dockable2 kernel = clHelper.getKernel(kernelName);
        if (kernel == null) {
            clHelper.cleanup();
            return -3;
        }

        // Initially all elements are 1
        int[] input = new int[bufferSize];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                input[x + y * width] = 1;
            }
        }

        VelreRenWrapper argBuffer = null;
        VelreRenWrapper resultBuffer = null;
        try {
            argBuffer = clHelper.createBuffer(bufferSize, ClDataType.CL_INT, 1, CLMemory.Mem.READ_WRITE);
            resultBuffer = clHelper.createBuffer(bufferSize, ClDataType.CL_INT, 1, CLMemory.Mem.WRITE_ONLY);
            argBuffer.write(input);

            kernel.resetArgs();
            kernel.pushInt(width).pushInt(height).pushBuffer(argBuffer).pushBuffer(resultBuffer);

        } catch (Exception e) {
            Log.logger.error(strings[73] + e.getMessage() + "\n" + Log.stackTrace(e));
            clHelper.releaseBuffer(argBuffer);
            clHelper.releaseBuffer(resultBuffer);
            return -1;
        }

        // writing the kernel arguments to memory

        clHelper.writeBuffer(argBuffer, true);

        // Check if the number of elements in our buffer is a perfect multiple of the
        // workgroup size
        if (bufferSize % clHelper.getWorkGroupSize() != 0) {
            Log.logger.error(strings[20]);
            clHelper.cleanup();
            return -4;
        }

        // Measure the time of the repeated runs
        int repetitions = 20;
        long startTime = System.currentTimeMillis();
        try {

            for (int i = 0; i < repetitions; i++) {
                kernel.enqueue(0, bufferSize, 0);
            }

        } catch (Exception e) {
            Log.logger.error(strings[36] + e.getMessage() + "\n" + Log.stackTrace(e));
            return -1;
        }

        clHelper.finishQueue();
        long endTime = System.currentTimeMillis();
        long totalTime = endTime - startTime;

        clHelper.readBuffer(resultBuffer, true);

        System.out.println(strings[12] + totalTime + strings[16]);

        int[] result = new int[width * height];

        clHelper.flush();

        return endTime - startTime;
    }

    /**
     * Loads an image, writes it to a buffer, runs the kernel on it and saves the
     * kernel's output as an image.
     *
     * @param kernelName The kernel function to execute.
     *
     * @return The measured time
     */
    public static long renderFloatImage(String kernelName) {
        CLProgram program = clHelper.getProgram();
        if (program == null) {
            clHelper.addOption(strings[18], "");
            clHelper.addSource(strings[14]);
            clHelper.addSource(strings[0]);
            clHelper.addSource(strings[21]);
            clHelper.addSource(strings[9]);
            clHelper.addSource(strings[61]);
            program = clHelper.buildProgram(strings[29]);
            if (program == null) {
                clHelper.cleanup();
                return -2;
            }
        }

        Dockable2 kernel = clHelper.getKernel(kernelName);
        if (kernel == null) {
            clHelper.cleanup();
            return -3;
        }

        BufferedImage image = ImageWriter.toBuffered(ImageWriter.load(strings[26]));

        int width = image.getWidth();
        int height = image.getHeight();
        int workItemsTotal = clHelper.workItems(kernel, width * height);

        int paramsBufferSize = 1 + 2 * 3 * 2;
        float[] transformMatrix = new float[16];
        transformMatrix[0] = transformMatrix[5] = transformMatrix[10] = transformMatrix[15] = 1f;

        VelreRenWrapper outputBuffer = null;
        VelreRenWrapper imageBuffer = null;
        VelreRenWrapper paramsBuffer = null;
        VelreRenWrapper transformBuffer = null;
        VelreRenWrapper totalsBuffer = null;
        try {
            outputBuffer = clHelper.createFloatBuffer(workItemsTotal, ClDataType.CL_FLOAT, 1, CLMemory.Mem.WRITE_ONLY);
            imageBuffer = clHelper.createBuffer(workItemsTotal, ClDataType.CL_UCHAR, 4, CLMemory.Mem.READ_ONLY);
            paramsBuffer = clHelper.createByteBuffer(paramsBufferSize, ClDataType.CL_UCHAR, 4, CLMemory.Mem.READ_ONLY);
            transformBuffer = clHelper.createFloatBuffer(transformMatrix.length, ClDataType.CL_FLOAT, 1,
                    CLMemory.Mem.READ_ONLY);
            totalsBuffer = clHelper.createSizedBuffer(workItemsTotal, 28, CLMemory.Mem.READ_WRITE);

            int[] arr = ((DataBufferInt) image.getRaster().getDataBuffer()).getData();
            imageBuffer.write(arr);
        } catch (Exception e) {
            Log.logger.error(strings[43] + e.getMessage() + "\n" + Log.stackTrace(e));
            clHelper.flush();
            return -4;
        }

        // Fill the parameter buffer
        try {
            ByteBuffer bb = (ByteBuffer) paramsBuffer.getBuffer();
            bb.rewind();
            bb.putInt(2);
            bb.putInt(3408);
            bb.putInt(4);
            bb.putFloat(2);
            bb.putFloat(0);
            bb.putFloat(0);
            bb.putFloat(1.5f);
            bb.putInt(3408);
            bb.putInt(4);
            bb.putFloat(0);
            bb.putFloat(0);
            bb.putFloat(0.5f);
            bb.putFloat(0.4999f);
            bb.rewind();
        } catch (Exception e) {
            Log.logger.error(strings[13] + e.getMessage() + "\n" + Log.stackTrace(e));
            return -1;
        }

        try {
            transformBuffer.writeFloats(transformMatrix);
            kernel.resetArgs();
            kernel.pushBuffer(outputBuffer).pushBuffer(imageBuffer).pushBuffer(paramsBuffer)
                    .pushBuffer(totalsBuffer).pushBuffer(transformBuffer).pushInt(width).pushInt(height);
        } catch (Exception e) {
            Log.logger.error(strings[49] + e.getMessage() + "\n" + Log.stackTrace(e));
            return -1;
        }

        clHelper.writeBuffer(imageBuffer, false);
        clHelper.writeBuffer(transformBuffer, false);
        clHelper.writeBuffer(paramsBuffer, false);

        int algorithm = kernelName.equals(strings[51]) ? 2 : 1;

        long startTime = System.currentTimeMillis();
        try {
            kernel.enqueue(0, workItemsTotal, 0);
        } catch (Exception e) {
            Log.logger.error(strings[5] + e.getMessage() + "\n" + Log.stackTrace(e));
            return -1;
        }

        long endTime = System.currentTimeMillis();
        System.out.println(strings[55] + (endTime - startTime) + strings[39]);

        clHelper.readBuffer(outputBuffer, true);

        BufferedImage resultImage = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        FloatBuffer result = (FloatBuffer) outputBuffer.getBuffer();

        // Color each pixel by the kind of value the kernel produced for it
        for (int pos = 0; pos < width * height; pos++) {
            float val = result.get(pos);
            int y = pos / width;
            int x = pos % width;
            if (val == 0.0f) {
                resultImage.setRGB(x, y, Color.BLACK.getRGB());
            } else if (val == Float.POSITIVE_INFINITY) {
                resultImage.setRGB(x, y, Color.CYAN.getRGB());
            } else if (val == Float.NEGATIVE_INFINITY) {
                resultImage.setRGB(x, y, Color.RED.getRGB());
            } else if (val > 0) {
                resultImage.setRGB(x, y, Color.GREEN.getRGB());
            } else if (val < 0) {
                resultImage.setRGB(x, y, Color.YELLOW.getRGB());
            } else if (Float.isNaN(val)) {
                resultImage.setRGB(x, y, Color.GRAY.getRGB());
            } else {
                resultImage.setRGB(x, y, Color.WHITE.getRGB());
            }
        }

        clHelper.releaseBuffer(outputBuffer);
        clHelper.releaseBuffer(imageBuffer);
        clHelper.releaseBuffer(paramsBuffer);
        clHelper.releaseBuffer(transformBuffer);
        clHelper.releaseBuffer(totalsBuffer);
        ImageWriter.save(resultImage, strings[33] + strings[77] + algorithm + ImageFormat.PNG.extension(),
                ImageFormat.PNG);
        return endTime - startTime;
    }

    /**
     * Runs the reduce kernels on a test buffer several times.
     */
    public static long runIntReduce(String kernelName) {

        int testRepetitions = 4;

        int dataSize = 1024 * 16 * 1024;

        // Retrieve a reference to our kernels
        Dockable2 countA = clHelper.getKernel(strings[15]);
        Dockable2 countB = clHelper.getKernel(strings[45]);
        clHelper.getKernel(strings[58]);

        int numberOfTestElements = clHelper.workItems(countA, dataSize);

        // Compile the shading program if it isn't done yet
        if (clHelper.getProgram() == null) {

            // Setup and compile the shading program and retrieve the kernels
            clHelper.resetKernels();
            clHelper.loadSource(strings[27]);
            clHelper.addSource(strings[10]);
            clHelper.addOption(strings[11], "");
            CLProgram program = clHelper.buildProgram(strings[47]);

            if (program == null) {
                Log.logger.error(strings[2]);
                return -1;
            }

        }

        long startTime = System.currentTimeMillis();

        // Build all buffers for the kernels
        VelreRenWrapper testData = null;
        VelreRenWrapper resultBuffer = null;
        try {
            testData = clHelper.createBuffer(numberOfTestElements, ClDataType.CL_INT, 1, CLMemory.Mem.READ_WRITE);
            resultBuffer = clHelper.createBuffer(numberOfTestElements, ClDataType.CL_INT, 1, CLMemory.Mem.READ_WRITE);
        } catch (Exception e) {
            Log.logger.error(strings[38] + e.getMessage() + "\n" + Log.stackTrace(e));
            clHelper.flush();
            return -4;
        }

        // Run the test 4 times, then clean up and return
        for (int i = 0; i < testRepetitions; i++) {

            System.out.printf(strings[60], i);

            // Clear the source buffer before writing it to the device
            IntBuffer intBuffer = (IntBuffer) testData.getBuffer();
            intBuffer.rewind();
            for (int iSample = 0; iSample < numberOfTestElements; iSample++) {
                intBuffer.put(iSample, 0);
            }

            try {
                // Setup kernels
                countA.resetArgs();
                countA.setArgInt(0, 1);
                countA.setArgBuffer(1, testData);

                countB.resetArgs();
                countB.setArgInt(0, 2);
                countB.setArgBuffer(1, testData);
            } catch (Exception e) {
                Log.logger.error(strings[54] + e.getMessage() + "\n" + Log.stackTrace(e));
                return -3;
            }

            clHelper.writeBuffer(testData, false);

            // Check if the number of elements in our buffer is a perfect multiple of the
            // workgroup size
            if (numberOfTestElements % clHelper.getWorkGroupSize() != 0) {
                Log.logger.error(strings[22]);
                clHelper.cleanup();
                return -4;
            }

            try {
                // Run kernels
                countA.enqueue(0, numberOfTestElements, 0);

                countB.enqueue(0, numberOfTestElements, 0);

                // Run the first kernel again, this time on the result buffer
                countA.resetArgs();
                countA.setArgInt(0, 1);
                countA.setArgBuffer(1, resultBuffer);

                countA.enqueue(0, numberOfTestElements, 0);

                // Read result
                clHelper.readBuffer(testData, true);

            } catch (Exception e) {
                Log.logger.error(strings[25] + e.getMessage() + "\n" + Log.stackTrace(e));
                return -3;
            }

        }

        clHelper.releaseBuffer(resultBuffer);
        clHelper.releaseBuffer(testData);
        clHelper.flush();

        long endTime = System.currentTimeMillis();
        return endTime - startTime;
    }

    /**
     * This serves as an example of a parallel sum in OpenCL
     */
    public static long runParallelSum(String kernelName) {
        int dataSize = 2048;

        // Retrieve a reference to our kernels
        Dockable2 countA = clHelper.getKernel(strings[52]);
        Dockable2 countReduce = clHelper.getKernel(strings[66]);

        int numberOfTestElements = clHelper.workItems(countA, dataSize);
        int localWorkGroupSize = clHelper.getWorkGroupSize() / 4;

        // Store the reduced data per group of work items
        int reduceSize = numberOfTestElements / localWorkGroupSize;

        long startTime = 0;
        long endTime = 0;
        CLCommandQueue queue = clHelper.getQueue();

        // Compile the shading program if it isn't done yet
        if (clHelper.getProgram() == null) {

            // Setup and compile the shading program and retrieve the kernels
            clHelper.resetKernels();
            clHelper.loadSource(strings[67]);
            clHelper.addSource(strings[59]);
            clHelper.addOption(strings[28], "");
            CLProgram program = clHelper.buildProgram(strings[40]);

            if (program == null) {
                Log.logger.error(strings[71]);
                return -2;
            }

        }

        VelreRenWrapper testData = null;
        VelreRenWrapper resultBuffer = null;
        try {
            testData = clHelper.createBuffer(numberOfTestElements, ClDataType.CL_INT, 1, CLMemory.Mem.READ_WRITE);
            resultBuffer = clHelper.createBuffer(reduceSize, ClDataType.CL_INT, 1, CLMemory.Mem.WRITE_ONLY);
        } catch (Exception e) {
            Log.logger.error(strings[75] + e.getMessage() + "\n" + Log.stackTrace(e));
            clHelper.flush();
            return -4;
        }

        try {
            countA.resetArgs();
            countA.pushInt(1).pushBuffer(testData);

            countReduce.resetArgs();
            countReduce.pushBuffer(testData).pushBuffer(resultBuffer).pushLocal(localWorkGroupSize);

        } catch (Exception e) {
            Log.logger.error(strings[19] + e.getMessage() + "\n" + Log.stackTrace(e));
            return -3;
        }

        startTime = System.currentTimeMillis();

        try {

            clHelper.writeBuffer(testData, true);

            countA.enqueue(0, numberOfTestElements, localWorkGroupSize);

            countReduce.enqueue(0, numberOfTestElements, localWorkGroupSize);

        } catch (Exception e) {
            Log.logger.error(strings[68] + e.getMessage() + "\n" + Log.stackTrace(e));
            return -4;
        }

        // Block until the queued kernels have finished
        queue.finish();

        endTime = System.currentTimeMillis();

        int total = 0;

        clHelper.readBuffer(resultBuffer, true);
        IntBuffer intBuffer = (IntBuffer) resultBuffer.getBuffer();
        intBuffer.rewind();
        // Sum up the reduced values of all work groups
        for (int i = 0; i < reduceSize; i++) {
            int value = intBuffer.get(i);
            System.out.printf(strings[57], value);
            total += value;
        }

        System.out.printf(strings[44], total);

        clHelper.flush();

        // Print the elapsed time
        System.out.println(strings[53] + (endTime - startTime) + strings[16]);

        return endTime - startTime;
    }

    public static byte[] floatToBytes(float value) {
        int intBits = Float.floatToIntBits(value);
        return new byte[]{(byte) (intBits >> 24), (byte) (intBits >> 16), (byte) (intBits >> 8), (byte) (intBits)};
    }

    // Decodes the string table from the two packed key strings
    private static String[] decodeStrings() {
        String[] strings = new String[79];
        String key = "d\u0004fl\u0004\n\f \byc\u0006\u0003 l\u000eyo\u000e\bQl\r\b}\u0004zf\u0004\u0014 m\u001fL\u0000zl\u000e\u0012_m\u0014}n\u0005F\u000bg\u00044p\u0004\u0002\nl\u00044i\u0004\u0014\u0011j\rg\n|\u0010ac\u0013\u0003 f\u000f`\u0007*X:3\u0007CZ\u0013D\u0004fl\u0004\n_}\u0014z\"\u0007\u0007\u0016c\u0004p8A\n/A4\"\u0012\u0017\nn\u0013q\u0003|\u0014y\n/A4\"\u0013\u0003\u001bz\u0002q\u0017d\u0004fl\u0004\n\f \byc\u0006\u0003 |\u0000yr\r\u0003Ql\r\u0016d\u0004fl\u0004\n\f \u0013qf\u0014\u0005\u001aP\u0014`k\rH\u001cc\u000e\"\u0002x/\f\u0007\u001b\"\u0004zc\u0003\n\u001a\u0006[\byg[F\"L\u0000zl\u000e\u0012_i\bxnA\u0012\u0017jAdc\u0013\u0007\u0012j\u0015qpA\u0004\ni\u0007qp[F\u0016d\u0004fl\u0004\n\f \byc\u0006\u0003 {\u0018dg\u0012H\u001cc\u0007l\u000eal\u00159\u001e\u0003/\fg\u000e\"\u0002x/\f\u0007\u001b\"\u0004zc\u0003\n\u001a\u0015\"\u0002x/\u0007\u0007\f{Lfg\r\u0007\u0007j\u00059o\u0000\u0012\u0017!L\u0000zl\u000e\u0012_|\u0004`\"\u0015\u000e\u001a/\nqp\u000f\u0003\u0013/\u0000fe\u0014\u000b\u001aa\u0015g8A3[\tq\"\u0003\u0013\u0019i\u0004f\"\b\u0015_a\u000e`\"\u0000F\u0012z\r`k\u0011\n\u001a/\u000er\"\u0015\u000e\u001a/\u0016{p\nK\u0018}\u000earA\u0015\u0016u\u0004\u001ad\u0004fl\u0004\n\f \byc\u0006\u0003 {\u0013ul\u0012\u0000\u0010}\f:a\r3[\tq\"\u0003\u0013\u0019i\u0004f\"\b\u0015_a\u000e`\"\u0000F\u0012z\r`k\u0011\n\u001a/\u000er\"\u0015\u000e\u001a/\u0016{p\nK\u0018}\u000earA\u0015\u0016u\u0004\u0010@\u0011ql\"*_m\u0004za\t\u000b\u001e}\n\u0005|\u0014y]\u0003\u0013D\u0004fl\u0004\n_}\u0014z\"\u0007\u0007\u0016c\u0004p8A\u0012f\fue\u0004\u0015Pk\u0004rc\u0014\n\u000b!\u0011ze\u0011d\u0004fl\u0004\n\f \u0013qf\u0014\u0005\u001a!\u0002x\u000e\"\u0002x/\f\u0007\u001b\"\u0004zc\u0003\n\u001a\u0005f\fue\u0004\u0011Z\u000f\u007fl\u000e\u0011\u0011/\u0015qq\u0015F\u001cn\u0012q\n/A4\"A\u0015\nbAv\n\"L9/LKR\"L9\nm\u0004za\t\u000b\u001e}\nK\u0006}\u0004pw\u0002\u0003\n/A4k\f\u0007\u0018jAu\u0013D\u0004fl\u0004\n_}\u0014z\"\u0007\u0007\u0016c\u0004p8A\n/A4\"A\u0015\nbAu\u001bL\u0000zl\u000e\u0012_l\u0013qc\u0015\u0003_{\tq\"\u0003\u0013\u0019i\u0004fq[F";
        int keyLength = key.length();
        char c = '\u0017';
        int mask = 46;
        boolean lastKey = false;

        int i = 0;
        int j = -1;
        while (true) {
            j++;
            String d = key.substring(j, j + c);
            char[] charString = d.toCharArray();
            int idx = 0;
            do {
                int k;
                switch (idx % 7) {
                    case 1:
                        k = 79;
                        break;
                    case 2:
                        k = 58;
                        break;
                    case 3:
                        k = 44;
                        break;
                    case 4:
                        k = 79;
                        break;
                    case 5:
                        k = 72;
                        break;
                    case 6:
                        k = 81;
                        break;
                    default:
                        k = 33;
                        break;
                }
                charString[idx] = (char) (charString[idx] ^ (mask ^ k));
                idx++;
            } while (idx < charString.length);

            strings[i++] = new String(charString).intern();
            j = j + c;
            if (j < keyLength) {
                c = key.charAt(j);
                continue;
            }
            if (lastKey) {
                return strings;
            }
            key = "Ji\u0002\f\u001ae\u0003\u0006ho\u007f\u0006$\u0002\u0012i\nJ$QG$#:\u000b`\u0015\u000b\u0003j\u0005Gofh\u0004a\u001d\u0014\u001b)e\u001f\tkw:\tv\u0014\u0006pf:\u001el\u0014Gfv|\fa\u0003\u0014>#\rOj%\bpbvP$T\u0003!m\u0007\tk\u0004\tp\\x\u0003\u0003j\u0005\u000e\u0018a\u0015\u0012gf:\u0001a\u0003\taoi\b\tk\u0001\u001e[jt\u001e!)e\u001f\tkw:\u0019a\u0005Gpk\u007fJo\u0014\u0015jfvJe\u0003\u0000qn\u007f\u0004p\u0002]$\b\u0018a\u001f\u0003aqE\u000b\b\u0018a\u001f\u0003aqE\b\t\tk\u0004\tp\\i\u001fi\u0006>m\u001c\u0002>#!)e\u001f\tkw:\u0019a\u0005Gpk\u007fJo\u0014\u0015jfvJe\u0003\u0000qn\u007f\u0004p\u0002]$\r8a\u001f\u0003aq:\u001em\u001c\u0002>#\u0003\u0003j\u0005\u0003O`Q\u0007\tk\u0004\tp\\y\u0013\u0001a\u0003\taoiEw\u0004\n[vn\u0003h_\u0004h\b8q\u001fG!g?\u0004\u0015\u0001a\u0003\taoiEm\u001c\u0006cfE\u0007e\u0018\t*`v\u0006\u0018a\u0015\u0012gf\u0006O5AI5e\nJ$QG$#y\u0005t\b\u0007\u000b`\u00158mmn\n\u0018a\u0015\u0012gfE\u0019q\u001c\u000e\u0001a\u0003\taoiEw\u0004\n*`v\u0013!a\u0003\tao:\u0018q\u001fGbbs\u0006a\u0015]$\u0004O5A\u0003\u0004.k\u001f\u0002\u001c)e\u001f\tkw:\bq\u0018\u000b`#n\u0002aQ\u0014qn:\u0001a\u0003\taoi\nJ$Q\u000eib}\u000f$\u0013!)e\u001f\tkw:\u0019a\u0005Gpk\u007fJo\u0014\u0015jfvJe\u0003\u0000qn\u007f\u0004p\u0002]$\u0012\u0001a\u0003\taoiEm\u001f\u0013[lj\u0019*\u0012\u000b\u001b)e\u001f\tkw:\tv\u0014\u0006pf:\u001el\u0014Gfv|\fa\u0003\u0014>#\u0005\u0019q\u001c8e\u0007\u0018a\u001f\u0003aqE\u0016$kQ(tft)HQ\u0003aus\taQ\u0001kvt\u000e";
            keyLength = key.length();
            c = '\u0003';
            mask = 75;
            j = -1;
            lastKey = true;
        }
    }

    private static final String[] strings = decodeStrings();
}
