package unnamed;

import geometry.Anchor;
import geometry.Basis;
import geometry.Color3;
import geometry.Directional;
import geometry.Matrix4;
import geometry.Matrix42;
import geometry.Point3d;
import geometry.Point3f;
import geometry.Vector3d;

import org.jogamp.java3d.Appearance;
import org.jogamp.java3d.BranchGroup;
import org.jogamp.java3d.Shape3D;
import org.jogamp.java3d.Transform3D;
import org.jogamp.java3d.TransformGroup;
import org.jogamp.vecmath.Tuple3f;

public class AxisHandles extends BaseMarker {
   private static final double UNSELECTED_WIDTH = 0.05f;

   private static final double SELECTED_WIDTH = 0.20f;

   public AxisHandles(final CoordinateFrame frame, float v) {
      super(frame, v);
   }

   public static BranchGroup createHandles(
         final CoordinateFrame cframe,
         final double scale,
         final Color3 xColor,
         final Color3 yColor,
         final Color3 zColor,
         boolean drawX,
         boolean drawY,
         boolean drawZ,
         final Object object,
         final Canvas canvas)
   {
      final BranchGroup result = new BranchGroup();
      String[] labels = Mode2.getLabels();

      result.setPickable(true);
      result.setCapability(BranchGroup.ALLOW_DETACH);

      final HandleState state = HandleState.current();
      final Point3f origin = (state.getCamera() != null) ? state.getCamera().getOrigin()
            : cframe.getOrigin();
      final Basis xBasis = cframe.getXAxis();
      final Basis yBasis = cframe.getYAxis();
      final Basis zBasis = cframe.getZAxis();
      final Matrix42 matrix = MatrixOps.composeMatrix(origin, xBasis, yBasis, zBasis);

      final Transform3D transform = new Transform3D();
      transform.set(matrix);

      final Vector3d svec = new Vector3d(scale, scale, scale);
      transform.setScale(svec);

      final TransformGroup transformGroup = new TransformGroup(transform);
      transformGroup.setCapability(TransformGroup.ALLOW_TRANSFORM_WRITE);
      transformGroup.setCapability(13);
      result.addChild(transformGroup);

      String selectedAxis = null;
      if (object != null) {
         selectedAxis = (String)object;
      }

      final java.awt.Color white = AppearanceCatalog.whiteColor;

      boolean drawUnselected = true;
      final Object geom = ShapeFactory.loadGeometry(AxisHandles.LABELS[8]);

      /* Y axis */
      if (drawY) {
         SelectionState sel = SelectionState.UNSELECTED;
         double width = AxisHandles.UNSELECTED_WIDTH;
         boolean drawAxis = (selectedAxis == null) || (selectedAxis.equals(""));

         if (AxisHandles.LABELS[13].equals(selectedAxis)) {
            sel = SelectionState.SELECTED;
            width = AxisHandles.SELECTED_WIDTH;
            drawAxis = true;
            drawUnselected = false;

            MeasurementOverlay.drawLineFromPoint(result, origin, yBasis, white, AxisHandles.LABELS[0], canvas,
                  true, // extendPositive
                  true, // extendNegative
                  "");

            if (labels != null) {
               sel = SelectionState.UNSELECTED;
               width = AxisHandles.UNSELECTED_WIDTH;
               drawAxis = (selectedAxis == null) || (selectedAxis.equals(""));
            }
         }

         // Draw axis and arc
         if (drawAxis) {
            final Appearance app = Canvas.buildAppearance(sel,
                  AxisHandles.LABELS[7],
                  "",
                  null,
                  AppearanceCatalog.colorFromVector(yColor),
                  canvas,
                  true);

            final Shape3D shape = ShapeFactory.createShape(geom, app);

            final Transform3D trans = new Transform3D();
            final Vector3d scaleVec = new Vector3d(1.0f, width, 1.0f);
            trans.setScale(scaleVec);
            final TransformGroup tg = new TransformGroup(trans);
            tg.addChild(shape);
            transformGroup.addChild(tg);

            final CoordinateFrame frame = new CoordinateFrame();
            frame.setDirectional((Directional) GeometryUtil.yAxis(), false);

            transformGroup.addChild(ArcBuilder.createArcNode(ArcBuilder.createArc(frame, 1.0, 64),
                  true,
                  yColor,
                  0.0f,
                  app,
                  true));
         }
      }

      if (drawX) {
         SelectionState sel = SelectionState.UNSELECTED;
         double width = AxisHandles.UNSELECTED_WIDTH;
         boolean drawAxis = (selectedAxis == null) || (selectedAxis.equals(""));

         if (AxisHandles.LABELS[2].equals(selectedAxis)) {
            sel = SelectionState.SELECTED;
            width = AxisHandles.SELECTED_WIDTH;
            drawAxis = true;
            drawUnselected = false;

            MeasurementOverlay.drawLineFromPoint(result, origin, xBasis, white, AxisHandles.LABELS[11], canvas,
                  true, // extendPositive
                  true, // extendNegative
                  "");

            if (labels != null) {
               sel = SelectionState.UNSELECTED;
               width = AxisHandles.UNSELECTED_WIDTH;
               drawAxis = (selectedAxis == null) || (selectedAxis.equals(""));
            }
         }

         // Draw axis and arc
         if (drawAxis) {

            final Appearance app = Canvas.buildAppearance(sel,
                  AxisHandles.LABELS[14],
                  "",
                  null,
                  AppearanceCatalog.colorFromVector(xColor),
                  canvas,
                  true);

            final Shape3D s1 = ShapeFactory.createShape(geom, app);

            final Transform3D t1 = new Transform3D();
            t1.rotZ(Math.PI * 0.50);
            final Vector3d scaleVec = new Vector3d(1.0f, width, 1.0f);

            t1.setScale(scaleVec);

            final TransformGroup g1 = new TransformGroup(t1);
            g1.addChild(s1);
            transformGroup.addChild(g1);

            final CoordinateFrame frame = new CoordinateFrame();
            frame.setDirectional((Directional) GeometryUtil.xAxis(), false);

            transformGroup.addChild(ArcBuilder.createArcNode(ArcBuilder.createArc(frame, 1.0, 64),
                  true,
                  xColor,
                  0.0f,
                  app,
                  true));
         }
      }

      if (drawZ) {
         SelectionState sel = SelectionState.UNSELECTED;
         double width = AxisHandles.UNSELECTED_WIDTH;
         boolean drawAxis = (selectedAxis == null) || (selectedAxis.equals(""));

         if (AxisHandles.LABELS[5].equals(selectedAxis)) {
            sel = SelectionState.SELECTED;
            width = AxisHandles.SELECTED_WIDTH;
            drawAxis = true;
            drawUnselected = false;

            MeasurementOverlay.drawLineFromPoint(result, origin, zBasis, white, AxisHandles.LABELS[9], canvas,
                  true, // extendPositive
                  true, // extendNegative
                  "");

            if (labels != null) {
               sel = SelectionState.UNSELECTED;
               width = AxisHandles.UNSELECTED_WIDTH;
               drawAxis = (selectedAxis == null) || (selectedAxis.equals(""));
            }
         }

         // Draw axis and arc
         if (drawAxis) {

            final Appearance app = Canvas.buildAppearance(sel,
                  AxisHandles.LABELS[14],
                  "",
                  null,
                  AppearanceCatalog.colorFromVector(zColor),
                  canvas,
                  true);

            final Shape3D s1 = ShapeFactory.createShape(geom, app);

            final Transform3D t1 = new Transform3D();
            t1.rotX(Math.PI * 0.50);
            final Vector3d scaleVec = new Vector3d(1.0f, width, 1.0f);

            t1.setScale(scaleVec);

            final TransformGroup g1 = new TransformGroup(t1);
            g1.addChild(s1);
            transformGroup.addChild(g1);

            final CoordinateFrame frame = new CoordinateFrame();
            frame.setDirectional((Directional) GeometryUtil.zAxis(), false);

            transformGroup.addChild(ArcBuilder.createArcNode(ArcBuilder.createArc(frame, 1.0, 64),
                  true,
                  zColor,
                  0.0f,
                  app,
                  true));
         }
      }

      if (drawUnselected) {
         final SelectionState sel = SelectionState.SELECTED;
         final Appearance app =
               Canvas.buildAppearance(sel, AxisHandles.LABELS[10], "", null, white, canvas, true);
         final Shape3D shape = new Shape3D();
         final Object unit = ShapeFactory.loadGeometry(AxisHandles.LABELS[1]);
         ShapeFactory.setGeometry(shape, unit);
         shape.setAppearance(app);

         final Transform3D t1 = new Transform3D();
         final Vector3d vec = new Vector3d(0.99, 0.99, 0.99);
         t1.setScale(vec);

         final TransformGroup tg1 = new TransformGroup(t1);
         tg1.addChild(shape);
         transformGroup.addChild(tg1);
      }

      if (Session.getInstance() != null) {
         Mode2.setLabels(new String[1]);
      }

      return result;
   }

   private static final String[] LABELS;

   static {
      final String[] decoded = new String[17];
      int count = 0;
      String source = "t'\u0000R;]\u0003w0\u0011\u0001m\u001fG0\u001d@aMG{\u007f\bCzQ\\5\u0005IHf\u0004Fz+I@yHGb:\r\u001fG0\u001d@aMG{\u007f\bCzQ\\5\u0007IHf\u0004Fz+I@yHGb:\r\u0001o\u001fG0\u001d@aMG{\u007f\bCzQ\\5\u0006IHf\u0004Fz+I@yHGb:\r\u0006t'\u0000R;]\u0004g6\u0007F";
      int sourceLength = "t'\u0000R;]\u0003w0\u0011\u0001m\u001fG0\u001d@aMG{\u007f\bCzQ\\5\u0005IHf\u0004Fz+I@yHGb:\r\u001fG0\u001d@aMG{\u007f\bCzQ\\5\u0007IHf\u0004Fz+I@yHGb:\r\u0001o\u001fG0\u001d@aMG{\u007f\bCzQ\\5\u0006IHf\u0004Fz+I@yHGb:\r\u0006t'\u0000R;]\u0004g6\u0007F".length();
      char chunkLength = '\u0006';
      int offset = -1;
      int key = 72;
      boolean lastSource = false;
      while (true) {
         offset++;
         final char[] chars = source.substring(offset, offset + chunkLength).toCharArray();
         int pos = 0;
         // each chunk is XOR-decoded with the key and a seven-step mask
         do {
            int mask;
            switch (pos % 7) {
               case 0:
                  mask = 93;
                  break;
               case 1:
                  mask = 23;
                  break;
               case 2:
                  mask = 33;
                  break;
               case 3:
                  mask = 105;
                  break;
               case 4:
                  mask = 93;
                  break;
               case 5:
                  mask = 108;
                  break;
               default:
                  mask = 96;
                  break;
            }
            chars[pos] = (char) (chars[pos] ^ (key ^ mask));
            pos++;
         } while (pos < chars.length);
         decoded[count++] = new String(chars).intern();
         if ((offset += chunkLength) < sourceLength) {
            chunkLength = source.charAt(offset);
            continue;
         }
         if (lastSource) {
            break;
         }
         source = "T\u0007 r\u001b~\u0006]\u001e'eYa\u0006T\u0007 r\u001b|\u0001L\u0001L\u0004T\u0007 r\u0001O\u0001M";
         sourceLength = "T\u0007 r\u001b~\u0006]\u001e'eYa\u0006T\u0007 r\u001b|\u0001L\u0001L\u0004T\u0007 r\u0001O\u0001M".length();
         chunkLength = '\u0006';
         offset = -1;
         key = 104;
         lastSource = true;
      }
      LABELS = decoded;
   }

   @Override
   public HandleResult computeHandle(final HandleState state,
                                     final Canvas canvas,
                                     final Anchor first,
                                     final Anchor second,
                                     boolean allowX,
                                     boolean allowY,
                                     boolean allowZ)
   {
      final HandleResult res = new HandleResult();
      Matrix4 resTransform = new Matrix4();
      resTransform.setIdentity();
      if (!state.valid) {
         return res;
      }
      if (canvas == null) {
         return res;
      }

      final CoordinateFrame frame = state.getCamera();
      final float scale = state.scale;
      final Point3f center = frame.getOrigin();

      final PickRay pickRay = new PickRay(canvas, second, first, state.width);
      final PickRay ray = pickRay;
      final Point3d rayPt = ray.origin;
      final Vector3d rayDir = ray.direction;
      final Point3d mousePoint = ray.point;
      final Point3d mouse2 = GeometryUtil.addOffset(mousePoint, ray.offset);

      final Point3d pt1 = new Point3d(center);
      CoordinateFrame cameraFrame;

      cameraFrame = frame;

      final Vector3d xDir = cameraFrame.getXDirection();
      final Vector3d yDir = cameraFrame.getYDirection();
      final Vector3d zDir = cameraFrame.getZDirection();

      final boolean local = false;
      final double radialSlop = 0.5;

      final Point3d zPt = Intersector.intersect(pt1,
            zDir,
            scale,
            AxisHandles.SELECTED_WIDTH * scale,
            mousePoint,
            mouse2,
            local,
            radialSlop);

      final Point3d yPt = Intersector.intersect(pt1,
            yDir,
            scale,
            AxisHandles.SELECTED_WIDTH * scale,
            mousePoint,
            mouse2,
            local,
            radialSlop);

      final Point3d xPt = Intersector.intersect(pt1,
            xDir,
            scale,
            AxisHandles.SELECTED_WIDTH * scale,
            mousePoint,
            mouse2,
            local,
            radialSlop);

      // check to see if managed to move outside constraints
      if ((zPt != null) && !allowZ) {
         Log.logger.error(AxisHandles.LABELS[3]);
      }
      if ((yPt != null) && !allowY) {
         Log.logger.error(AxisHandles.LABELS[6]);
      }
      if ((xPt != null) && !allowX) {
         Log.logger.error(AxisHandles.LABELS[4]);
      }

      Basis chosenBasis = null;
      Point3d chosenPt = null;

      // find the one which is closest to the ray origin
      double chosenDist = Double.POSITIVE_INFINITY;
      String which = "";

      if ((zPt != null) && allowZ) {
         final double dist = GeometryUtil.distance(rayPt, zPt);
         if (dist < chosenDist) {
            chosenBasis = cameraFrame.getZAxis();
            chosenPt = zPt;
            chosenDist = dist;
            which = AxisHandles.LABELS[15];
         }
      }
      if ((yPt != null) && allowY) {

         final double dist = GeometryUtil.distance(rayPt, yPt);
         if (dist < chosenDist) {
            chosenBasis = cameraFrame.getYAxis();
            chosenPt = yPt;
            chosenDist = dist;
            which = AxisHandles.LABELS[12];
         }
      }
      if ((xPt != null) && allowX) {

         final double dist = GeometryUtil.distance(rayPt, xPt);
         if (dist < chosenDist) {
            chosenBasis = cameraFrame.getXAxis();
            chosenPt = xPt;
            which = AxisHandles.LABELS[16];
         }
      }

      double snapA = 0.0;

      if ((chosenBasis != null) && (chosenPt != null)) {
         final CoordinateFrame frameCopy = new CoordinateFrame();
         frameCopy.setOrigin((Tuple3f) center);
         frameCopy.setBasis(chosenBasis, false);

         final HandleState snap = AxisHandles.computeRotation(frameCopy,
               chosenPt,
               rayPt,
               rayDir,
               snapA);

         state.startPoint = snap.startPoint;
         state.endPoint = snap.endPoint;
         state.tangent = snap.tangent;
         state.axis = snap.axis;
         state.angle = snap.angle;
         state.label = which;
         resTransform = snap.getTransform();
      }

      state.setTransform(resTransform);
      res.transform = resTransform;

      return res;
   }

   @Override
   public void initState(final SceneNode2 node,
                         final Vector3d ax,
                         final double angle,
                         final HandleState state)
   {
      state.angle = angle;

      final Point3d origin = new Point3d(node.getPosition(false));
      final Basis axis = new Basis(ax);
      final Vector3d ax2 = new Vector3d(axis);
      state.setTransform(MatrixOps.rotationAboutPoint(ax2, state.angle, origin));

      state.startPoint = origin;
      state.endPoint = origin;
      state.tangent = null;
      state.axis = new Vector3d(axis);

   }

   public static HandleState computeRotation(final CoordinateFrame frame,
                                             final Point3d sp,
                                             final Point3d origin,
                                             final Vector3d axis,
                                             final double snap)
   {
      final HandleState state = new HandleState();

      final Point3f frameOrigin = frame.getOrigin();
      String[] labels = Mode2.getLabels();

      final Basis zAxis = frame.getZAxis();

      final Point3d pt1 = frame.toLocal(sp);

      final Point3d p2 = new Point3d(frame.project(pt1.x, pt1.y, 0.0));

      final Vector3d oRad = GeometryUtil.toDirection(frameOrigin,
            GeometryUtil.projectOnPlane(frameOrigin, zAxis, origin, axis));
      final Vector3d mRad = GeometryUtil.toDirection(frameOrigin, p2);
      final Vector3d tan = GeometryUtil.cross(zAxis, mRad);

      final double dot = GeometryUtil.dot(oRad, mRad);
      final double dot2 = GeometryUtil.dot(oRad, tan);

      final Point3d startP = GeometryUtil.toPoint(frameOrigin, oRad);

      double angle = Math.acos(dot);
      if (dot2 <= 0.0f) {
         angle = -angle;
      }

      if (snap != 0.0f) {
         angle = Math.round(angle / snap) * snap;
      }

      final Matrix4 transform = MatrixOps.rotationAboutAxis(zAxis, angle, frameOrigin);

      state.startPoint = p2;
      state.endPoint = startP;
      state.tangent = null;
      state.axis = new Vector3d(zAxis);
      state.angle = angle;
      state.setTransform(transform);
      state.label = AxisHandles.LABELS[5];
      state.setCamera(frame);

      if (labels != null) {
         final String[] labels2 = new String[2];
         Session.setNames(labels2);
      }

      return state;
   }
}
