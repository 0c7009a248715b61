package unnamed;

import app.image.ProjectionType;
import geometry.Basis;
import geometry.Color3;
import geometry.Coordinate;
import geometry.Matrix4;
import geometry.Matrix42;
import geometry.Point3d;
import geometry.Point3f;
import geometry.Vector3d;

import velreren.ClProbe;

import com.jogamp.opengl.GLContext;
import com.jogamp.opengl.GLException;

import annotations.Experimental;
import annotations.NotNull;
import annotations.Nullable2;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Point;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import org.jogamp.java3d.Appearance;
import org.jogamp.java3d.BranchGroup;
import org.jogamp.java3d.GraphicsContext3D;
import org.jogamp.java3d.Shape3D;
import org.jogamp.java3d.Transform3D;
import org.jogamp.java3d.TransformGroup;
import org.jogamp.java3d.utils.geometry.GeometryInfo;
import org.jogamp.java3d.utils.geometry.NormalGenerator;
import org.jogamp.java3d.utils.geometry.Stripifier;
import org.jogamp.java3d.utils.geometry.Triangulator;
import org.jogamp.vecmath.Tuple3d;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * 3D view supporting two movement modes: walk and fly.
 */
public class WalkView extends Document2 implements ActionListener, Category2 {
    /** View label. */
    private String label = "";
    /** Color read from the settings. */
    private Color3 tint = new Color3(1.0F, 1.0F, 1.0F);
    /** Initial position. */
    private int[] position = new int[2];
    /** Initial width. */
    private int width = 500;
    /** Initial height. */
    private int height = 500;
    /** Size read from the settings. */
    private double[] size = new double[] { 2, 2, 2 };

    List<Point3f> triangles = new ArrayList<>();
    /** Settings flags. */
    private AttributeMap settings;
    /** Whether fly view has been activated. */
    private boolean flying;
    /** Current navigation mode (FLY or WALK). */
    private NavigationMode mode;
    /** Supported move modes. */
    private static final List<NavigationFeature> moveModes;
    /** Decoded string table. */
    private static final String[] strings;

    /** Sets whether fly view is active. */
    public void setFlying(boolean flying) {
        this.flying = flying;
        if (isActive()) {
            camera.setUpdating(false);
        }
    }

    /** Returns whether fly view is active. */
    @Override
    public boolean isFlying() {
        return flying;
    }

    public void setFlag(String name) {
        settings.put(name, true);
    }

    @Override
    public String getLabel() {
        return label;
    }

    @Experimental
    @Override
    public String getTypeName() {
        return strings[2];
    }

    @Override
    public void setTrailEnabled(boolean state) {
        if (overlay != null) {
            overlay.setEnabled(false);
        }
        super.setTrailEnabled(state);
    }

    @Override
    public boolean acceptsView(Document2 sceneManager) {
        if (!Flags3.resetOnStart) {
            return false;
        }
        if(!isActive()) {
            return false;
        }
        if (!super.acceptsView(sceneManager)) {
            if (sceneManager.getViewType() != Options.TOP_VIEW) {
                return false;
            }
        }
        return true;
    }

    /**
     * Creates the BranchGroup for the given view.
     *
     * @param targetGroup View to build for
     * @param viewGroup   Parent BranchGroup
     */
    @Override
    public BranchGroup buildBranch(Document2 targetGroup,
                                       BranchGroup viewGroup) {
        if (targetGroup instanceof MarkerView) {
            return buildCompass((MarkerView) targetGroup, viewGroup);
        }
        return null;
    }

    public BranchGroup buildCompass(MarkerView targetGroup,
                                                BranchGroup viewGroup) {
        StyleSettings systemGroup = targetGroup.getStyle();
        if (systemGroup == null) {
            return null;
        }
        if (!acceptsView(targetGroup)) {
            return null;
        }
        boolean enabled =
                Flags3.resetOnStart;
        boolean sample =
                getProjectionType() == ProjectionType.ORTHOGRAPHIC || isVisible() || !isGroundLevel();
        if (!enabled || !sample) {
            return null;
        }

        double axisLength = Registry2.getSettings().getDouble(strings[7], 25.0);
        if (systemGroup.getThickness() != -1) {
            axisLength = systemGroup.getThickness();
        }
        Basis matrix =
                VectorMath.newBasis();
        int zoomText = getCanvas().getWidth();
        int formatName = getCanvas().getHeight();
        if (zoomText == 0 || formatName == 0) {
            return null;
        }

        BranchGroup geometryGroup =
                new BranchGroup();

        geometryGroup.setCapability(BranchGroup.ALLOW_DETACH);
        Vector3d colorId = new Vector3d();
        Point3d colorApplied = new Point3d();
        Vector3d R = new Vector3d();
        getCanvas().getViewVectors(colorId, colorApplied, R, null);

        double screenRatio = getCanvas().getPixelScale();
        Vector3d pickColor = new Vector3d(0, 0, axisLength);
        pickColor.normalize();
        Vector3d spaceVector = VectorMath.cross(matrix, pickColor);

        Color GREEN = Color.yellow;
        Color RED = new Color(255, 255, 0);
        Appearance selectApp =
                AppearanceFactory.create(PickState.UNSELECTED,
                        strings[40],
                        "", null,
                        GREEN, targetGroup.getCanvas(), true);
        Appearance unselectApp =
                AppearanceFactory.create(PickState.UNSELECTED,
                        strings[37],
                        "", null,
                        RED, targetGroup.getCanvas(), true);
        Appearance coneApp =
                AppearanceFactory.create
                (PickState.UNSELECTED,
                "", "", null,
                GREEN, targetGroup.getCanvas(), false);

        Point3f[] axisCoords =
                ShapeFactory.buildArcPoints(new Point3f(), true,
                        new Basis(pickColor), new Basis(spaceVector),
                        (float) (screenRatio * .5), (float) axisLength, 180);
        if (axisCoords == null) {
            return null;
        }

        // load the named shape and scale it down
        Shape3D coneShape =
                GeometryUtil.applyAppearance(GeometryUtil.loadShape(strings[35]), unselectApp);

        TransformGroup coneTrans = new TransformGroup();
        coneTrans.addChild(coneShape);

        Transform3D coneXform =
                new Transform3D();
        coneXform.setScale(0.25);
        coneTrans.setTransform(coneXform);

        // fill the arc outline as a triangulated polygon
        Shape3D coneTriangle = new Shape3D();
        GeometryInfo info = new GeometryInfo(GeometryInfo.POLYGON_ARRAY);
        info.setCoordinates(axisCoords);
        int[] stripCounts = new int[1];
        stripCounts[0] = axisCoords.length;
        info.setStripCounts(stripCounts);
        new Triangulator().triangulate(info);
        new NormalGenerator().generateNormals(info);
        new Stripifier().stripify(info);
        coneTriangle.addGeometry(info.getGeometryArray());
        coneTriangle.setAppearance(selectApp);
        Shape3D coneShape2 = new Shape3D(ShapeFactory.buildGeometry(axisCoords, true,
                new Color3(GREEN), 0.0F));
        coneShape2.setAppearance(coneApp);
        Vector3d right =
                VectorMath.cross(R, colorId);

        // place the shapes above the view position, oriented to the view
        Camera viewpoint = new Camera();
        viewpoint.setPosition((Tuple3d) new Point3d(colorApplied.x, colorApplied.y + 100,
                colorApplied.z));
        viewpoint.lookAt(right, R, false, false);
        Matrix42 newAxes =
                viewpoint.getMatrix();
        TransformGroup axis2 = new TransformGroup();
        axis2.setTransform(new Transform3D(newAxes));

        geometryGroup.setPickable(true);
        axis2.addChild(coneTriangle);
        axis2.addChild(coneShape2);
        axis2.addChild(coneTrans);
        axis2.setUserData(this);

        geometryGroup.addChild(axis2);
        if(showSelection) {
            Cursor3D selectFlag = Registry2.getCursor();
            Point3d text = Selection.current.center;
            if (Selection.current.visible) {
                geometryGroup.addChild(
                        selectFlag.createGraphics(GREEN, getCanvas().getTransformFor(null),
                                text));
            }
        }
        return geometryGroup;
    }

    /**
     * Public constructor.
     *
     * @param appContext Application context, may be null
     * @param as         Layout mode
     * @param imported   Passed on to the base view
     * @param label      View label
     */
    public WalkView(AppContext3 appContext, LayoutMode as, boolean imported,
                    String label) {
        super(appContext, false, imported, Options.VIEW3D);
        settings = new AttributeMap();
        getCanvas().setAutoRepaint(true);
        setFlagEnabled(false);
        config = as;
        this.label = label;

        AttributeMap cam = appContext != null ?
        		getDocument()
                .getAttributes() :
                new AttributeMap();

        if (cam.contains(strings[25])) {
            tint =
            		cam.getAs(strings[20], Color3.class);
        }
        if (cam.contains(strings[27])) {
            position =
            		cam.getAs(strings[12], int[].class);
        }
        if (cam.contains(strings[24])) {
            size =
            		cam.getAs(strings[23], double[].class);
        }
        if (cam.contains(strings[10])) {
            setOption((Boolean) cam
                    .getObject(strings[28]));
        }
        width =
        		cam.getInt(strings[26], 500);
        height =
        		cam.getInt(strings[21], 500);
        double zoom =
        		cam.getDouble(strings[13], 500.0);
        getCanvas().setViewDistance(zoom);
        getCanvas().getRenderer().setEnabled(false);

        double clipSize =
        		cam.getOr(strings[31],
                        double.class,
                        1.6);
        getCanvas().setNearClip(clipSize);
        getCanvas().setFarClip(clipSize);
        getCanvas().setPerspective(false);

        setRotationEnabled(true);
        setZoomEnabled(true);
        setPanEnabled(false);
        setMoveEnabled(false);

        fireEvent(CameraEvent.CHANGE_CAMERA_POSITION);
        getCanvas().setRotating(false);
        getCanvas().setRotating(false);

        initView();
        setBounds(position[0], position[1], width, height);
        setMode(NavigationMode.FLY);
        if (Flag.current() != null) {
            Strings2.setCurrent("");
        }
    }

    @Override
    protected List<NavigationFeature> getMoveModes() {
        return moveModes;
    }

    /** Lays out the canvas and logs the current graphics context. */
    private void initView() {
        getCanvas().setVisibleAxes(false);
        getCanvas().reset();
        BorderLayout borderLayout1 =
                new BorderLayout();
        setLayout(borderLayout1);
        add(strings[9],
                getCanvas());
        if (getSidebar() != null) {
            getSidebar().setVisible(false);
        }
        // current GL, if there is one
        com.jogamp.opengl.GL gl = null;
        try {
            gl = GLContext.getCurrentGL();
        } catch (GLException GC) {
            // do nothing
        }
        GraphicsContext3D gc = getCanvas().getGraphicsContext3D();
        Log.logger.debug(strings[29] + gc + strings[38] + gl);
    }

    @Override
    public Vector3d getUpVector() {
        return new Vector3d(0.0, 1.0, 0.0);
    }

    @Override
    public void actionPerformed(ActionEvent actionEvent) {
    }

    @Override
    protected boolean acceptsInput(Strings2 loadKey) {
        boolean accepts =
                super.acceptsInput(loadKey) ||
                        ExtendedView.getInstance().isUsable();
        return accepts | camera.isSupported(ClProbe.current());

    }

    /**
     * Parses 3D view settings elements.
     *
     * @param systemGroup Element holding the view settings
     */
    public void loadFromXml(Element systemGroup, @Nullable2 Job context) {
        if (systemGroup == null) {
            return;
        }
        // set whether trail is enabled
        String enabled = XmlUtil.getElementText(systemGroup,
                strings[34]);
        if (enabled != null) {
            setTrailEnabled(enabled.equals(strings[0]));
        }
        // set the current view orientation
        String viewOrientation = XmlUtil
                .getElementText(systemGroup, strings[33]);
        if (viewOrientation != null) {
            setViewByName(viewOrientation, true);
        }
        // set the camera direction
        String dirString = XmlUtil.getElementText(systemGroup,
                strings[39]);
        Vector3d dir = null;
        if (dirString != null) {
            String[] dirCoordinates = dirString.split(" ");
            double dirX =
                    -Double.parseDouble(dirCoordinates[0].trim());
            double dirY =
                    Double.parseDouble(dirCoordinates[2].trim());
            double dirZ =
                    Double.parseDouble(dirCoordinates[1].trim());
            if (Math.abs(dirY) > 0.99) {
                dirY = 0.9f;
                dirZ = Math.sqrt(1.0f - dirY * dirY);
            }
            dir = new Vector3d(dirX, dirY, dirZ);
            dir.normalize();
        }
        // set the camera position
        String posString = XmlUtil.getElementText(systemGroup,
                strings[4]);
        Point3d pos = null;
        if (posString != null) {
            String[] posCoordinates = posString.split(" ");
            double posX =
                    -Double.parseDouble(posCoordinates[0].trim());
            double posY =
                    Double.parseDouble(posCoordinates[2].trim());
            double posZ =
                    Double.parseDouble(posCoordinates[1].trim());
            pos = new Point3d(posX, posY, posZ);
        }
        if (pos != null && dir != null) {
            Point3d look = new Point3d(pos.x + dir.x, pos.y + dir.y, pos.z
                    + dir.z);

            getCanvas().lookAt(pos, null, look, null, true, true);
        }
        // set the orientation of the view
        posString = XmlUtil.getElementText(systemGroup,
                strings[22]);
        if (posString != null) {
            String[] posCoordinates = posString.split(" ");
            double posX =
                    -Double.parseDouble(posCoordinates[0].trim());
            double posY =
                    Double.parseDouble(posCoordinates[2].trim());
            double posZ =
                    Double.parseDouble(posCoordinates[1].trim());
            getCanvas().setRotation(posX, posY, posZ, null);
        }
        String zoom = XmlUtil.getElementText(systemGroup,
                strings[41]);
        if (zoom != null) {
            try {
                getCanvas().setViewDistance((float) Double
                        .parseDouble(zoom.trim()));
            } catch (java.lang.NumberFormatException e) {
                Log.logger.error(strings[36]);
                Log.logger.error(Log.stackTraceOf(e));
            }
        }
    }

    /**
     * Writes the 3D view settings as a child of the given element.
     */
    public void saveToXml(Document xmlDoc, Element systemGroup) {
        Element array =
                xmlDoc.createElement(strings[30]);
        systemGroup.appendChild(array);
        // create new element and add data to it
        Element scaleElem =
                xmlDoc.createElement(strings[18]);
        scaleElem.appendChild(xmlDoc.createTextNode(String.valueOf(zoomLevel)));
        array.appendChild(scaleElem);
        if (getLabel() != null &&
                !getLabel().equals("")) {
            Element labelElem =
                    xmlDoc.createElement(strings[15]);
            labelElem.appendChild(xmlDoc
                    .createTextNode(String.valueOf(getLabel())));
            array.appendChild(labelElem);
        }
        // set whether trail is enabled
        String enabled;
        if (isActive()) {
            enabled = strings[3];
        } else {
            enabled = strings[8];
        }
        Element enabledElem =
                xmlDoc.createElement(strings[11]);
        enabledElem.appendChild(xmlDoc.createTextNode(enabled));
        array.appendChild(enabledElem);
        // set the camera direction
        Vector3d dir = new Vector3d();
        Vector3d orthoUp = new Vector3d();
        Point3d pos = new Point3d();
        getCanvas().getViewVectors(dir, pos, orthoUp, null);

        float dirX = (float) Math.round(dir.x * 1000) / (float) 1000;
        float dirY = (float) Math.round(dir.y * 1000) / (float) 1000;
        float dirZ = (float) Math.round(dir.z * 1000) / (float) 1000;
        if (Math.abs(dirZ) > 0.99) {
            dirZ = 0.9f;
            dirY = (float) Math.sqrt(1.0f - dirZ * dirZ);
        }
        String dirString = -dirX + " " + dirZ +
                " " + dirY;
        Element dirElem =
                xmlDoc.createElement(strings[14]);
        dirElem.appendChild(xmlDoc.createTextNode(dirString));
        array.appendChild(dirElem);
        // set the camera position
        float posX = (float) Math.round(pos.x * 1000) / (float) 1000;
        float posY = (float) Math.round(pos.y * 1000) / (float) 1000;
        float posZ = (float) Math.round(pos.z * 1000) / (float) 1000;

        String posString = -posX + " " + posZ +
                " " + posY;
        Element posElem =
                xmlDoc.createElement(strings[16]);
        posElem.appendChild(xmlDoc.createTextNode(posString));
        array.appendChild(posElem);
        // set center position
        pos = getCanvas().getPosition(null);

        if (pos != null) {
            posX = (float) Math.round(pos.x * 1000) / (float) 1000;
            posY = (float) Math.round(pos.y * 1000) / (float) 1000;
            posZ = (float) Math.round(pos.z * 1000) / (float) 1000;

            posString = -posX + " " + posZ +
                    " " + posY;
            posElem =
                    xmlDoc.createElement(strings[17]);
            posElem.appendChild(xmlDoc.createTextNode(posString));
            array.appendChild(posElem);
        }
        // set the field of view

        posString = String.valueOf((float) Math.round(getCanvas().getFov() * 1000) /
                (float) 1000);
        posElem =
                xmlDoc.createElement(strings[5]);
        posElem.appendChild(xmlDoc.createTextNode(posString));
        array.appendChild(posElem);
    }

    /**
     * Returns the stored flag, false if it is not set.
     *
     * @param flag Flag to query
     */
    @Override
    public boolean hasFlag(String flag) {
        if (settings == null) {
            return false;
        }
        return settings.getBoolean(flag, false);
    }

    /**
     * Looks up the action items for the placement at the mouse position.
     *
     * @param ev Placement
     * @return Items, or null if none are found
     */
    @Override
    public List<ActionItem> pick(
            Placement ev) {
        Point pos = new Point();
        pos.setLocation(getMousePosition());
        ev.location = pos;
        MenuItemFactory2 factory =
                Registry2.getMenuFactory();
        if (factory != null) {
            Properties2 rule =
                    new Properties2(strings[19], factory);
            if (rule.lookup(factory, ev) != null) {
                return (List) rule.resolve(ev);
            }
        }
        return null;
    }

    /** Returns true if walk mode is active. */
    public boolean isWalking() {
        return mode == NavigationMode.WALK;
    }

    /** Flips between walk and fly modes. */
    public void toggleMode() {
        if (isWalking()) {
            setMode(NavigationMode.FLY);
        } else {
            setMode(NavigationMode.WALK);
        }
    }

    /** Always false. */
    public boolean canStep() {
        return false;
    }

    /** Returns the global flag. */
    public static boolean isGloballyEnabled() {
        return Flags3.resetOnStart;
    }

    /** Sets the global flag and sends an orientation change event to every view. */
    public static void setGlobalState(boolean state) {
        Flags3.resetOnStart = state;
        AppContext2.forEachContext((Consumer<AppContext2>) sceneManager -> {
        	sceneManager.notifyEvents((Document2 manager) -> {
                manager.handleEvent(EventType2.EVT_TYPE_ORIENT_CHANGE);
            }, true);
            AppPaths.getInstance().refresh();
        });
    }

    /**
     * Applies the current navigation mode and syncs the camera position.
     */
    public void syncCamera() {
        camera.setAnimating(false);
        cameraEvent = CameraEvent.CHANGE_CAMERA_POSITION;
        if (isWalking()) {
            super.setNavigationMode(NavigationMode.WALK);
        } else {
            super.setNavigationMode(NavigationMode.FLY);
        }
        camera.setZoom((float) camera.getZoom());
        Vector3d direction = new Vector3d();
        Point3d P = new Point3d();
        camera.getOrientation(direction, P, null,
                null);
        double t = camera.getFocus();
        Point3d targetPoint = VectorMath.offsetPoint(P, direction, t);
        camera.setPosition(targetPoint.x, targetPoint.y, targetPoint.z, null);
        camera.setPose(getCanvas().getPose());
        refreshHandles();
    }

    /** Sets the move mode (FLY or WALK). */
    public void setMode(NavigationMode mode) {
        if (mode != NavigationMode.FLY &&
                mode != NavigationMode.WALK) {
            throw new UnsupportedOperationException
                    (strings[6]);
        }
        this.mode = mode;
        syncCamera();
    }

    /**
     * Moves the view onto the ground below it.
     *
     * @return false if no ground was found
     */
    public boolean snapToGround() {
        AppearanceFactory cvs = AppearanceFactory.of(getCanvas());
        Matrix4 xform = cvs.getTransform();
        Point3d P = MatrixUtil.getTranslation(xform);
        Float z = findGroundHeight(P, cvs);
        if (z == null) {
            return false;
        }
        float delta = AppPaths.getSnapHeight();
        MatrixUtil.setFromCoordinate(xform,
                (Coordinate) VectorMath.offsetPoint(new Point3d(P.x,
                        z,
                        P.z), new Vector3d(0.0, 1.0, 0.0), delta));
        cvs.setTransform(xform, null, true);
        return true;
    }

    public static Float findGroundHeight(@NotNull Point3d pos, @NotNull AppearanceFactory cvs) {
        Vector3d dir = new Vector3d(0.0, -1.0, 0.0);
        TextUtil selected = cvs.getPicker().pick(pos, dir);

        Float z1;
        if (selected != null) {
            z1 = new Float(selected.getHit().getPoint().y);
        } else {
            z1 = null;
        }
        Float z2 = sampleHeight(pos, dir, cvs);
        if (z2 == null && z1 == null) {
            Log.logger.warn(strings[1] +
                    Encoder.format(pos));
            return null;
        }
        Float z;
        if (z2 == null) {
            z = z1;
        } else if (z1 == null) {
            z = z2;
        } else {
            double d1 = z2 - pos.y;
            double d2 = z1 - pos.y;
            z = Math.abs(d1) < Math.abs(d2) ? z2 : z1;
        }
        Log.logger.debug(String.format(
                strings[32],z));
        return z;
    }

    /**
     * Moves the view to a new center.
     *
     * @param P             New center position
     * @param selectOnly    Object whose position the view moves to, or null
     * @param showInstances Whether to also move the viewpoint
     */
    @Override
    protected void moveViewTo(Point3d P, SceneNode2 selectOnly,
            boolean showInstances) {
        super.moveViewTo(P, null, false);
        if (showInstances) {
            if (selectOnly == null) {
                Vector3d worldDir =
                        VectorMath.directionTo(P, getCanvas().getDirection());
                worldDir.scale(1.5f);
                // move new viewpoint away from target
                Point3d viewPosition =
                        VectorMath.addVector(P, worldDir);
                getCanvas().lookAt(viewPosition,
                        null, P, null, false,
                        false);
            } else {
                getCanvas().moveTo(selectOnly.getCenter(),
                        selectOnly.getTransform(), false);
            }
        }
        getCanvas().setTarget(P, null);
    }

    /**
     * Averages the picked height of a 3x3 grid of rays around the point.
     *
     * @param P Start point
     * @return Average height, or null if no ray hit
     */
    @Nullable2
    public static Float sampleHeight(@NotNull Point3d P, @NotNull Vector3d dir, @NotNull AppearanceFactory cvs) {
        boolean selector = false;
        float sum = 0;
        int c = 0;
        float spacing = 0.15F;
        for (int x = -1; x < 2; x++) {
            for (int y = -1; y < 2; y++) {
                Point3d P2 = new Point3d(P.x + x * spacing,
                        P.y,
                        P.z + y * spacing);
                HandleFrame pt = new HandleFrame(P2, dir);
                TextUtil result = cvs.pick(pt, 2, false, 0,
                        selector);
                if (result != null &&
                        result.getResult() != null) {
                    sum += result.getResult().getValue();
                    c++;
                }
            }
        }
        if (c == 0) {
            return null;
        }
        return sum / c;
    }

    /**
     * Handles items dropped onto this view.
     *
     * @param evt User event
     * @return Whether the drop was accepted
     */
    @Override
    protected boolean handleDrop(DropTargetDropEvent evt) {
        Transferable t = evt.getTransferable();
        Visitor data;
        try {
            data = (Visitor) t
                    .getTransferData(Visitor.FLAVOR);
        } catch (Exception e) {
            Log.logger.debug(Log.stackTraceOf(e));
            return false;
        }
        if (!data.hasContent()) {
            return false;
        }
        AppContext2 mt = AppContext2.current();
        if (mt == null) {
            return false;
        }

        Component2 interested = data.getContent();
        if (interested instanceof DroppableItem) {
            ((DroppableItem) interested).acceptDrop(this);
        }
        return true;
    }

    static {
        // decode the string table, then fill the move modes
        String[] decoded = new String[42];
        int count = 0;
        String data = "+\u001d\u001f\u0012\u0016\u0011\u0000J\u0010w\u0014O1\u000bJ\u0011j\u000eT;O\b\u0012i\u0014M\u007f\t\b\u000e\u0006\u001c%\rS:\u0018\u0004+\u001d\u001f\u0012\b/\u0000\u0019\u001eq\u0012U1\u00039\u0000\u001c%\u0010\u0001\u0006\u000e%\f[3\u0004J\u0016k\u001f\u001a9\u0003\u0013Wh\u0014^:\u001cJ\u0016w\u001e\u001a,\u001a\u001a\u0007j\tN:\u000b\u000f(\u000e\u0006\u001c+\u001aB6\u001c&\u0012k\u001cN7\u00059\u000e\u0006\u0004`\u0006\u001c\n\u0004\u0003`\t\u00060\u001f\u001e\u001ej\u0015\u0005+\u001d\u000b\u001ei\b/\u0000\u0019\u001eq\u0012U1\u0004%\u0000\u0005\u001a\t;\u0006\u0018\u0012f\u000fS0\u0001\u00053\u000e\b\u0012i\b/\u0000\u0019\u001eq\u0012U1\u0006<\n\u0004\u0003`\t\u0005,\f\u000b\u001b`\t(\u000e\u0006\u001c+\u0016_1\u001a\u0004+\u0006\u0004\u0003";
        int dataLength = "+\u001d\u001f\u0012\u0016\u0011\u0000J\u0010w\u0014O1\u000bJ\u0011j\u000eT;O\b\u0012i\u0014M\u007f\t\b\u000e\u0006\u001c%\rS:\u0018\u0004+\u001d\u001f\u0012\b/\u0000\u0019\u001eq\u0012U1\u00039\u0000\u001c%\u0010\u0001\u0006\u000e%\f[3\u0004J\u0016k\u001f\u001a9\u0003\u0013Wh\u0014^:\u001cJ\u0016w\u001e\u001a,\u001a\u001a\u0007j\tN:\u000b\u000f(\u000e\u0006\u001c+\u001aB6\u001c&\u0012k\u001cN7\u00059\u000e\u0006\u0004`\u0006\u001c\n\u0004\u0003`\t\u00060\u001f\u001e\u001ej\u0015\u0005+\u001d\u000b\u001ei\b/\u0000\u0019\u001eq\u0012U1\u0004%\u0000\u0005\u001a\t;\u0006\u0018\u0012f\u000fS0\u0001\u00053\u000e\b\u0012i\b/\u0000\u0019\u001eq\u0012U1\u0006<\n\u0004\u0003`\t\u0005,\f\u000b\u001b`\t(\u000e\u0006\u001c+\u0016_1\u001a\u0004+\u0006\u0004\u0003".length();
        char partLength = '\u0004';
        int pos = -1;
        outer:
        while (true) {
            int key = 97;
            pos++;
            String part = data.substring(pos, pos + partLength);
            int phase = -1;
            while (true) {
                char[] chars = part.toCharArray();
                int index = 0;
                do {
                    int mask;
                    switch (index % 7) {
                        case 0:
                            mask = 62;
                            break;
                        case 1:
                            mask = 14;
                            break;
                        case 2:
                            mask = 11;
                            break;
                        case 3:
                            mask = 22;
                            break;
                        case 4:
                            mask = 100;
                            break;
                        case 5:
                            mask = 26;
                            break;
                        default:
                            mask = 91;
                            break;
                    }
                    chars[index] = (char) (chars[index] ^ (key ^ mask));
                    index++;
                } while (index < chars.length);
                String value = new String(chars).intern();
                switch (phase) {
                    case 0:
                        decoded[count++] = value;
                        if ((pos += partLength) < dataLength) {
                            partLength = data.charAt(pos);
                            break;
                        }
                        strings = decoded;
                        moveModes = new ArrayList<>();
                        moveModes.add(NavigationFeature.MOVE_AROUND);
                        moveModes.add(NavigationFeature.MOVE_LEGACY);
                        moveModes.add(NavigationFeature.FLY_WALK);
                        moveModes.add(NavigationFeature.HUMAN_HEIGHT);
                        moveModes.add(NavigationFeature.PROJECTION_CAMERA);
                        moveModes.add(NavigationFeature.RESET_VIEW);
                        moveModes.add(NavigationFeature.SEPARATOR);
                        moveModes.add(NavigationFeature.DISPLAY_POINT_CLOUD);
                        moveModes.add(NavigationFeature.DISPLAY_STATIONS);
                        moveModes.add(NavigationFeature.DISPLAY_AUTOLOAD);
                        break outer;
                    default:
                        decoded[count++] = value;
                        if ((pos += partLength) < dataLength) {
                            partLength = data.charAt(pos);
                            continue outer;
                        }
                        data = "oR[H5W\buXFN)J\ri\u0004t^HJ\u0004t^HJ\u0004s^\\[\u0005p^V[5\bwXAF)J\ri\u0006hGFF2M\u0012@ES_5J\u0001t\u0017Q@3W\u0007\u007fC\b\u000f\bpV^D\u000bJ\u0007p\u0004d[[_\u0012@E]Z3GBoR[H5WB\"\u0019\u0001I\u000bhE[J3W\u0003s^]A\u0005sESF1\u000fjXVJ1PMdX\\JsL\u0000m\u000eEVV\u000f'L\rj\u0017DN1V\u0007\fdX__<P\u0011)T]A8\u0006+\u0017ucg\u0003\tc^@J>W\u000bhY\u000bdX__<P\u0011)V@L\u0005tTSC8";
                        dataLength = "oR[H5W\buXFN)J\ri\u0004t^HJ\u0004t^HJ\u0004s^\\[\u0005p^V[5\bwXAF)J\ri\u0006hGFF2M\u0012@ES_5J\u0001t\u0017Q@3W\u0007\u007fC\b\u000f\bpV^D\u000bJ\u0007p\u0004d[[_\u0012@E]Z3GBoR[H5WB\"\u0019\u0001I\u000bhE[J3W\u0003s^]A\u0005sESF1\u000fjXVJ1PMdX\\JsL\u0000m\u000eEVV\u000f'L\rj\u0017DN1V\u0007\fdX__<P\u0011)T]A8\u0006+\u0017ucg\u0003\tc^@J>W\u000bhY\u000bdX__<P\u0011)V@L\u0005tTSC8".length();
                        partLength = '\u0006';
                        pos = -1;
                        break;
                }
                key = 57;
                pos++;
                part = data.substring(pos, pos + partLength);
                phase = 0;
            }
        }
    }

}
