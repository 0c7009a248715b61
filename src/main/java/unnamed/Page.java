package unnamed;

import geometry.AffineMatrix;
import geometry.Anchor;
import geometry.InputHandle;
import geometry.Matrix4;
import geometry.Point2f2;
import geometry.Point3d;
import geometry.Point3f;
import geometry.Quad;

import annotations.NotNull;
import annotations.Nullable;

import java.awt.Dimension;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Objects;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Represents a single image page in a scene. A page can reference a source image file
 * on disk, store the computed output file, and keep a transform between image pixel
 * coordinates and model space. It tracks validation, loading state, corner coordinates
 * and file path metadata.
 */
public class Page {
    private static final String outputAttr;
    private static final String cropAttr;
    private static final String secondSizeAttr;
    private static final String cornerBAttr;
    private static final String primarySizeAttr;
    private static final String cornerAttr;
    private static final String dpiAttr;
    private static final String extraAttr;
    private static final String heightAttr;
    private static final String widthAttr;
    private static final String scaleAttr;
    private static final String titleAttr;
    private static final String nameAttr;
    private static final String indexAttr;
    public static final String pageTag;
    public static final String statusAttr;
    public static final String typeAttr;
    public static final String ignoredAttr;
    public static final String kindValue;
    public static final int defaultSize = 512;
    public static final float defaultExtent = defaultSize / 10f;
    private static final double zoomMin = 0.0;
    private static final double zoomMax = 5.0;

    private boolean valid = true;
    private boolean loaded = true;
    private String name;
    private String title;
    private String group;
    @Nullable
    private AffineMatrix transform;
    @Nullable
    private AffineMatrix inverseTransform;
    @Nullable
    private Path filePath;
    @Nullable
    private String outputFile;
    @Deprecated
    @Nullable
    private InputHandle rotation;
    @Deprecated
    private double zoom;
    @Deprecated
    private Point2f2 offset;
    @NotNull
    private ViewCorners viewCorners;
    @NotNull
    private ViewCorners backCorners;
    private double resolution;
    private PageRequest bounds;
    private boolean hasBounds;
    private int index;
    @NotNull
    private Status status;

    private static int[] jumpTable;
    private static final String[] strings;

    // Decodes the class's string table.
    static {
        String[] decoded = new String[51];
        int count = 0;
        String blob = "G\n6ua#{\u0007G\n6ua#~\u0001\b\u000bM\b%|a\u0019ZM\u0002,o\u0007G\n6ua#|\u0003@\u0015-\u0005t\u0004#~$\u0004B\f(~\u0004J\u0004)~\u0006L\u0000-|l%\u0004P\u001c4~\u0006K\u00100kq%\u0005C\u0017+nt\u001am\u000b2zh8[\u0004\f)zc4\u001fW\f>~$t[\u0004\u001dd>`\u0005M\u000b ~|\u0004P\u001c4~\u0010\u0004\r%h$?P\u0004\u0006+ij4M\u0004!\u0004B\f(~\u0001\b\u0005M\b%|a\u0004P\u001c4~\u0010\u0004\r%h$?P\u0004\u0006+ij4M\u0004&\u0006W\u0011%oq\"\u0004P\u001c4~\u0007G\n6ua#~";
        int blobLength = "G\n6ua#{\u0007G\n6ua#~\u0001\b\u000bM\b%|a\u0019ZM\u0002,o\u0007G\n6ua#|\u0003@\u0015-\u0005t\u0004#~$\u0004B\f(~\u0004J\u0004)~\u0006L\u0000-|l%\u0004P\u001c4~\u0006K\u00100kq%\u0005C\u0017+nt\u001am\u000b2zh8[\u0004\f)zc4\u001fW\f>~$t[\u0004\u001dd>`\u0005M\u000b ~|\u0004P\u001c4~\u0010\u0004\r%h$?P\u0004\u0006+ij4M\u0004!\u0004B\f(~\u0001\b\u0005M\b%|a\u0004P\u001c4~\u0010\u0004\r%h$?P\u0004\u0006+ij4M\u0004&\u0006W\u0011%oq\"\u0004P\u001c4~\u0007G\n6ua#~".length();
        setJumpTable(null);
        char chunkLength = '\u0007';
        int offset = -1;
        int key = 113;
        boolean secondBlob = false;
        while (true) {
            String chunk = blob.substring(++offset, offset + chunkLength);
            char[] chars = chunk.toCharArray();
            int pos = 0;
            // each character is XORed with the blob key and a seven-step mask
            do {
                int mask;
                switch (pos % 7) {
                    case 0:
                        mask = 85;
                        break;
                    case 1:
                        mask = 20;
                        break;
                    case 2:
                        mask = 53;
                        break;
                    case 3:
                        mask = 106;
                        break;
                    case 4:
                        mask = 117;
                        break;
                    case 5:
                        mask = 32;
                        break;
                    default:
                        mask = 78;
                        break;
                }
                chars[pos] = (char) (chars[pos] ^ (key ^ mask));
                pos++;
            } while (pos < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((offset += chunkLength) < blobLength) {
                chunkLength = blob.charAt(offset);
                continue;
            }
            if (secondBlob) {
                break;
            }
            blob = "?Oh5o\u00010\u0007\fA}>*h6\u0007\fA}>*h6\u0005\b\\`%?\u0007\fA}>*h7\u0006\u001cZn$:i\u0006\u0000Hi#*n\u0005\u001bG{<*\u0006\u0000[{ :n\u0005\u0018Gk$'\u0005\nV{\".\u0006\u0007Kf7'n\u0010OFn#ot\u001bOM`\"!\u007f\u0006Oo\u0007\fA}>*h0\u0005\u001cMn<*\u0005\b\\`%?\u0005\u0018Gk$'\u0007\u0006Ia?=\u007f\u0010\u0004\u0001Ob5\r:@{9;v\u0011\u000b\u000e\u007f1(\u007f\u0005\u0006@k57\u0004\f\\` \u0010OFn#ot\u001bOM`\"!\u007f\u0006Ol\u0005\u001cMn<*\n\u0006Cn7*M\u001d\u000bZg";
            blobLength = "?Oh5o\u00010\u0007\fA}>*h6\u0007\fA}>*h6\u0005\b\\`%?\u0007\fA}>*h7\u0006\u001cZn$:i\u0006\u0000Hi#*n\u0005\u001bG{<*\u0006\u0000[{ :n\u0005\u0018Gk$'\u0005\nV{\".\u0006\u0007Kf7'n\u0010OFn#ot\u001bOM`\"!\u007f\u0006Oo\u0007\fA}>*h0\u0005\u001cMn<*\u0005\b\\`%?\u0005\u0018Gk$'\u0007\u0006Ia?=\u007f\u0010\u0004\u0001Ob5\r:@{9;v\u0011\u000b\u000e\u007f1(\u007f\u0005\u0006@k57\u0004\f\\` \u0010OFn#ot\u001bOM`\"!\u007f\u0006Ol\u0005\u001cMn<*\n\u0006Cn7*M\u001d\u000bZg".length();
            chunkLength = '\u0005';
            offset = -1;
            key = 58;
            secondBlob = true;
        }
        strings = decoded;
        String[] as = strings;
        cornerAttr = as[24];
        titleAttr = as[33];
        secondSizeAttr = as[39];
        cornerBAttr = as[4];
        statusAttr = as[22];
        cropAttr = as[32];
        extraAttr = as[36];
        widthAttr = as[35];
        scaleAttr = as[49];
        indexAttr = as[46];
        outputAttr = as[11];
        heightAttr = as[9];
        ignoredAttr = as[43];
        dpiAttr = as[5];
        primarySizeAttr = as[28];
        typeAttr = as[15];
        kindValue = as[19];
        pageTag = as[17];
        nameAttr = as[8];
    }

    /**
     * Default constructor: initializes all fields to defaults, creates empty corner sets
     * and applies the default page size.
     */
    public Page() {
        name = null;
        title = null;
        group = "";
        transform = null;
        inverseTransform = null;
        filePath = null;
        outputFile = null;
        rotation = null;
        zoom = 1.0;
        offset = new Point2f2(0.0F, 0.0F);
        viewCorners = new ViewCorners();
        backCorners = new ViewCorners();
        name = "";
        title = strings[45];
        rotation = new InputHandle(1.0F, 0.0F);
        index = 0;
        status = Status.INCOMPLETE;
        hasBounds = false;
        bounds = new PageRequest(zoomMin, zoomMax);
        resolution = bounds.getMin();
        setDefaultSize();
        if (Session.getInstance() != null) setJumpTable(new int[5]);
    }

    /**
     * Applies the default page dimensions used when no file-specific size is available.
     * @return true when the dimensions were stored successfully
     */
    private boolean setDefaultSize() {
        return applyDimensions(defaultSize, defaultSize);
    }

    /**
     * Reads the page size from the image file resolved through the context and
     * rebuilds the corners from it; falls back to the default size when the
     * image size cannot be read.
     * @param context context used to resolve the file path (may be {@code null})
     * @return {@code true} when new dimensions were applied
     */
    public boolean loadDimensions(@Nullable Context context) {
        if (context == null) {
            return false;
        }
        Path path = resolvePath(context);
        if (CollectionUtils.isMissing(path)) {
            return false;
        }
        Dimension dimension = ImageInfo.readSize(path.toFile());
        if (dimension == null) {
            return setDefaultSize();
        }
        return applyDimensions(dimension.width, dimension.height);
    }

    /**
     * Sets the view corners for an image of the given pixel size.
     * @param width image width in pixels
     * @param height image height in pixels
     * @return {@code true} if both sizes are positive and were applied
     */
    private boolean applyDimensions(int width, int height) {
        if (width > 0 && height > 0) {
            float scale = 10.0F;
            float modelWidth = width / scale;
            float modelHeight = height / scale;
            viewCorners.cornerB = new Point2f2(0.0F, 0.0F);
            viewCorners.cornerA = new Point3f(0.0F, (float) resolution, 0.0F);
            viewCorners.cornerD = new Point2f2(width - 1.0F, height - 1.0F);
            viewCorners.cornerC = new Point3f(-modelWidth, (float) resolution, -modelHeight);
            updateTransform(true);
            return true;
        }
        Log.logger.error(String.format(strings[13], width, height));
        return false;
    }

    /**
     * Sets the processing status of this page.
     * @param value new status value
     */
    public void setStatus(Status value) {
        status = value;
    }

    /**
     * Returns the current processing status.
     * @return current {@link Status} value
     */
    public Status getStatus() {
        return status;
    }

    /**
     * Marks whether this page is valid for processing.
     * @param value {@code true} if valid
     */
    public void setValid(boolean value) {
        valid = value;
    }

    /**
     * Returns whether this page is marked valid.
     * @return {@code true} if valid
     */
    public boolean isValid() {
        return valid;
    }

    /**
     * Sets the output file path associated with this page.
     * @param value output file path
     */
    public void setOutputFile(String value) {
        outputFile = value;
    }

    /**
     * Returns whether the page corners have been loaded.
     * @return {@code true} if loaded
     */
    public boolean isLoaded() {
        return loaded;
    }

    /**
     * Indicates whether the page needs to be (re)loaded.
     * A page needs load when it is not loaded or is flagged
     * {@link Status#INCOMPLETE}.
     * @return {@code true} if a load/refresh is needed
     */
    public boolean needsLoad() {
        return !isLoaded() || getStatus() == Status.INCOMPLETE;
    }

    /**
     * Returns whether the page is raw (unprocessed).
     * @return {@code true} if status is {@link Status#RAW}
     */
    public boolean isRaw() {
        return getStatus() == Status.RAW;
    }

    /**
     * Returns whether the page has been published/rendered.
     * @return {@code true} if status is {@link Status#PUBLISHED}
     */
    public boolean isPublished() {
        return getStatus() == Status.PUBLISHED;
    }

    /**
     * Returns the scale derived from the current transform matrix.
     * @return approximate transform scale factor
     */
    public double getTransformScale() {
        return scaleOf(transform);
    }

    /**
     * Returns the default page width in model units.
     * @return default width
     */
    public double getDefaultWidth() {
        return defaultExtent;
    }

    /**
     * Returns the default page height in model units.
     * @return default height
     */
    public double getDefaultHeight() {
        return defaultExtent;
    }

    /**
     * Returns model-space corner A of the view polygon.
     * @return corner A
     */
    public Point3f getViewCornerA() {
        return viewCorners.cornerA;
    }

    /**
     * Returns image-space corner B of the view polygon.
     * @return corner B
     */
    public Point2f2 getViewCornerB() {
        return viewCorners.cornerB;
    }

    /**
     * Returns model-space corner C of the view polygon.
     * @return corner C
     */
    public Point3f getViewCornerC() {
        return viewCorners.cornerC;
    }

    /**
     * Returns image-space corner D of the view polygon.
     * @return corner D
     */
    public Point2f2 getViewCornerD() {
        return viewCorners.cornerD;
    }

    /**
     * Returns model-space corner A of the back polygon.
     * @return back corner A
     */
    public Point3f getBackCornerA() {
        return backCorners.cornerA;
    }

    /**
     * Returns model-space corner C of the back polygon.
     * @return back corner C
     */
    public Point3f getBackCornerC() {
        return backCorners.cornerC;
    }

    /**
     * Returns image-space corner B of the back polygon.
     * @return back corner B
     */
    public Point2f2 getBackCornerB() {
        return backCorners.cornerB;
    }

    /**
     * Returns image-space corner D of the back polygon.
     * @return back corner D
     */
    public Point2f2 getBackCornerD() {
        return backCorners.cornerD;
    }

    /**
     * Sets back corner A in model space.
     * @param value new point
     */
    public void setBackCornerA(Point3f value) {
        backCorners.setCornerA(value);
    }

    /**
     * Sets back corner C in model space.
     * @param value new point
     */
    public void setBackCornerC(Point3f value) {
        backCorners.setCornerC(value);
    }

    /**
     * Sets back corner B in image space.
     * @param value new point
     */
    public void setBackCornerB(Point2f2 value) {
        backCorners.setCornerB(value);
    }

    /**
     * Sets back corner D in image space.
     * @param value new point
     */
    public void setBackCornerD(Point2f2 value) {
        backCorners.setCornerD(value);
    }

    /**
     * Returns true if a file path has been associated with this page.
     * @return true when a file path is set
     */
    public boolean hasFile() {
        return filePath != null;
    }

    /**
     * Gets the human-readable page name.
     * @return page name
     */
    public String getName() {
        return name;
    }

    /**
     * Gets the page title.
     * @return page title
     */
    public String getTitle() {
        return title;
    }

    /**
     * Gets the output file name for this page.
     * @return output file name
     */
    public String getOutputFile() {
        return outputFile;
    }

    /**
     * Sets the file path without a context, so the page size is left unchanged.
     * @param path source file path
     */
    public void setFilePath(java.nio.file.Path path) {
        setFilePath(path, null);
    }

    /**
     * Sets the file path and, when a context is given, reads the page size
     * from the image file resolved through it.
     * @param path source file path
     * @param context context used to resolve the file (may be {@code null})
     */
    public void setFilePath(java.nio.file.Path path, Context context) {
        filePath = path;
        loadDimensions(context);
    }

    /**
     * Returns the current file path, which may be relative or absolute.
     * @return current file path
     */
    public Path getFilePath() {
        return filePath;
    }

    /**
     * Returns the file path for the current status: the stored path while the page
     * is incomplete, a path resolved by the context for raw or published pages,
     * and {@code null} otherwise.
     * @param context context used to resolve the path (may be {@code null})
     * @return resolved path, or {@code null}
     */
    public @Nullable Path resolvePath(@Nullable Context context) {
        switch (status) {
            case INCOMPLETE: return getFilePath();
            case RAW:
            case PUBLISHED: return context == null ? null : context.resolve(getFilePath(), status);
            default: return null;
        }
    }

    @Nullable
    public String getFileName() {
        return hasFile() ? getFilePath().getFileName().toString() : null;
    }

    @Nullable
    public String getDisplayFileName() {
        return hasFile() ? ConfigLoader.convertFileName(getFilePath().getFileName().toString(), strings[26]) : null;
    }

    /**
     * Copy constructor: copies the page state from another page.
     * @param source source page to copy
     */
    public Page(final Page source) {
        name = null;
        title = null;
        group = "";
        transform = null;
        inverseTransform = null;
        filePath = null;
        outputFile = null;
        rotation = null;
        zoom = 1.0;
        offset = new Point2f2(0.0F, 0.0F);
        viewCorners = new ViewCorners();
        backCorners = new ViewCorners();
        hasBounds = false;
        index = 0;
        copyFrom(source);
    }

    /**
     * Creates a detached copy of another page.
     * @param source source page to copy
     * @return copied page instance
     */
    public static Page copyOf(Page source) {
        Page copy = new Page();
        copy.copyFrom(source);
        return copy;
    }

    /**
     * Copies the page state from another page into this instance;
     * the group is not copied and the transforms are rebuilt from the copied corners.
     * @param source source page to copy from
     */
    public void copyFrom(Page source) {
        name = source.name;
        title = source.title;
        filePath = source.filePath;
        outputFile = source.outputFile;
        rotation = new InputHandle(source.rotation);
        offset = new Point2f2(source.offset);
        viewCorners = new ViewCorners(source.viewCorners);
        backCorners = new ViewCorners(source.backCorners);
        bounds = new PageRequest(source.bounds);
        valid = source.valid;
        loaded = source.loaded;
        zoom = source.zoom;
        resolution = source.resolution;
        index = source.index;
        hasBounds = source.hasBounds;
        status = source.status;
        updateTransform(true);
    }

    /**
     * Returns whether bounds have been explicitly provided.
     * @return {@code true} if bounds are set
     */
    public boolean hasBounds() {
        return hasBounds;
    }

    public PageRequest getBounds() {
        return bounds;
    }

    /**
     * Returns the page index within the page set.
     * @return page index
     */
    public int getPIndex() {
        return index;
    }

    /**
     * Splits a coordinate string into tokens separated by tabs or spaces.
     * @param s input string containing coordinates
     * @return array of coordinate token strings
     * @throws NullPointerException if s is null
     */
    private String[] splitTokens(final String s) {
        int[] jt = getJumpTable();
        String text = s.trim().replaceAll("", "");
        boolean scan = jt == null;
        while(true) {
            if (scan) {
                if (!text.contains(strings[2])) {
                    if (text.contains("\t")) {
                        String[] parts = text.split("\t");
                        if (jt == null) return parts;
                    }
                    return text.split(" ");
                } else scan = false;
            } else {
                text = text.replaceAll(strings[18], " ");
                scan = true;
            }
        }
    }

    /**
     * Reads page data from XML, including name/title/path, corners, transform, bounds, and group.
     * @param pe XML element for this page
     * @throws NumberFormatException if numeric values cannot be parsed
     */
    public void readXml(final Element pe) {
        String tmpStr;

        name = XmlUtil.getElementText(pe, nameAttr);
        title = XmlUtil.getElementText(pe, titleAttr);
        index = XmlUtil.getIntValue(pe, indexAttr);

        tmpStr = XmlUtil.getElementText(pe, pageTag);
        String strState = XmlUtil.getElementText(pe, statusAttr);
        this.status = CollectionUtils.parseEnum(Status.class, strState, Status.PUBLISHED);
        if (!CollectionUtils.isEmpty(tmpStr))
            setFilePath(Paths.get(tmpStr));

        Element p = (Element)pe.getElementsByTagName(pageTag).item(0);
        if (p != null) {
            if (p.hasAttribute(strings[10])
                    && p.getAttribute(strings[20]).equals(strings[12])
                    && p.hasAttribute(strings[29])) {
                group = p.getAttribute(strings[41]);
            }
        }

        loaded = false;
        boolean tmpFlag = readCorners(pe);
        if(tmpFlag) {
            loaded = true;
            refreshTransform();
        }

        double width = XmlUtil.getDoubleValue(pe, widthAttr, Double.NaN);
        if (Double.isNaN(width)) width = XmlUtil.getDoubleValue(pe, strings[50], Double.NaN);
        double height = XmlUtil.getDoubleValue(pe, heightAttr, Double.NaN);
        if (Double.isNaN(height)) height = XmlUtil.getDoubleValue(pe, strings[3], Double.NaN);

        hasBounds = false;
        if (Double.isFinite(width) && Double.isFinite(height)) {
            bounds = new PageRequest(width, height);
            hasBounds = true;
        }

        resolution = XmlUtil.getDoubleValue(pe, scaleAttr, Double.NaN);
        if (Double.isNaN(resolution)) {
            if (bounds != null) resolution = bounds.getMin();
        }

        tmpStr = XmlUtil.getElementText(pe, outputAttr);
        if (tmpStr != null)
            setOutputFile(tmpStr);
    }

    public double getResolution() {
        return resolution;
    }

    /**
     * Rebuilds transform and inverse transform from current four corners.
     */
    public void refreshTransform() {
        updateTransform(true);
    }

    /**
     * Parses and validates the four corner elements used to build the page transform.
     * @param pe parent page element containing corner values
     * @return {@code true} when all four corners are present and valid
     */
    private boolean readCorners(final Element pe) {
        int[] jt = getJumpTable();

        Point3f p = parsePoint3(XmlUtil.getElementText(pe, strings[1]));
        boolean isValid = jt == null && p != null;
        if (p != null) viewCorners.cornerA = p;
        if (!isValid) {
            Log.logger.error(strings[6] + name + strings[38]);
            return false;
        }

        Point2f2 p2 = parsePoint2(XmlUtil.getElementText(pe, strings[27]));
        isValid = jt == null && p2 != null;
        if (isValid) viewCorners.cornerB = p2;
        else {
            Log.logger.error(strings[25] + name + strings[48]);
            return false;
        }

        Point3f p3 = parsePoint3(XmlUtil.getElementText(pe, strings[30]));
        isValid = jt == null && p3 != null;
        if (isValid) viewCorners.cornerC = p3;
        else {
            Log.logger.error(strings[25] + name + strings[21]);
            return false;
        }

        Point2f2 p4 = parsePoint2(XmlUtil.getElementText(pe, strings[0]));
        isValid = jt == null && p4 != null;
        if (isValid) viewCorners.cornerD = p4;
        else {
            Log.logger.error(strings[25] + name + strings[16]);
            return false;
        }

        return true;
    }

    private Point3f parsePoint3(final String input) {
        String[] s = input != null ? splitTokens(input) : null;
        if (!CollectionUtils.isEmptyArray(s)) {
            Point3f p = new Point3f();
            p.x = Float.parseFloat(s[0].trim());
            p.y = Float.parseFloat(s[1].trim());
            if (s.length > 2) p.z = Float.parseFloat(s[2].trim());
            return CoordinateConverter.convert(p);
        } else return null;
    }

    private Point2f2 parsePoint2(final String input) {
        String[] s = input != null ? splitTokens(input) : null;
        if (s != null && s.length > 1) {
            Point2f2 p = new Point2f2();
            p.x = Float.parseFloat(s[0].trim());
            p.y = Float.parseFloat(s[1].trim());
            return p;
        } else return null;
    }

    /**
     * Writes page metadata and corner geometry to XML when the page has a file
     * or still needs loading; the output file is written whenever it is set.
     * @param doc XML document used to create child nodes
     * @param pe parent page element
     * @param i page index written to the XML
     */
    public void writeXml(final Document doc, final Element pe, final int i) {
        if (filePath != null || needsLoad()) {
            NumberParser.addElement(doc, pe, strings[14], String.valueOf(i));
            if(!CollectionUtils.isEmpty(name))
                NumberParser.addElement(doc, pe, strings[44], name);

            NumberParser.addElement(doc, pe, strings[23], kindValue);
            NumberParser.addPathElement(doc, pe, strings[7], getFilePath());
            if (status != Status.PUBLISHED)
                NumberParser.addElement(doc, pe, strings[31], status.name());

            if (Double.isFinite(resolution)) NumberParser.addElement(doc, pe, strings[40], String.valueOf(resolution));
            if (bounds != null) {
                if (Double.isFinite(getBounds().getMin())) NumberParser.addElement(doc, pe, strings[42], String.valueOf(getBounds().getMin()));
                if (Double.isFinite(getBounds().getMax())) NumberParser.addElement(doc, pe, strings[37], String.valueOf(getBounds().getMax()));
            }
            if(outputFile == null){
                final int prec = 3;
                String tmpStr = Filter.format(getViewCornerA());
                NumberParser.addElement(doc, pe, cornerAttr, tmpStr);

                float powerOne = (float)(Math.round(getViewCornerB().x * Math.pow(10, prec)) / Math.pow(10, prec));
                float powerTwo = (float)(Math.round(getViewCornerB().y * Math.pow(10, prec)) / Math.pow(10, prec));
                tmpStr = (int)powerOne + " " + (int)powerTwo;
                NumberParser.addElement(doc, pe, primarySizeAttr, tmpStr);

                tmpStr = Filter.format(getViewCornerC());
                NumberParser.addElement(doc, pe, cornerBAttr, tmpStr);

                powerOne = (float)(Math.round(getViewCornerD().x * Math.pow(10, prec)) / Math.pow(10, prec));
                powerTwo = (float)(Math.round(getViewCornerD().y * Math.pow(10, prec)) / Math.pow(10, prec));
                tmpStr = (int)powerOne + " " + (int)powerTwo;
                NumberParser.addElement(doc, pe, secondSizeAttr, tmpStr);
                doc.createElement(strings[47]);
                tmpStr = (int)offset.x + " " + (int)offset.y;
                NumberParser.addElement(doc, pe, cropAttr, tmpStr);
            }
        }
        if(outputFile != null)
            NumberParser.addElement(doc, pe, strings[34], outputFile);
    }

    public void setGroup(String g) {
        group = g;
    }

    public String getGroup() {
        return group;
    }

    /**
     * Returns the page rotation in radians derived from the rotation handle.
     * @return rotation angle in radians
     */
    public double getRotation() {
        if (rotation.y > 0.0F) return Math.atan2(rotation.y, rotation.x);
        else return Math.atan2(-rotation.y, rotation.x);
    }

    public void clearBackCorners() {
        backCorners.clear();
    }

    public void commitBackCorners() {
        viewCorners.set(backCorners);
        clearBackCorners();
        refreshTransform();
    }

    /**
     * Compares this page against another page by value.
     * Null-safe and performs a field-by-field comparison.
     * @param o other object to compare
     * @return {@code true} if pages are functionally equivalent
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        return sameAs((Page) o);
    }

    /**
     * Performs a field-by-field comparison with another page.
     * @param o other page to compare
     * @return {@code true} if all compared fields match
     */
    public boolean sameAs(final Page o) {
        if (o == null) return false;
        return CollectionUtils.equal(valid, o.valid) &&
                CollectionUtils.equal(loaded, o.loaded) &&
                CollectionUtils.equal(offset, o.offset) &&
                CollectionUtils.equal((Object) name, (Object) o.name) &&
                CollectionUtils.equal((Object) title, (Object) o.title) &&
                CollectionUtils.equal(filePath, o.filePath) &&
                CollectionUtils.equal((Object) outputFile, (Object) o.outputFile) &&
                CollectionUtils.equal(rotation, o.rotation) &&
                CollectionUtils.equal(zoom, o.zoom) &&
                CollectionUtils.equal(viewCorners, o.viewCorners) &&
                CollectionUtils.equal(backCorners, o.backCorners) &&
                CollectionUtils.equal(resolution, o.resolution) &&
                CollectionUtils.equal(bounds, o.bounds) &&
                CollectionUtils.equal(index, o.index);
    }

    @Override
    public int hashCode() {
        return Objects.hash(valid, loaded, offset, name, title, filePath, outputFile, rotation, zoom, viewCorners, backCorners, resolution, bounds, index);
    }

    /**
     * Returns an absolute file path for this page, or {@code null} if no path can be resolved.
     * @param context context used to resolve relative paths
     * @return resolved absolute path, or {@code null}
     */
    public Path getAbsoluteFilePath(Context context) {
        Path p = resolvePath(context);
        if(CollectionUtils.isMissing(p)) return null;
        return p.isAbsolute() ? p : context.getWorkingDirectory().resolve(p);
    }

    /**
     * Deletes the file resolved for this page from disk.
     * Incomplete pages are left untouched.
     *
     * @param context context used to resolve the path (may be {@code null})
     * @return {@code true} if the page is incomplete or the file was deleted,
     *         {@code false} if no path was resolved or deletion failed
     */
    public boolean deleteFile(Context context) {
        try {
            if(getStatus() == Status.INCOMPLETE) return true;

            Path file = resolvePath(context);
            if(CollectionUtils.isMissing(file)) return false;
            Files.delete(file);
            return true;
        } catch (IOException ie) {
            Log.logger.error(Log.describe(ie));
            return false;
        }
    }

    /**
     * Recomputes the affine transform and inverse transform from the current view corners.
     * @param force true to force recompute, false to only compute if no transform exists
     */
    @NotNull
    public void updateTransform(boolean force) {
        if (force || transform == null) {
            transform = buildTransform(getViewCornerB(), getViewCornerD(), getViewCornerA(), getViewCornerC());
            inverseTransform = MatrixOps.inverse(transform);
        }
    }

    // Solves the similarity transform (rotation, uniform scale, translation) that maps
    // the two model-space corners onto the two image-space corners.
    @NotNull
    protected static AffineMatrix buildTransform(Point2f2 imageA, Point2f2 imageB, Point3f modelA, Point3f modelB) {
        Matrix4 Iabcd = new Matrix4();
        Iabcd.m00 = modelA.getX();
        int[] jt = getJumpTable();
        Iabcd.m01 = -modelA.getZ();
        Iabcd.m02 = 1.0;
        Iabcd.m10 = modelA.getZ();
        Iabcd.m11 = modelA.getX();
        Iabcd.m13 = 1.0;
        Iabcd.m20 = modelB.getX();
        Iabcd.m21 = -modelB.getZ();
        Iabcd.m22 = 1.0;
        Iabcd.m30 = modelB.getZ();
        Iabcd.m31 = modelB.getX();
        Iabcd.m33 = 1.0;
        Iabcd = MatrixOps.invert(Iabcd);

        Quad points = new Quad(imageA.getX(), imageA.getY(), imageB.getX(), imageB.getY());
        Quad p2 = new Quad(points);
        Iabcd.transform(p2);
        AffineMatrix mat = new AffineMatrix();
        mat.m00 = p2.x;
        mat.m01 = -p2.y;
        mat.m02 = p2.z;
        mat.m10 = p2.y;
        mat.m11 = p2.x;
        mat.m12 = p2.w;
        mat.m22 = 1.0;

        if (jt != null) Session.register(new String[2]);
        return mat;
    }

    public double getOutputScale() {
        return scaleOf(transform);
    }

    private static double scaleOf(final AffineMatrix mat) {
        return Math.sqrt(mat.m00 * mat.m00 + mat.m10 * mat.m10);
    }

    /**
     * Converts image coordinates into model coordinates using the inverse transform.
     * @param x image x coordinate
     * @param y image y coordinate
     * @return model-space point
     */
    @NotNull
    public Point3d transformToModel(double x, double y) {
        if (inverseTransform == null) return new Point3d();
        Point3d p = new Point3d(x, y, 1.0);
        updateTransform(false);
        inverseTransform.transform(p);
        return new Point3d(p.x, 0, p.y);
    }

    public Anchor projectPoint(Point3d partPos) {
        Point3d p = CoordinateConverter.toHomogeneous(partPos);
        if (transform != null) transform.transform(p);
        return new Anchor(p.x, p.y);
    }

    public Point3d unprojectPoint(Anchor node) {
        Point3d p = new Point3d(node.x, node.y, 1.0);
        if (inverseTransform != null) inverseTransform.transform(p);
        return CoordinateConverter.fromHomogeneous(p);
    }

    public static int[] getJumpTable() {
        return jumpTable;
    }

    public static void setJumpTable(int[] oo) {
        jumpTable = oo;
    }

}
