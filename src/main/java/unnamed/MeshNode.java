package unnamed;

import java.awt.Color;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import geometry.Anchor;
import geometry.Directional;
import geometry.Matrix4;
import geometry.Matrix42;
import geometry.Point3d;
import geometry.Point3f;
import geometry.Vector3d;
import org.jogamp.java3d.Appearance;
import org.jogamp.java3d.BranchGroup;
import org.jogamp.java3d.Shape3D;
import org.jogamp.java3d.TransformGroup;
import org.jogamp.vecmath.Matrix4f;
import org.jogamp.vecmath.Tuple3d;

public class MeshNode extends Mesh
{
    @Override
    public int getTypeId()
    {
        return TYPE_ID;
    }

    public static final int TYPE_ID = 3408;

    private static final int VERTEX_COUNT = 2;
    @Deprecated
    public static final String KEY_ICON;
    @Deprecated
    public static final String KEY_UNIT;
    private static final String KEY_HEAD;
    private static final String KEY_TAIL;
    @Deprecated
    public static final String KEY_COLOR;
    @Deprecated
    public static final String KEY_NAME;
    @Deprecated
    public static final String KEY_TYPE;
    @Deprecated
    public static final String KEY_VALUE;

    private String mode;

    private int stage = 0;

    private static final String[] strings;

    static
    {
        String[] decoded = new String[57];
        int count = 0;
        String data = "\b>/7\u0002.\u00063'#6\u0015%\u0006\r!+'\u001d.\u00069!2<\u00148\f{-&<\u001e$\u0016{=\"&P\u00039!?\n6!2!\u0015\u001b\r2 3\u0007\b>/7\u0002.B\u00069!2<\u00148\b\u0018+)&\u0002.X{\u0002vc\n6!2!\u0015\u001b\r2 3\u0001f\t?'*7\u001e8\u000b4 \n{*.3\u001d.\u0016><g(\u0018&(=\u0003.B9!?r\u001d$\u0006>n3=P.\u00062:g&\u0018.B9!2<\u0014\"\f<n%=\b\u00045/*7\u000b\u0013/+4P8\u000b!+}r\u0007\u001e<5=\u0002qB\u0002vc\u00043+&6\u0005-/+'\u0015\u0006)/#;\u00058\t?'*7\u001e8\u000b4 \u0007\u001e<5=\u0002qB\u0003\u0019!?\b+!4;\u0004\"\r5\u00039!?";
        int dataLength = data.length();
        int partLength = 6;
        int pos = -1;
        int key = 39;
        boolean lastBlock = false;
        while (true)
        {
            pos++;
            char[] chars = data.substring(pos, pos + partLength).toCharArray();
            int i = 0;
            do
            {
                int mask;
                switch (i % 7)
                {
                    case 0:
                        mask = 124;
                        break;
                    case 1:
                        mask = 105;
                        break;
                    case 2:
                        mask = 96;
                        break;
                    case 3:
                        mask = 117;
                        break;
                    case 4:
                        mask = 87;
                        break;
                    case 5:
                        mask = 108;
                        break;
                    default:
                        mask = 69;
                        break;
                }
                chars[i] = (char) (chars[i] ^ (key ^ mask));
                i++;
            }
            while (i < chars.length);
            decoded[count++] = new String(chars).intern();

            pos += partLength;
            if (pos < dataLength)
            {
                partLength = data.charAt(pos);
                continue;
            }
            if (lastBlock)
                break;

            // the second block has its own key and first part length
            data = "\u001a,=%\u0010<\u0006\u001a,=%\u0010<\u0006\u001a5/%Xy\u0004$31%\n\r54-\u0007-\u0015;fu\u0006;=1)\u0017*\u000fi?4.\f6\u0004i=6#\u0007*\u0003i\u0004\b.0!\b\n9;4\u0010<Ji\u0007+3 .\u0006<\u0014\u0006*=8%\u00108\u0005*39/\u0010\u0004=%%%\b93&)\u00160\u001f'\u0012i443B7\u001fi*4,\u0017<P/3'`\u000e\u001a,=%\u0010<P*0<#\t<\u0014\u0004 ?:.\u000e\u001a,=%\u0010<Pa>:8\u0007=Y\b\u001b=1)\u0017*Ji\u0003+3-\u0007\u0005=7%\u000ecP\b\u001b=1)\u0017*Ji\u0004<2<4\b\n9;4\u0010<Ji\u0001`\u0007\u001a)'&\u0003:\u0015\u0001a\u0006*=8%\u00108\u0002 8";
            dataLength = data.length();
            partLength = 6;
            pos = -1;
            key = 53;
            lastBlock = true;
        }
        strings = decoded;
        KEY_VALUE = strings[21];
        KEY_UNIT = strings[50];
        KEY_HEAD = strings[20];
        KEY_TAIL = strings[47];
        KEY_COLOR = strings[39];
        KEY_NAME = strings[16];
        KEY_TYPE = strings[40];
        KEY_ICON = strings[44];
    }

    @Override
    public boolean hasPhysicalSize()
    {
        return true;
    }

    @SuppressWarnings({"unchecked"})    
    @Override
    public Stream<Property> getPropertyKeys() {
        return Stream.concat(super.getPropertyKeys(), Stream.of(SurfaceVolumeKey.values()));
    }

	@Override
    public Map<Property, String> getUnitLabels() {
        Map<Property, String> labels = super.getUnitLabels();
        labels.put(ShapeKey.AREA, IconSpec.getText(MeshNode.strings[35], new Object[0]));
        labels.put(SurfaceVolumeKey.AREA, IconSpec.getText(MeshNode.strings[53], new Object[0]));
        labels.put(SurfaceVolumeKey.VOLUME, IconSpec.getText(MeshNode.strings[2], new Object[0]));
        return labels;
    }

	@Override
    public Map<Property, String> getVisibleUnits() {
        Map<Property, String> units = super.getVisibleUnits();
        addVisibleUnits(units, ShapeKey.AREA, SurfaceVolumeKey.VOLUME);
        addVisibleUnit(SurfaceVolumeKey.VOLUME, units);
        return units;
    }
	
    @Override
    public int getStage() {
        return stage;
    }
    
	public MeshNode()
    {
    }

    public MeshNode(AppContext2 context, Context2 parent)
    {
        super(context, parent);
    }

    @Override
    public boolean isSelectable()
    {
        return false;
    }

    @Override
    public boolean isValid()
    {
        return hasDimension && dimension != 0.0f;
    }

    @Override
    public void updateBounds()
    {
        setOrientation(getOrientation());

        localBounds = new DataBuffer2();
        worldBounds = new DataBuffer2();

        if (dimension == 0.0f)
            dimension =  (float) Constants.MIN_DIMENSION;

        boundRadius = (float) 1.1f * getUnitScale() * dimension; // 10% extra

        if (!isValid()) return;

        localBounds.include(-dimension, -dimension, -dimension);
        localBounds.include(dimension, dimension, dimension);

        // compute world bounds
        Point3f pos = getCenter();
        double x = pos.x;
        double y = pos.y;
        double z = pos.z;

        float radius = getRadius(false);
        worldBounds.include(x - radius, y - radius, z - radius);
        worldBounds.include(x + radius, y + radius, z + radius);
        if (worldBounds.isEmpty())
            boundRadius = 1.1f * getUnitScale() * (float) Math.min(localBounds.getSizeX(),
                            Math.max(localBounds.getSizeY(), localBounds.getSizeZ()));
        
        updateGeometry();
    }

    @Override
    @Deprecated
    public boolean parseSettings(String text)
    {
        boolean ok = true;
        if (text == null) return true;
        if ("".equals(text)) return true;

        AttributeMap map = Primitives.parse(text);
        if (map != null)
        {
            for (Iterator<Map.Entry<String, String>> iter = map.entries().iterator(); iter.hasNext();)
            {
                Map.Entry<String, String> entry = iter.next();
                String key = entry.getKey();
                String value = entry.getValue();

                String lowerKey = key.toLowerCase();

                if (lowerKey.equals(MeshNode.strings[41]))
                {
                    int pos = 0;
                    String temp;

                    String[] split = value.split(" ");
                    temp = split[pos].trim();
                    pos++;
                    float x = -Float.parseFloat(temp);
                    temp = split[pos].trim();
                    pos++;
                    float z = Float.parseFloat(temp);
                    temp = split[pos].trim();
                    pos++;
                    float y = Float.parseFloat(temp);
                    setPosition(x, y, z);
                }
                else if (lowerKey.equals(MeshNode.strings[23]))
                {
                    dimension = Float.parseFloat(value);
                }
                else if (lowerKey.equals(MeshNode.strings[31]))
                {
                    mode = value;
                }
                else
                {
                    ok = false;
                }
            }

            rebuild();
            updateBounds();
        }

        return ok;
    }

    @Override
    public ToggleState getAttributeAccess(Property key, Object value)
    {
        SurfaceVolumeKey symkey = key.keyOf(SurfaceVolumeKey.class);

        if (symkey == null)
            return super.getAttributeAccess(key, value);

        switch (symkey)
        {
            case AREA:
            case VOLUME:
                return ToggleState.READ_ONLY;
        }
        Log.logger.error(MeshNode.strings[24] + getClass().getSimpleName() + MeshNode.strings[34] + key);
        return ToggleState.READ_ONLY;
    }

    @Override
    public Object getAttribute(Property key)
    {
        SurfaceVolumeKey symkey = key.keyOf(SurfaceVolumeKey.class);

        if (symkey == null)
            return super.getAttribute(key);

        switch (symkey)
        {
            case AREA:
                return new Quantity<>(AreaUnit.PIVOT, getArea(false));
            case VOLUME:
                return new Quantity<>(VolumeUnit.PIVOT, getVolume(false));
        }
        Log.logger.error(MeshNode.strings[18] + getClass().getSimpleName() + MeshNode.strings[42] + key);
        return null;
    }

    @Override
    public boolean setAttribute(Property key, Object value, boolean undoable)
    {
        SurfaceVolumeKey symkey = key.keyOf(SurfaceVolumeKey.class);

        if (symkey == null)
            return super.setAttribute(key, value, undoable);

        Object oldValue = getAttribute(key);
        switch (symkey)
        {
            case VOLUME:
                {
                    if (!(value instanceof Quantity))
                        return false;

                    Quantity q = (Quantity) value;
                    if (!q.isOfCategory(UnitCategory.VOLUME))
                        return false;

                    // V = (4/3)*pi*r^3
                    double volume = q.valueIn(VolumeUnit.METRE3).doubleValue();
                    double r = Math.pow(volume / 4.1887902047863905, 1.0 / 3);
                    setDimension(r, undoable);

                    setProperty(key, oldValue, true, undoable, undoable);
                }
                return true;

            case AREA:
                return false;
        }

        Log.logger.error(MeshNode.strings[24] + getClass().getSimpleName() + MeshNode.strings[4] + key);
        return false;
    }

    @Override
    public void setDimension(double d, boolean undoable)
    {
        if (d < 0)
            d = -d;

        if (d < Constants.MIN_DIMENSION / 2)
            d = Constants.MIN_DIMENSION / 2;

        Quantity oldArea = new Quantity<AreaUnit>(AreaUnit.METRE2, getArea(false));
        Quantity oldVolume = new Quantity<VolumeUnit>(VolumeUnit.METRE3, getVolume(false));

        super.setDimension(d, undoable);

        setQuantity(SurfaceVolumeKey.AREA, oldArea);
        setQuantity(SurfaceVolumeKey.VOLUME, oldVolume);
    }

    public double getArea(boolean relative)
    {
        if (!isValid()) return 0.0f;

        double value = getSurfaceArea();

        if (relative)
            value /= (getUnitScale() * getUnitScale());

        return value;
    }

    public double getSurfaceArea()
    {
        if (!isValid()) return -1;

        double radius = getRadius(false);

        return 4 * Math.PI * radius * radius;
    }

    public double getVolume(boolean relative)
    {
        if (!isValid()) return 0.0f;

        double value = getSphereVolume();

        value /= (getUnitScale() * getUnitScale() * getUnitScale());

        return value;
    }

    @Override
    public double getSphereVolume()
    {
        if (!isValid()) return -1;

        double r = getRadius(false);

        return 4 * Math.PI * r * r * r / 3;
    }

    public boolean placeAt(Point3d pos)
    {
        if (pos == null) return false;

        Point3f position = getCenter();

        setPosition(pos);

        moveTo(Placement.CENTER, position);

        return true;
    }

    @Override
    public void handleClick(Labels labels, AppearanceFactory factory, Point3d pickPoint, Vector3d eyeDirection, NodeEntry nodeEntry, boolean removePoint)
    {
        Point3d localPoint = Context4.toLocal(pickPoint, getContext());
        Log.logger.debug(MeshNode.strings[43]);

        if (stage == 0)
        {
            placeAt(localPoint);
            stage++;
            return;
        }

        if (stage == 1)
        {
            Anchor anchor = factory.toAnchor(pickPoint);

            applyPointAt(factory, (int) (anchor.x), (int) (anchor.y));

            stage++;

            rebuild();
        }
    }

    @Override
    public void handleHandleDrag(Labels labels, AppearanceFactory factory, Point3d pickPoint, int selIndex, NodeEntry nodeEntry, boolean removePoint)
    {
        if (selIndex == -1) return;
        if (selIndex >= getStage()) return;

        Point3d localPoint = Context4.toLocal(pickPoint, getContext());

        boolean update = false;
        if (selIndex == 0)
        {
            placeAt(localPoint);
            update = true;
        }
        else if (selIndex == 1)
        {
            Anchor anchor = factory.toAnchor(pickPoint);

            applyPointAt(factory, (int) (anchor.x), (int) (anchor.y));

            update = true;
        }

        if (update)
        {
            rebuild();

            if (MeshNode.strings[47].equals(mode) && isValid())
                updateBoundingBox();
        }
    }

    private void updateBoundingBox()
    {
        double margin = 0.05;

        Bounds2 bounds = getContext().getBounds();
        DataBuffer2 worldBounds = (bounds != null) ? bounds.getFrame() : null;

        if (worldBounds == null)
            return;

        if (!isValid()) return;

        DataBuffer2 b = GeometryFactory.createBounds(margin, this, new Point3d(getCenter()));

        putValue(MeshNode.strings[3], b, false);

        if (!DataBuffer2.hasVolume(b))
            return;

        b.expand(margin, margin, margin);

        Camera camera = null;
        if (getValue(MeshNode.strings[38]) instanceof Camera)
            camera = (Camera) getValue(MeshNode.strings[38]);
        else
        {
            camera = new Camera();
            putValue(MeshNode.strings[38], camera, false);
        }

        camera.setPosition((Tuple3d) b.getCenter());
        camera.setDirection((Directional) VectorMath.unitZ(), false);

        double width = 0.5 * b.getSizeX();
        double height = 0.5 * b.getSizeZ();
        double depth = 0.5 * b.getSizeY();

        Prism prism = null;
        if (getValue(MeshNode.strings[27]) instanceof Prism)
            prism = (Prism) getValue(MeshNode.strings[27]);
        else
        {
            prism = Prism.create(camera, getContext(), width, height, depth, "", getFaceColor(), false, false, getLineStyle(), getPointStyle(), getDetailLevel());

            prism.finish();
            putValue(MeshNode.strings[27], prism, false);
        }

        prism.setExtents(camera, -width, -height, -depth, width, height, depth);

        prism.rebuild();
    }

    @Override
    public void onSettingsChanged(Object change, Filter reason)
    {
    }

    @Override
    public Point3f getHandlePosition(int handleIndex, boolean worldSpace)
    {
        if (!isValid()) return null;

        if (handleIndex == 0)
            return worldSpace ? new Point3f() : getCenter();
        if (handleIndex == 1)
            return null;
        else
            return getCornerPoint(handleIndex - 2, worldSpace);
    }

    private Point3f getCornerPoint(int index, boolean worldSpace)
    {
        Matrix42 transform = getTransform();
        float s = dimension;

        Point3f pos = new Point3f();

        if (index == 0)
            pos.set(-s, -s, -s);

        if (index == 1)
            pos.set(s, -s, -s);

        if (index == 2)
            pos.set(s, s, -s);

        if (index == 3)
            pos.set(-s, s, -s);

        if (index == 4)
            pos.set(-s, -s, s);

        if (index == 5)
            pos.set(s, -s, s);

        if (index == 6)
            pos.set(s, s, s);

        if (index == 7)
            pos.set(-s, s, s);

        if (!worldSpace && transform != null)
            transform.transform(pos);

        return pos;
    }

    private List<Point3f> getFacePoints(int faceIndex, boolean worldSpace)
    {
        Matrix42 transform = getTransform();
        float s = dimension;

        int z = (faceIndex == 0) ? -1 : 1;

        Point3f pos = new Point3f();

        List<Point3f> list = new ArrayList<Point3f>();

        pos = new Point3f(-s, -s, z * s);
        if (!worldSpace && transform != null)
            transform.transform(pos);
        list.add(pos);

        pos = new Point3f(s, -s, z * s);
        if (!worldSpace && transform != null)
            transform.transform(pos);
        list.add(pos);

        pos = new Point3f(s, s, z * s);
        if (!worldSpace && transform != null)
            transform.transform(pos);
        list.add(pos);

        pos = new Point3f(-s, s, z * s);
        if (!worldSpace && transform != null)
            transform.transform(pos);
        list.add(pos);

        return list;
    }

    @Override
    public float getScale()
    {
        return getRadius(true);
    }

    @Override
    public Object getSelectionInfo()
    {
        List<String> info = new ArrayList<String>();

        if (!MeshNode.strings[47].equals(mode) || !(getValue(MeshNode.strings[27]) instanceof Prism))
        {
            info = GeometryUtil.addLine(info, GeometryUtil.text(MeshNode.strings[15]));
        }

        return info;
    }

    @Override
    public BranchGroup buildNode3D(AppearanceFactory factory)
    {
        if (factory == null) return null;

        if (!(getValue(MeshNode.strings[27]) instanceof Prism))
            return null;

        Prism box = (Prism) getValue(MeshNode.strings[27]);

        Matrix42 toBoxSpace = box.getLocalTransform();
        Matrix42 fromNodeSpace = MatrixUtil.invert(getLocalTransform());
        Matrix42 transform = MatrixUtil.multiply(new Matrix42[]{fromNodeSpace, toBoxSpace});

        BranchGroup branch = new BranchGroup();

        TransformGroup group = TransformFactory.create(transform, false);

        group.setUserData(this);

        branch.addChild(group);

        Object geometry = box.getGeometry();
        Shape3D shape = null;
        if (geometry != null)
        {
            shape = new Shape3D();
            GeometryUtil.setGeometry(shape, geometry);
            shape.setCapability(Shape3D.ALLOW_GEOMETRY_WRITE);
            shape.setCapability(Shape3D.ALLOW_APPEARANCE_WRITE);

            shape.setUserData(this);
            shape.setPickable(isPickable());

            boolean filled = isFilled();
            boolean outline = isOutlined();

            Appearance app = AppearanceFactory.selectAppearance(getStyleName(),
                    filled, outline,
                    getFaceColor(), getColorFor(factory != null ? factory.getCanvas() : null),
                    null, getSelectionColor(),
                    factory, true);

            shape.setAppearance(app);

            group.addChild(shape);
        }

        return branch;
    }

    @Override
    public void paintHandles(AppearanceFactory factory, Graphics2D g2)
    {
        App app = App.current();
        boolean hover = isHovered(factory.getCanvas(), false, true);

        Color back = AppearanceFactory.resolveColor(PickState.SELECTED_VERTEX, "", getSelectionColor(), null, factory);
        Color border = Color.DARK_GRAY;
        Color fill = AppearanceFactory.resolveColor(PickState.UNSELECTED, "", getSelectionColor(), null, factory);

        Labels labels = Labels.getInstance();

        Context2 context = getContext();
        if (isVisibleInScene() && isValid() && !MeshNode.strings[1].equals(mode))
        {
            Color handleBorder = border;
            Color handleBack = Color.WHITE;
            if (hover)
            {
                handleBorder = back;

                handleBack = getSelectionColor();
            }

            if (!labels.showCaps)
            {
                for (int j = 0; j < 2; j++)
                {
                    int k = j * 4;
                    for (int i = 0; i < 4; i++)
                    {
                        Point3d worldPosition = Context4.toWorld(getCornerPoint(k + i, false), context);

                        if (2 + i + k == getSelectedIndex())
                        {
                            Painter.drawHandle(worldPosition, 12, factory, g2, handleBack, handleBorder, true, true, Colors.lowAlphaComposite);
                            continue;
                        }

                        Painter.drawHandle(worldPosition, 6, factory, g2, handleBack, handleBorder, true, true, Colors.halfAlphaComposite);
                    }
                }
            }

            // center point
            Point3d worldPosition = Context4.toWorld(getCenter(), context);

            Painter.drawHandle(worldPosition, 3, factory, g2, border, fill, true, true, Colors.halfAlphaComposite);

            if (getSelectedIndex() > 1)
            {
                String base = Painter.format(worldPosition, null, app.getLocale());

                String bottom = MeshNode.strings[54] + base + MeshNode.strings[52];
                double value = 2 * getRadius(false);
                bottom = bottom + MeshNode.strings[14] + CollectionUtils.format((double) value, 3, 0);

                Painter.drawLabel(worldPosition, bottom, true, true, null, null, 0, 0, 5, null, factory, g2, true);
            }
        }

        if (Element2.debugPaint)
            drawBase(factory, g2);

        drawOverlay(factory, g2);
    }
    
    @Override
    public void loadFromLines(List<String> data, Filter reason)
    {
        boolean id = false;
        
        setOrientation(MatrixUtil.defaultOrientation());
                        
        for (String line : data)
        {
            String[] parts = line.split(MeshNode.strings[12]);
            String tag = parts[0];
            String value = parts.length == 2 ? parts[1] : "";
            
            if (tag.equals(MeshNode.strings[56]))
            {
                id = "".equals(value.trim());
            }
            else if (tag.equals(MeshNode.strings[26]))
            {
                setPosition(Exporter.parsePoint(value, id ? null : reason.getEntry(entryKey)));
            }
            else if (tag.equals(MeshNode.strings[13]))
            {
                dimension = Float.parseFloat(value.trim());
            }
        }
        
        updateBounds();
        
        finishLoading(true);
    }
    @Override
    public List<String> getDescriptionLines()
    {
        List<String> list = new ArrayList<String>();
        list.add(MeshNode.strings[28]);
        list.add(MeshNode.strings[49] + getRadius(false));
        Point3f origin = getCenter();
        if (origin == null)
            origin = new Point3f();
                
        list.add(MeshNode.strings[51] + Exporter.formatPoint(origin));
        return list;
    }

    @Override
    public void createItem()
    {
        super.createItem();

        if (getValue(MeshNode.strings[5]) instanceof Prism)
        {
            Prism box = (Prism) getValue(MeshNode.strings[27]);

            removeValue(MeshNode.strings[8], false);
            removeValue(MeshNode.strings[55], false);
            removeValue(MeshNode.strings[27], false);

            box.setCreated(new Date());
            box.setSettings(box.getStoredSettings(), false);
            box.setName(MeshNode.strings[27], false);
            AppContext2 context = getAppContext();
            if (context != null)
                box.setSession(context.getSession());

            box.setFillColor(getFaceColor(), false);
            if (getContext() != null && getProject() != null)
                box.setFrame(getProject().getCameraFrame(true), null, getLineStyle(), getPointStyle(), getDetailLevel(), false);

            box.setLabel(getLabelText());
            box.setSettings(getSettings(), false);

            if (getItemEntry() != null)
                box.setItemEntry(getItemEntry(), true, false);

            Document2 doc = getDocument();
            if (doc == null)
                doc = getProject().getDocument();

            box.finish();
            box.rebuild();

            doc.getEventBus().getDispatcher().dispatch(ChangeType.ITEM_ADDED, doc.getEventBus(), false, box);

            App.current().register(box);

            if (context != null)
                context.fireAction(Action2.CREATE_ITEM, box);

            if (context != null)
                context.select(this);
        }
    }

    @Override
    public boolean canDelete()
    {
        if (MeshNode.strings[47].equals(mode) && isValid())
            return false;

        return true;
    }

    @Override
    public boolean canBeMoved(Labels labels, AppearanceFactory factory)
    {
        return !isValid();
    }

    @Override
    public boolean handleKeyAction(String accelerator, Labels labels, AppearanceFactory factory, Details2 details, int selIndex, int handleIndex, Point3d point, boolean activate, NodeEntry entry)
    {
        boolean handled = false;

        if (editState == 2)
        {
            handled = true;
            if (MeshNode.strings[47].equals(mode) && isValid())
                updateBoundingBox();
        }

        return handled;
    }

    @Override
    public boolean handleDragStart(Labels labels, AppearanceFactory factory, Details2 details, int selIndex, int handleIndex, Point3d point, boolean activate, NodeEntry entry)
    {
        boolean handled = false;

        Vector3d eyeDirection = factory.unproject(details.mouseX, details.mouseY, (Context4) null);

        factory.moveCursor(selIndex, handleIndex, (Context4) null);

        handleClick(labels, factory, point, eyeDirection, entry, false);

        handled = true;
        updateBounds();

        return handled;
    }

    @Override
    public boolean handleDragEnd(Labels labels, AppearanceFactory factory, Details2 details, int selIndex, int handleIndex, Point3d point, boolean activate, NodeEntry entry)
    {
        boolean handled = false;

        handleHandleDrag(labels, factory, point, getStage() - 1, entry, false);
        handled = true;
        updateBounds();
        return handled;
    }

    @Override
    public boolean handleClickAction(Labels labels, AppearanceFactory factory, Details2 details, int selIndex, int handleIndex, Point3d point, boolean activate, NodeEntry entry)
    {
        boolean handled = false;

        if (getSelectedIndex() == -1) return false;
        if (getSelectedIndex() == 1) return false;

        if (getSelectedIndex() == 0 && point != null)
        {
            setPosition(Context4.toLocal(point, getContext()));
            handled = true;
            updateBounds();
            return handled;
        }

        int index = 0;
        if (getSelectedIndex() >= 2)
            index = getSelectedIndex() - 2;

        return applyHandleAt(labels, factory, details, selIndex, handleIndex, index);
    }

    private boolean applyHandleAt(Labels labels, AppearanceFactory factory, Details2 details, int selIndex, int handleIndex, int index)
    {
        boolean handled = false;
        AttributeMap map = labels != null ? labels.getAttributes() : null;
        if (map == null) return handled;

        Context2 context = getContext();
        Point3d mousePoint = (Point3d) map.get(MeshNode.strings[6]);
        float radius = map.getFloat(MeshNode.strings[33], 0);

        // if no properties provided mouse point as pivot corner
        if (mousePoint == null)
        {
            mousePoint = new Point3d(getCornerPoint(index, false));
            map.put(MeshNode.strings[11], mousePoint);
            radius = getRadius(true);
            map.put(MeshNode.strings[22], radius);
        }

        Point3d worldPos = new Point3d(getCenter());

        double distance = Primitives.measure(details.mouseX, details.mouseY, selIndex, handleIndex, factory, mousePoint, worldPos, context);

        if (distance > 0.0)
        {
            setDimension(distance * radius, false);
            handled = true;
            setProperty(ShapeKey.RADIUS, (Float) radius, true, false, false);
        }

        return handled;
    }

    private boolean applyPointAt(AppearanceFactory factory, int selIndex, int handleIndex)
    {
        boolean handled = false;
        Context2 context = getContext();
        Point3d point = new Point3d();
        Point3d end = new Point3d();
        Vector3d pickPoints = new Vector3d();
        Vector3d pickVector = new Vector3d();
        factory.getPicker(context).pick(selIndex, handleIndex, 0, 0, context, point, end, pickPoints, pickVector);
        Vector3d forward = new Vector3d();
        Vector3d up = new Vector3d();

        factory.computeRay(forward, new Point3d(), up, context);

        Point3d worldPos = new Point3d(getCenter());

        Point3d intersection = VectorMath.planeIntersect(worldPos, forward, point, pickPoints);

        if (intersection != null)
        {
            double oldRadius = getRadius(true);
            setDimension(VectorMath.distanceBetween(worldPos, intersection), false);

            handled = true;
            setProperty(ShapeKey.RADIUS, (Double) oldRadius, true, false, false);
        }

        return handled;
    }

    @Override
    public boolean containsPoint(double x, double y, double z)
    {
        if (!isValid()) return false;

        Point3f pos = getCenter();

        double distance = VectorMath.squaredDistance(x, y, z, pos.x, pos.y, pos.z);

        double radius = getRadius(false);

        if (distance <= radius * radius)
            return true;

        return false;
    }

    @Override
    public double getDistance(double x, double y, double z)
    {
        if (!isValid()) return Double.MAX_VALUE;

        Matrix42 mat = getInverseTransform();

        double oldX = x;
        double oldY = y;
        double oldZ = z;

        x = MatrixUtil.transformX(oldX, oldY, oldZ, 1.0, mat);
        y = MatrixUtil.transformY(oldX, oldY, oldZ, 1.0, mat);
        z = MatrixUtil.transformZ(oldX, oldY, oldZ, 1.0, mat);

        double dist = VectorMath.distance(x, y, z, 0.0, 0.0, 0.0);
        double scale = getUnitScale();

        return scale * (dist - dimension);
    }

    @Override
    public GeoPoint intersect(Point3d origin, Vector3d direction)
    {
        if (!isValid()) return null;

        GeoPoint point = SphereFitter.intersectRay(new Geometry2.Layout(origin), new Geometry2.Translation(direction), getPosition(), getRadius(false));

        if (point == null) return null;

        point.setColor(getSelectionColor() != null ? getSelectionColor().getRGB() : 0);

        return point;
    }

    @Override
    public boolean intersectsBox(DataBuffer2 b)
    {
        if (!isValid()) return false;

        Point3f c = getCenter();

        return SphereFitter.boxIntersectsSphere(b, c.getX(), c.getY(), c.getZ(), getRadius(false));
    }

    @Override
    public String getDisplayName()
    {
        if (getValue(MeshNode.strings[37]) != null)
            return MeshNode.strings[45];

        return MeshNode.strings[0];
    }

    @Override
    public List<String> getInfoLines(Matrix4 local, String format, String comment)
    {
        List<String> info = new ArrayList<String>();
        String size = ExportUtils.formatScaled(2.0f * getRadius(false), local);
        String vradius = ExportUtils.formatScaled(getRadius(false), local);

        String note = MeshNode.strings[7] + format + " " + CollectionUtils.nonNullText(CollectionUtils.isEmpty(getNote()) ? CollectionUtils.isEmpty(comment) ? "" : comment : getNote());

        info.add(note);

        if (!CollectionUtils.isEmpty(getLabelText()))
            info.add(MeshNode.strings[48] + ExportUtils.formatDouble(getLabelText()) + "");

        info.add(MeshNode.strings[29]);

        String field = MeshNode.strings[36] + formatCenter(getCenter(), local, null);
        info.add(field);

        field = MeshNode.strings[32] + size;
        info.add(field);

        field = MeshNode.strings[46] + vradius;
        info.add(field);

        field = MeshNode.strings[19];
        info.add(field);

        field = MeshNode.strings[9] + formatCenter(getCenter(), local, null);
        info.add(field);

        field = MeshNode.strings[25];
        info.add(field);

        field = MeshNode.strings[30] + size;
        info.add(field);

        field = MeshNode.strings[17] + vradius;
        info.add(field);

        field = MeshNode.strings[10];
        info.add(field);

        return info;
    }

    @Override
    public int getHandleCount()
    {
        return 9;
    }

    @Override
    public int getHitIndex(int startX, int startY, AppearanceFactory factory, Point3d transformPos, double selSize)
    {
        if (!isValid()) return -1;

        Context4 context = getContext();
        Matrix4 iMatrix = context != null && context.isReady() ? context.getMatrix(false) : null;

        int index = HitTester.hit(startX, startY, getFacePoints(0, false), iMatrix, factory, selSize);

        if (index != -1)
            return 2 + index;

        index = HitTester.hit(startX, startY, getFacePoints(1, false), iMatrix, factory, selSize);

        if (index != -1)
            return 2 + index + 4;

        return -1;
    }

    @Override
    public Group2 getRenderGeometry()
    {
        Matrix42 transform = getOrientation();
        float scale = getScale();

        Matrix42 mat = new Matrix42(transform);

        Matrix42 temp = MatrixUtil.identity();

        temp.m00 *= scale;
        temp.m11 *= scale;
        temp.m22 *= scale;

        mat.mul(temp);

        Group2 node = IcosphereShape.createIcosphere(3);

        node.setTransform(new Matrix4(mat));

        return node;
    }

    @Override
    public Group2 buildRender(boolean pickable, boolean visible, double scene, int level, double scale, boolean gizmo, boolean copy)
    {
        return getRenderGeometry();
    }

    @Override
    public boolean isSolid()
    {
        return true;
    }

    @Override
    public boolean isResizable()
    {
        return true;
    }

    @Override
    public boolean isRotatable()
    {
        return true;
    }

    @Override
    public BaseModel createSplitParts(List<Flags> flags, List<SplitConstraint> extraSet, boolean smooth, int boundaryCount, Map<Folder, Folder> solidMap, int depth) {
        // outer sphere grown by the margin
        MeshNode topPlane = new MeshNode(null, getContext());

        Point3f c = getCenter();
        double r = getRadius(false);

        double outerRadius = r + Constants.MARGIN;
        topPlane.setCenter(c);
        topPlane.setDimension(outerRadius, false);
        topPlane.finish();

        List<Constraint> topSet = new ArrayList<Constraint>();

        topSet.add(new Constraint(topPlane));

        List bottomSet = new ArrayList<>();

        if (extraSet != null)
            bottomSet.addAll(extraSet);

        // inner sphere shrunk by the margin, excluded
        MeshNode bottomPlane = new MeshNode(null, getContext());

        double innerRadius = Math.max(Constants.MIN_DIMENSION, r - Constants.MARGIN);
        bottomPlane.setCenter(c);
        bottomPlane.setDimension(innerRadius, false);
        bottomPlane.finish();

        bottomSet.add(new Constraint(bottomPlane, BooleanMode.EXCLUDE));

        double[] params = SphereFitter.packParams(c.x, c.y, c.z, r);

        BaseModel u = new SphereFitter();

        u.setCoefficients(params);

        u.fitModel((List) flags, (List) topSet, bottomSet, smooth, boundaryCount, AppContext2.getConfig(), (Map) solidMap, depth);

        return u;
    }

    public Element2 createScaled(double amount)
    {
        double delta = amount * getUnitScale();

        MeshNode ext = new MeshNode(null, getContext());
        ext.setExtent(dimension + delta, true);
        ext.setOrientation(this.getTransform());
        ext.finish();
        return ext;
    }

    @Override
    public boolean isFlat()
    {
        return false;
    }
}
