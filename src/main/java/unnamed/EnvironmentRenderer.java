package unnamed;

import geometry.Anchor;
import geometry.Dimension2;
import geometry.Matrix4;
import geometry.Point3d;
import geometry.Vector3d;
import geometry.Vector4;

import app.image.ImageBuffer;
import app.image.LoadMode;
import app.image.ProjectionType;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.Line2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

import org.jogamp.vecmath.Tuple3d;

public abstract class EnvironmentRenderer {
    public static void main(String[] args) throws IOException {
        String arg = PickHit.getName();
        Log.init(strings[27]);
        String mode = strings[37];

        if (mode.equals(strings[7])) {
            BufferedImage collection = ImageWriter.read(Paths.get(strings[1]).toFile());
            if (collection == null && arg == null) return;
            if (collection != null) {
                ImageBuffer buffer = ImageBuffer.create(collection, ProjectionType.SPHERICAL).scale(2048, false);
                File file = Paths.get(strings[36]).toFile();
                ImageWriter.write(buffer.getImage(), file, ImageFormat.PNG);
            }
            if (arg == null) return;
            renderPanorama();
            drawTrace();
        } else if (mode.equals(strings[8])) {
            renderPanorama();
            if (arg == null) return;
            drawTrace();
        } else if (mode.equals(strings[3])) {
            drawTrace();
        }
    }

    public static void renderPanorama() {
        Book book = new Book(Paths.get(strings[15]), null);
        DocumentHandle doc = book.getDocument();

        if (doc == null) {
            Log.logger.error(new StringBuilder(strings[29]).append(book.getTitle()).toString());
            return;
        }

        BufferedImage image = doc.load(CacheSlot.IMAGE, LoadMode.PRELOAD).toImage();
        BufferedImage panorama = doc.load(CacheSlot.PANORAMA, LoadMode.PRELOAD).toImage();
        int zoom = doc.getZoom();

        Matrix4 matrix = book.getTransform();

        Matrix4 inv = new Matrix4(matrix);
        inv.invert();

        CoordinateFrame frame = new CoordinateFrame();
        frame.setOrigin((Tuple3d) book.getPosition());
        frame.setOrientation(book.getForward(), book.getUp(), false, false);

        double x = 0.0;
        double y = 0.0;
        double d = 2.0;
        double w = 1.0;
        double h = 1.0;
        Point3d p0 = frame.toWorld(-0.5 * w + x, -0.5 * h + y, d);
        Point3d p1 = frame.toWorld(0.5 * w + x, -0.5 * h + y, d);
        Point3d p2 = frame.toWorld(0.5 * w + x, 0.5 * h + y, d);
        Point3d p3 = frame.toWorld(-0.5 * w + x, 0.5 * h + y, d);

        ArrayList<Point3d> points = new ArrayList<>();
        points.add(p0);
        points.add(p1);
        points.add(p2);
        points.add(p3);

        Log.logger.debug(strings[23]);

        ImageBuffer imgBuf = ImageBuffer.create(image, ProjectionType.SPHERICAL);
        if (imgBuf == null) {
            Log.logger.error(strings[19]);
            return;
        }

        int zoomCutoff = 1;
        Log.logger.debug(strings[34]);
        ArrayList<Point3d> texPoints = new ArrayList<>();
        for (Point3d p : points) {
            Point3d tex = new Point3d(p);
            inv.transform(tex);
            texPoints.add(tex);
        }
        List<Sample> sample = imgBuf.sample(panorama, zoom, null, null, texPoints, zoomCutoff, true, strings[30], null);
        Log.logger.debug(strings[24]);

        int imageWidth = image.getWidth();
        int imageHeight = image.getHeight();

        int panoWidth = 2000;
        int panoHeight = panoWidth / 2;

        BufferedImage panoImg = new BufferedImage(panoWidth, panoHeight, BufferedImage.TYPE_INT_RGB);

        Vector3d v = new Vector3d();
        Point3d p = new Point3d();
        for (int panoX = 0; panoX < panoWidth; ++panoX) {
            for (int panoY = 0; panoY < panoHeight; ++panoY) {
                int texX = (int) ((double) (panoWidth - panoX) * imageWidth / panoWidth);
                double texY = (int) ((double) (panoHeight - panoY) * imageHeight / panoHeight) - imageHeight / 2.0;
                double u = 2 * Math.PI * texX / imageWidth;
                double vv = Math.PI * texY / imageHeight;
                MatrixOps.sphericalToPoint(u, vv, p);
                v.set(-p.x, p.z, p.y);

                BufferedImage tile = panorama;
                Color sampleColor = Coords.sample(v, tile, zoom, null);
                int rgb = sampleColor.getRGB();
                panoImg.setRGB(panoX % panoWidth, panoY % panoHeight, rgb);
            }
        }

        Graphics2D g2d = panoImg.createGraphics();
        g2d.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);

        if (sample != null) {
            for (Sample s : sample) {
                Anchor imgAnchor = Coords.toImage(s.getX(), s.getY(), s.getZ(), imageWidth, imageHeight);
                double xPos = (int) imgAnchor.x;
                double yPos = (int) imgAnchor.y;

                xPos = (int) ((xPos * panoWidth) / imageWidth);
                yPos = (int) ((yPos * panoHeight) / imageHeight);

                Color pixelColor = new Color(s.getRgb());

                int panoColor = ColorUtil.rgb(255, pixelColor.getGreen(), pixelColor.getBlue());

                panoImg.setRGB((int) (xPos % panoWidth), (int) (yPos % panoHeight), panoColor);
            }
        }

        g2d.dispose();
        ImageWriter.write(panoImg, strings[0], ImageFormat.JPG);
        Log.logger.debug(strings[18]);
    }

    public static void drawTrace() {
        Matrix4 matrix = new Matrix4();
        matrix.setIdentity();
        Matrix4 rotation = MatrixOps.rotation(new Vector3d(0.0, 1.0, 0.0), 0.0 * Math.PI / 180.0, new Vector3d(1.0, 0.0, 0.0), new Vector3d(0.0, 1.0, 0.0), new Vector3d(0.0, 0.0, 1.0));
        Point3d p0 = new Point3d(100.0, -10.0, 0.5);
        Point3d p1 = new Point3d(-100.0, -10.0, 0.5);

        String arg = PickHit.getName();
        rotation.transform(p0);
        rotation.transform(p1);

        int panoWidth = 1000;
        int panoHeight = 500;

        Matrix4 inv = new Matrix4(matrix);
        inv.invert();

        PropertyBag bounds = Coords.traceBounds(panoWidth, panoHeight, matrix, inv, p0, p1);
        double phiLateral = (double) bounds.get(strings[10]) * 180.0 / Math.PI;
        double thetaLateral = (double) bounds.get(strings[35]) * 180.0 / Math.PI;
        Anchor[] quadAnchors = (Anchor[]) bounds.get(strings[32]);
        Point3d quadPoint = (Point3d) bounds.get(strings[26]);
        ArrayList<Anchor> pathAnchors = (ArrayList<Anchor>) bounds.get(strings[13]);

        double bx0 = quadAnchors[0].x;
        double bx1 = quadAnchors[1].x;
        double by0 = quadAnchors[0].y;
        double by1 = quadAnchors[1].y;
        int bw;
        int ox;
        Dimension2 d0 = Coords.toScreen(quadAnchors[0], panoWidth, panoHeight);
        Dimension2 d1 = Coords.toScreen(quadAnchors[1], panoWidth, panoHeight);
        ox = d0.x;
        bw = d1.x;
        if (ox < bw) {
            int wrapped = ox + panoWidth;
        }
        int oy = 0;

        BufferedImage panoImg = new BufferedImage(panoWidth, panoHeight, BufferedImage.TYPE_INT_RGB);
        Graphics2D g2d = panoImg.createGraphics();
        g2d.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BICUBIC);

        //
        // Linie
        //

        g2d.setColor(Color.WHITE);

        if (arg != null) {
            Session.start(new String[5]);
        }

        for (int i = 0; i < pathAnchors.size() - 1; ++i) {
            Anchor a0 = pathAnchors.get(i);
            Anchor a1 = pathAnchors.get(i + 1);

            Dimension2 s0 = Coords.toScreen(a0, panoWidth, panoHeight);
            int sx = s0.x;
            int sy = s0.y;
            Dimension2 s1 = Coords.toScreen(a1, panoWidth, panoHeight);
            int bx = s1.x;
            int by = s1.y;

            double x0 = sx - bw;
            double y0 = sy - oy;
            double x1 = bx - bw;
            double y1 = by - oy;
            Line2D line = new Line2D.Double(x0, y0, x1, y1);

            g2d.draw(line);
        }

        g2d.dispose();

        ImageWriter.write(panoImg, strings[33], ImageFormat.JPG);

        bounds = null;
    }

    public static void logBounds() {
        Matrix4 matrix = new Matrix4();
        matrix.setIdentity();
        Matrix4 rotation = MatrixOps.rotation(
            new Vector3d(0.0, 1.0, 0f),
            -0.9599310885968813,
            new Vector3d(1.0, 0.0, 0f),
            new Vector3d(0.0, 1.0, 0f),
            new Vector3d(0.0, 0.0, 1f)
        );
        Point3d p0 = new Point3d(-1.0, 0.0, 1.0);
        Point3d p1 = new Point3d(1.0, 0.0, 1.0);
        Point3d p2 = new Point3d(1.0, 1.0, 1.0);
        Point3d p3 = new Point3d(-1.0, 1.0, 1.0);
        rotation.transform(p0);
        rotation.transform(p1);
        rotation.transform(p2);
        rotation.transform(p3);
        List<Point3d> fov = new ArrayList<>();
        fov.add(p0);
        fov.add(p1);
        fov.add(p2);
        fov.add(p3);

        int panoWidth = 10000;
        int panoHeight = 5000;

        Matrix4 inv = new Matrix4(matrix);
        inv.invert();
        Vector4 bounds = Coords.fovBounds(panoWidth, panoHeight, matrix, inv, fov);

        Log.logger.debug(new StringBuilder(strings[2]).append(bounds.x).toString());
        Log.logger.debug(new StringBuilder(strings[16]).append(bounds.z).toString());

        Log.logger.debug(new StringBuilder(strings[11]).append(bounds.y).toString());
        Log.logger.debug(new StringBuilder(strings[17]).append(bounds.w).toString());
    }

    public static void logAngles() {
        Matrix4 identity = new Matrix4();
        identity.setIdentity();

        String arg = PickHit.getName();
        Matrix4 inv = new Matrix4(identity);
        inv.invert();

        Matrix4 rotation = MatrixOps.rotation(
                new Vector3d(0.0, 1.0, 0f),
                1f * Math.PI / 180f,
                new Vector3d(1.0, 0.0, 0f),
                new Vector3d(0.0, 1.0, 0f),
                new Vector3d(0.0, 0.0, 1f)
        );
        Point3d p0 = new Point3d(-1.0, 1.0, 1.0);
        Point3d p1 = new Point3d(-1.0, -1.0, 1.0);
        rotation.transform(p0);
        rotation.transform(p1);

        PropertyBag bounds = Coords.traceBounds(10000, 5000, identity, inv, p0, p1);

        double phiLateral = (double) bounds.get(strings[6]);
        double thetaHorizontal = (double) bounds.get(strings[12]);
        Anchor[] quadAnchors = (Anchor[]) bounds.get(strings[14]);
        Point3d firstPoint = (Point3d) bounds.get(strings[5]);

        Log.logger.debug(new StringBuilder(strings[22]).append(quadAnchors[0].x * 180.0 / Math.PI).toString());
        Log.logger.debug(new StringBuilder(strings[25]).append(quadAnchors[1].x * 180.0 / Math.PI).toString());

        Log.logger.debug(new StringBuilder(strings[21]).append(quadAnchors[0].y * 180.0 / Math.PI).toString());
        Log.logger.debug(new StringBuilder(strings[9]).append(quadAnchors[1].y * 180.0 / Math.PI).toString());

        Log.logger.debug(new StringBuilder(strings[20]).append(phiLateral * 180.0 / Math.PI).toString());
        Log.logger.debug(new StringBuilder(strings[31]).append(thetaHorizontal * 180.0 / Math.PI).toString());

        if (firstPoint == p0) {
            Log.logger.debug(strings[28]);
            if (arg != null) { Log.logger.debug(strings[4]); }
        }
        else
            Log.logger.debug(strings[4]);

        if (Session.current() != null) { PickHit.setName(""); }
    }

    private static final String[] strings;

    // the string table is stored as XOR-encoded blocks, each block prefixed by its length
    static {
        String[] str = new String[38];
        int i = 0;
        String source = "\u0006(C- \u0002\u0005\u0017gG25\u000f\u0013'[+ \f\u0006\u001b,C6|\t\u0018\u0011\u0007\u001b Cb*YH\u0005\u0002;L!7\r\u0017'J.7\u0010H\u001a&J%7\u0007\u0005\u0005=L0&\u0003\u0006!D\u0007\u0015&C47\u0011\u001c\u0006\u0004,C&7\u0011\u000b\u0002!H63C\u0005\u00171\u0017b\u0003\u0006!D\u0007\u001b Cb+YH\u0005\u0002!H63\u0004\u0006(Y*\u0006\u0014&X,6\u0010\u0004\u0014&B)\u0007\u001b(Ub*YH\u0007\u001b(Ub+YH\u0010&(C- \u0002\u0005\u0017iZ0;\u0017\u001c\u0013'";
        int value = source.length();
        int blockSize = 12;      // length of the first block
        int pos = -1;            // position to access source string in the loop
        int key = 54;
        boolean lastPart = false;

        while (true) {
            pos++;
            char[] data = source.substring(pos, pos + blockSize).toCharArray();
            int k = 0;
            do {
                data[k] ^= key ^ (switch (k % 7) {
                    case 0 -> 0x40;
                    case 1 -> 0x7f;
                    case 2 -> 0x1b;
                    case 3 -> 0x74;
                    case 4 -> 0x64;
                    case 5 -> 0x55;
                    default -> 0x5e;
                });
                k++;
            } while (k < data.length);

            str[i++] = new String(data).intern();
            pos += blockSize;
            if (pos < value) {
                blockSize = source.charAt(pos);
                continue;
            }
            if (lastPart) {
                break;
            }
            source = "ql\u0007hyS\f@h\bb6SDW-\u000biyL\f[`\bas\nBe\u0000&eWM\\7I\u000bFe\frw\u0007A[cS&\tBe\u0000&{NB\b-\u0018b\u007f\u0006lsDX[c\u000e&bOI\u0012{\u0000ca\u0007]Gl\r\ral\u0004vzNBU-\rixB\tBe\u0000&{FT\b-\u0005Ay\btb\u000fWc\u001fodHB_h\u0007r8KCU\u0017fe\f&eSM@yIvyNBF-\u0000u6LIBy\u0019|bIbyDY_h\u0007r6AC@-\u001dns\u0007N]b\u0002&\u0004Dd\fq\fFe\frw\u0007_Bl\u0007<6\u0006Pb\u001chrT\tF\u007f\bes\tFBj\u0015al\u0004vzNBU-\u001dns\u0007\\Sc\u0006twJM\u0005Fe\frw\u0014Wc\u001fodHB_h\u0007rI\u0015\u001c\u00065Gvx@\u0006@h\u0007bsU";
            value = source.length();
            blockSize = 26;
            pos = -1;
            key = 114;
            lastPart = true;
        }

        strings = str;
    }
}
