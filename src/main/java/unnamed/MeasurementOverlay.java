package unnamed;

import geometry.Basis;
import geometry.Matrix42;
import geometry.Point3d;
import geometry.Point3f;
import geometry.Vector3d;

import annotations.NotNull;

import java.awt.Color;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.jogamp.java3d.Group;

/**
 * Holds the axis snapping state of the measurement tools and draws the related guide lines,
 * angle markers and the warning label in the viewport.
 */
public class MeasurementOverlay {
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (Field field : MeasurementOverlay.class.getDeclaredFields()) {
            String description = describeField(field.getName());
            if (description != null) {
                sb.append("\n").append(field.getName()).append(strings[38]).append(description);
            }
        }
        return sb.toString();
    }

    private String describeField(String name) {
        if (name == null)
            return null;
        if (strings[41].equals(name))
            return Boolean.toString(this.showGuide);
        if (strings[26].equals(name))
            return Boolean.toString(this.showAngle);
        if (strings[15].equals(name))
            return Boolean.toString(this.showDistance);
        if (strings[16].equals(name))
            return this.target != null ? this.target.toString() : strings[21];
        if (strings[31].equals(name))
            return this.details != null ? this.details.toString() : strings[12];
        if (strings[29].equals(name))
            return Boolean.toString(this.showGrid);
        if (strings[25].equals(name))
            return Boolean.toString(this.showCaps);
        if (strings[28].equals(name))
            return Boolean.toString(this.showArrows);
        if (strings[6].equals(name))
            return Boolean.toString(this.showLabels);
        if (strings[2].equals(name))
            return Boolean.toString(this.showShadow);
        if (strings[32].equals(name))
            return Integer.toString(this.primaryIndex);
        if (strings[40].equals(name))
            return Integer.toString(this.secondaryIndex);
        return null;
    }
    public static final String keyEnd;
    public static final String keyFirst;
    public static final String keySecond;
    private static volatile int[] ordinalMap;
    public static final String keyMid;
    private PropertyBag cache = new PropertyBag();
    public static final String keyStart;
    private boolean showGuide = false;
    private boolean showNormal = false;
    public static final String keyThird;
    private boolean showLabel = false;

    public static final PropertyBag sharedProperties;
    private boolean showTangent = false;
    public int primaryIndex = 0;
    public boolean showGrid = false;
    public boolean showShadow = false;
    private Point3d anchor = null;
    private boolean enabled = false;
    public boolean showArrows = false;
    private boolean showDistance = false;
    private boolean active = false;
    private static MeasurementOverlay instance;
    private Label2 label;
    public Details2 details = null;
    private boolean showBinormal = false;
    private Anchor target = null;
    private static final String[] strings;
    private boolean showAngle = false;
    public Mode2 mode = Mode2.DEFAULT;
    public boolean showLabels = false;
    public boolean showCaps = false;
    /** Whether a handle is being dragged (guides that only help at rest are left out meanwhile). */
    public boolean dragging = false;
    /** How drags edit items. */
    public DragSettings settings = new DragSettings();

    /** How drags edit items. */
    public static class DragSettings {
        /** Whether a dragged corner snaps so that the item keeps its proportions. */
        public boolean snapping = false;
    }

    public Point3d getAnchor() {
        return this.anchor;
    }

    public void setAnchor(Point3d anchor) {
        this.anchor = anchor;
    }

    public boolean isActive() {
        return this.active;
    }

    public void setActive(boolean active, Config2 config2, Config2 config1) {
        boolean changed = this.active != active;
        if (changed) {
            AppContext3.current().remove(this.label);
        }
        this.active = active;
        if (this.active && (this.label == null || AppContext3.current().getOverlay() != this.label)) {
            String msg = IconSpec.format(strings[17], config1.getName(), config2.getName());
            
            TextLabel labelInstance = new TextLabel(msg, 100, 15);
            labelInstance.setColor(Color.red.darker());
            this.label = labelInstance;
            AppContext3.current().add(this.label);
        }
    }

    public boolean isMoving() {
        if (this.mode == null)
            return false;
        switch (getOrdinalMap()[mode.ordinal()]) {
        case 1, 2 -> {
            return true;
        }
        default -> {
            return false;
        }
        }
    }

    public int secondaryIndex = 0;
    public boolean isShowLabel() {
        return this.showLabel;
    }

    public void setShowLabel(boolean showLabel) {
        this.showLabel = showLabel;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isShowGuide() {
        return this.showGuide;
    }

    public boolean isShowAngle() {
        return this.showAngle;
    }

    public boolean isShowDistance() {
        return this.showDistance;
    }

    public boolean isShowNormal() {
        return this.showNormal;
    }

    public boolean isShowTangent() {
        return this.showTangent;
    }

    public boolean isShowBinormal() {
        return this.showBinormal;
    }

    public void setShowGuide(boolean showGuide) {
        this.showGuide = showGuide;
    }

    public void setShowAngle(boolean showAngle) {
        this.showAngle = showAngle;
    }

    public void setShowDistance(boolean showDistance) {
        this.showDistance = showDistance;
    }

    public void setShowNormal(boolean showNormal) {
        this.showNormal = showNormal;
    }

    public void setShowTangent(boolean showTangent) {
        this.showTangent = showTangent;
    }

    public void setShowBinormal(boolean showBinormal) {
        this.showBinormal = showBinormal;
    }

    public Anchor getTarget() {
        return this.target;
    }

    public void setTarget(Anchor target) {
        this.target = target;
    }

    public Object getUserData() {
        return this.userData;
    }

    public void setUserData(Object userData) {
        this.userData = userData;
    }

    public PropertyBag getCache() {
        return this.cache;
    }

    private Object userData = null;

    public MeasurementOverlay() {
        Log.logger.debug(strings[10]);
    }

    public void reset() {
        this.showGuide = false;
        this.showAngle = false;
        this.showDistance = false;
        this.target = null;
        this.userData = null;
        this.cache.clear();
        this.setActive(false, (Config2) null, (Config2) null);
    }

    public SceneNode2 getStyle() {
        return AppContext2.getSceneNode();
    }
        public void drawEndpoint(Selection selection, int firstIndex, boolean lastVertex, Group group, Color guideColor, Canvas canvas) {
        
            List<Point3f> points = selection.getPoints(strings[30], (Matrix42) null);
        
            if (firstIndex < 0 || firstIndex >= points.size())
                return;
        
            if (lastVertex || firstIndex != 0 && firstIndex != points.size() - 1) {
                return;
            }
        
            Point3f startPoint = points.get(firstIndex);
            int guideIndex = firstIndex == 0 ? firstIndex : Math.max(0, points.size() - 2);
            Vector3d guideDir = selection.getPointAt(strings[8], guideIndex, null);
        
            MeasurementOverlay.drawLineToPoint(group, startPoint, guideDir, 
                                            AppearanceCatalog.whiteColor, strings[14], canvas, true, true, "");
        }
        
        @NotNull
        public static MeasurementOverlay getInstance() {
            if (instance == null) {
                instance = new MeasurementOverlay();
            }
            return instance;
        }

    public static Mode2 getMode() {
        return MeasurementOverlay.getInstance().mode;
    }

        public static void drawAllSegments(Group group, Canvas canvas, boolean flipSigns, boolean labelFlag, String labelFlag1, Color color3, Matrix42 transform, Config2 config) {
            int flag = AppContext3.getFlag();
            if (MeasurementOverlay.sharedProperties == null || MeasurementOverlay.sharedProperties.size() == 0)
                return;
        
            Camera cam = AppContext2.getCamera(config);
            Basis worldOrigin = cam.getXAxis();
            Basis worldY = cam.getYAxis();
            Basis worldZ = cam.getZAxis();
        
            if (transform != null) {
                worldOrigin = new Basis(worldOrigin);
                transform.transform(worldOrigin);
                worldY = new Basis(worldY);
                transform.transform(worldY);
                worldZ = new Basis(worldZ);
                transform.transform(worldZ);
            }
        
            String description = strings[37];
        
            for (int i = 0; i < MeasurementOverlay.sharedProperties.size(); i++) {
                String key = (String)MeasurementOverlay.sharedProperties.getAt(i);
                description = new StringBuilder(String.valueOf(description)).append(key).append(strings[20]).toString();
        
                boolean pointKey = strings[3].equals(key) || strings[11].equals(key) || strings[39].equals(key);
                boolean pairKey = strings[27].equals(key) || strings[18].equals(key) || strings[36].equals(key);
                if (!pointKey && !pairKey)
                    continue;
        
                if (pointKey) {
                    Point3f pivotPoint = (Point3f)MeasurementOverlay.sharedProperties.get(key);
                    if (pivotPoint == null)
                        continue;
        
                    String label = (MeasurementOverlay.strings[9].equals(key) ? 
                        MeasurementOverlay.strings[0] : 
                        (MeasurementOverlay.strings[24].equals(key) ? 
                            MeasurementOverlay.strings[7] : MeasurementOverlay.strings[42]));
        
                    Basis refAxis = MeasurementOverlay.strings[9].equals(key) ? worldOrigin : 
                                    (MeasurementOverlay.strings[24].equals(key) ? worldY : worldZ);
        
                    Point3f screenPivot = pivotPoint;
        
                    if (transform != null) {
                        screenPivot = new Point3f(pivotPoint);
                        transform.transform(screenPivot);
                    }
        
                    MeasurementOverlay.drawLineFromPoint(group, screenPivot, refAxis, 
                                    color3, label, canvas, flipSigns, labelFlag, labelFlag1);
                    // With the flag set, a point key also goes through the pair drawing below
                    if (flag == 0)
                        continue;
                }
        
                Point3f[] angleMarkers = (Point3f[])MeasurementOverlay.sharedProperties.get(key);
                if (angleMarkers == null)
                    continue;
        
                String color = (MeasurementOverlay.strings[23].equals(key) ? 
                    MeasurementOverlay.strings[33] : 
                    (MeasurementOverlay.strings[1].equals(key) ? 
                        MeasurementOverlay.strings[33] : MeasurementOverlay.strings[7]));
        
                String arcstyle = (MeasurementOverlay.strings[23].equals(key) ? 
                    MeasurementOverlay.strings[13] : 
                    (MeasurementOverlay.strings[1].equals(key) ? 
                        MeasurementOverlay.strings[7] : MeasurementOverlay.strings[13]));
        
                Basis zeroAngleRay = MeasurementOverlay.strings[23].equals(key) ? worldOrigin : 
                                    (MeasurementOverlay.strings[1].equals(key) ? worldOrigin : worldY);
        
                Basis fullAngleRay = MeasurementOverlay.strings[23].equals(key) ? worldZ : 
                                    (MeasurementOverlay.strings[1].equals(key) ? worldY : worldZ);
        
                Point3f apexPoint = angleMarkers[0];
                Point3f angledPoint = angleMarkers[1];
        
                if (transform != null) {
                    apexPoint = new Point3f(angleMarkers[0]);
                    transform.transform(apexPoint);
        
                    angledPoint = new Point3f(angleMarkers[1]);
                    transform.transform(angledPoint);
                }
        
                MeasurementOverlay.drawAngleMarkerCoords(group, apexPoint.x, apexPoint.y, apexPoint.z, 
                                        angledPoint.x, angledPoint.y, angledPoint.z, 
                                        zeroAngleRay.x, zeroAngleRay.y, zeroAngleRay.z, 
                                        fullAngleRay.x, fullAngleRay.y, fullAngleRay.z, 
                                        color3, color, arcstyle, canvas, flipSigns, labelFlag, labelFlag1);
            }
        }
        

    public static void drawLine(Group group, Point3d origin, Vector3d dir, Color color, String shapeName, Settings3 shapeType, Canvas canvas, boolean highlighted, boolean faceted, String presetId) {
        if (origin == null || dir == null) {
            return;
        }
        drawLineCoords(group, origin.x, origin.y, origin.z, dir.x, dir.y, dir.z, color, shapeName, canvas, highlighted, faceted, presetId);
    }

    public static void drawLineToPoint(Group group, Point3f origin, Vector3d dir, Color color, String shapeName, Canvas canvas, boolean highlighted, boolean faceted, String presetId) {
        if (origin == null || dir == null) {
            return;
        }
        drawLineCoords(group, origin.x, origin.y, origin.z, dir.x, dir.y, dir.z, color, shapeName, canvas, highlighted, faceted, presetId);
    }

    public static void drawLineFromPointW(Group group, Point3d origin, Basis dir, Color color, String shapeName, Canvas canvas, boolean highlighted, boolean faceted, String presetId) {
        if (origin == null || dir == null) {
            return;
        }
        drawLineCoords(group, origin.x, origin.y, origin.z, dir.x, dir.y, dir.z, color, shapeName, canvas, highlighted, faceted, presetId);
    }

    public static void drawLineFromPoint(Group group, Point3f origin, Basis dir, Color color, String shapeName, Canvas canvas, boolean highlighted, boolean faceted, String presetId) {
        if (origin == null || dir == null) {
            return;
        }
        drawLineCoords(group, origin.x, origin.y, origin.z, dir.x, dir.y, dir.z, color, shapeName, canvas, highlighted, faceted, presetId);
    }

    public static void drawLineCoords(Group group, double originx, double originy, double originz, double dirx, double diry, double dirz, Color color, String shapeName, Canvas canvas, boolean highlighted, boolean faceted, String presetId) {
        double lineExtent = 1e3;
        Primitives.addLine(group, originx - lineExtent * dirx, originy - lineExtent * diry, originz - lineExtent * dirz, originx + lineExtent * dirx, originy + lineExtent * diry, originz + lineExtent * dirz, color, shapeName, false, 0.0f, true, canvas, highlighted, faceted, presetId);
    }

        public static void drawAngleMarker(Group group, Point3f point1, Point3f point2, Basis ray1, Basis ray2, Color color, String shapeName, String shapeName1, Canvas canvas, boolean highlighted, boolean faceted, String presetId) {
            if (point1 == null || point2 == null || ray1 == null || ray2 == null) {
                return;
            }
            MeasurementOverlay.drawLineFromPoint(group, point1, ray1, color, shapeName, canvas, highlighted, faceted, presetId);
            MeasurementOverlay.drawLineFromPoint(group, point1, ray2, color, shapeName1, canvas, highlighted, faceted, presetId);
        
            Basis normal = GeometryUtil.cross(point1, point2);
            float len1 = GeometryUtil.projectLength(normal, ray1);
            float len2 = GeometryUtil.projectLength(normal, ray2);
        
            Point3f proj1 = new Point3f(point1.x + len1 * ray1.x, point1.y + len1 * ray1.y, point1.z + len1 * ray1.z);
            Point3f proj2 = new Point3f(point1.x + len2 * ray2.x, point1.y + len2 * ray2.y, point1.z + len2 * ray2.z);
        
            Primitives.addLine(group, point2.x, point2.y, point2.z, proj1.x, proj1.y, proj1.z, color, MeasurementOverlay.strings[4], false, 0.0f, true, canvas, highlighted, faceted, presetId);
            Primitives.addLine(group, point2.x, point2.y, point2.z, proj2.x, proj2.y, proj2.z, color, MeasurementOverlay.strings[5], false, 0.0f, true, canvas, highlighted, faceted, presetId);
        
            ArrayList marker = new ArrayList();
            marker.add(new Point3f(point1));
            marker.add(proj1);
            marker.add(point2);
            marker.add(proj2);
        
            Primitives.addPolyline(group, marker, color, MeasurementOverlay.strings[34], false, true, canvas, highlighted, faceted, presetId);
        }
        
        
    public static void drawAngleMarkerCoords(Group group, double originx, double originy, double originz, double originx1, double originy1, double originz1, double dir1x, double dir1y, double dir1z, double dir2x, double dir2y, double dir2z, Color color, String shapeName, String shapeName1, Canvas canvas, boolean highlighted, boolean faceted, String presetId) {
        MeasurementOverlay.drawLineCoords(group, originx, originy, originz, dir1x, dir1y, dir1z, color, shapeName, canvas, highlighted, faceted, presetId);
        MeasurementOverlay.drawLineCoords(group, originx, originy, originz, dir2x, dir2y, dir2z, color, shapeName1, canvas, highlighted, faceted, presetId);
        double mag1 = Math.sqrt(dir1x * dir1x + dir1y * dir1y + dir1z * dir1z);
        double mag2 = Math.sqrt(dir2x * dir2x + dir2y * dir2y + dir2z * dir2z);
        double ux1 = dir1x / mag1;
        double uy1 = dir1y / mag1;
        double uz1 = dir1z / mag1;
        double ux2 = dir2x / mag2;
        double uy2 = dir2y / mag2;
        double uz2 = dir2z / mag2;
        double t1 = GeometryUtil.projectLength(originx1 - originx, originy1 - originy, originz1 - originz, ux1, uy1, uz1);
        double t2 = GeometryUtil.projectLength(originx1 - originx, originy1 - originy, originz1 - originz, ux2, uy2, uz2);
        double px1 = originx + t1 * ux1;
        double py1 = originy + t1 * uy1;
        double pz1 = originz + t1 * uz1;
        double px2 = originx + t2 * ux2;
        double py2 = originy + t2 * uy2;
        double pz2 = originz + t2 * uz2;
        Primitives.addLine(group, originx1, originy1, originz1, px1, py1, pz1, color, MeasurementOverlay.strings[5], false, 0.0f, true, canvas, highlighted, faceted, presetId);
        Primitives.addLine(group, originx1, originy1, originz1, px2, py2, pz2, color, MeasurementOverlay.strings[5], false, 0.0f, true, canvas, highlighted, faceted, presetId);
        ArrayList control = new ArrayList();
        control.add(new Point3f((float)originx, (float)originy, (float)originz));
        control.add(new Point3f((float)px1, (float)py1, (float)pz1));
        control.add(new Point3f((float)originx1, (float)originy1, (float)originz1));
        control.add(new Point3f((float)px2, (float)py2, (float)pz2));
        Primitives.addPolyline(group, control, color, MeasurementOverlay.strings[19], false, true, canvas, highlighted, faceted, presetId);
    }

        public Point3d[] computeEndpoints(Point3f position, Point3f cursor, Point3d pivot, Vector3d normal, Point3d position1, Config2 config) {

            int flag = AppContext3.getFlag();
        
            Vector3d direction = new Vector3d(cursor.x - position.x, cursor.y - position.y, cursor.z - position.z);
        
            // Normalize, or fall back to the x direction
            Vector3d normalizedDirection = new Vector3d(direction);
            boolean normalized = false;
            if (direction.lengthSquared() != 0.0) {
                normalizedDirection.normalize();
                normalized = flag == 0;
            }
            if (!normalized) {
                normalizedDirection = new Vector3d(1.0, 0.0, 0.0);
            }
        
            Camera camera = AppContext2.getCamera(config);
            Basis xAxis = camera.getXAxis();
            Basis yAxis = camera.getYAxis();
            Basis zAxis = camera.getZAxis();
        
            Point3d start, end;
        
            if (pivot != null) {
                end = GeometryUtil.intersect(pivot, position, normalizedDirection, false);
        
                if (GeometryUtil.cross(position, end) != null) {
                    boolean isDefault = this.isShowLabel(), snapX, snapY, snapZ;
        
                    snapX = isDefault ? false : this.isShowNormal();
                    snapY = isDefault ? false : this.isShowTangent();
                    snapZ = isDefault ? false : this.isShowBinormal();
        
                    boolean snapped = false;
                    if (snapX) {
                        end = GeometryUtil.reflect(end, xAxis, position, xAxis);
                        MeasurementOverlay.sharedProperties.put(MeasurementOverlay.strings[9], new Point3f(position));
                        snapped = flag == 0;
                    }
                    if (snapY && !snapped) {
                        end = GeometryUtil.reflect(end, yAxis, position, yAxis);
                        MeasurementOverlay.sharedProperties.put(MeasurementOverlay.strings[24], new Point3f(position));
                        snapped = flag == 0;
                    }
                    if (snapZ && !snapped) {
                        end = GeometryUtil.reflect(end, zAxis, position, zAxis);
                        MeasurementOverlay.sharedProperties.put(MeasurementOverlay.strings[35], new Point3f(position));
                    }
                }
        
                start = new Point3d(end.x + direction.x, end.y + direction.y, end.z + direction.z);
            } else {
                start = GeometryUtil.intersectPlane(cursor, normalizedDirection, position1, normal);
                end = GeometryUtil.offset(start, direction, -1.0);
            }
        
            return new Point3d[]{ start, end };
        }
        
        
    @Deprecated
    public Point3d computeSnapPoint(Point3f position, Point3f cursor, Config2 config) {
        return MeasurementOverlay.snapToAxes(position, cursor, AppContext2.getCamera(config), this.isShowNormal(), this.isShowTangent(), this.isShowBinormal(), this.isShowLabel());
    }

    public static Point3d snapToAxes(Point3f position, Point3f cursor, Camera viewport, boolean xSnap, boolean ySnap, boolean zSnap, boolean suppressSnap) {
        int flag = AppContext3.getFlag();
        double epsilon = 1e-1;
        Point3f point = position;
        Basis xAxis = viewport != null ? viewport.getXAxis() : GeometryUtil.identityBasis();
        Basis yAxis = viewport != null ? viewport.getYAxis() : GeometryUtil.identityBasis2();
        Basis zAxis = viewport != null ? viewport.getZAxis() : GeometryUtil.identityBasis3();
        Vector3d direction = GeometryUtil.difference(cursor.x, cursor.y, cursor.z, position.x, position.y, position.z);
        MeasurementOverlay.sharedProperties.clear();
        if (direction != null) {
            boolean snapX = suppressSnap ? false : xSnap;
            boolean snapY = suppressSnap ? false : ySnap;
            boolean snapZ = suppressSnap ? false : zSnap;
            // Two axes at once snap to the plane between them instead of a single axis
            boolean xyPlane = false;
            if (snapX && snapY) {
                xyPlane = true;
                snapX = false;
                snapY = false;
                snapZ = false;
            }
            boolean xzPlane = false;
            if (snapX && snapZ) {
                xzPlane = true;
                snapX = false;
                snapY = false;
                snapZ = false;
            }
            boolean yzPlane = false;
            if (snapY && snapZ) {
                yzPlane = true;
                snapX = false;
                snapY = false;
                snapZ = false;
            }
            double dotX = GeometryUtil.projectionDistance(position.x, position.y, position.z, cursor.x, cursor.y, cursor.z, xAxis.x, xAxis.y, xAxis.z);
            double dotY = GeometryUtil.projectionDistance(position.x, position.y, position.z, cursor.x, cursor.y, cursor.z, yAxis.x, yAxis.y, yAxis.z);
            double dotZ = GeometryUtil.projectionDistance(position.x, position.y, position.z, cursor.x, cursor.y, cursor.z, zAxis.x, zAxis.y, zAxis.z);
            if (snapX) {
                point = GeometryUtil.reflect(position, xAxis, cursor, xAxis);
                MeasurementOverlay.sharedProperties.put(MeasurementOverlay.strings[9], cursor);
                if (flag == 0) return new Point3d(point);
            }
            if (snapY) {
                point = GeometryUtil.reflect(position, yAxis, cursor, yAxis);
                MeasurementOverlay.sharedProperties.put(MeasurementOverlay.strings[24], cursor);
                if (flag == 0) return new Point3d(point);
            }
            if (snapZ) {
                point = GeometryUtil.reflect(position, zAxis, cursor, zAxis);
                MeasurementOverlay.sharedProperties.put(MeasurementOverlay.strings[35], cursor);
                if (flag == 0) return new Point3d(point);
            }
            if (xyPlane) {
                if (dotY < epsilon) {
                    point = GeometryUtil.reflect(position, yAxis, cursor, yAxis);
                    MeasurementOverlay.sharedProperties.put(MeasurementOverlay.strings[24], cursor);
                    if (flag == 0) return new Point3d(point);
                }
                if (dotX < epsilon) {
                    point = GeometryUtil.reflect(position, xAxis, cursor, xAxis);
                    MeasurementOverlay.sharedProperties.put(MeasurementOverlay.strings[9], cursor);
                    if (flag == 0) return new Point3d(point);
                }
                point = GeometryUtil.intersect(position, cursor, zAxis, false);
                Point3f[] pair = new Point3f[]{cursor, new Point3f(point)};
                MeasurementOverlay.sharedProperties.put(MeasurementOverlay.strings[1], pair);
                if (flag == 0) return new Point3d(point);
            }
            if (xzPlane) {
                if (dotX < epsilon) {
                    point = GeometryUtil.reflect(position, xAxis, cursor, xAxis);
                    MeasurementOverlay.sharedProperties.put(MeasurementOverlay.strings[9], cursor);
                    if (flag == 0) return new Point3d(point);
                }
                if (dotZ < epsilon) {
                    point = GeometryUtil.reflect(position, zAxis, cursor, zAxis);
                    MeasurementOverlay.sharedProperties.put(MeasurementOverlay.strings[35], cursor);
                    if (flag == 0) return new Point3d(point);
                }
                point = GeometryUtil.intersect(position, cursor, yAxis, false);
                Point3f[] pair = new Point3f[]{cursor, new Point3f(point)};
                MeasurementOverlay.sharedProperties.put(MeasurementOverlay.strings[23], pair);
                if (flag == 0) return new Point3d(point);
            }
            if (yzPlane) {
                if (dotY < epsilon) {
                    point = GeometryUtil.reflect(position, yAxis, cursor, yAxis);
                    MeasurementOverlay.sharedProperties.put(MeasurementOverlay.strings[24], cursor);
                    if (flag == 0) return new Point3d(point);
                }
                if (dotZ < epsilon) {
                    point = GeometryUtil.reflect(position, zAxis, cursor, zAxis);
                    MeasurementOverlay.sharedProperties.put(MeasurementOverlay.strings[35], cursor);
                    if (flag == 0) return new Point3d(point);
                }
                point = GeometryUtil.intersect(position, cursor, xAxis, false);
                Point3f[] pair = new Point3f[]{cursor, new Point3f(point)};
                MeasurementOverlay.sharedProperties.put(MeasurementOverlay.strings[22], pair);
            }
        }
        return new Point3d(point);
    }

    static int[] getOrdinalMap() {
        try {
            int[] result = ordinalMap;
            if (result != null) {
                return result;
            }
        }
        catch (NoSuchFieldError noSuchFieldError) {
            throw MeasurementOverlay.unwrapFieldError(noSuchFieldError);
        }
        int[] map = new int[Mode2.values().length];
        try {
            map[Mode2.DEFAULT.ordinal()] = 3;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            map[Mode2.ROTATE.ordinal()] = 2;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        try {
            map[Mode2.TRANSLATE.ordinal()] = 1;
        }
        catch (NoSuchFieldError noSuchFieldError) {
        }
        ordinalMap = map;
        return map;
    }

    private static NoSuchFieldError unwrapFieldError(NoSuchFieldError ex) {
        return ex;
    }

    static {
        // Decodes the string table from two chunked blobs
        String[] strArray = new String[43];
        int strIndex = 0;
        String blob = "\u0012\u0007:=a\u0013\\T*\n99o\njd\u0012.>w\u00059?a\ra\n:#o\u0017\\o\u0007#>n\n:#o\u0017\\o\u0007#>n\n99o\num\u0011/=s\u0001\u0013\u0004:0t\u0015\u00059?a\ra\u001b\u00074a\u000eL~\u0016'4n\t\u0019c\u0005/#l\u001c@,\u001084a\t\\h\u00059?a\r`\u0004$>n\u0018\u0001\u0010\u0005-$i\u0019\\\f99o\n}e\u0000>0n\u001e\\\u0006>0r\u001a\\x\u0013\u0019?a\rIe\u001d-q{MD,\u0007%q{LD\u0007:=a\u0013\\T)\u0003+#c\u0002fq\u0004$>n\u0018";
        int blobLen = "\u0012\u0007:=a\u0013\\T*\n99o\njd\u0012.>w\u00059?a\ra\n:#o\u0017\\o\u0007#>n\n:#o\u0017\\o\u0007#>n\n99o\num\u0011/=s\u0001\u0013\u0004:0t\u0015\u00059?a\ra\u001b\u00074a\u000eL~\u0016'4n\t\u0019c\u0005/#l\u001c@,\u001084a\t\\h\u00059?a\r`\u0004$>n\u0018\u0001\u0010\u0005-$i\u0019\\\f99o\n}e\u0000>0n\u001e\\\u0006>0r\u001a\\x\u0013\u0019?a\rIe\u001d-q{MD,\u0007%q{LD\u0007:=a\u0013\\T)\u0003+#c\u0002fq\u0004$>n\u0018".length();
        int chunkLen = 1;
        int chunkPos = -1;
        int keyLen = 7;
        boolean lastBlob = false;
        while (true) {
            chunkPos++;
            char[] charArray = blob.substring(chunkPos, chunkPos + chunkLen).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0: {
                        mask = 77;
                        break;
                    }
                    case 1: {
                        mask = 86;
                        break;
                    }
                    case 2: {
                        mask = 7;
                        break;
                    }
                    case 3: {
                        mask = 122;
                        break;
                    }
                    case 4: {
                        mask = 62;
                        break;
                    }
                    case 5: {
                        mask = 11;
                        break;
                    }
                    default: {
                        mask = 116;
                    }
                }
                charArray[index] = (char)(charArray[index] ^ (keyLen ^ mask));
                index++;
            } while (index < charArray.length);
            strArray[strIndex++] = new String(charArray).intern();
            if ((chunkPos += chunkLen) < blobLen) {
                chunkLen = blob.charAt(chunkPos);
                continue;
            }
            if (lastBlob) {
                break;
            }
            blob = "OH\u0014f) \\\u0007OH\u0014f)!\\\u0005LJ\u0014x\u0015\bLL\u001a\u007f\u000f\u0018vL\tLL\u001a\u007f\r\u0017aSA\u0007OH\u0014f)!_\nLL\u001a\u007f\r\u000btPS\u0006\bLL\u001a\u007f\u000b\u000bo[\u0004OE\u0001`\u0007[A\u0001i%\u0015u\fOV\u001ce-\u000b\u007fvJ\u0011m4\u0001g\u000b^J\u0012d)4gMO\u0010z\u0005LJ\u0014x\u0016\u0007OH\u0014f) \\\tlJ\u0014x<\u001cb\u0005\u0004\u0002\u0005\u0004\u0005LJ\u0014x\u0016\u000eLA\u0016g\"\u001dgM]<f(\u001c~\tLL\u001a\u007f\u000b\fo[A\u0001e";
            blobLen = "OH\u0014f) \\\u0007OH\u0014f)!\\\u0005LJ\u0014x\u0015\bLL\u001a\u007f\u000f\u0018vL\tLL\u001a\u007f\r\u0017aSA\u0007OH\u0014f)!_\nLL\u001a\u007f\r\u000btPS\u0006\bLL\u001a\u007f\u000b\u000bo[\u0004OE\u0001`\u0007[A\u0001i%\u0015u\fOV\u001ce-\u000b\u007fvJ\u0011m4\u0001g\u000b^J\u0012d)4gMO\u0010z\u0005LJ\u0014x\u0016\u0007OH\u0014f) \\\tlJ\u0014x<\u001cb\u0005\u0004\u0002\u0005\u0004\u0005LJ\u0014x\u0016\u000eLA\u0016g\"\u001dgM]<f(\u001c~\tLL\u001a\u007f\u000b\fo[A\u0001e".length();
            chunkLen = 7;
            chunkPos = -1;
            keyLen = 114;
            lastBlob = true;
        }
        strings = strArray;
        keyFirst = MeasurementOverlay.strings[1];
        keySecond = MeasurementOverlay.strings[23];
        keyStart = MeasurementOverlay.strings[9];
        keyEnd = MeasurementOverlay.strings[24];
        keyMid = MeasurementOverlay.strings[35];
        keyThird = MeasurementOverlay.strings[22];
        sharedProperties = new PropertyBag();
    }
}
