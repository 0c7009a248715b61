package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.ScheduledFuture;
import java.util.function.Consumer;

import geometry.Color3;
import geometry.Dimension2;
import geometry.Point3D;
import org.apache.poi.util.NotImplemented;
import org.jogamp.java3d.Appearance;
import org.jogamp.java3d.BranchGroup;
import org.jogamp.java3d.Canvas3D;
import org.jogamp.java3d.Geometry;
import org.jogamp.java3d.PointAttributes;
import org.jogamp.java3d.ShaderAppearance;
import org.jogamp.java3d.Shape3D;

public class Of extends BranchGroup {
    // Unit scalar used for point sizes and shader parameters
    private static final float UNIT_VALUE = 1.0f;
    // Constant "off" flag
    private static final boolean FLAG_OFF = false;

    // Primary point attributes Instance of PointAttributes.
    protected static final PointAttributes pointAttributesPrimary = new PointAttributes(UNIT_VALUE, FLAG_OFF);

    // Secondary point attributes Instance of PointAttributes.
    protected static final PointAttributes pointAttributesSecondary = new PointAttributes(UNIT_VALUE, FLAG_OFF);

    // Tertiary point attributes Instance of PointAttributes.
    protected static final PointAttributes pointAttributesTertiary = new PointAttributes(UNIT_VALUE, FLAG_OFF);

    // Global point attributes instance for storing global point attribute configurations.
    protected static final PointAttributes pointAttributes = new PointAttributes(UNIT_VALUE, FLAG_OFF);

    // 1 / π at float precision
    protected static final double INV_PI = 0.31830987334251404;

    // Shader appearance shared by the point shape
    private ShaderAppearance appearance = createAppearance();

    /**
     * Retrieves the current level value.
     *
     * @return the current level as an integer.
     */

    public int getLevel() {
        return level;
    }

    /**
     * Sets the enable status of the current object based on the provided boolean parameter.
     *
     * @param arg0 boolean value indicating whether to enable or disable the object.
     */

    public void setEnabled(boolean arg0) {
        this.enabled = arg0;
        factory.setParameter(appearance, strings[12], enabled ? 1.0f : 0.0f);
    }

    /**
     * Checks if the object is enabled.
     *
     * @return true if the object is enabled, false otherwise
     */

    public boolean isEnabled() {
        return this.enabled;
    }

    /**
     * Retrieves the holder instance.
     *
     * @return the holder instance.
     */

    public ErrorAccumulator getHolder() {
        return holder;
    }

    private int level = 0;
    private ErrorAccumulator holder;
    private Shape3D shape;
    private ScheduledFuture<?> pendingTask;
    private boolean enabled;

    /**
     * Detaches this group from the scene graph.
     * <p>
     * This method overrides the superclass `detach()` method and performs additional cleanup
     * by cancelling any pending task associated with this instance.
     */

    @Override
    public void detach() {
        super.detach();

        if (pendingTask != null) {
            pendingTask.cancel(false);
        }
    }

    private static ShaderAppearance createAppearance() {
        // Creates ShaderAppearance instance using the factory without a canvas
        ShaderAppearance appearance = factory.createAppearance((Canvas3D) null);

        appearance.setPointAttributes(pointAttributes);

        // Returns the created appearance instance
        return appearance;
    }

    private Control sizeControl;
    private Point3D referencePoint;
    private Control positionControl;
    private Control controlF1;
    private Control controlF;
    private Control controlF2;
    private Control controlF3;
    private Control intControl;
    private Control scaleControl;
    private static AppearanceFactory2 factory;
    private static final String[] strings;

    /**
     * Constructs a new Of instance with an empty point shape and its shader controls.
     */

    public Of() {
        ContourMerger.getFlags();
        this.holder = null;
        this.setPickable(false);
        this.setCapability(17);
        this.setUserData(strings[6]);
        sizeControl = factory.createControl(appearance, strings[27], Float.class);
        positionControl = factory.createControl(appearance, strings[24], Dimension2.class);
        controlF1 = factory.createControl(appearance, strings[10], Float.class);
        controlF = factory.createControl(appearance, strings[26], Float.class);
        controlF2 = factory.createControl(appearance, strings[14], Float.class);
        controlF3 = factory.createControl(appearance, strings[20], Float.class);
        intControl = factory.createControl(appearance, strings[18], Integer.class);
        scaleControl = factory.createControl(appearance, strings[23], Float.class);
        factory.setParameter(appearance, strings[21], 1.0f);
        factory.setParameter(appearance, strings[22], 1.0f);
        factory.setParameter(appearance, strings[17], 1.0f);

        shape = new Shape3D();
        shape.setCapability(13);
        shape.setCapability(15);
        shape.setAppearance(appearance);
        this.addChild(shape);
        if (Session.getCurrent() != null) {
            ContourMerger.setFlags(new int[5]);
        }
    }

    /**
     * Updates the shader's point state based on the provided point and the current reference point.
     *
     * @param cdata the new point; if null, the point is considered to have no data
     * @return true if the provided point is higher than the current reference point, false otherwise
     */

    public boolean updatePointState(Color3 cdata) {
        boolean higherPoint = isHigher(cdata, referencePoint);

        if (cdata == null || higherPoint) {
            // Creating new point instance with decomposed parameters
            Point3D point = cdata == null ? new Point3D() : new Point3D(cdata.x, cdata.y, cdata.z, 0.0f);

            boolean scaleChanging = cdata == null;

            factory.setParameter(appearance, strings[16], scaleChanging ? 0.0f : UNIT_VALUE);
            factory.setParameter(appearance, strings[15], point);
            referencePoint = cdata == null ? null : point;
        }

        return higherPoint;
    }

    /**
     * Determines whether the given point is higher than the reference point.
     *
     * @param point          the point to be compared against the reference point
     * @param referencePoint the reference point; if null, any non-null point counts as higher
     * @return true if the given point is higher than the reference point, false otherwise
     */

    private static boolean isHigher(Color3 point, Point3D referencePoint) {
        return point != null && (referencePoint == null || point.getY() > referencePoint.getY());
    }

    /**
     * Constructs an instance of the Of class from the provided geometry data.
     *
     * @param model the geometry data, may be null
     * @param flag  the initial enabled state
     */

    public Of(GeometryData model, boolean flag) {
        this();

        this.enabled = flag;

        this.holder = new ErrorAccumulator();

        if (model != null) {
            this.holder.setSource(model.source);
        }

        this.setData(model);
        this.setOption(FLAG_OFF);
    }

    /**
     * Applies the geometry data to the shape.
     * <p>
     * Updates level, appearance, geometry and user data of the shape.
     *
     * @param model the geometry data, may be null
     */

    public void setData(GeometryData model) {
        String text = (model != null) ? model.getLabel() : null;
        level = model != null ? model.level : 0;
        shape.setAppearance(appearance);
        Geometry geometry = model != null ? model.geometry : null;

        if (geometry != null) {
            if (shape.getGeometry() != geometry) {
                shape.setGeometry(geometry);
            }

            shape.setUserData(text);
        }
    }

    /**
     * Constructs a new instance of the Of class from a list of samples.
     *
     * @param points   the list of Sample instances containing the point data
     * @param mapColor the configuration passed on when loading the samples
     */

    public Of(List<Sample> points, Config2 mapColor) {
        this();

        this.holder = new ErrorAccumulator();

        if (points != null && !points.isEmpty()) {
            this.holder.addAll(points);
            loadFromList(points, mapColor);
        }
    }

    /**
     * Builds geometry data from the samples and applies it if it is valid.
     *
     * @param points     a list of Sample instances
     * @param colorMap3D the configuration passed with the samples
     */

    private void loadFromList(List<Sample> points, Config2 colorMap3D) {
        if (CollectionUtils.isEmpty((Collection<?>) points)) {
            return;
        }

        GeometryData model = new GeometryData(points.stream(), points.size(), Context2.DEFAULT, false, false, 10);
        if (model.isValid()) {
            setData(model);
        }
    }

    /**
     * Applies the provided appearance to the shape of the object.
     * <p>
     * This method sets the appearance of the shape if it is not null.
     */

    public void applyAppearance(Appearance appearance) {
        if (this.shape != null) {
            this.shape.setAppearance(appearance);
        }
    }

    /**
     * Applies the context's point size to the shared point attributes,
     * keeping the current antialiasing setting.
     */

    public static void applyPointSettings(AppContext3 context) {
        boolean pointAntialiasingEnable = Of.pointAttributes.getPointAntialiasingEnable();
        Of.configurePoints(context.getPointSize(), pointAntialiasingEnable);
    }

    /**
     * Configures point rendering size and antialiasing settings.
     *
     * @param size    the size of the points to be rendered
     * @param enabled the flag indicating whether antialiasing should be enabled
     */

    public static void configurePoints(float size, boolean enabled) {
        Of.setPointSize(size);
        Of.setPointAntialiasing(enabled);
    }

    /**
     * Sets the point size attribute for point rendering.
     * <p>
     * Sets the point size in the point attributes object.
     *
     * @param size the desired point size
     */

    public static void setPointSize(float size) {
        Of.pointAttributes.setPointSize(size);
    }

    /**
     * Sets the point antialiasing flag for rendering.
     *
     * @param flag true to enable antialiasing, false to disable it
     */

    public static void setPointAntialiasing(boolean flag) {
        Of.pointAttributes.setPointAntialiasingEnable(flag);
    }

    /**
     * Does nothing.
     */

    public void update(float pointSize, boolean pointColor, double initialPointColor, Color3 colour, PropertyBag finalPointColourIfPointSizeGreaterThanOne) {
    }

    /**
     * Retrieves the antialiasing attribute for point rendering.
     *
     * @return true if point antialiasing is enabled, false otherwise
     */

    public static boolean isPointAntialiasing() {
        boolean useAntialiasing = pointAttributes.getPointAntialiasingEnable();
        return useAntialiasing;
    }

    /**
     * Retrieves the shared point attributes.
     *
     * @return a Java3d `PointAttributes` instance containing the point attributes
     */

    public static PointAttributes getPointAttributes() {
        PointAttributes pointAttributes = Of.pointAttributes;
        return pointAttributes;
    }

    /**
     * Sets the values of the shader controls.
     *
     * @param manager the value for the position control
     * @param scale   the value for the first float control
     * @param u       the value for the second float control
     * @param v       the value for the third float control
     * @param groupId the value for the fourth float control
     * @param max     the value for the integer control
     */

    public void setControls(Dimension2 manager, float scale, float u, float v, float groupId, int max) {
        positionControl.set(manager);
        controlF.set(scale);
        controlF1.set(u);
        controlF2.set(v);
        controlF3.set(groupId);
        intControl.set(max);
    }

    /**
     * Sets the scale factor.
     *
     * @param scale the scale factor to be set
     */

    public void setScale(double scale) {
        scaleControl.set((float) scale);
    }

    /**
     * Sets the size control, creating it on first use.
     *
     * @param size the size value
     */

    public void setSize(float size) {
        if (sizeControl == null) {
            sizeControl = factory.createControl(appearance, strings[8], Float.class);
        }

        sizeControl.set(size);
    }

    /**
     * Sets a shader flag, passed as 1 when true and 0 when false.
     *
     * @param flag the flag value
     */

    public void setFlag(boolean flag) {
        factory.setParameter(appearance, strings[28], flag ? 1.0f : 0.0f);
    }

    /**
     * Refreshes the shader appearance through the factory.
     */

    public void refresh() {
        factory.refresh(appearance);
    }

    /**
     * Sets a second shader flag, passed as 1 when true and 0 when false.
     *
     * @param flag the flag value
     */

    public void setFlagTwo(boolean flag) {
        factory.setParameter(appearance, strings[2], flag ? 1.0f : 0.0f);
    }

    /**
     * Sets the option for the shape.
     *
     * @param option the option for the shape
     */

    public void setOption(boolean option) {
        factory.setParameter(appearance, strings[13], Boolean.valueOf(option));
    }

    private static final String keyEta;
    private static final String keyTheta;
    public static final String keyAlpha;
    public static final String keyBeta;
    @NotImplemented
    @Deprecated
    public static final String keyGamma;
    public static final String keyDelta;
    @NotImplemented
    @Deprecated
    public static final String keyEpsilon;
    public static final String keyZeta;

    static {
        // Decodes the string table: the data is split into chunks, each prefixed by its length,
        // and every character is XORed with the part's key and a seven-step table
        String[] temp = new String[29];
        int index = 0;
        String encoded = ":\"\u00014_Fz84\u00144\u0005*/\u00144V\u00058+\u0010'\u0005\u000717\u0010#^}e\u0003;3\u0010\t.(\u0018.CZu$\"\u0006.(\u0018.Cz\n.(\u0018.CZ\u007f?+\u0014\u0004-.\u000b%\u00059&\u001c-V\u0001+\u0007$\b\u0017&Dlh\u0007;)\u0010\"[lx\u000617\u0005)Xg\u0001(";
        int len = encoded.length();
        char chunkLength = 11;
        int position = -1;
        int key = 41;
        boolean lastPart = false;

        while (true) {
            position++;
            char[] charArray = encoded.substring(position, position + chunkLength).toCharArray();
            int i = 0;
            do {
                int mask;
                switch (i % 7) {
                    case 0:
                        mask = 119;
                        break;
                    case 1:
                        mask = 110;
                        break;
                    case 2:
                        mask = 88;
                        break;
                    case 3:
                        mask = 105;
                        break;
                    case 4:
                        mask = 30;
                        break;
                    case 5:
                        mask = 32;
                        break;
                    default:
                        mask = 53;
                        break;
                }
                charArray[i] = (char) (charArray[i] ^ (key ^ mask));
                i++;
            } while (i < charArray.length);

            temp[index++] = new String(charArray).intern();

            if ((position += chunkLength) < len) {
                chunkLength = encoded.charAt(position);
                continue;
            }

            if (lastPart) {
                break;
            }

            encoded = ">0\u00057W~`/03=Luz\f$4\u0010\u0000@}k>0\r1@\b/:\r&Wz}8\b!4\u001b\u001e@mk \u0006<:\n<Qh\u0007+'\f'URj\u0005-9\u0013:D\n.'\n5Mo`)&\u0010\r(<\u0010&Dum)\u0006\u00003I~\b:<\u0006%Ut|8\u0007)%\u0010;It`\u0005?6\u0002>@\t<:\n<QHg60\u0004*9\u00025";
            len = encoded.length();
            chunkLength = 14;
            position = -1;
            key = 59;
            lastPart = true;
        }

        strings = temp;

        keyBeta = strings[7];
        keyDelta = strings[0];
        keyEta = strings[4];
        keyTheta = strings[1];
        keyAlpha = strings[3];
        keyGamma = strings[9];
        keyEpsilon = strings[25];
        keyZeta = strings[11];

        Of.pointAttributes.setCapability(1);
        Of.pointAttributes.setCapability(3);

        Consumer<AppContext3> listener = Of::applyPointSettings;
        AppContext3.register(listener, new Expression2(strings[5]));

        factory = AppearanceFactory2.create(strings[19]);
    }
}
