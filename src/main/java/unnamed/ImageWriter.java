package unnamed;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.awt.image.ConvolveOp;
import java.awt.image.Kernel;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Path;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

/**
 * Reads, converts and writes raster images (ImageIO): files in {@link ImageFormat}s, resizing,
 * cropping, copying and pixel helpers. Failures are logged and reported by the results (null,
 * false or an empty size).
 */
public final class ImageWriter {
    /** Images loaded by {@link #load}, until {@link #flush}. */
    private static final Map<String, BufferedImage> loaded = new ConcurrentHashMap<>();

    private ImageWriter() {
    }

    // ---- reading

    public static BufferedImage read(File file) {
        try {
            BufferedImage img = ImageIO.read(file);
            if (img == null) {
                Log.logger.error("No image reader for " + file);
            }
            return img;
        } catch (IOException e) {
            Log.logger.error("Cannot read image " + file + ": " + e);
            return null;
        }
    }

    public static BufferedImage readImage(Path path) {
        return read(path.toFile());
    }

    public static BufferedImage read(InputStream in) {
        try {
            return ImageIO.read(in);
        } catch (IOException e) {
            Log.logger.error("Cannot read image: " + e);
            return null;
        }
    }

    /**
     * Decodes an image of the given format from the stream and converts it to BufferedImage
     * type {@code colorType} (0 keeps the decoded type); {@code source} names it in messages.
     */
    public static BufferedImage read(InputStream in, ImageFormat format, int colorType, Object source) {
        BufferedImage img = null;
        try (ImageInputStream iis = ImageIO.createImageInputStream(in)) {
            ImageReader reader = reader(iis, format);
            if (reader != null) {
                try {
                    reader.setInput(iis, true, true);
                    img = reader.read(0);
                } finally {
                    reader.dispose();
                }
            }
        } catch (IOException e) {
            Log.logger.error("Cannot read " + format + " image " + source + ": " + e);
            return null;
        }
        if (img == null) {
            Log.logger.error("No " + format + " image in " + source);
            return null;
        }
        if (colorType > 0 && colorType <= BufferedImage.TYPE_USHORT_GRAY && img.getType() != colorType) {
            img = convert(img, colorType);
        }
        return img;
    }

    private static ImageReader reader(ImageInputStream iis, ImageFormat format) {
        if (iis == null) {
            return null;
        }
        Iterator<ImageReader> it = format != null && format != ImageFormat.UNKNOWN
                ? ImageIO.getImageReadersByFormatName(format.formatName()) : ImageIO.getImageReaders(iis);
        return it.hasNext() ? it.next() : null;
    }

    /** Width and height from the image header; 0 x 0 when they cannot be read. */
    public static Dimension readDimensions(InputStream in, ImageFormat format) {
        try (ImageInputStream iis = ImageIO.createImageInputStream(in)) {
            ImageReader reader = reader(iis, format);
            if (reader != null) {
                try {
                    reader.setInput(iis, true, true);
                    return new Dimension(reader.getWidth(0), reader.getHeight(0));
                } finally {
                    reader.dispose();
                }
            }
        } catch (IOException e) {
            Log.logger.error("Cannot read image size: " + e);
        }
        return new Dimension();
    }

    /** The size of an image file, or null when it cannot be read. */
    public static Dimension readSize(File file) {
        try (InputStream in = new java.io.FileInputStream(file)) {
            Dimension d = readDimensions(in, ImageFormat.fromFile(file));
            return d.width > 0 ? d : null;
        } catch (IOException e) {
            Log.logger.error("Cannot read image size of " + file + ": " + e);
            return null;
        }
    }

    /** The size of an image file; 0 x 0 when it cannot be read. */
    public static Dimension getImageSize(File file) {
        Dimension d = readSize(file);
        return d != null ? d : new Dimension();
    }

    /** The image at a classpath resource or file path, kept until {@link #flush()}. */
    public static Image load(String path) {
        BufferedImage img = loaded.get(path);
        if (img == null) {
            URL url = IconLoader.find("", path);
            try {
                img = url != null ? ImageIO.read(url) : ImageIO.read(new File(path));
            } catch (IOException e) {
                Log.logger.error("Cannot load image " + path + ": " + e);
            }
            if (img == null) {
                return null;
            }
            loaded.put(path, img);
        }
        return img;
    }

    /** Drops the images kept by {@link #load}. */
    public static void flush() {
        loaded.clear();
    }

    /** The image at {@code url}, decoded; null when it cannot be read. */
    public static BufferedImage encode(URL url) {
        if (url == null) {
            return null;
        }
        try {
            return ImageIO.read(url);
        } catch (IOException e) {
            Log.logger.error("Cannot read image " + url + ": " + e);
            return null;
        }
    }

    // ---- writing

    /** Writes {@code img} to {@code file} in {@code format}; true on success. */
    public static boolean write(BufferedImage img, File file, ImageFormat format) {
        if (img == null || file == null) {
            return false;
        }
        ImageFormat f = format == null || format == ImageFormat.UNKNOWN ? ImageFormat.fromFile(file) : format;
        if (f == ImageFormat.UNKNOWN) {
            f = ImageFormat.PNG;
        }
        BufferedImage out = img;
        if (f == ImageFormat.JPG && img.getColorModel().hasAlpha()) {
            out = convert(img, BufferedImage.TYPE_INT_RGB);
        }
        try {
            File dir = file.getAbsoluteFile().getParentFile();
            if (dir != null) {
                dir.mkdirs();
            }
            if (ImageIO.write(out, f.formatName(), file)) {
                return true;
            }
            Log.logger.error("No image writer for " + f);
        } catch (IOException e) {
            Log.logger.error("Cannot write image " + file + ": " + e);
        }
        return false;
    }

    public static boolean write(BufferedImage img, Path path, ImageFormat format) {
        return write(img, path.toFile(), format);
    }

    public static boolean write(BufferedImage img, String path, ImageFormat format) {
        return write(img, new File(path), format);
    }

    /** Writes {@code img} in the format of the file's suffix. */
    public static boolean write(BufferedImage img, File file) {
        return write(img, file, ImageFormat.fromFile(file));
    }

    public static boolean writeImage(BufferedImage img, File file) {
        return write(img, file);
    }

    public static boolean save(BufferedImage img, String path, ImageFormat format) {
        return write(img, new File(path), format);
    }

    public static boolean save(BufferedImage img, Path path, ImageFormat format) {
        return write(img, path.toFile(), format);
    }

    /** {@code img} drawn into a new w x h ARGB image. */
    public static BufferedImage write(Image img, int w, int h) {
        BufferedImage out = new BufferedImage(Math.max(1, w), Math.max(1, h), BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = out.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.drawImage(img, 0, 0, out.getWidth(), out.getHeight(), null);
        g.dispose();
        return out;
    }

    // ---- conversion

    /** An image of type {@code type} with the same pixels. */
    private static BufferedImage convert(BufferedImage img, int type) {
        BufferedImage out = new BufferedImage(img.getWidth(), img.getHeight(), type);
        Graphics2D g = out.createGraphics();
        g.drawImage(img, 0, 0, null);
        g.dispose();
        return out;
    }

    /** {@code img} as an int RGB / ARGB image, ready for fast display. */
    public static BufferedImage prepare(BufferedImage img) {
        if (img == null || img.getType() == BufferedImage.TYPE_INT_RGB || img.getType() == BufferedImage.TYPE_INT_ARGB) {
            return img;
        }
        return convert(img, img.getColorModel().hasAlpha() ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB);
    }

    /** {@code img} as a BufferedImage (itself if it is one). */
    public static BufferedImage toBuffered(Image img) {
        if (img == null || img instanceof BufferedImage) {
            return (BufferedImage) img;
        }
        return write(img, img.getWidth(null), img.getHeight(null));
    }

    /** {@code img} resized to w x h (bilinear). */
    public static BufferedImage resize(BufferedImage img, int w, int h) {
        int type = img.getType() == BufferedImage.TYPE_CUSTOM ? BufferedImage.TYPE_INT_ARGB : img.getType();
        BufferedImage out = type == BufferedImage.TYPE_BYTE_INDEXED || type == BufferedImage.TYPE_BYTE_BINARY
                ? new BufferedImage(img.getColorModel(),
                        img.getRaster().createCompatibleWritableRaster(Math.max(1, w), Math.max(1, h)),
                        img.isAlphaPremultiplied(), null)
                : new BufferedImage(Math.max(1, w), Math.max(1, h), type);
        Graphics2D g = out.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
        g.drawImage(img, 0, 0, out.getWidth(), out.getHeight(), null);
        g.dispose();
        return out;
    }

    /** {@code img} smoothed by a box filter of the given radius (none for 0), then resized. */
    public static BufferedImage resizeFiltered(BufferedImage img, int w, int h, int radius) {
        if (radius > 0) {
            int n = 2 * radius + 1;
            float[] k = new float[n * n];
            java.util.Arrays.fill(k, 1f / (n * n));
            BufferedImage src = img.getType() == BufferedImage.TYPE_INT_ARGB ? img : convert(img, BufferedImage.TYPE_INT_ARGB);
            img = new ConvolveOp(new Kernel(n, n, k), ConvolveOp.EDGE_NO_OP, null).filter(src, null);
        }
        return resize(img, w, h);
    }

    /** {@code img} scaled with the {@link Image#getScaledInstance} hints given. */
    public static BufferedImage scale(BufferedImage img, int w, int h, int hints) {
        int type = img.getColorModel().hasAlpha() ? BufferedImage.TYPE_INT_ARGB : BufferedImage.TYPE_INT_RGB;
        BufferedImage out = new BufferedImage(Math.max(1, w), Math.max(1, h), type);
        Graphics2D g = out.createGraphics();
        g.drawImage(img.getScaledInstance(out.getWidth(), out.getHeight(), hints), 0, 0, null);
        g.dispose();
        return out;
    }

    /** {@code img} scaled to fit {@code size}, keeping its aspect ratio. */
    public static BufferedImage scale(BufferedImage img, Dimension size) {
        Dimension d = fitSize(img.getWidth(), img.getHeight(), size);
        return resize(img, d.width, d.height);
    }

    /** The largest w x h size with the aspect of {@code width x height} that fits {@code bounds}. */
    public static Dimension fitSize(int width, int height, Dimension bounds) {
        if (width <= 0 || height <= 0) {
            return new Dimension(bounds);
        }
        double f = Math.min((double) bounds.width / width, (double) bounds.height / height);
        return new Dimension(Math.max(1, (int) Math.round(width * f)), Math.max(1, (int) Math.round(height * f)));
    }

    /** The region of {@code img} (sharing its pixels; see {@link #copy}). */
    public static BufferedImage crop(BufferedImage img, int x, int y, int w, int h) {
        return img.getSubimage(x, y, w, h);
    }

    /** A copy of {@code img} with its own pixel data. */
    public static BufferedImage copy(BufferedImage img) {
        BufferedImage out = new BufferedImage(img.getColorModel(),
                img.getRaster().createCompatibleWritableRaster(img.getWidth(), img.getHeight()),
                img.isAlphaPremultiplied(), null);
        img.copyData(out.getRaster());
        return out;
    }

    /** All pixels of {@code img} as the raster's data elements (for setDataElements). */
    public static Object getPixels(BufferedImage img) {
        return img.getRaster().getDataElements(0, 0, img.getWidth(), img.getHeight(), null);
    }

    // ---- pixel helpers

    /** Gray value (0..255) of an RGB colour (ITU-R BT.601 weights). */
    public static int toGray(int r, int g, int b) {
        return (int) Math.round(0.299 * r + 0.587 * g + 0.114 * b);
    }

    /** Luminance (0..255) of a packed RGB pixel. */
    public static double luminance(int rgb) {
        return 0.299 * ((rgb >> 16) & 0xff) + 0.587 * ((rgb >> 8) & 0xff) + 0.114 * (rgb & 0xff);
    }

    public static int alphaOf(Color c) {
        return c.getAlpha();
    }
}
