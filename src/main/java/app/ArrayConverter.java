package app;

import java.awt.image.BufferedImage;
import java.awt.image.DataBufferByte;

import org.opencv.core.CvType;
import org.opencv.core.Mat;

/** Converts between BufferedImages and OpenCV matrices (8-bit BGR, or gray for one channel). */
public final class ArrayConverter {
    private ArrayConverter() {
    }

    static {
        nu.pattern.OpenCV.loadLocally();
    }

    /** The image as an 8-bit BGR matrix. */
    public static Mat toMat(BufferedImage image) {
        BufferedImage bgr = image;
        if (image.getType() != BufferedImage.TYPE_3BYTE_BGR) {
            bgr = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_3BYTE_BGR);
            bgr.getGraphics().drawImage(image, 0, 0, null);
        }
        Mat m = new Mat(bgr.getHeight(), bgr.getWidth(), CvType.CV_8UC3);
        m.put(0, 0, ((DataBufferByte) bgr.getRaster().getDataBuffer()).getData());
        return m;
    }

    /** An 8-bit matrix (1 or 3 channels; others are converted to 8 bits) as an image. */
    public static BufferedImage toImage(Mat mat) {
        Mat m = mat;
        if (mat.depth() != CvType.CV_8U) {
            m = new Mat();
            mat.convertTo(m, CvType.CV_8U);
        }
        int type = m.channels() == 1 ? BufferedImage.TYPE_BYTE_GRAY : BufferedImage.TYPE_3BYTE_BGR;
        BufferedImage img = new BufferedImage(m.cols(), m.rows(), type);
        m.get(0, 0, ((DataBufferByte) img.getRaster().getDataBuffer()).getData());
        return img;
    }
}
