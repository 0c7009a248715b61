/*
 * Builds Java 3D scene graphs that draw the axes of a coordinate frame, and turns pointer picks
 * and typed moves into translations along one axis. createAxes and createPartialAxes build one
 * BranchGroup holding a single TransformGroup, placed by the frame's centre and axes and scaled by
 * size. Under it goes a coloured line for each shown axis with cones at its ends; a selected axis
 * gets a wider line plus an overlay line. pickAxis finds the axis nearest a pick ray, stores
 * anchor, hit and offset in the HandleState, and applies a pure translation. moveTo adds a scaled
 * target onto the offset stored in that same HandleState.
 */
package unnamed;

import geometry.Anchor;
import geometry.Basis;
import geometry.Color3;
import geometry.Layout;
import geometry.Matrix4;
import geometry.Point3f;
import geometry.Translation;

import org.jogamp.java3d.Appearance;
import org.jogamp.java3d.BranchGroup;
import org.jogamp.java3d.LineArray;
import org.jogamp.java3d.LineAttributes;
import org.jogamp.java3d.Material;
import org.jogamp.java3d.Shape3D;
import org.jogamp.java3d.Transform3D;
import org.jogamp.java3d.TransformGroup;
import org.jogamp.java3d.utils.geometry.Cone;

/**
 * Axis handle; every drawn axis lives in unit space from -1 to +1 and is sized only by the
 * enclosing transform.
 */
public class AxisMarker extends BaseMarker {
	
	/**
	 * Multiplier on the size argument of createAxes; at 1.0 a size of 2.5 gives a scale of 2.5 on
	 * every axis, so the unit line spans -2.5 to 2.5 in frame space.
	 */
	private static final float UNIT_SCALE = 1.0f;
	
	/**
	 * Line width of the selected axis; unselected axes are drawn at width 1.0.
	 */
	private static final float SELECTED_WIDTH = 3.0f;
	
	private static final double DEG_TO_RAD = Math.PI / 180;
	/**
	 * About 0.99985; in pickAxis an axis whose absolute dot product with the ray direction reaches
	 * this is treated as within one degree of parallel (for unit-length vectors), and its distance
	 * is not computed.
	 */
	private static final double COS_ONE_DEGREE = Math.cos(1 * DEG_TO_RAD);
	
	/**
	 * Hands frame and size straight to BaseMarker; the static builders below do not use this
	 * instance.
	 */
	public AxisMarker(final CoordinateFrame frame, final float size){
		super(frame,size);
	}
	
	/**
	 * Returns axesBG even when all three show flags are false; it then holds only the empty
	 * commonControl group.
	 */
	public static BranchGroup createAxes(
			CoordinateFrame frame,
			double size,
			Color3 xColor,
			Color3 yColor,
			Color3 zColor,
			boolean showX,
			boolean showY,
			boolean showZ,
			Object selection,
			Canvas canvas	
	) {
		
		// When this is non-null, each selected branch below resets the width back to 1.0, but the
		// overlay line is still drawn.
		final String[] mark1 = RuntimeFlags.overrides();
		
		// Made pickable so pick rays can hit the axis shapes under it.
		final BranchGroup axesBG = new BranchGroup();
		axesBG.setPickable(true);
		axesBG.setCapability(17);
		
		final Layout center = frame.getCenter();
		final Translation x = frame.getXAxis();
		final Translation y = frame.getYAxis();
		final Translation z = frame.getZAxis();
		
		// The order matters: set replaces the whole matrix, so the scale has to be applied after
		// it, not before.
		final Matrix4 transform = MatrixOps.fromAxes(center, x, y, z);
		final Transform3D t3d = new Transform3D();
		t3d.set(transform);
		t3d.setScale(new Translation(
				size * UNIT_SCALE,
				size * UNIT_SCALE,
				size * UNIT_SCALE
			)
		);
		// All lines and cones go under this one group so a single transform places, orients and
		// sizes them together; overlay lines from drawLine are added to axesBG instead and so are
		// not under this transform.
		final TransformGroup commonControl = new TransformGroup(t3d);
		commonControl.setCapability(18);
		commonControl.setCapability(13);
		axesBG.addChild(commonControl);
		
		// selection must be null or a String, or the cast throws ClassCastException; a null sel
		// makes every equals check below false, so no axis is selected.
		final String sel = (selection != null) ? ((String) selection) : null;
		
		// Cones have height 4 × 0.05 = 0.2 and are centred at ±0.95; since a Java 3D Cone is
		// centred on its origin along Y, each spans 0.85 to 1.05 along its axis, just past the
		// line's end.
		final float coneRadius = 0.05f;
		
		if(showX){
			// Two vertices with one colour each; both ends get the same axis colour, so the line
			// is solid.
			final LineArray line = new LineArray(2,LineArray.COORDINATES|LineArray.COLOR_3);
			line.setCapability(2);
			line.setCapability(3);
			
			line.setCoordinate(0,new Point3f(-1.0f,0.0f,0.0f));
			line.setColor(0,xColor);
			line.setCoordinate(1,new Point3f(1.0f,0.0f,0.0f));
			line.setColor(1,xColor);
			
			// Starts at 1.0 and becomes SELECTED_WIDTH only when sel equals this axis's names
			// entry.
			float w = 1.0f;
			if(names[3].equals(sel)){
				w = SELECTED_WIDTH;
				final SelectionState selectionState = SelectionState.SELECTED;
				// The overlay line is built from the unscaled frame centre and the X axis vector,
				// not from the unit line.
				MeasurementOverlay.drawLine(axesBG, center, x, AppearanceCatalog.whiteColor, names[12],Settings3.POV, canvas, true, true, "");
				if(mark1 != null){
					w = 1.0f;
					final SelectionState UNSELECTED = SelectionState.UNSELECTED;
				}
			}
			final Appearance axisAppearance = new Appearance();
			// Antialiased solid line whose width is w, which is 1.0 or 3.0 depending on selection.
			final LineAttributes lineAttributes = new LineAttributes(w, LineAttributes.PATTERN_SOLID, true);
			lineAttributes.setLineWidth(w);
			axisAppearance.setLineAttributes(lineAttributes);

			final Shape3D axisShape = new Shape3D(line,axisAppearance);
			// Tags the shape with a names entry; pickAxis reports names[10], names[4] and
			// names[11] for X, Y and Z.
			axisShape.setUserData(names[10]);
			commonControl.addChild(axisShape);
			
			// Ambient, diffuse and specular take the axis colour and emissive is black, so the
			// cone's shade depends on the scene lighting.
			final Appearance coneAppearance = new Appearance();
			final Material coneMaterial = new Material();
			coneMaterial.setAmbientColor(xColor);
			coneMaterial.setEmissiveColor(0.0f,0.0f,0.0f);
			coneMaterial.setDiffuseColor(xColor);
			coneMaterial.setSpecularColor(xColor);
			coneAppearance.setMaterial(coneMaterial);
			
			// Both cones of an axis share coneAppearance and so one Material.
			final Cone cone1 = new Cone(coneRadius, coneRadius * 4.0f, 1, coneAppearance);
			final Transform3D t3d1 = new Transform3D();
			// Rotating the +Y apex by +90° about Z points it toward -X; setTranslation then
			// changes only the translation, so the cone sits at -0.95 with its tip outward.
			t3d1.rotZ(Math.PI / 2);
			t3d1.setTranslation(new Translation(-(1.0f - coneRadius), 0.0, 0.0));
			final TransformGroup tg1 = new TransformGroup(t3d1);
			tg1.addChild(cone1);
			commonControl.addChild(tg1);

			final Cone cone2 = new Cone(coneRadius, coneRadius * 4.0f, 1, coneAppearance);
			final Transform3D t3d2 = new Transform3D();
			// Rotating by -90° about Z turns the +Y apex toward +X for the positive end.
			t3d2.rotZ(-Math.PI / 2);
			t3d2.setTranslation(new Translation(1.0f - coneRadius, 0.0, 0.0));
			final TransformGroup tg2 = new TransformGroup(t3d2);
			tg2.addChild(cone2);
			commonControl.addChild(tg2);
		}

		if(showY){
			final LineArray line = new LineArray(2, LineArray.COORDINATES|LineArray.COLOR_3);
			line.setCapability(2);
			line.setCapability(3);
			
			line.setCoordinate(0, new Point3f(0.0f, -1.0f, 0.0f));
			line.setColor(0, yColor);
			line.setCoordinate(1, new Point3f(0.0f,1.0f,0.0f));
			line.setColor(1, yColor);
			
			float w = 1.0f;
			if(names[5].equals(sel)){
				w = SELECTED_WIDTH;
				final SelectionState selectionState = SelectionState.SELECTED;
				MeasurementOverlay.drawLine(axesBG, center, y, AppearanceCatalog.whiteColor, names[6], Settings3.POV,canvas, true,true,"");				
				if(mark1 != null){
					w = 1.0f;
					final SelectionState unselectedState = SelectionState.UNSELECTED;
				}
			}
			final Appearance axisAppearance = new Appearance();
			final LineAttributes lineAttributes = new LineAttributes(w,LineAttributes.PATTERN_SOLID, true);
			lineAttributes.setLineWidth(w);
			axisAppearance.setLineAttributes(lineAttributes);
			
			final Shape3D axisShape = new Shape3D(line,axisAppearance);
			axisShape.setUserData(names[4]);
			commonControl.addChild(axisShape);
			
			final Appearance coneAppearance = new Appearance();
			final Material coneMaterial = new Material();
			coneMaterial.setAmbientColor(yColor);
			coneMaterial.setEmissiveColor(0.0f,0.0f,0.0f);
			coneMaterial.setDiffuseColor(yColor);
			coneMaterial.setSpecularColor(yColor);
			coneAppearance.setMaterial(coneMaterial);
			
			final Cone cone1 = new Cone(coneRadius, coneRadius * 4.0f, 1, coneAppearance);
			final Transform3D t3d1 = new Transform3D();
			// No rotation is needed here: the cone's apex already points along +Y.
			t3d1.setTranslation(new Translation(0.0, 1.0f - coneRadius, 0.0));
			
			final TransformGroup tg1 = new TransformGroup(t3d1);
			tg1.addChild(cone1);
			commonControl.addChild(tg1);
			
			final Cone cone2 = new Cone(coneRadius, coneRadius * 4.0f, 1, coneAppearance);
			final Transform3D t3d2 = new Transform3D();
			// A half turn about Z flips the apex to -Y for the negative end.
			t3d2.rotZ(Math.PI);
			t3d2.setTranslation(new Translation(0.0, -(1.0f - coneRadius), 0.0));
			final TransformGroup tg2 = new TransformGroup(t3d2);
			tg2.addChild(cone2);
			commonControl.addChild(tg2);
		}
		
		if(showZ){
			final LineArray line = new LineArray(2, LineArray.COORDINATES|LineArray.COLOR_3);
			line.setCapability(2);
			line.setCapability(3);
			
			line.setCoordinate(0, new Point3f(0.0f, 0.0f, -1.0f));
			line.setColor(0, zColor);
			line.setCoordinate(1, new Point3f(0.0f, 0.0f, 1.0f));
			line.setColor(1, zColor);
			
			float w = 1.0f;
			if(names[0].equals(sel)){
				w = SELECTED_WIDTH;
				final SelectionState selectionState = SelectionState.SELECTED;
				MeasurementOverlay.drawLine(axesBG, center, z, AppearanceCatalog.whiteColor, names[1],
				Settings3.POV, canvas,true, true, "");
				if(mark1 != null){
					w = 1.0f;
					final SelectionState UNSELECTED = SelectionState.UNSELECTED;
				}
			}
			final Appearance axisAppearance = new Appearance();
			final LineAttributes lineAttributes = new LineAttributes(w,LineAttributes.PATTERN_SOLID, true);
			lineAttributes.setLineWidth(w);
			axisAppearance.setLineAttributes(lineAttributes);
			
			final Shape3D axisShape = new Shape3D(line,axisAppearance);
			axisShape.setUserData(names[11]);
			commonControl.addChild(axisShape);
			
			final Appearance coneAppearance = new Appearance();
			final Material coneMaterial = new Material();
			coneMaterial.setAmbientColor(zColor);
			coneMaterial.setEmissiveColor(0.0f,0.0f,0.0f);
			coneMaterial.setDiffuseColor(zColor);
			coneMaterial.setSpecularColor(zColor);
			coneAppearance.setMaterial(coneMaterial);
			
			final Cone cone1 = new Cone(coneRadius, coneRadius * 4.0f, 1, coneAppearance);
			final Transform3D t3d1 = new Transform3D();
			// Rotating +90° about X carries the +Y apex onto +Z.
			t3d1.rotX(Math.PI / 2);
			t3d1.setTranslation(new Translation(0.0, 0.0, 1.0f - coneRadius));
			final TransformGroup tg1 = new TransformGroup(t3d1);
			tg1.addChild(cone1);
			commonControl.addChild(tg1);
			
			final Cone cone2 = new Cone(coneRadius, coneRadius * 4.0f, 1, coneAppearance);
			final Transform3D t3d2 = new Transform3D();
			// Rotating -90° about X carries the +Y apex onto -Z.
			t3d2.rotX(-Math.PI / 2);
			t3d2.setTranslation(new Translation(0.0, 0.0, -(1.0f - coneRadius)));
			final TransformGroup tg2 = new TransformGroup(t3d2);
			tg2.addChild(cone2);
			commonControl.addChild(tg2);
		}
		
		return axesBG;
	}
	
	/**
	 * Like createAxes, except that halfX, halfY and halfZ each reduce
	 * the corresponding axis to its positive half.
	 */
	@Deprecated
	public static BranchGroup createPartialAxes(
			CoordinateFrame frame,
			double size,
			Color3 xColor,
			Color3 yColor,
			Color3 zColor,
			boolean showX,
			boolean showY,
			boolean showZ,
			boolean halfX,
			boolean halfY,
			boolean halfZ,
			Object selection,
			Canvas canvas
	) {
		
		// Same override as in createAxes: non-null resets a selected axis's width to 1.0.
		final String[] mark1 = RuntimeFlags.overrides();
		
		final BranchGroup axesBG = new BranchGroup();
		axesBG.setPickable(true);
		axesBG.setCapability(17);
		
		final Layout center = frame.getCenter();
		final Translation x = frame.getXAxis();
		final Translation y = frame.getYAxis();
		final Translation z = frame.getZAxis();
		
		final Matrix4 transform = MatrixOps.fromAxes(center, x, y, z);
		final Transform3D t3d = new Transform3D();
		t3d.set(transform);
		// Uses size directly, which equals createAxes' result while UNIT_SCALE is 1.0.
		t3d.setScale(new Translation(size, size, size));
		final TransformGroup commonControl = new TransformGroup(t3d);
		commonControl.setCapability(18);
		commonControl.setCapability(13);
		axesBG.addChild(commonControl);
		
		final String sel = (selection != null) ? ((String) selection) : null;
		
		final float coneRadius = 0.05f;
		
		if(showX){
			final LineArray line = new LineArray(2,LineArray.COORDINATES|LineArray.COLOR_3);
			line.setCapability(2);
			line.setCapability(3);
			
			// With halfX the line runs from 0 to +1, so only the positive half is drawn.
			line.setCoordinate(0,new Point3f(halfX ? 0 : -1,0.0f,0.0f));
			line.setColor(0,xColor);
			line.setCoordinate(1,new Point3f(1.0f,0.0f,0.0f));
			line.setColor(1,xColor);
			
			float w = 1.0f;
			// Here the selection test and the user data use the same entry, names[10], which is
			// also what pickAxis reports for X.
			if(names[10].equals(sel)){
				w = SELECTED_WIDTH;
				final SelectionState selectionState = SelectionState.SELECTED;
				MeasurementOverlay.drawLine(axesBG, center, x, AppearanceCatalog.whiteColor, names[8], Settings3.POV, canvas, true, true, "");
				if(mark1 != null){
					w = 1.0f;
					final SelectionState UNSELECTED = SelectionState.UNSELECTED;
				}
			}
			final Appearance axisAppearance = new Appearance();
			final LineAttributes lineAttributes = new LineAttributes(w, LineAttributes.PATTERN_SOLID, true);
			lineAttributes.setLineWidth(w);
			axisAppearance.setLineAttributes(lineAttributes);

			final Shape3D axisShape = new Shape3D(line,axisAppearance);
			axisShape.setUserData(names[10]);
			commonControl.addChild(axisShape);
			
			final Appearance coneAppearance = new Appearance();
			final Material coneMaterial = new Material();
			coneMaterial.setAmbientColor(xColor);
			coneMaterial.setEmissiveColor(0.0f,0.0f,0.0f);
			coneMaterial.setDiffuseColor(xColor);
			coneMaterial.setSpecularColor(xColor);
			coneAppearance.setMaterial(coneMaterial);
			
			// The negative-end cone is left out for a half axis; the positive cone below is always
			// added.
			if(!halfX){
				final Cone cone1 = new Cone(coneRadius, coneRadius * 4.0f, 1, coneAppearance);
				final Transform3D t3d1 = new Transform3D();
				t3d1.rotZ(Math.PI / 2);
				t3d1.setTranslation(new Translation(-(1.0f - coneRadius), 0.0, 0.0));
				final TransformGroup tg1 = new TransformGroup(t3d1);
				tg1.addChild(cone1);
				commonControl.addChild(tg1);
			}

			final Cone cone2 = new Cone(coneRadius, coneRadius * 4.0f, 1, coneAppearance);
			final Transform3D t3d2 = new Transform3D();
			t3d2.rotZ(-Math.PI / 2);
			t3d2.setTranslation(new Translation(1.0f - coneRadius, 0.0, 0.0));
			final TransformGroup tg2 = new TransformGroup(t3d2);
			tg2.addChild(cone2);
			commonControl.addChild(tg2);
		}

		if(showY){
			final LineArray line = new LineArray(2, LineArray.COORDINATES|LineArray.COLOR_3);
			line.setCapability(2);
			line.setCapability(3);
			
			// With halfY the line starts at the origin instead of -1.
			line.setCoordinate(0, new Point3f(0.0f, halfY ? 0 : -1, 0.0f));
			line.setColor(0, yColor);
			line.setCoordinate(1, new Point3f(0.0f,1.0f,0.0f));
			line.setColor(1, yColor);
			
			float w = 1.0f;
			if(names[4].equals(sel)){
				w = SELECTED_WIDTH;
				final SelectionState selectionState = SelectionState.SELECTED;
				MeasurementOverlay.drawLine(axesBG, center, y, AppearanceCatalog.whiteColor, names[9], Settings3.POV, canvas, true, true, "");
				if(mark1 != null){
					w = 1.0f;
					final SelectionState unselectedState = SelectionState.UNSELECTED;
				}
			}
			final Appearance axisAppearance = new Appearance();
			final LineAttributes lineAttributes = new LineAttributes(w,LineAttributes.PATTERN_SOLID, true);
			lineAttributes.setLineWidth(w);
			axisAppearance.setLineAttributes(lineAttributes);
			
			final Shape3D axisShape = new Shape3D(line,axisAppearance);
			axisShape.setUserData(names[4]);
			commonControl.addChild(axisShape);
			
			final Appearance coneAppearance = new Appearance();
			final Material coneMaterial = new Material();
			coneMaterial.setAmbientColor(yColor);
			coneMaterial.setEmissiveColor(0.0f,0.0f,0.0f);
			coneMaterial.setDiffuseColor(yColor);
			coneMaterial.setSpecularColor(yColor);
			coneAppearance.setMaterial(coneMaterial);
			
			final Cone cone1 = new Cone(coneRadius, coneRadius * 4.0f, 1, coneAppearance);
			final Transform3D t3d1 = new Transform3D();
			t3d1.setTranslation(new Translation(0.0, 1.0f - coneRadius, 0.0));
			
			final TransformGroup tg1 = new TransformGroup(t3d1);
			tg1.addChild(cone1);
			commonControl.addChild(tg1);
			
			// Only a full Y axis gets the downward cone.
			if(!halfY){
				final Cone cone2 = new Cone(coneRadius, coneRadius * 4.0f, 1, coneAppearance);
				final Transform3D t3d2 = new Transform3D();
				t3d2.rotZ(Math.PI);
				t3d2.setTranslation(new Translation(0.0, -(1.0f - coneRadius), 0.0));
				final TransformGroup tg2 = new TransformGroup(t3d2);
				tg2.addChild(cone2);
				commonControl.addChild(tg2);
			}
		}
		
		if(showZ){
			final LineArray line = new LineArray(2, LineArray.COORDINATES|LineArray.COLOR_3);
			line.setCapability(2);
			line.setCapability(3);
			
			// With halfZ the line starts at the origin instead of -1.
			line.setCoordinate(0, new Point3f(0.0f, 0.0f, halfZ ? 0 : -1));
			line.setColor(0, zColor);
			line.setCoordinate(1, new Point3f(0.0f, 0.0f, 1.0f));
			line.setColor(1, zColor);
			
			float w = 1.0f;
			if(names[11].equals(sel)){
				w = SELECTED_WIDTH;
				final SelectionState selectionState = SelectionState.SELECTED;
				MeasurementOverlay.drawLine(axesBG, center, z, AppearanceCatalog.whiteColor, names[7],
				Settings3.POV, canvas,true, true, "");
				if(mark1 != null){
					w = 1.0f;
					final SelectionState UNSELECTED = SelectionState.UNSELECTED;
				}
			}
			final Appearance axisAppearance = new Appearance();
			final LineAttributes lineAttributes = new LineAttributes(w,LineAttributes.PATTERN_SOLID, true);
			lineAttributes.setLineWidth(w);
			axisAppearance.setLineAttributes(lineAttributes);
			
			final Shape3D axisShape = new Shape3D(line,axisAppearance);
			axisShape.setUserData(names[11]);
			commonControl.addChild(axisShape);
			
			final Appearance coneAppearance = new Appearance();
			final Material coneMaterial = new Material();
			coneMaterial.setAmbientColor(zColor);
			coneMaterial.setEmissiveColor(0.0f,0.0f,0.0f);
			coneMaterial.setDiffuseColor(zColor);
			coneMaterial.setSpecularColor(zColor);
			coneAppearance.setMaterial(coneMaterial);
			
			final Cone cone1 = new Cone(coneRadius, coneRadius * 4.0f, 1, coneAppearance);
			final Transform3D t3d1 = new Transform3D();
			t3d1.rotX(Math.PI / 2);
			t3d1.setTranslation(new Translation(0.0, 0.0, 1.0f - coneRadius));
			final TransformGroup tg1 = new TransformGroup(t3d1);
			tg1.addChild(cone1);
			commonControl.addChild(tg1);
			
			// Only a full Z axis gets the cone at -0.95.
			if(!halfZ){
				final Cone cone2 = new Cone(coneRadius, coneRadius * 4.0f, 1, coneAppearance);
				final Transform3D t3d2 = new Transform3D();
				t3d2.rotX(-Math.PI / 2);
				t3d2.setTranslation(new Translation(0.0, 0.0, -(1.0f - coneRadius)));
				final TransformGroup tg2 = new TransformGroup(t3d2);
				tg2.addChild(cone2);
				commonControl.addChild(tg2);
			}
		}
		
		return axesBG;
	}
	
	// Rule of thumb : when changing this array, update the indexes
	// used elsewhere in this class
	private static final String[] names = new String[] {
		"jljl,lklkjlj.lj,kjlklklkjhglh",
		"jljl,lklkjlj.lj,kjlklkjlklhg",
		"jljl,lklkjlj.lj,kjlklklkjlj",
		"jljl,lklkjlj.lj,kjlklklkjlgf",
		"jljl,lklkjlj.lj,kjlklkjl",
		"jljl,lklkjlj.lj,lkjhklkjlh",
		"jljl,lklkjlj.lj,kjlklkjg",
		"jljl,lklkjlj.lj,kjlklklj",
		"jljl,lklkjlj.lj,kjljlklk",
		"jljl,lklkjlj.lj,kjljkjl",
		"jljl,lklkjlj.lj,lkjgklkjlj",
		"jljl,lklkjlj.lj,kjljkjl",
		"jljl,lklkjlj.lj,kjfdljlklljf",
	};

	/**
	 * Checks whether we are picking one of the axes
	 * @param handleState what we are editing
	 * @param canvas user interface display element where editing occurs
	 * @param allowX whether the X axis may be picked
	 * @param allowY whether the Y axis may be picked
	 * @param allowZ whether the Z axis may be picked
	 * @return how far we have moved from the original position
	 */
	@Override
	public HandleResult pickAxis(
			final HandleState handleState,
			final Canvas canvas,
			final Anchor pov,
			final Anchor objStart,
			final boolean allowX, final boolean allowY, final boolean allowZ
	) {
		// The result starts as identity; the two early returns hand it back without calling
		// applyTransform, so handleState is left untouched.
		final HandleResult result = new HandleResult();
		result.transform = new Matrix4();
		result.transform.setIdentity();
		if(!handleState.pickEnabled) return result;
		if(canvas == null) return result;
		
		final CoordinateFrame frame = handleState.getFrame();	
		// Scales the hit tolerance: a pick counts only when the nearest allowed axis is closer
		// than 0.3 × range, so range 10 allows up to 3 units.
		final float axisRange = handleState.range;

		final Point3f onctr = frame.getCenterPoint();
		// The anchor origin and direction are used for the axis distances and for hitAnc, while
		// origin and direction give hitPnt.
		PickRay ray = new PickRay(canvas, objStart, pov, handleState.pickData);
		// Infinity means a skipped axis can never win the comparison below.
		double distX = Double.POSITIVE_INFINITY, distY = Double.POSITIVE_INFINITY, distZ = Double.POSITIVE_INFINITY;
		String msg = null;
		Basis ax = null;
		final Basis x = frame.getXBasis();
		final Basis y = frame.getYBasis();
		final Basis z = frame.getZBasis();
		
		// distance from the pick ray to each axis, skipping axes
		// that are within one degree of the ray direction
		if(Math.abs( GeometryUtil.dot( ray.anchorDirection, x)) < COS_ONE_DEGREE)
			distX = GeometryUtil.rayAxisDistance(ray.anchorOrigin, ray.anchorDirection, onctr, x);
		if(Math.abs( GeometryUtil.dot( ray.anchorDirection, y)) < COS_ONE_DEGREE)
			distY = GeometryUtil.rayAxisDistance(ray.anchorOrigin, ray.anchorDirection, onctr, y);
		if(Math.abs( GeometryUtil.dot( ray.anchorDirection, z)) < COS_ONE_DEGREE)
			distZ = GeometryUtil.rayAxisDistance(ray.anchorOrigin, ray.anchorDirection, onctr, z);
		
		// now check against the pick ray to find the closest valid, enabled one
		double closest = Double.POSITIVE_INFINITY;
		// A disallowed axis leaves closest unchanged, so it cannot block a farther allowed one:
		// distX 0.2 disallowed and distY 0.5 allowed picks Y at 0.5; ties keep the earlier axis in
		// X, Y, Z order because the test is strict.
		if(distX < closest)
			if(allowX){
				ax = frame.getXBasis();
				closest = distX;
				msg = names[10];
			}
		if(distY < closest)
			if(allowY){
				ax = frame.getYBasis();
				closest = distY;
				msg = names[4];
			}
		if(distZ < closest)
			if(allowZ){
				ax = frame.getZBasis();
				closest = distZ;
				msg = names[11];
			}
		
		// Logs names[2] followed by the chosen axis's entry; nothing is logged when no axis was
		// allowed and in range.
		if(Document2.debugEnabled && (msg != null)) {
			Log.logger.debug(new StringBuilder(names[2]).append(msg).toString());
		}
		
		// Check that we are near the axis
		if(closest < 0.30 * axisRange ) {
			// We've got a hit on the axis
			handleState.pickedAxis = msg;
			// find point on ray closest to ax
			final Layout hitPnt = GeometryUtil.closestPointOnAxis(ray.origin,ray.direction,onctr,ax,false);
			// maxDist and minDist project the two centre-to-hit differences onto ax; their
			// difference scaled by ax gives the offset along the axis: ax (1,0,0), maxDist 2,
			// minDist 0.5 gives offset (1.5, 0, 0).
			final Translation hitVec = GeometryUtil.subtract(onctr, hitPnt);
			final double maxDist = GeometryUtil.dot( hitVec, ax);
			final Layout hitAnc = GeometryUtil.closestPointOnAxis(ray.anchorOrigin, ray.anchorDirection, onctr, ax, false);
			final Translation hitAncV = GeometryUtil.subtract(onctr, hitAnc);
			final double minDist = GeometryUtil.dot( hitAncV, ax);
			final double deltaX = (maxDist - minDist) * ax.x;
			final double deltaY = (maxDist - minDist) * ax.y;
			final double deltaZ = (maxDist - minDist) * ax.z;
			// These fields carry the drag state; moveTo later reads offset as its starting
			// translation.
			handleState.anchorPoint = hitAnc;
			handleState.hitPoint = hitPnt;
			handleState.offset = new Translation(deltaX, deltaY, deltaZ);
			
			// Writing only the translation column of the identity makes the result a pure
			// translation along the picked axis.
			result.transform.m03 = handleState.offset.x;
			result.transform.m13 = handleState.offset.y;
			result.transform.m23 = handleState.offset.z;
			
			// An axis hit clears any auxiliary object and value left from an earlier pick.
			handleState.auxObject = null;
			handleState.auxValue = 0;
		}

		// Reached with identity too when no axis was near enough, so a miss applies no movement.
		handleState.applyTransform(result.transform);
		return result;
	}
	
	@Override
	public void moveTo(
			SceneNode2 anchor,
			Translation targetRelToCtr,
			double unitsPerMeter,
			HandleState handleState
	) {
		// The anchor's position becomes both anchorPoint and hitPoint below.
		final Layout start = new Layout(anchor.getPosition(false));
		final Translation target = new Translation(targetRelToCtr);
		// With no earlier pick or move the offset is null and counts as zero.
		Translation previousA = handleState.offset;
		if(previousA == null)
			previousA = new Translation();
		
		// Scaled before the sum: previous offset (1,0,0), target (0.5,0,0) and 100 units per metre
		// give (51, 0, 0).
		target.scale(unitsPerMeter);
		Matrix4 result = new Matrix4();
		result.setIdentity();
		// Only the translation column is set, so the matrix moves without rotating or scaling.
		result.m03 = previousA.x + target.x;
		result.m13 = previousA.y + target.y;
		result.m23 = previousA.z + target.z;
		
		handleState.anchorPoint = start;
		handleState.hitPoint = start;
		// Storing the sum as the new offset makes successive moveTo calls accumulate.
		handleState.offset = new Translation(result.m03, result.m13, result.m23);
		handleState.auxObject = null;
		// Applied before auxValue is cleared; the auxiliary object was already cleared just above.
		handleState.applyTransform(result);
		handleState.auxValue = 0.0;
	}
}
