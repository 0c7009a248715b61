package unnamed;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

public class CornerDetector {

    List<Corner> features = new ArrayList<Corner>();

    private int[] pixels;
    int width, height;
    private float[] tensorXX, tensorYY, tensorXY;
    private static int mode;
    private static final String[] strings;

    static {
        // Encoded string table, decoded in two blocks with a per-block XOR key
        String[] table = new String[8];
        int count = 0;
        String data = "6y]\t\u007fF>\u001cxT_n[j\u0012dR\u0006iW+\u0019s\u001dQ4\u00141sG\u001ay@#\u001bq\u0013\u001cuF$\u0010d@Q4\u001a\u001fUu\\\rtQ8\u00066X\u001aj@j\u0014pG\u001ah\u00149\u0000fC\r\u007fG9\u001cy]\u000b\u0016yA\u0011\u007fF9[f]\u0018";
        int dataLength = data.length();
        char segmentLength = '\u001a';
        int pos = -1;
        setMode(58);
        int key = 79;
        boolean lastBlock = false;
        while (true) {
            pos++;
            char[] chars = data.substring(pos, pos + segmentLength).toCharArray();
            int j = 0;
            do {
                int mask;
                switch (j % 7) {
                    case 0:
                        mask = 58;
                        break;
                    case 1:
                        mask = 89;
                        break;
                    case 2:
                        mask = 124;
                        break;
                    case 3:
                        mask = 48;
                        break;
                    case 4:
                        mask = 85;
                        break;
                    case 5:
                        mask = 123;
                        break;
                    default:
                        mask = 5;
                        break;
                }
                chars[j] = (char) (chars[j] ^ (key ^ mask));
                j++;
            } while (j < chars.length);
            table[count++] = new String(chars).intern();
            pos += segmentLength;
            if (pos < dataLength) {
                segmentLength = data.charAt(pos);
                continue;
            }
            if (lastBlock) {
                break;
            }
            data = "3fP\nqX/Ww^\u000fvS:WyP\u000fsS:\u0004:\u001fS\u0010%qP\u0019qX/W}\\\u001c\u007fSfY:#>yP\u001a}\u0016<\u0018{\u0011\u0011yD/\u00128\u0011\u000e{W$\u001ezV]qBh\u0013{F\u00136\u0018f\u0018Ww^\u000fvS:WwP\u0013|_,\u0016`T\u000e8P'\u0002zU";
            dataLength = data.length();
            segmentLength = '\u0019';
            pos = -1;
            key = 77;
            lastBlock = true;
        }
        strings = table;
    }

    public CornerDetector(int[] grayscalePixels, int w, int h) {
        this.pixels = grayscalePixels;
        this.width = w;
        this.height = h;
    }

    //2D Gaussian
    private double gaussian(double x, double y, double sigma) {
        double s2 = sigma * sigma;
        return (1.0 / (2.0 * Math.PI * s2)) * Math.exp(-(x * x + y * y) / (2.0 * s2));
    }

    private float[] gradientAt(int x, int y) {
        // Sobel gradients
        int p00, p01, p02, p10, p12, p20, p21, p22;
        int x0 = x - 1, x1 = x, x2 = x + 1;
        int y0 = y - 1, y1 = y, y2 = y + 1;
        // Clamp to image bounds
        if (x0 < 0) x0 = 0;
        if (y0 < 0) y0 = 0;
        if (x2 >= width) x2 = width - 1;
        if (y2 >= height) y2 = height - 1;
        p00 = pixels[x0 + y0 * width];
        p01 = pixels[x1 + y0 * width];
        p02 = pixels[x2 + y0 * width];
        p10 = pixels[x0 + y1 * width];
        p12 = pixels[x2 + y1 * width];
        p20 = pixels[x0 + y2 * width];
        p21 = pixels[x1 + y2 * width];
        p22 = pixels[x2 + y2 * width];
        float gx = (p02 + 2 * p12 + p22 - (p00 + 2 * p10 + p20)) / (4.0f * 255.0f);
        float gy = (p20 + 2 * p21 + p22 - (p00 + 2 * p01 + p02)) / (4.0f * 255.0f);
        return new float[]{gx, gy};
    }

    private void computeTensors(double sigma) {
        tensorXX = new float[width * height];
        tensorYY = new float[width * height];
        tensorXY = new float[width * height];
        // Compute gradients for entire image
        float[][][] grads = new float[width][height][];
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                grads[x][y] = gradientAt(x, y);
            }
        }
        //Build Gaussian kernel matrix
        int size = 1 + 2 * (int) (2 * sigma);
        float[][] kernel = new float[size][size];
        for (int ky = -size / 2; ky <= size / 2; ky++) {
            for (int kx = -size / 2; kx <= size / 2; kx++) {
                kernel[kx + size / 2][ky + size / 2] = (float) gaussian(kx, ky, sigma);
            }
        }
        //Gaussian-weighted structure tensor
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                int idx = x + y * width;
                for (int dy = -size / 2; dy <= size / 2; dy++) {
                    for (int dx = -size / 2; dx <= size / 2; dx++) {
                        int nx = x + dx, ny = y + dy;
                        if (nx >= 0 && nx < width && ny >= 0 && ny < height) {
                            double g = kernel[dx + size / 2][dy + size / 2];
                            tensorXX[idx] += g * grads[nx][ny][0] * grads[nx][ny][0]; // Fx^2
                            tensorYY[idx] += g * grads[nx][ny][1] * grads[nx][ny][1]; // Fy^2
                            tensorXY[idx] += g * grads[nx][ny][0] * grads[nx][ny][1]; // Fx*Fy
                        }
                    }
                }
            }
        }
    }

    //Harris corner response
    private float harrisResponse(int x, int y, float k) {
        int idx = x + y * width;
        float Fx2 = tensorXX[idx];
        float FxFy = tensorXY[idx];
        float FyFx = tensorXY[idx];
        float Fy2 = tensorYY[idx];
        float detM = Fx2 * Fy2 - FxFy * FyFx;
        float traceM = Fx2 + Fy2;
        return detM - k * traceM * traceM;
    }

    //Check if the pixel is strictly greater than its 8 neighbours
    private boolean isLocalMaximum(float[] map, int x, int y) {
        int[] neighborsX = {-1, 0, 1, 1, 1, 0, -1, -1};
        int[] neighborsY = {-1, -1, -1, 0, 1, 1, 1, 0};
        double center = map[x + y * width];
        for (int i = 0; i < neighborsX.length; i++) {
            if (map[x + neighborsX[i] + (y + neighborsY[i]) * width] >= center) return false;
        }
        return true;
    }

    //Response map on a log scale
    private float[] computeResponseMap(double k) {
        float[] response = new float[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                double r = harrisResponse(x, y, (float) k);

                //ignore non-positive responses
                if (r <= 0) {
                    continue;
                }

                r = 255.0 * Math.log(1 + r) / Math.log(256);
                response[x + y * width] = (float) r;
            }
        }
        return response;
    }

    public void detectFeatures(double sigma, double k, int minDist) {
        computeTensors(sigma);
        float[] response = computeResponseMap(k);
        //Pick out local maxima above threshold
        for (int y = 1; y < height - 1; y++) {
            for (int x = 1; x < width - 1; x++) {
                float val = response[x + y * width];
                if (!(val <= 0.001) && isLocalMaximum(response, x, y)) {
                    features.add(new Corner(this, x, y, val));
                }
            }
        }

        System.out.println(
                features.size() + strings[7]
        );
        //Suppress corners that have a stronger or equal unsuppressed neighbour within minDist
        boolean[] suppressed = new boolean[features.size()];
        int i = 0;
        for (Corner c1 : features) {
            for (int j = 0; j < features.size(); j++) {
                if (!suppressed[j]) {
                    Corner c2 = features.get(j);
                    if (c1 != c2) {
                        int dist = (int) Math.sqrt((c1.x - c2.x) * (c1.x - c2.x) + (c1.y - c2.y) * (c1.y - c2.y));
                        if (dist <= minDist) {
                            if (!(c2.strength < c1.strength)) {
                                suppressed[i] = true;
                                break;
                            }
                        }
                    }
                }
            }
            i++;
        }

        List<Corner> finalList = new ArrayList<>();
        for (int j = 0; j < features.size(); j++) {
            if (!suppressed[j]) {
                finalList.add(features.get(j));
            }
        }
        features = finalList;

        System.out.println(
                String.valueOf(features.size()) + strings[2]
        );
    }

    public int[] renderMarkers() {
        // Render feature markers onto the darkened grayscale image
        int[] result = new int[width * height];

        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                result[x + y * width] = (int)(pixels[x + y * width] * 0.75);
            }
        }

        for (Corner c : features) {
            // Draw cross lines
            for (int i = -3; i <= 3; i++) {
                if (c.x + i >= 0 && c.x + i < width) result[(c.x + i) + c.y * width] = 255;
                if (c.y + i >= 0 && c.y + i < height) result[c.x + (c.y + i) * width] = 255;
            }
        }

        if (ShasderS.current() != null) {
            mode++;
        }
        return result;
    }

    public static void main(String[] args) {

        Path inputImagePath;
        BufferedImage originalImage;
        int imgWidth, imgHeight;
        int[] grayscalePixels;

        inputImagePath = Paths.get(args[0]);
        System.out.println(strings[5]);

        originalImage = ImageWriter.readImage(inputImagePath);

        if (originalImage == null) return;

        imgWidth = originalImage.getWidth();
        imgHeight = originalImage.getHeight();

        // Define the maximum size for either dimension
        int MAX_DIMENSION = 8192;

        float scale = Math.min((float) MAX_DIMENSION / imgWidth, (float) MAX_DIMENSION / imgHeight);

        if (scale < 1.0f) {
            System.out.println(strings[6]);

            // Rescale the image if too large
            originalImage = ImageWriter.resize(originalImage, (int) (imgWidth * scale), (int) (imgHeight * scale));
            imgWidth = originalImage.getWidth();
            imgHeight = originalImage.getHeight();
        }

        System.out.println(strings[0]);

        grayscalePixels = new int[imgWidth * imgHeight];
        for (int x = 0; x < imgWidth; x++) {
            for (int y = 0; y < imgHeight; y++) {
                Color color = new Color(originalImage.getRGB(x, y));
                grayscalePixels[x + y * imgWidth] = ImageWriter.toGray(
                        color.getRed(),
                        color.getGreen(),
                        color.getBlue()
                );
            }
        }

        System.out.println(
                strings[1]
        );

        double sigma = 1.2;
        double k = 0.06;
        int minDistance = 8;

        CornerDetector detector = new CornerDetector(grayscalePixels, imgWidth, imgHeight);

        detector.detectFeatures(sigma, k, minDistance);

        System.out.println(strings[4]);

        int[] annotatedPixels = detector.renderMarkers();
        BufferedImage resultImage = new BufferedImage(imgWidth, imgHeight, BufferedImage.TYPE_BYTE_GRAY);

        for (int x = 0; x < imgWidth; x++) {
            for (int y = 0; y < imgHeight; y++) {
                resultImage.getRaster().setSample(x, y, 0, annotatedPixels[x + y * imgWidth]);
            }
        }

        ImageWriter.writeImage(resultImage, inputImagePath.toAbsolutePath().getParent().resolve(strings[3]).toFile());

    }

    public static void setMode(int value) {
        mode = value;
    }

    public static int getMode() {
        return mode;
    }

    public static int getCode() {
        if (CornerDetector.getMode() == 0) {
            return 41;
        }

        return 0;
    }

}
