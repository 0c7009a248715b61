package unnamed;

import app.image.ProjectionType;
import com.jogamp.opencl.CLDevice;
import geometry.Color3;
import geometry.Matrix3;
import geometry.Matrix4;
import geometry.Point3d;
import geometry.Vector3d;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GraphicsEnvironment;
import java.awt.GraphicsConfiguration;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.MouseWheelListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import org.jogamp.java3d.Appearance;
import org.jogamp.java3d.Background;
import org.jogamp.java3d.BoundingSphere;
import org.jogamp.java3d.BranchGroup;
import org.jogamp.java3d.Canvas3D;
import org.jogamp.java3d.GraphicsContext3D;
import org.jogamp.java3d.Group;
import org.jogamp.java3d.Locale;
import org.jogamp.java3d.PhysicalBody;
import org.jogamp.java3d.PhysicalEnvironment;
import org.jogamp.java3d.Switch;
import org.jogamp.java3d.Transform3D;
import org.jogamp.java3d.TransformGroup;
import org.jogamp.java3d.View;
import org.jogamp.java3d.ViewPlatform;
import org.jogamp.java3d.VirtualUniverse;
import org.jogamp.java3d.utils.universe.SimpleUniverse;
import org.jogamp.vecmath.Tuple3d;

/**
 * The 3D view of a document: a panel showing a Java 3D scene (its root group) through a camera
 * given by eye, target and up vector, field of view, clip distances and projection. The camera
 * works without a screen; the Java 3D canvas is made when the panel is first shown. Its static
 * helpers give the appearances and colours of scene items by selection state and style key.
 */
public class Canvas extends JPanel {
    private static final long serialVersionUID = 1L;
    /** The field of view a new view starts with, in degrees. */
    public static final double DEFAULT_ANGLE = 60;
    private static AppearanceCatalog catalog;

    /** Holds what the view displays (e.g. a renderer's output). */
    public static class DisplayHolder {
        private Object display;

        public Object getDisplay() {
            return display;
        }

        public void setDisplay(Object display) {
            this.display = display;
        }
    }

    /** Whether the user may navigate the view, and how. */
    public static class Navigator {
        private boolean enabled = true;
        boolean zoom = true;
        boolean rotate = true;
        boolean translate = true;

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public boolean canZoom() {
            return enabled && zoom;
        }

        public boolean canRotate() {
            return enabled && rotate;
        }

        public boolean canTranslate() {
            return enabled && translate;
        }
    }

    /** Whether the scene is rendered (off while a view is set up). */
    public static class Renderer {
        private boolean enabled = true;

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }

    /** The items shown for one access right: anchors and item groups. */
    public static class Layer {
        private final List<Object> items = new ArrayList<>();
        private boolean visible = true;

        public void add(Object item, boolean visible) {
            items.add(item);
            this.visible |= visible;
        }

        public void clear() {
            items.clear();
        }

        public List<Object> getItems() {
            return items;
        }

        public boolean isVisible() {
            return visible;
        }
    }

    /** The layers of a view, one per access right whose items it shows. */
    public static class Scene {
        private final java.util.Map<AccessRight, Layer> layers = new java.util.LinkedHashMap<>();

        public Layer getLayer(AccessRight rights) {
            return layers.computeIfAbsent(rights, r -> new Layer());
        }

        public java.util.Collection<Layer> getLayers() {
            return layers.values();
        }
    }

    private final Point3d eye = new Point3d(0, 0, 10);
    private final Point3d target = new Point3d();
    private final Vector3d up = new Vector3d(0, 1, 0);
    private double angle = DEFAULT_ANGLE;
    private double near = 0.1;
    private double far = 10000;
    private boolean perspective = true;
    private ProjectionType projection = ProjectionType.PERSPECTIVE;
    private float zoom = 1;
    private Color background = Color.BLACK;
    private final Transform3D sceneTransform = new Transform3D();

    private final DisplayHolder displayHolder = new DisplayHolder();
    private final Navigator navigator = new Navigator();
    private final Renderer renderer = new Renderer();
    private final List<Object> filters = new ArrayList<>();
    private final List<JobRunner> jobs = new ArrayList<>();
    private Object appearanceSet;
    private final Scene scene = new Scene();
    private boolean rootVisible = true;
    private TextUtil sceneHolder;
    private Viewport viewport;
    private Document2 document;
    private Workspace workspace;
    private Selection3 selection;
    private String viewName = "";
    private String resourceKey = "";
    private int layer;
    private boolean loaded;
    private boolean overlayVisible = true;
    private boolean shadows = true;
    private boolean autoRepaint = true;
    private boolean axesVisible = true;
    private boolean panorama;
    private boolean rotating;
    private boolean animating;
    private boolean updating = true;

    private VirtualUniverse universe;
    private View view;
    private TransformGroup viewTransform;
    private TransformGroup rootGroup;
    private Switch rootSwitch;
    // the scene goes live when the view is shown, so that its owner can build it first
    private Locale locale;
    private static GraphicsConfiguration configuration;
    private BranchGroup sceneBranch;
    private Background backgroundNode;
    private Canvas3D canvas3D;
    private final List<MouseListener> mouseListeners = new ArrayList<>();
    private final List<MouseMotionListener> motionListeners = new ArrayList<>();
    private final List<MouseWheelListener> wheelListeners = new ArrayList<>();

    public Canvas() {
        super(new BorderLayout());
        // Java 3D picks the configuration outside addNotify: under the AWT tree lock it breaks the X connection
        if (!GraphicsEnvironment.isHeadless()) {
            configuration();
        }
    }

    private static synchronized GraphicsConfiguration configuration() {
        if (configuration == null) {
            configuration = SimpleUniverse.getPreferredConfiguration();
        }
        return configuration;
    }

    /** A view shown in {@code document}. */
    public Canvas(Document2 document) {
        this();
        this.document = document;
    }

    // ---- appearances and colours

    private static synchronized AppearanceCatalog catalog() {
        if (catalog == null) {
            catalog = new AppearanceCatalog();
        }
        return catalog;
    }

    private static Color orGray(Object color) {
        return color instanceof Color ? (Color) color : Color.GRAY;
    }

    /** The appearance of an item in {@code state} with the given style, selected style and material keys. */
    public static Appearance buildAppearance(SelectionState state, String styleKey, String selectedStyleKey,
            String materialKey, Color defaultColor, Canvas canvas, boolean highlight) {
        return catalog().getAppearance(state, styleKey, selectedStyleKey, materialKey, defaultColor, canvas, highlight);
    }

    public static Appearance createAppearance(SelectionState state, String styleKey, String selectedStyleKey,
            String materialKey, Color defaultColor, Canvas canvas, boolean highlight) {
        return buildAppearance(state, styleKey, selectedStyleKey, materialKey, defaultColor, canvas, highlight);
    }

    /** The colour vector of style {@code key} in {@code state} (grey for an unknown key without default). */
    public static Color3 findColor(SelectionState state, String key, Color defaultColor, Canvas canvas) {
        return AppearanceCatalog.resolveSelectedVector(state, key, orGray(defaultColor), null);
    }

    public static Color3 colorFor(SelectionState state, String key, Color defaultColor, Canvas canvas) {
        return findColor(state, key, defaultColor, canvas);
    }

    /** The colour of style {@code key} in {@code state}; {@code defaultColor} is used when it is a Color. */
    public static Color colorFor(SelectionState state, String key, Object defaultColor, Appearance appearance,
            Canvas canvas) {
        return AppearanceCatalog.resolveColor(state, key, orGray(defaultColor), appearance);
    }

    public static Color selectColor(SelectionState state, String key, Object defaultColor, Appearance appearance,
            Canvas canvas) {
        return colorFor(state, key, defaultColor, appearance, canvas);
    }

    public static Color resolveColor(SelectionState state, String key, Object defaultColor, Appearance appearance,
            Canvas canvas) {
        return colorFor(state, key, defaultColor, appearance, canvas);
    }

    // ---- Java 3D

    private synchronized void ensureUniverse() {
        if (universe != null) {
            return;
        }
        universe = new VirtualUniverse();
        locale = new Locale(universe);
        ViewPlatform platform = new ViewPlatform();
        viewTransform = new TransformGroup();
        viewTransform.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
        viewTransform.addChild(platform);
        BranchGroup viewBranch = new BranchGroup();
        viewBranch.addChild(viewTransform);
        view = new View();
        view.setPhysicalBody(new PhysicalBody());
        view.setPhysicalEnvironment(new PhysicalEnvironment());
        view.attachViewPlatform(platform);

        sceneBranch = new BranchGroup();
        rootGroup = new TransformGroup();
        rootGroup.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
        rootGroup.setCapability(Group.ALLOW_CHILDREN_EXTEND);
        rootGroup.setCapability(Group.ALLOW_CHILDREN_WRITE);
        rootSwitch = new Switch(rootVisible ? Switch.CHILD_ALL : Switch.CHILD_NONE);
        rootSwitch.setCapability(Switch.ALLOW_SWITCH_WRITE);
        rootSwitch.addChild(rootGroup);
        sceneBranch.addChild(rootSwitch);
        backgroundNode = new Background(new Color3(background));
        backgroundNode.setCapability(Background.ALLOW_COLOR_WRITE);
        backgroundNode.setApplicationBounds(new BoundingSphere(new org.jogamp.vecmath.Point3d(), Double.MAX_VALUE));
        sceneBranch.addChild(backgroundNode);
        locale.addBranchGraph(viewBranch);
        applyCamera();
    }

    /** The group the scene's content is added to. */
    public TransformGroup getRootGroup() {
        ensureUniverse();
        return rootGroup;
    }

    /** The Java 3D view of the camera. */
    public View getView() {
        ensureUniverse();
        return view;
    }

    /** The immediate-mode context of the Java 3D canvas; null until the view is shown. */
    public GraphicsContext3D getGraphicsContext3D() {
        return canvas3D != null ? canvas3D.getGraphicsContext3D() : null;
    }

    /** Sets the view up: its scene graph and camera. */
    public void initialize() {
        ensureUniverse();
        loaded = true;
        applyCamera();
    }

    @Override
    public void addNotify() {
        super.addNotify();
        if (canvas3D == null && !GraphicsEnvironment.isHeadless()) {
            ensureUniverse();
            canvas3D = new Canvas3D(configuration());
            for (MouseListener l : mouseListeners) {
                canvas3D.addMouseListener(l);
            }
            for (MouseMotionListener l : motionListeners) {
                canvas3D.addMouseMotionListener(l);
            }
            for (MouseWheelListener l : wheelListeners) {
                canvas3D.addMouseWheelListener(l);
            }
            add(canvas3D, BorderLayout.CENTER);
            if (!sceneBranch.isLive()) {
                locale.addBranchGraph(sceneBranch);
            }
            view.addCanvas3D(canvas3D);
            revalidate();
        }
    }

    @Override
    public synchronized void addMouseListener(MouseListener l) {
        super.addMouseListener(l);
        mouseListeners.add(l);
        if (canvas3D != null) {
            canvas3D.addMouseListener(l);
        }
    }

    @Override
    public synchronized void addMouseMotionListener(MouseMotionListener l) {
        super.addMouseMotionListener(l);
        motionListeners.add(l);
        if (canvas3D != null) {
            canvas3D.addMouseMotionListener(l);
        }
    }

    @Override
    public synchronized void addMouseWheelListener(MouseWheelListener l) {
        super.addMouseWheelListener(l);
        wheelListeners.add(l);
        if (canvas3D != null) {
            canvas3D.addMouseWheelListener(l);
        }
    }

    /** Hands the camera to Java 3D and repaints. */
    private void applyCamera() {
        if (view != null && updating) {
            Transform3D t = getTransform();
            viewTransform.setTransform(t);
            view.setFieldOfView(Math.toRadians(angle / Math.max(zoom, 1e-6f)));
            view.setFrontClipDistance(near);
            view.setBackClipDistance(far);
            view.setProjectionPolicy(perspective ? View.PERSPECTIVE_PROJECTION : View.PARALLEL_PROJECTION);
            rootGroup.setTransform(sceneTransform);
            backgroundNode.setColor(new Color3(background));
        }
        if (autoRepaint && renderer.isEnabled()) {
            repaint();
        }
    }

    public void refresh() {
        applyCamera();
    }

    /** Applies the camera to the display. */
    public void updateView(Object frame) {
        applyCamera();
    }

    /** Redraws pending changes. */
    public void flush() {
        applyCamera();
    }

    /** Back to the initial camera. */
    public void reset() {
        eye.set(0, 0, 10);
        target.set(0, 0, 0);
        up.set(0, 1, 0);
        angle = DEFAULT_ANGLE;
        zoom = 1;
        applyCamera();
    }

    // ---- camera

    private Vector3d forward() {
        Vector3d f = new Vector3d();
        f.sub(target, eye);
        if (f.lengthSquared() == 0) {
            f.set(0, 0, -1);
        }
        f.normalize();
        return f;
    }

    private Vector3d right() {
        Vector3d r = new Vector3d();
        r.cross(forward(), up);
        if (r.lengthSquared() == 0) {
            r.set(1, 0, 0);
        }
        r.normalize();
        return r;
    }

    private Vector3d trueUp() {
        Vector3d u = new Vector3d();
        u.cross(right(), forward());
        return u;
    }

    /** The camera-to-world matrix. */
    public Matrix4 getPose() {
        Vector3d r = right();
        Vector3d u = trueUp();
        Vector3d b = forward();
        b.negate();
        Matrix4 m = new Matrix4();
        m.setIdentity();
        m.setColumn(0, r.x, r.y, r.z, 0);
        m.setColumn(1, u.x, u.y, u.z, 0);
        m.setColumn(2, b.x, b.y, b.z, 0);
        m.setColumn(3, eye.x, eye.y, eye.z, 1);
        return m;
    }

    /** Places the camera by a camera-to-world matrix, keeping the focus distance. */
    public void setPose(org.jogamp.vecmath.Matrix4d pose) {
        double d = getFocus();
        eye.set(pose.m03, pose.m13, pose.m23);
        up.set(pose.m01, pose.m11, pose.m21);
        target.set(eye.x - d * pose.m02, eye.y - d * pose.m12, eye.z - d * pose.m22);
        applyCamera();
    }

    /** The camera pose as a Java 3D transform. */
    public Transform3D getTransform() {
        return new Transform3D(getPose());
    }

    /** Where the camera's transform puts it, in {@code frame} (a matrix; null: world coordinates). */
    public geometry.Point getTransformFor(Object frame) {
        return getCameraPosition(frame);
    }

    /** Sets the pose ({@code relative}: applies {@code m} to the current pose). */
    public void applyTransform(org.jogamp.vecmath.Matrix4d m, Object properties, boolean relative) {
        if (relative) {
            Matrix4 p = getPose();
            p.mul(m, p);
            setPose(p);
        } else {
            setPose(m);
        }
    }

    /** The camera's rotation. */
    public Matrix3 getOrientation() {
        Matrix3 r = new Matrix3();
        getPose().getRotationScale(r);
        return r;
    }

    private static void put(Tuple3d out, Tuple3d value) {
        if (out != null) {
            out.set(value);
        }
    }

    /** Fills the camera's left vector, position, view direction and up vector (null ones are skipped). */
    public void getCamera(Tuple3d left, Tuple3d position, Tuple3d direction, Tuple3d upVector) {
        Vector3d l = right();
        l.negate();
        put(left, l);
        put(position, eye);
        put(direction, forward());
        put(upVector, trueUp());
    }

    public void readCamera(Tuple3d left, Tuple3d position, Tuple3d direction, Tuple3d upVector) {
        getCamera(left, position, direction, upVector);
    }

    /** Fills view direction, position and up vector; {@code frame} is unused when null. */
    public void getViewVectors(Tuple3d direction, Tuple3d position, Tuple3d upVector, Object frame) {
        getCamera(null, position, direction, upVector);
    }

    public void getOrientation(Tuple3d direction, Tuple3d position, Tuple3d upVector, Object frame) {
        getCamera(null, position, direction, upVector);
    }

    /** Fills up vector, position and view direction. */
    public void placeCamera(Tuple3d upVector, Tuple3d position, Tuple3d direction, Object frame) {
        getCamera(null, position, direction, upVector);
    }

    /** The camera position (moved into {@code frame} when it is a matrix). */
    public geometry.Point getCameraPosition(Object frame) {
        geometry.Point p = new geometry.Point(eye.x, eye.y, eye.z);
        if (frame instanceof org.jogamp.vecmath.Matrix4d) {
            Matrix4 inv = new Matrix4((org.jogamp.vecmath.Matrix4d) frame);
            inv.invert();
            inv.transform(p);
        }
        return p;
    }

    /** The point the camera looks at. */
    public geometry.Point getPosition(Object frame) {
        return new geometry.Point(target.x, target.y, target.z);
    }

    public geometry.Basis getDirection() {
        return new geometry.Basis(forward());
    }

    /** The distance from the camera to the point it looks at. */
    public double getFocus() {
        return eye.distance(target);
    }

    /** Looks at {@code look} from {@code from}. */
    public void lookAt(Tuple3d from, Object fromFrame, Tuple3d look, Object lookFrame, boolean animate,
            boolean keepUp) {
        eye.set(from);
        target.set(look);
        applyCamera();
    }

    public void setViewBounds(Tuple3d from, Object fromFrame, Tuple3d look, Object lookFrame, Tuple3d upVector,
            Object upFrame, boolean animate, boolean keepUp) {
        eye.set(from);
        target.set(look);
        if (upVector != null && (upVector.x != 0 || upVector.y != 0 || upVector.z != 0)) {
            up.set(upVector);
        }
        applyCamera();
    }

    /** The camera-to-world matrix of a camera at {@code from} looking at {@code look}, in {@code frame} if a matrix. */
    public Matrix4 computeTransform(Tuple3d from, Object fromFrame, Tuple3d look, Object lookFrame, Tuple3d upVector,
            Object frame) {
        Canvas c = new Canvas();
        c.updating = false;
        c.setViewBounds(from, null, look, null, upVector, null, false, true);
        if (c.getFocus() == 0) {
            return null;
        }
        Matrix4 m = c.getPose();
        if (frame instanceof org.jogamp.vecmath.Matrix4d) {
            m.mul((org.jogamp.vecmath.Matrix4d) frame, m);
        }
        return m;
    }

    /** Moves the camera and its target by the step from {@code from} to {@code to}. */
    public void moveCamera(Tuple3d from, Object fromFrame, Tuple3d to, Object toFrame, boolean animate,
            boolean keepTarget) {
        Vector3d d = new Vector3d();
        d.sub(to, from);
        eye.add(d);
        if (!keepTarget) {
            target.add(d);
        }
        applyCamera();
    }

    /** Moves the target to {@code center} ({@code transform}ed when a matrix), keeping the camera's offset. */
    public void moveTo(Tuple3d center, Object transform, boolean animate) {
        Point3d c = new Point3d(center);
        if (transform instanceof org.jogamp.vecmath.Matrix4d) {
            ((org.jogamp.vecmath.Matrix4d) transform).transform(c);
        }
        Vector3d d = new Vector3d();
        d.sub(c, target);
        target.add(d);
        eye.add(d);
        applyCamera();
    }

    /** Moves the view so that it centres on {@code p}, keeping direction and distance. */
    public void setPosition(Tuple3d p, Object frame) {
        moveTo(p, null, false);
    }

    public void setPosition(double x, double y, double z, Object frame) {
        setPosition(new Point3d(x, y, z), frame);
    }

    /** Aims the camera at {@code p} from where it is. */
    public void setTarget(Tuple3d p, Object frame) {
        target.set(p);
        applyCamera();
    }

    /** Turns the camera round its target to the given angles (radians) about x, y and z. */
    public void setRotation(double rx, double ry, double rz, Object frame) {
        Matrix3 r = new Matrix3();
        r.setIdentity();
        Matrix3 a = new Matrix3();
        a.rotZ(rz);
        r.mul(a);
        a.rotY(ry);
        r.mul(a);
        a.rotX(rx);
        r.mul(a);
        Vector3d back = new Vector3d(0, 0, getFocus() == 0 ? 1 : getFocus());
        r.transform(back);
        Vector3d u = new Vector3d(0, 1, 0);
        r.transform(u);
        eye.add(target, back);
        up.set(u);
        applyCamera();
    }

    /** Moves the camera to {@code distance} from its target along the view direction. */
    public void setViewDistance(double distance) {
        Vector3d f = forward();
        eye.set(target.x - distance * f.x, target.y - distance * f.y, target.z - distance * f.z);
        applyCamera();
    }

    /** The field of view, in degrees. */
    public double getAngle() {
        return angle;
    }

    public void setAngle(double degrees) {
        angle = degrees;
        applyCamera();
    }

    public double getFov() {
        return angle;
    }

    public double getDefaultAngle() {
        return DEFAULT_ANGLE;
    }

    public float getZoom() {
        return zoom;
    }

    public void setZoom(float zoom) {
        this.zoom = zoom <= 0 ? 1 : zoom;
        applyCamera();
    }

    /** The zoom factor of the view. */
    public double getScale() {
        return zoom;
    }

    public void setNearClip(double distance) {
        near = distance;
        applyCamera();
    }

    public void setFarClip(double distance) {
        far = Math.max(distance, near * 2);
        applyCamera();
    }

    public void setNear(double distance) {
        setNearClip(distance);
    }

    public void setFar(double distance) {
        setFarClip(distance);
    }

    public void setPerspective(boolean perspective) {
        this.perspective = perspective;
        projection = perspective ? ProjectionType.PERSPECTIVE : ProjectionType.ORTHOGRAPHIC;
        applyCamera();
    }

    public void setProjection(ProjectionType type) {
        projection = type;
        perspective = type != ProjectionType.ORTHOGRAPHIC;
        applyCamera();
    }

    public ProjectionType getProjection() {
        return projection;
    }

    public void setBackgroundColor(Color color) {
        background = color == null ? Color.BLACK : color;
        applyCamera();
    }

    /** Sets the transform of the scene content (a Transform3D or matrix; others leave it unchanged). */
    public void setTransform(Object transform, Object rights, boolean animate) {
        if (transform instanceof Transform3D) {
            sceneTransform.set((Transform3D) transform);
        } else if (transform instanceof org.jogamp.vecmath.Matrix4d) {
            sceneTransform.set((org.jogamp.vecmath.Matrix4d) transform);
        }
        applyCamera();
    }

    /** The visible width of the scene at the target, in scene units. */
    public double getExtent() {
        if (!perspective) {
            return 2 * getFocus() / zoom;
        }
        return 2 * getFocus() * Math.tan(Math.toRadians(angle / zoom) / 2);
    }

    /** Scene units per pixel at the target. */
    public double getPixelScale() {
        return getExtent() / Math.max(getWidth(), 1);
    }

    /** The ray through pixel (x, y): its origin and unit direction are written to the arguments. */
    public void pickRay(double x, double y, Tuple3d origin, Tuple3d direction) {
        int w = Math.max(getWidth(), 1);
        int h = Math.max(getHeight(), 1);
        double nx = 2.0 * x / w - 1;
        double ny = 1 - 2.0 * y / h;
        double half = getExtent() / 2;
        Vector3d r = right();
        Vector3d u = trueUp();
        Vector3d f = forward();
        double hx = nx * half;
        double hy = ny * half * h / w;
        if (perspective) {
            double d = Math.max(getFocus(), 1e-9);
            Vector3d dir = new Vector3d(f.x * d + r.x * hx + u.x * hy, f.y * d + r.y * hx + u.y * hy,
                    f.z * d + r.z * hx + u.z * hy);
            dir.normalize();
            origin.set(eye);
            direction.set(dir);
        } else {
            origin.set(eye.x + r.x * hx + u.x * hy, eye.y + r.y * hx + u.y * hy, eye.z + r.z * hx + u.z * hy);
            direction.set(f);
        }
    }

    /** The point under pixel (x, y) on the plane through the target facing the camera; null if the ray misses it. */
    public Point3d pick(int x, int y, Object rights) {
        Point3d o = new Point3d();
        Vector3d d = new Vector3d();
        pickRay(x, y, o, d);
        Vector3d f = forward();
        double denom = d.dot(f);
        if (Math.abs(denom) < 1e-12) {
            return null;
        }
        Vector3d to = new Vector3d();
        to.sub(target, o);
        double t = to.dot(f) / denom;
        if (t < 0) {
            return null;
        }
        return new Point3d(o.x + t * d.x, o.y + t * d.y, o.z + t * d.z);
    }

    /** Whether the view can render through OpenCL on {@code device}. */
    public boolean isSupported(CLDevice device) {
        return device != null && device.isAvailable() && device.isCompilerAvailable();
    }

    // ---- state

    public DisplayHolder getDisplayHolder() {
        return displayHolder;
    }

    public Navigator getNavigator() {
        return navigator;
    }

    public Renderer getRenderer() {
        return renderer;
    }

    public void setZoomEnabled(boolean enabled) {
        navigator.zoom = enabled;
    }

    public void setRotateEnabled(boolean enabled) {
        navigator.rotate = enabled;
    }

    public void setTranslateEnabled(boolean enabled) {
        navigator.translate = enabled;
    }

    public void setRotating(boolean rotating) {
        this.rotating = rotating;
    }

    public boolean isRotating() {
        return rotating;
    }

    public void setAnimating(boolean animating) {
        this.animating = animating;
    }

    public boolean isAnimating() {
        return animating;
    }

    /** Whether camera changes reach the display at once. */
    public void setUpdating(boolean updating) {
        this.updating = updating;
        if (updating) {
            applyCamera();
        }
    }

    public void setAutoRepaint(boolean autoRepaint) {
        this.autoRepaint = autoRepaint;
    }

    public void setOverlayVisible(boolean visible) {
        overlayVisible = visible;
        repaint();
    }

    public boolean isOverlayVisible() {
        return overlayVisible;
    }

    public void setShadowsEnabled(boolean enabled) {
        shadows = enabled;
    }

    public boolean isShadowsEnabled() {
        return shadows;
    }

    public void setVisibleAxes(boolean visible) {
        axesVisible = visible;
        repaint();
    }

    public boolean isAxesVisible() {
        return axesVisible;
    }

    /** A panorama is looked at from its centre: the camera turns in place. */
    public void setPanoramaMode(boolean panorama) {
        this.panorama = panorama;
        if (panorama) {
            setViewDistance(1e-3);
        }
    }

    public boolean isPanoramaMode() {
        return panorama;
    }

    public void setAppearanceSet(Object appearances) {
        appearanceSet = appearances;
    }

    public Object getAppearanceSet() {
        return appearanceSet;
    }

    public Scene getScene() {
        return scene;
    }

    /** Shows {@code items} in the layer of {@code rights}; the view is redrawn when {@code update}. */
    public void display(java.util.Collection<? extends Anchor> items, AccessRight rights, boolean update) {
        Layer layer = scene.getLayer(rights);
        for (Anchor a : items) {
            layer.add(a, true);
        }
        if (update) {
            refresh();
        }
    }

    /** Shows or hides the scene's own content (the root group), e.g. to show only isolated layers. */
    public void setRootVisible(boolean visible) {
        rootVisible = visible;
        if (rootSwitch != null) {
            rootSwitch.setWhichChild(visible ? Switch.CHILD_ALL : Switch.CHILD_NONE);
        }
        repaint();
    }

    public boolean isRootVisible() {
        return rootVisible;
    }

    public TextUtil getSceneHolder() {
        return sceneHolder;
    }

    public void setSceneHolder(TextUtil holder) {
        sceneHolder = holder;
    }

    /** Adds a stage filter run by the renderer of this view. */
    public void addFilter(FilterHolder filter) {
        filters.add(filter);
    }

    public List<Object> getFilters() {
        return filters;
    }

    /** The drawing layer new items of this view go to. */
    public int getLayer() {
        return layer;
    }

    public void setLayer(int layer) {
        this.layer = layer;
    }

    public Viewport getViewport() {
        return viewport;
    }

    public void setViewport(Viewport viewport) {
        this.viewport = viewport;
    }

    /** The document the view belongs to. */
    public Document2 getDocument() {
        return document;
    }

    public void setDocument(Document2 document) {
        this.document = document;
    }

    public Workspace getWorkspace() {
        return workspace;
    }

    public void setWorkspace(Workspace workspace) {
        this.workspace = workspace;
    }

    public Selection3 getSelection() {
        return selection;
    }

    public void setSelection(Selection3 selection) {
        this.selection = selection;
    }

    public String getViewName() {
        return viewName;
    }

    public void setViewName(String viewName) {
        this.viewName = viewName == null ? "" : viewName;
    }

    /** The key of the resources (icons, styles) the view's items use. */
    public String getResourceKey() {
        return resourceKey;
    }

    public void setResourceKey(String resourceKey) {
        this.resourceKey = resourceKey == null ? "" : resourceKey;
    }

    /** Whether the view's scene is set up. */
    public boolean isLoaded() {
        return loaded;
    }

    /** Registers a job that renders into this view. */
    public void register(JobRunner job) {
        jobs.add(job);
    }

    public List<JobRunner> getJobs() {
        return jobs;
    }
}
