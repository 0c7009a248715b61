package unnamed;

import geometry.Anchor;
import geometry.Basis;
import geometry.Color3;
import geometry.Frame3;
import geometry.Matrix4;
import geometry.Matrix42;
import geometry.Point3d;
import geometry.Point3f;
import geometry.Vector3d;

import annotations.Experimental;
import annotations.NotNull;

import app.RenderMode;

import java.awt.Color;
import java.awt.Graphics2D;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import javafx.util.Pair;

import org.jogamp.java3d.BranchGroup;
import org.jogamp.vecmath.Tuple3d;

public class Arrow extends Frame2 {

   public static final int TYPE_ID = 3503;

   public static final int SEGMENTS = 32;
   public static final double STEP_SIZE = 0.05;
   public static final double LINE_WIDTH = 0.03;
   public static final double HIGHLIGHT_RADIUS = 0.08;

   private Route headPart;
   private Route tailPart;

   private List<Point3f> headPoints = new ArrayList<>();
   private List<Point3f> tailPoints = new ArrayList<>();

   private static final String[] stringTable;

   // Decodes the string table.
   static {
      String[] decoded = new String[58];
      int count = 0;
      String encoded = "'5U}\u001d+A\b'\"^h\u001b+\u0005<\u000b\u0002(S}\u0005\u0002@\n Dt\u0011\u0007&]y\u001b/\u000bTw\t+X~\u0017S~\u0004\u0006\u00052Dt\u0006<\u0005\u0017.Wt\u001d\u0007\u00075U}\u001d+A\b<gQd\u0000=\u0005=\u0006\u0007&]y\u001b/\u0002^g\b<gQd\u0000=\u0005>\u0006'&]y\u001b/\b>gQd\u0000=\u0005>\r\u0016(Eh\f`U\b&^r\f*\u0005\u0013.Th\u0001\b\u0001?@s\u001a;W\u0001\u0019'&^r\u0006:\u0005\u0017\"D<\bnU\u0016(@y\u001b:\\D.^<\u0005\b&Ry\u0005\b!?@s\u001a;W\u0001\f\"(S}\u0005nI\u0001)Wh\u0001\u0005\u00055Bs\u001e\u0005\u0016(Eh\f\u0006\f\"Y{\u0001:\u0006\u0007&]y\u001b/\t\u0000.By\n:L\u000b)\u0004(\"^o\u0004*&]y\b>gQd\u0000=\u0005=\u0001Y";
      int encodedLength = "'5U}\u001d+A\b'\"^h\u001b+\u0005<\u000b\u0002(S}\u0005\u0002@\n Dt\u0011\u0007&]y\u001b/\u000bTw\t+X~\u0017S~\u0004\u0006\u00052Dt\u0006<\u0005\u0017.Wt\u001d\u0007\u00075U}\u001d+A\b<gQd\u0000=\u0005=\u0006\u0007&]y\u001b/\u0002^g\b<gQd\u0000=\u0005>\u0006'&]y\u001b/\b>gQd\u0000=\u0005>\r\u0016(Eh\f`U\b&^r\f*\u0005\u0013.Th\u0001\b\u0001?@s\u001a;W\u0001\u0019'&^r\u0006:\u0005\u0017\"D<\bnU\u0016(@y\u001b:\\D.^<\u0005\b&Ry\u0005\b!?@s\u001a;W\u0001\f\"(S}\u0005nI\u0001)Wh\u0001\u0005\u00055Bs\u001e\u0005\u0016(Eh\f\u0006\f\"Y{\u0001:\u0006\u0007&]y\u001b/\t\u0000.By\n:L\u000b)\u0004(\"^o\u0004*&]y\b>gQd\u0000=\u0005=\u0001Y".length();
      char chunkLength = '\u0007';
      int offset = -1;
      outer:
      while (true) {
         int key = 89;
         offset++;
         String chunk = encoded.substring(offset, offset + chunkLength);
         int pass = -1;
         while (true) {
            int currentPass = pass;
            char[] chars = chunk.toCharArray();
            int charCount = chars.length;
            int index = 0;
            int limit = charCount;
            int chunkKey = key;
            boolean checkEnd = charCount > 1;
            while (true) {
               if (checkEnd) {
                  if (limit <= index) {
                     String value = new String(chars).intern();
                     switch (currentPass) {
                        case 0:
                           decoded[count++] = value;
                           if ((offset += chunkLength) < encodedLength) {
                              chunkLength = encoded.charAt(offset);
                              break;
                           }
                           stringTable = decoded;
                           break outer;
                        default:
                           decoded[count++] = value;
                           if ((offset += chunkLength) < encodedLength) {
                              chunkLength = encoded.charAt(offset);
                              continue outer;
                           }
                           encoded = "J`\u001c-\u0004bj\u00050\u0007N`\u0013:Bb\u0000\u000fhjR.Yc\u0017Cw\u0006'\u000be\t\u0006\u0006T`\u00157Db\b~%\u0013&B\u007fG~\u0005jl\u001f7_\u0004Pl\u0017)\b|%\u0013&B\u007fG~\u0006Ed\u001f;Ym\u0005Hj\u0006;X\u0005gw\u00001\\\u0006gp\u00066D~\b\u007f%\u0013&B\u007fG~\u0005j`\u0004;G%gkR?Y~\bQ%\u00016D{\u000eHbR)Ci\u0015C%\u0013~Hm\nCw\u0013~Gc\bMv\u0002\u001c%\nEd\u001f;Ym)Gh\u0017\u0005uf\u00132N\u0007Vj\u001b0_i\u0015\be`\u001c*YiG\u007f\b\u007f%\u0013&B\u007fG|\u0012Ed\u001f;YmI\u00165Ki\u001a<U\u0011<Fc\be`\u001c*YiG|\u0006Bd\u00016Nh\u0005hj\u0006;X\u0005Gw\u00001\\\b\u007f%\u0013&B\u007fG\u007f\u0002su";
                           encodedLength = "J`\u001c-\u0004bj\u00050\u0007N`\u0013:Bb\u0000\u000fhjR.Yc\u0017Cw\u0006'\u000be\t\u0006\u0006T`\u00157Db\b~%\u0013&B\u007fG~\u0005jl\u001f7_\u0004Pl\u0017)\b|%\u0013&B\u007fG~\u0006Ed\u001f;Ym\u0005Hj\u0006;X\u0005gw\u00001\\\u0006gp\u00066D~\b\u007f%\u0013&B\u007fG~\u0005j`\u0004;G%gkR?Y~\bQ%\u00016D{\u000eHbR)Ci\u0015C%\u0013~Hm\nCw\u0013~Gc\bMv\u0002\u001c%\nEd\u001f;Ym)Gh\u0017\u0005uf\u00132N\u0007Vj\u001b0_i\u0015\be`\u001c*YiG\u007f\b\u007f%\u0013&B\u007fG|\u0012Ed\u001f;YmI\u00165Ki\u001a<U\u0011<Fc\be`\u001c*YiG|\u0006Bd\u00016Nh\u0005hj\u0006;X\u0005Gw\u00001\\\b\u007f%\u0013&B\u007fG\u007f\u0002su".length();
                           chunkLength = '\u0004';
                           offset = -1;
                           break;
                     }
                     key = 27;
                     offset++;
                     chunk = encoded.substring(offset, offset + chunkLength);
                     pass = 0;
                     break;
                  }
                  checkEnd = false;
                  continue;
               }
               int xorKey = chunkKey;
               int position = index;
               while (true) {
                  int mask;
                  switch (index % 7) {
                     case 0:
                        mask = 61;
                        break;
                     case 1:
                        mask = 30;
                        break;
                     case 2:
                        mask = 105;
                        break;
                     case 3:
                        mask = 69;
                        break;
                     case 4:
                        mask = 48;
                        break;
                     case 5:
                        mask = 23;
                        break;
                     default:
                        mask = 124;
                        break;
                  }
                  chars[position] = (char) (chars[position] ^ (xorKey ^ mask));
                  index++;
                  if (chunkKey != 0) {
                     checkEnd = true;
                     break;
                  }
                  xorKey = chunkKey;
                  position = chunkKey;
               }
            }
         }
      }
   }

   @Override public List<Point3f> getTailPoints() {
      return tailPoints;
   }

   @Override public List<Point3f> getHeadPoints() {
      return headPoints;
   }

   public Arrow() {
      mode = 1;
   }

   public Arrow(AppContext3 context, AccessRight access) {
      super(context, access);
      mode = 1;
   }

   @Override
   public int getTypeId() {
      return Arrow.TYPE_ID;
   }

   @Override
   @Experimental
   public String getLabel() {
      return stringTable[40];
   }

   @Override
   @Experimental
   public String getDescription() {
      return Messages.get(stringTable[44]);
   }

   @Override public String getTitle() {
      return getTitleText();
   }

   @Override public String getOrientationLabel() {
      Vector3d direction = getDirection();
      if (direction == null) {
         return "";
      }
      return direction.y > 0.9999 ? stringTable[57] :
            direction.y < -0.9999 ? stringTable[30] : stringTable[43];
   }

   @Override
   public PropertyBag addProperties(String s, PropertyBag df) {
      PropertyBag bag = super.addProperties(s, df);
      ImageRegion region = (ImageRegion) bag.get(stringTable[33]);
      region.setWidthFactor(Config3.widthFactor);
      region.setHeightFactor(Config3.heightFactor);
      region.setWidthRatio(Config3.widthRatio);
      region.setHeightRatio(Config3.heightRatio);
      region.minSize = 0.0;
      region.locked = false;
      region.flipped = true;
      region.strategy = 3;
      region.renderMode = RenderMode.STANDARD;
      region.relaxed = hasMarkers() ? Config3.enableMarkers : false;
      region.iterations = Config3.markerStepC;
      region.zoom = Config3.marginTop;
      region.samples = Config3.gridCountZ;
      return bag;
   }

   @Override
   public void load(Reporter reporter) {
      super.load(reporter);
      if (dataSource == null) {
         return;
      }
      String s = (String) dataSource.get(stringTable[17]);
      if (getName() == null || getName().isEmpty()) {
         setLabel(s, false);
      }
      if (getGeometry() == null) {
         return;
      }
      headPart = new Route(null, getTransform());
      headPart.setRadius(STEP_SIZE, false);
      headPart.setCenter(getCenter(), false);
      headPart.setDimension(0.5f, false);
      headPart.refresh();
   }

   @Override
   public PropertyBag createDataFrame() {
      PropertyBag df = new PropertyBag();
      fillProperties(df, -1, getTitle(), initialCamera,
            width, height, camera, getTransform());
      return df;
   }

   @Override
   public boolean pickDistance(MeasurementOverlay overlay, Canvas canvas, Details2 details,
                               int x, int y, Point3d point, boolean flag, Book book) {
      boolean handled = false;
      if (camera == null) {
         return handled;
      }
      PropertyBag df = overlay != null ? overlay.getCache() : null;
      if (df == null) {
         return handled;
      }
      AxisAligner aligner = new AxisAligner(canvas);
      CoordinateFrame frame = aligner.hasData() ? aligner.computeTransform(this) :
            (CoordinateFrame) df.get(stringTable[38]);
      if (frame == null) {
         frame = new CoordinateFrame(camera);
         df.put(stringTable[38], frame);
      }
      PickRay ray = new PickRay(canvas, new Anchor(x, y),
            new Anchor(details.pixelX, details.pixelY), getTransform());
      Point3d near = ray.getNear();
      Point3d far = ray.getFar();

      Point3d farHit = GeometryUtil.intersectLine(frame.getPosition(),
            frame.getOrigin(), far, ray.directionNear);
      if (farHit == null) {
         return handled;
      }
      Point3d nearHit = GeometryUtil.intersectLine(frame.getPosition(),
            frame.getOrigin(), near, ray.directionFar);
      if (nearHit == null) {
         return handled;
      }
      camera.setPosition((Tuple3d) GeometryUtil.subtract(nearHit,
            GeometryUtil.subtract(nearHit,
                  farHit)));
      boolean changed = true;
      if (changed) {
         notifyChanged();
         invalidate();
         rebuild();
      }
      return changed;
   }

   @Override
   public void rebuild() {
      super.rebuild();
      if (initialCamera == null) {
         return;
      }
      tailPoints = Arrays.asList(ArcBuilder.buildArc(initialCamera,
            STEP_SIZE, SEGMENTS));
      if (camera == null) {
         return;
      }
      points = new ArrayList<>();
      points.add(camera.getTarget());
      dirty = true;
      headPoints = Arrays.asList(ArcBuilder.buildArc(camera,
            STEP_SIZE, SEGMENTS));
      if (tailPart == null) {
         tailPart = new Route(null, getTransform());
      }
      tailPart.setRadius(STEP_SIZE, false);
      tailPart.setCenter((Frame3) camera.getTarget(), false);
      tailPart.setDimension(0.5f, false);
      tailPart.refresh();
      extent = 1.1f * (float) Math.max(width, height);
      updateCache();
   }

   @Override
   public void buildScene(BranchGroup group, Canvas canvas, Payload payload) {
      String[] strings = SideGeometry.getStrings();
      Color color = getColor();
      boolean highlighted = isHighlighted();
      int resolvedMode = resolveMode(true);
      setViewport(canvas.getViewport());
      if (new AxisAligner(canvas).hasData()) {
         drawArrow(group, headPoints, tailPoints,
               null, canvas, Config3.smoothing,
               false, false, true, highlighted,
               "", true, isLabelled(),
               getLabelFont(), resolvedMode, color, -1);
         if (strings == null) {
            addHandles(group, canvas);
            return;
         }
      }
      String colorKey = resolvedMode == 1 ? stringTable[21] :
            resolvedMode == 0 ? stringTable[13] : stringTable[53];
      Color3 baseColor = Canvas.findColor(SelectionState.UNSELECTED, colorKey, null, canvas);
      Color partColor = baseColor != null ? AppearanceCatalog.colorFromVector(baseColor) : getColor();
      if (Config3.smoothing && headPart != null) {
         RenderResult headNode = headPart.buildNode(canvas, this).node;
         if (headNode != null) {
            group.addChild(headNode);
         }
      }
      if (tailPart != null) {
         tailPart.setColor(partColor, false, false);
         tailPart.setDimension(0.5f, false);
         RenderResult tailNode = tailPart.buildNode(canvas, this).node;
         if (tailNode != null) {
            group.addChild(tailNode);
         }
      }
      addHandles(group, canvas);
   }

   @Override
   public void paintSelection(Canvas canvas, Graphics2D graphics) {
      MeasurementOverlay overlay = MeasurementOverlay.getInstance();
      Color selectedColor = Canvas.selectColor(SelectionState.SELECTED_VERTEX, "", getColor(), null, canvas);
      Color outlineColor = Color.DARK_GRAY;
      Canvas.selectColor(SelectionState.UNSELECTED, "", getColor(), null, canvas);
      AxisAligner aligner = new AxisAligner(canvas);
      boolean selected = isSelected(canvas.getViewport(), false, true);
      aligner.hasData();
      Color strokeColor = outlineColor;
      Color fillColor = Color.WHITE;
      if (selected) {
         fillColor = getColor();
         strokeColor = selectedColor;
      }
      if (!overlay.showCaps) {
         ChartPainter.paint(getMarkerShape(), getMarkerStyle() == 0 ? 12 : 6,
               canvas, graphics, fillColor, strokeColor, true, true,
               AppearanceCatalog.lowAlphaComposite);
      }
      paintHandles(canvas, graphics);
   }

   @Override
   public List<String> getInfoLines() {
      List list = super.getInfoLines();
      if (camera != null) {
         list.add(stringTable[51] + camera.toText());
      }
      return list;
   }

   @Override
   public void parseInfo(List<String> list, Index index) {
      String[] strings = SideGeometry.getStrings();
      super.parseInfo(list, index);
      String[] strings1 = strings;
      Iterator iterator = list.iterator();
      boolean skipCheck = strings1 != null;
      while (iterator.hasNext() || skipCheck && !iterator.hasNext()) {
         String line = (String) iterator.next();
         skipCheck = false;
         String[] parts = line.split(stringTable[28]);
         String key = parts[0];
         String value = "";
         if (parts.length == 2) {
            value = parts[1];
            if (strings1 != null) {
               value = "";
            }
         }
         switch (key.hashCode()) {
            case 1513131974:
               if (key.equals(stringTable[3])) {
                  camera = new CoordinateFrame();
                  camera.setFromText(value.trim());
                  break;
               }
         }
      }
      load((Reporter) null);
      rebuild();
      finishLoading();
   }

   @Override
   public double distanceTo(double x, double y, double z) {
      double nearest = Double.POSITIVE_INFINITY;
      double distance;
      if (headPart != null) {
         distance = headPart.getDistance(x, y, z);
         if (Math.abs(distance) < Math.abs(nearest)) {
            nearest = distance;
         }
      }
      if (tailPart != null) {
         distance = tailPart.getDistance(x, y, z);
         if (Math.abs(distance) < Math.abs(nearest)) {
            nearest = distance;
         }
      }
      return nearest;
   }

   @Override
   public ErrorAccumulator getBounds() {
      ErrorAccumulator bounds = new ErrorAccumulator();
      ErrorAccumulator partBounds;
      if (headPart != null) {
         partBounds = headPart.getBounds();
         if (ErrorAccumulator.isValid(partBounds)) {
            bounds.include(partBounds);
         }
      }
      if (tailPart != null) {
         partBounds = tailPart.getBounds();
         if (ErrorAccumulator.isValid(partBounds)) {
            bounds.include(partBounds);
         }
      }
      return bounds;
   }

   @Override
   public List<Point3d> getPathPoints(Point3d point) {
      if (tailPart != null) {
         return tailPart.getPathPoints(point);
      }
      if (headPart != null) {
         return headPart.getPathPoints(point);
      }
      return null;
   }

   @Override
   public int getDisplayOrder() {
      int order = orderOf(ItemName.prefixName(stringTable[20]));
      if (order != 1) {
         return order;
      }
      order = orderOf(ItemName.prefixName(stringTable[23]));
      if (order != 1) {
         return order;
      }
      order = orderOf(ItemName.prefixName(stringTable[36]));
      if (order != 1) {
         return order;
      }
      order = orderOf(ItemName.prefixName(stringTable[48]));
      if (order != 1) {
         return order;
      }
      order = orderOf(ItemName.prefixName(stringTable[24]));
      if (order != 1) {
         return order;
      }
      order = orderOf(ItemName.prefixName(stringTable[31]));
      if (order != 1) {
         return order;
      }
      order = orderOf(ItemName.prefixName(stringTable[5]));
      if (order != 1) {
         return order;
      }
      return order;
   }

   @Override
   public boolean copyFromSelection() {
      CoordinateFrame source = dataSource != null ? loadCamera() :
            initialCamera;
      if (source == null) {
         return false;
      }
      camera = new CoordinateFrame(source);
      dirty = true;
      rebuild();
      savedMode = mode;
      markModified(true);
      return true;
   }

   @Override
   public int getHitIndex(int x, int y, Canvas canvas, Point3d point, double tolerance) {
      if (camera != null && getTransform() != null) {
         Point3d position = new Point3d(camera.getPosition());
         getTransform().transform(position, false);
         double distance = DistanceProbe.probeDistance(x, y, position.x, position.y,
               position.z, canvas, tolerance);
         return distance != Double.POSITIVE_INFINITY ? 0 : -1;
      }
      return -1;
   }

   @Override
   public PropertyBag save() {
      PropertyBag df = super.save();
      df.put(stringTable[38], new CoordinateFrame(camera));
      return df;
   }

   @Override
   public void applyDrag(DragSource source, Matrix4 matrix) {
      if (matrix != null && source != null) {
         if (camera == null) {
            return;
         }
         CoordinateFrame start = (CoordinateFrame) source.lookup(stringTable[8]);
         if (start == null) {
            return;
         }
         source.begin();
         if (source.getSource() == null) {
            return;
         }
         camera.setPosition((Tuple3d) CoordinateConverter.convert(start.getPosition(), matrix));
         if (1 != 0) {
            invalidate();
            rebuild();
            notifyChanged();
         }
      }
   }

   @Override
   public boolean hasInitialData() {
      if (initialCamera != null) {
         return true;
      }
      return false;
   }

   @Override
   public CoordinateFrame getInitialData() {
      return initialCamera;
   }

   @Override
   public void writeData(@NotNull OptionsBuilder builder) {
      super.writeData(builder);
      try {
         DataOutputStream stream = builder.openStream();
         boolean hasCamera = camera != null;
         stream.writeBoolean(hasCamera);
         if (hasCamera) {
            MatrixOps.writeMatrix(camera.toMatrix(), stream);
         }
      } catch (Exception exception) {
         Log.logger.error(Log.describe(exception));
      }
   }

   @Override
   public boolean readData(DataInputStream stream, String s, String s1) {
      super.readData(stream, s, s1);
      String name = s != null ? s : stringTable[55];
      name.trim().toLowerCase();
      try {
         if (stream.readBoolean()) {
            Matrix42 matrix = MatrixOps.readMatrix(stream, false);
            camera = new CoordinateFrame(matrix);
         }
         load((Reporter) null);
         rebuild();
         finishLoading();
         return true;
      } catch (Exception exception) {
         Log.logger.debug(Log.describe(exception));
         return false;
      }
   }

   @Override
   public Point3f getCenterPoint() {
      if (camera == null) {
         return null;
      }
      return camera.getTarget();
   }

   @Override
   public Map<PropertyKey, String> getFrameLabels() {
      Map map = super.getFrameLabels();
      map.put(CenterKey.CENTER_X, stringTable[1]);
      map.put(CenterKey.CENTER_Y, stringTable[49]);
      map.put(CenterKey.CENTER_Z, stringTable[52]);
      map.put(DirectionKey.DIR_X_X, stringTable[34]);
      map.put(DirectionKey.DIR_X_Y, stringTable[7]);
      map.put(DirectionKey.DIR_X_Z, stringTable[10]);
      map.put(DirectionKey.DIR_Y_X, stringTable[42]);
      map.put(DirectionKey.DIR_Y_Y, stringTable[56]);
      map.put(DirectionKey.DIR_Y_Z, stringTable[50]);
      map.put(DirectionKey.DIR_Z_X, stringTable[37]);
      map.put(DirectionKey.DIR_Z_Y, stringTable[27]);
      map.put(DirectionKey.DIR_Z_Z, stringTable[12]);
      return map;
   }

   @Override
   public Map<PropertyKey, String> getFrameValues() {
      Map map = super.getFrameValues();
      if (camera != null) {
         Point3f target = camera.getTarget();
         Point3d center = getTransform().transformPoint(target, true);
         Basis axisX = camera.getAxisX();
         Basis axisY = camera.getAxisY();
         Basis axisZ = camera.getAxisZ();
         Vector3d dirX = getTransform().transformVector(axisX, true);
         Vector3d dirY = getTransform().transformVector(axisY, true);
         Vector3d dirZ = getTransform().transformVector(axisZ, true);
         ExportUtils.putFormatted(CenterKey.CENTER_X, Double.valueOf(center.x), map);
         ExportUtils.putFormatted(CenterKey.CENTER_Y, Double.valueOf(center.y), map);
         ExportUtils.putFormatted(CenterKey.CENTER_Z, Double.valueOf(center.z), map);
         ExportUtils.putFormatted(DirectionKey.DIR_X_X, Double.valueOf(dirX.x), map);
         ExportUtils.putFormatted(DirectionKey.DIR_X_Y, Double.valueOf(dirX.y), map);
         ExportUtils.putFormatted(DirectionKey.DIR_X_Z, Double.valueOf(dirX.z), map);
         ExportUtils.putFormatted(DirectionKey.DIR_Y_X, Double.valueOf(dirY.x), map);
         ExportUtils.putFormatted(DirectionKey.DIR_Y_Y, Double.valueOf(dirY.y), map);
         ExportUtils.putFormatted(DirectionKey.DIR_Y_Z, Double.valueOf(dirY.z), map);
         ExportUtils.putFormatted(DirectionKey.DIR_Z_X, Double.valueOf(dirZ.x), map);
         ExportUtils.putFormatted(DirectionKey.DIR_Z_Y, Double.valueOf(dirZ.y), map);
         ExportUtils.putFormatted(DirectionKey.DIR_Z_Z, Double.valueOf(dirZ.z), map);
      }
      return map;
   }

   @Override
   public boolean refineAxis() {
      if (!isEditable()) {
         return false;
      }
      if (camera == null) {
         return false;
      }
      boolean flag = false;
      HitTester hit = HitTester.trace(camera.getPosition(), getTransform(), 0.1, AppContext5.getTolerance(), 2, null, false, 0, true, true);
      if (hit != null && hit.hitPoint != null && hit.hitDistance < 0.01) {
         camera = camera.moveAlong(camera.getPosition(), hit.hitPoint);
         double distance = camera.distanceAlong(hit.hitParameter);
         camera.setPosition((Tuple3d) camera.offsetBy(0.0, 0.0, distance));
         flag = true;
      }
      if (!flag) {
         return false;
      }
      invalidate();
      rebuild();
      return true;
   }

   @Override
   public Stream<PropertyKey> getPropertyKeys() {
      return Stream.concat(super.getPropertyKeys(), Stream.of(FrameKey.values()));
   }

   @Override
   public Object getProperty(PropertyKey key) {
      DirectionKey directionKey = key.asType(DirectionKey.class);
      if (directionKey == null) {
         return super.getProperty(key);
      }
      switch (directionKey) {
         default:
            Log.logger.error(stringTable[32] + getClass().getSimpleName() + stringTable[9] + key + "");
            break;
      }
      return null;
   }

   @Override
   public boolean setProperty(PropertyKey key, Object o, boolean z) {
      DirectionKey directionKey = key.asType(DirectionKey.class);
      if (directionKey == null) {
         return super.setProperty(key, o, z);
      }
      switch (directionKey) {
         default:
            Log.logger.error(stringTable[16] + getClass().getSimpleName() + stringTable[45] + key + "");
            break;
      }
      return false;
   }

   @Override
   public List<Pair<String, String>> getProperties(String s) {
      List list = new ArrayList();
      String[] strings = SideGeometry.getStrings();
      list.add(new Pair(stringTable[26], getDisplayText()));
      List<String> names = new ArrayList<>();
      names.add(stringTable[14]);
      names.add(stringTable[22]);
      String[] strings1 = strings;
      Iterator iterator = names.iterator();
      boolean skipCheck = strings1 != null;
      while (iterator.hasNext() || skipCheck && !iterator.hasNext()) {
         String name = (String) iterator.next();
         skipCheck = false;
         String text = getPropertyText(name);
         list.add(new Pair(name, text != null ? text : ""));
      }
      list.add(new Pair(stringTable[47], getScaleText()));
      list.add(new Pair(stringTable[35], getLimitText()));
      list.add(new Pair(stringTable[0], getPropertyValue(stringTable[6])));
      list.add(new Pair(stringTable[41], getPropertyValue(stringTable[4])));
      list.add(new Pair(stringTable[11], getPropertyValue(stringTable[46])));
      list.add(new Pair(stringTable[25], getPropertyValue(stringTable[29])));
      list.add(new Pair(stringTable[19], getPropertyValue(stringTable[2])));
      list.add(new Pair(stringTable[18], getPropertyValue(stringTable[15])));
      list.add(new Pair(stringTable[54], getPropertyValue(stringTable[39])));
      return list;
   }

   @Override
   public GeoPoint intersect(Point3d origin, Vector3d direction) {
      if (!isValid()) {
         return null;
      }
      GeoPoint nearest = null;
      if (headPart != null) {
         GeoPoint hit = headPart.intersect(origin, direction);
         if (hit != null && (nearest == null || GeometryUtil.distanceSquared(origin, hit.getPoint())
               < GeometryUtil.distanceSquared(origin, nearest.getPoint()))) {
            nearest = hit;
         }
      }
      if (tailPart != null) {
         GeoPoint hit = tailPart.intersect(origin, direction);
         if (hit != null && (nearest == null || GeometryUtil.distanceSquared(origin, hit.getPoint())
               < GeometryUtil.distanceSquared(origin, nearest.getPoint()))) {
            nearest = hit;
         }
      }
      return nearest;
   }

   @Override
   public void clearCache(boolean z) {
      tailPart = null;
      headPoints = null;
      camera = null;
      super.clearCache(z);
   }

}
