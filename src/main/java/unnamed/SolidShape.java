package unnamed;

import geometry.Anchor;
import geometry.Basis;
import geometry.Layout;
import geometry.Matrix4;
import geometry.ScenePoint;
import geometry.Translation;

import annotations.Experimental;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import javafx.util.Pair;

import javax.imageio.ImageIO;

import org.apache.logging.log4j.Logger;
import org.jogamp.java3d.BranchGroup;
import org.jogamp.vecmath.Tuple3d;

public class SolidShape extends Frame2 {
	public static final int TYPE_CODE = 3504;

	private static final float WIDTH_RATIO = 0.15f;
	public static final int SEGMENT_COUNT = 32;

	private static final String defaultName;
	private static final Map<String, String> keptNames;
	private static final Map<String, String> renamedNames;

	public static final String typeLabel;
	public static final String typeName;

	private static final String[] strings;

	private MapView boundary;
	private List<ScenePoint> outlinePoints = new ArrayList<>();
	private List<ScenePoint> pathPoints = new ArrayList<>();
	private SolidPrimitive solidGeometry = null;
	private String cachedName = null;

	private double lengthU;
	private double lengthV;

	public SolidShape() {
	}

	public SolidShape(AppContext3 project, AccessRight sourceRight) {
		super(project, sourceRight);
	}

	@Override
	public void initialize(AppContext3 project, AccessRight sourceRight) {
		super.initialize(project, sourceRight);
	}

	@Override
	public void rebuild(Reporter reporter) {
		super.rebuild(reporter);
		if (settings == null) {
			return;
		}

		solidGeometry = null;

		Layout b = baseFrame.toWorld(0, 0, -thickness);
		Layout t = baseFrame.toWorld(0, 0, 0);
		if (getParam(strings[144]).equals(strings[15])) {
			solidGeometry = new ContourPatch(null, getConfig());
			((ContourPatch) solidGeometry).setBox(baseFrame, -sizeU / 2.0, -sizeV / 2.0, -thickness, sizeU / 2.0,
					sizeV / 2.0, 0.0);
			boolean[] closedBools = new boolean[6];
			closedBools[0] = true;
			closedBools[1] = true;
			closedBools[3] = true;
			closedBools[5] = true;
			((ContourPatch) solidGeometry).setClosedSides(closedBools);
			solidGeometry.setSolid(true);
			outlinePoints = baseFrame.rectangleCorners(0, 0, 0, sizeU, sizeV);
			boundary = new QuadBoundary(outlinePoints.get(0), outlinePoints.get(1), outlinePoints.get(2));
		} else {
			solidGeometry = new Edge(null, getConfig());
			((Edge) solidGeometry).setAxis(b, t, sizeU * 0.5);
			boolean[] openBools = new boolean[2];
			((Edge) solidGeometry).setCaps(openBools);
			solidGeometry.build();
			solidGeometry.setSolid(true);
			outlinePoints = Arrays.asList(ArcBuilder.circle(baseFrame, sizeU * 0.5, SEGMENT_COUNT));
			boundary = new PolygonBoundary(outlinePoints, false);
		}

		if (solidGeometry != null) {
			solidGeometry.setStyle(strings[77], false);
			solidGeometry.setColor(Color.YELLOW, false, false);
			solidGeometry.setGroup(strings[21]);
		}

		String typeVal = (String) settings.get(strings[38]);
		String es = getDisplayName();
		if (es == null || es.isEmpty()) {
			setDisplayName(typeVal, false);
		}
		cachedName = typeVal;
	}

	@Override
	public PropertyBag getMeasurements() {
		PropertyBag bag = new PropertyBag();
		fillBag(bag, -1, getShapeType(), baseFrame, sizeU, sizeV, fittedFrame, getConfig());

		CoordinateFrame myFrame = null;
		Frame2 other = Config3.getPartner(this);
		CoordinateFrame otherFrame = other != null ? other.getFrameAt(1) : null;

		if (otherFrame != null && fittedFrame != null) {
			Layout myRef = isMirrored() ? fittedFrame.getCenter() : otherFrame.getCenter();
			Layout otherRef = isMirrored() ? otherFrame.getCenter() : fittedFrame.getCenter();
			myFrame = isMirrored() ? baseFrame : other.baseFrame;

			Translation v = GeometryUtil.difference(myRef, otherRef);
			Translation myTransformed = myFrame.toLocalVector(v.x, v.y, v.z);

			double xDist = Math.abs(myTransformed.x);
			double yDist = Math.abs(myTransformed.y);
			bag.put(ItemName.buildLookupName(strings[111], -1, -1, false, false, false, false, false), xDist);
			bag.put(ItemName.buildLookupName(strings[7], -1, -1, false, false, false, false, false), yDist);
		}

		return bag;
	}

	@Override
	public double getGapDistance() {
		double distance = 0;
		if (fittedFrame != null && baseFrame != null) {
			Frame2 other = Config3.getPartner(this);
			if (other == null) {
				return 0;
			}
			CoordinateFrame otherFrame = other != null ? other.getFrameAt(1) : null;
			if (otherFrame == null) {
				return 0;
			}

			Layout myRef = isMirrored() ? fittedFrame.getCenter() : otherFrame.getCenter();
			Layout otherRef = isMirrored() ? otherFrame.getCenter() : fittedFrame.getCenter();
			CoordinateFrame myFrame = isMirrored() ? baseFrame : other.baseFrame;

			Translation v = GeometryUtil.difference(myRef, otherRef);
			Translation myTransformed = myFrame.toLocalVector(v.x, v.y, v.z);

			distance = Math.abs(myTransformed.z);
			distance = Math.min(Config3.gapFactor * distance, Config3.maxGap);
		}
		return distance;
	}

	@Override
	public boolean canEdit(MeasurementOverlay overlay, Canvas canvas) {
		if (isLocked()) {
			return false;
		}
		return true;
	}

	@Override
	public boolean drag(MeasurementOverlay overlay, Canvas canvas, Details2 details, int prevX, int prevY,
			Layout loc3D, boolean tapOnly, Book book) {
		boolean changed = false;

		AxisAligner aligner = new AxisAligner(canvas);
		int side = aligner.sideA;
		CoordinateFrame frame = aligner.hasData() ? aligner.computeTransform(this) : fittedFrame;
		PickRay ray = new PickRay(canvas, new Anchor(prevX, prevY), new Anchor(details.startX, details.startY),
				getConfig());
		Layout previous = ray.getPrevious();
		Layout current = ray.getCurrent();
		if (side == 2) {
			if (getParam(strings[144]).equals(strings[15])) {
				changed = moveBox(overlay, frame, previous, current, false);
			}
		} else {
			if (getParam(strings[144]).equals(strings[15])) {
				changed = moveBox(overlay, frame, previous, current,
						overlay.getCache().getFlag("keepAspect", false));
			} else {
				changed = move(overlay, frame, previous, current);
			}
		}
		if (changed) {
			markModified();
			invalidate();
			updateGeometry();
		}
		return changed;
	}

	@Override
	public Mode2[] getModes(Canvas canvas) {
		return InteractionTool.translateModes;
	}

	@Override
	public void updateGeometry() {
		super.updateGeometry();

		fittedFrame = null;
		pathPoints = null;
		if (overlayPoints == null || !fitted) {
			return;
		}

		Translation worldN = PlaneSolver.normal(overlayPoints);
		ScenePoint center = null;
		Translation xDir = null;
		Translation yDir = null;

		if (getParam(strings[131]).equals(strings[127])) {

			if (overlayPoints.size() != 4) {
				return;
			}

			lengthU = GeometryUtil.distance(
					overlayPoints.get(0),
					overlayPoints.get(1));
			lengthV = GeometryUtil.distance(
					overlayPoints.get(1),
					overlayPoints.get(2));

			center = GeometryUtil.midpoint(overlayPoints.get(0), overlayPoints.get(2));

			Basis edgeU = GeometryUtil.direction(overlayPoints.get(0), overlayPoints.get(1));
			Basis edgeV = GeometryUtil.direction(overlayPoints.get(1), overlayPoints.get(2));

			xDir = GeometryUtil.projectOnPlane(edgeU, worldN, false);
			xDir.normalize();

			yDir = GeometryUtil.projectOnPlane(edgeV, worldN, false);
			yDir.normalize();

		} else {

			if (overlayPoints.size() <= 2) {
				return;
			}

			center = new ScenePoint(
					CircleUtils.circumcenter(
							overlayPoints.get(0),
							overlayPoints.get(1),
							overlayPoints.get(2)));
			lengthU = 2 * GeometryUtil.distance(
					center, overlayPoints.get(0));
			lengthV = lengthU;

			xDir = GeometryUtil.projectOnPlane(
					baseFrame.getAxisX(),
					worldN, false);
			xDir.normalize();

			yDir = GeometryUtil.projectOnPlane(
					baseFrame.getAxisY(),
					worldN, false);
			yDir.normalize();
		}

		fittedFrame = new CoordinateFrame();
		fittedFrame.setOrigin(center);
		fittedFrame.setAxes(xDir, yDir, false, false);

		if (getParam(strings[144]).equals(strings[15])) {
			pathPoints = overlayPoints;
		} else {
			pathPoints = Arrays.asList(ArcBuilder.circle(
					fittedFrame,
					getLengthU() / 2, SEGMENT_COUNT));
		}

		lineWidth = (float) Math.max(lengthU, lengthV) * WIDTH_RATIO;

		updateBounds();
	}

	@Override
	public SolidPrimitive getSolidGeometry() {
		return solidGeometry;
	}

	@Override
	public void render(BranchGroup parent, Canvas canvas, Payload payload) {

		int colorMode = getColorMode(true);
		String resources = getResources(canvas.getResourceKey());
		AxisAligner aligner = new AxisAligner(canvas);

		if (aligner.hasData()) {
			renderPaths(
					parent,
					getPathPoints(),
					getOutlinePoints(),
					baseFrame,
					canvas,
					Config3.smoothing,
					false,
					false,
					true,
					getLabelMode(),
					"",
					true,
					isSelected(),
					isHighlighted(),
					colorMode,
					getScale(),
					-1);

			renderExtras(parent, canvas);

			return;
		}

		String role;
		switch (colorMode) {
			case 1:
				role = strings[47];
				break;

			case 0:
				role = strings[87];
				break;

			default:
				role = strings[69];
		}
		Color color = AppearanceCatalog.vectorToColor(
				Canvas.colorFor(SelectionState.UNSELECTED,
						role,
						null,
						canvas));

		if (Config3.smoothing && solidGeometry != null) {

			SceneNodes nodes = solidGeometry.createNodes(canvas, this);
			if (nodes.group != null) {
				parent.addChild(nodes.group);
			}

			Primitives.addPolyline(
					parent,
					getOutlinePoints(),
					color,
					strings[17],
					true,
					false, 0, false, canvas, isSelected(), isHighlighted(), resources);

			double width = 0.3 * Math.min(getExtentU(), getExtentV());
			renderCenter(parent, canvas, baseFrame, width, 1, strings[24], getScale(), isSelected(), isHighlighted(),
					resources);

		}

		if (fitted && this.getPathPoints() != null && this.getPathPoints().size() >= 3) {
			Primitives.addPolyline(
					parent,
					getPathPoints(),
					color,
					role,
					true,
					false, 0, false, canvas, isSelected(), isHighlighted(), resources);
		}

		renderExtras(parent, canvas);
	}

	@Override
	public void paintOverlay(Canvas canvas, Graphics2D g) {

		Color color = Canvas.resolveColor(
				SelectionState.SELECTED_VERTEX,
				"",
				getScale(),
				null,
				canvas);
		List<Layout> points = toLayouts(overlayPoints);

		if (CollectionUtils.isEmpty(points)) {
			paintBase(canvas, g);
			return;
		}
		if (baseFrame == null) {
			paintBase(canvas, g);
			return;
		}

		if (getPointCount() <= 1) {
			paintBase(canvas, g);
			return;
		}

		AxisAligner aligner = new AxisAligner(canvas);
		if (!(aligner.hasData()) && !isSelected()) {
			paintBase(canvas, g);
			return;
		}

		for (int i = 0; i < points.size(); ++i) {
			if (i != getSelectedIndex()) {

				ChartPainter.drawVertex(
						points.get(i),
						6,
						canvas,
						g,
						getScale(),
						color,
						true,
						true,
						AppearanceCatalog.halfAlphaComposite,
						false);
			} else {

				ChartPainter.drawVertex(
						points.get(i),
						12,
						canvas,
						g,
						getScale(),
						color,
						true,
						true,
						AppearanceCatalog.lowAlphaComposite,
						false);
			}
		}

		paintBase(canvas, g);
	}

	@Override
	public List<ScenePoint> getOutlinePoints() {
		return outlinePoints;
	}

	@Override
	public List<ScenePoint> getPathPoints() {
		return pathPoints;
	}

	@Override
	public List<String> getReferences() {
		return super.getReferences();
	}

	@Override
	public void applyReferences(List<String> refString, Filter origin) {
		super.applyReferences(refString, origin);

		rebuild((Reporter) null);

		updateGeometry();
		refreshView();
	}

	@Override
	public int getTypeCode() {
		return SolidShape.TYPE_CODE;
	}

	@Override
	public double distanceTo(double x, double y, double z) {

		CoordinateFrame myFrame = (fitted ? fittedFrame : baseFrame);

		double distance = Double.POSITIVE_INFINITY;
		if (getParam(strings[144]).equals(strings[15])) {

			MapView target = fitted && fittedBoundary != null ? fittedBoundary : boundary;
			if (target != null && target.isValid()) {
				distance = target.distance(x, y, z);
			}

		} else {
			distance = Math.abs(
					CircleUtils.circleDistance(
							myFrame.localX(x, y, z),
							myFrame.localY(x, y, z),
							0, 0,
							getLengthU() / 2));
		}

		if (solidGeometry != null) {
			double distancePolygon = solidGeometry.distanceTo(x, y, z);
			if (Math.abs(distancePolygon) < Math.abs(distance)) {
				distance = distancePolygon;
			}
		}

		return distance;
	}

	@Override
	public ErrorAccumulator validate() {
		ErrorAccumulator eh = new ErrorAccumulator();

		if (solidGeometry != null) {
			eh.addAll(solidGeometry.validate());
		}

		if (!CollectionUtils.isEmpty(getPathPoints())) {
			eh.addAll(Geometry2.check(getPathPoints()));
		}

		return eh;
	}

	@Override
	public List<Layout> snapPoints(Layout loc3D) {
		return null;
	}

	@Override
	public String getDisplayName() {
		String typeVal = CollectionUtils.isEmpty(names) ? cachedName != null ? cachedName : "" : names.get(0);
		return typeVal;
	}

	@Override
	public int validateNames() {
		int valid = validateName(ItemName.prefixName(strings[16]));
		if (valid != 1) {
			return valid;
		}
		valid = validateName(ItemName.prefixName(strings[35]));
		if (valid != 1) {
			return valid;
		}
		valid = validateName(ItemName.prefixName(strings[18]));
		if (valid != 1) {
			return valid;
		}
		valid = validateName(ItemName.prefixName(strings[44]));
		if (valid != 1) {
			return valid;
		}
		valid = validateName(ItemName.prefixName(strings[2]));
		if (valid != 1) {
			return valid;
		}
		valid = validateName(ItemName.prefixName(strings[78]));
		if (valid != 1) {
			return valid;
		}
		valid = validateName(ItemName.prefixName(strings[22]));
		if (valid != 1) {
			return valid;
		}
		return 1;
	}

	@Override
	public String getDescription() {
		return super.getDescription();
	}

	@Deprecated
	@Override
	public String getTemplateType() {
		String superTemplate = getParam(strings[141]);
		if (superTemplate != null && strings[5].equalsIgnoreCase(superTemplate)) {
			return strings[75];
		}

		String typeVal = getParam(strings[144]);
		if (strings[124].equalsIgnoreCase(typeVal)) {
			return strings[124];
		} else if (strings[15].equalsIgnoreCase(typeVal)) {
			return strings[15];
		}

		return getShapeType();
	}

	@Override
	public Date getStartDate() {
		return isPaired() && isMirrored() ? new Date() : null;
	}

	@Override
	public Date getEndDate() {
		return isPaired() && !isMirrored() ? new Date() : null;
	}

	public boolean isMirrored() {
		return getIdentifier().endsWith(strings[92]);
	}

	@Override
	protected ItemName mapName(ItemName key) {
		if (key == null) {
			return null;
		}

		boolean isMirrored = isMirrored();
		ItemName mappedKey = null;

		String candidateName = renamedNames.get(key.baseName);
		if (candidateName != null) {
			mappedKey = isMirrored ? null : new ItemName(key.source.replace(key.baseName, candidateName));
		} else if (keptNames.containsKey(key.baseName)) {
			mappedKey = isMirrored ? key : null;
		} else {
			mappedKey = key;
		}

		return mappedKey == null ? null : mappedKey;
	}

	@Override
	public String getJoinedName() {
		Frame2 other = Config3.getPartner(this);
		return joinTexts(getBaseName(), other != null ? other.getBaseName() : null, isMirrored(), strings[12]);
	}

	@Override
	public String getJoinedComment() {
		Frame2 other = Config3.getPartner(this);
		String myName = isMirrored() ? getComment() : (other != null ? other.getComment() : null);
		String otherName = isMirrored() ? (other != null ? other.getComment() : null) : getComment();

		if (myName == null && otherName == null) {
			return null;
		} else if ("".equals(myName) && "".equals(otherName)) {
			return "";
		}

		String merged = !CollectionUtils.isBlank(myName)
				? myName
				: "";
		if (!CollectionUtils.isBlank(otherName)) {
			if (!CollectionUtils.isBlank(merged)) {
				merged += "\n" + otherName;
			} else {
				merged = otherName;
			}
		}
		return merged;
	}

	@Override
	public String getJoinedLabel() {
		Frame2 other = Config3.getPartner(this);
		return joinTexts(getLabel(), other != null ? other.getLabel() : null, isMirrored(), "");
	}

	private static String joinTexts(String myText, String otherText, boolean mirrored, String separator) {
		String leftText = null;
		String rightText = null;
		if (mirrored) {
			leftText = myText;
			rightText = otherText;
		} else {
			leftText = otherText;
			rightText = myText;
		}

		if (leftText == null && rightText == null) {
			return null;
		} else if ("".equals(leftText) && "".equals(rightText)) {
			return "";
		}

		if (CollectionUtils.isBlank(leftText)) {
			leftText = "";
		}
		if (CollectionUtils.isBlank(rightText)) {
			rightText = "";
		}

		return leftText + separator + rightText;
	}

	@Override
	@Experimental
	public String getKind() {
		return strings[95];
	}

	@Override
	@Experimental
	public String getLocalizedType() {
		String templateType = getTemplateType();
		if (templateType.equals(strings[15])) {
			return Messages.get(strings[137], new Object[0]);
		} else if (templateType.equals(strings[0])) {
			return Messages.get(strings[82], new Object[0]);
		} else if (templateType.equals(strings[81])) {
			return Messages.get(strings[53], new Object[0]);
		}
		return Messages.get(strings[67], new Object[0]);
	}

	@Override
	public PropertyBag buildExport(String templateExtension, PropertyBag parentBag) {
		if (baseFrame == null) {
			return null;
		}

		PropertyBag bag = super.buildExport(templateExtension, parentBag);

		ImageRegion region = (ImageRegion) bag.get(strings[132]);
		region.enabled = true;

		Path path = Paths.get(AppContext.getInstance().getDataDirectory().toString(), Long.toString(getId()));
		region.imagePath = path;
		region.imageFormat = strings[25];
		region.outputPath = path;

		CoordinateFrame photoFrame = new CoordinateFrame(baseFrame);
		photoFrame.setPosition((Tuple3d) baseFrame.toWorld(0.0, 0.0, -0.5 * thickness));
		region.setFrame(photoFrame);
		region.setView(photoFrame, getConfig());

		region.setLeft(Config3.exportLeft);
		region.setTop(Config3.exportTop);
		region.setRight(Config3.exportRight);
		region.setBottom(Config3.exportBottom);
		region.includeFrame = true;
		region.mirrored = isExportEnabled() ? Config3.exportMirrored : false;
		region.labels = Config3.exportLabels;
		region.grid = Config3.exportGrid;
		region.scale = Config3.exportScale;
		region.mode = 2;

		return bag;
	}

	/**
	 * Places default overlay points on the image frame and fits them to the image.
	 */
	@Override
	public boolean fitPlane() {
		if (baseFrame == null) {
			return false;
		}

		CoordinateFrame myFrame = getImageFrame();
		if (myFrame == null) {
			return false;
		}

		if (getParam(strings[144]).equals(strings[15])) {
			overlayPoints = myFrame.rectangleCorners(0, 0, 0, sizeU, sizeV);
		} else {
			double radius = 0.5 * sizeU;

			overlayPoints = new ArrayList<>();
			overlayPoints.add(new ScenePoint(myFrame.toWorld(
					radius * Math.cos(0.0),
					radius * Math.sin(0.0),
					0)));

			overlayPoints.add(new ScenePoint(myFrame.toWorld(
					radius * Math.cos(2 * (Math.PI / 3)),
					radius * Math.sin(2 * (Math.PI / 3)),
					0)));

			overlayPoints.add(new ScenePoint(myFrame.toWorld(
					radius * Math.cos(4 * (Math.PI / 3)),
					radius * Math.sin(4 * (Math.PI / 3)),
					0)));
		}

		fitted = true;

		updateGeometry();
		fitToImage();
		updateGeometry();

		savedOutlineId = outlineId;
		fitted = true;
		setDirty(true);

		return true;
	}

	/**
	 * Fits the overlay points to the contour traced in the image.
	 */
	@Override
	public boolean fitToImage() {
		if (!isPaired()) {
			return false;
		}
		if (fittedFrame == null) {
			return false;
		}
		ImageSource source = getImageSource();
		if (source == null) {
			return false;
		}
		CoordinateFrame myFrame = getImageFrame();

		BufferedImage bi = null;
		String photoPath = source.path;
		if (photoPath != null) {
			try {
				bi = ImageIO.read(new File(photoPath));
			} catch (IOException ex) {
				Log.logger.error(strings[29] + photoPath);
			}
		}

		if (bi == null) {
			return false;
		}
		double pixelSize = source.physicalWidth / bi.getWidth();

		List<List<ScenePoint>> tracks = null;

		if (getParam(strings[144]).equals(strings[15])) {
			final Anchor area = new Anchor(sizeU + 2.0 * Config3.scaleFactorE, sizeV + 2.0 * Config3.scaleFactorE);
			tracks = ContourTracer.traceRectangle(bi, pixelSize, myFrame, Config3.scaleFactorD, null, area, null);
		} else {
			double delta = 0.5 * sizeU + Config3.scaleFactorE;
			tracks = ContourTracer.traceCircle(bi, pixelSize, myFrame, Config3.scaleFactorD, null, delta, 0.0);
		}
		if (CollectionUtils.isEmpty(tracks)) {
			return false;
		}

		// optimize parameters based on point cloud
		boolean changeLocation = true;
		FitResult result = FitResult.fit(tracks, Config4.fitSettings, changeLocation);

		if (result.error > 1e-5 || result.transform == null) {
			return false;
		}
		List<ScenePoint> translatedPoints = new ArrayList<>();
		for (Iterator<ScenePoint> iterator = overlayPoints.iterator(); iterator
				.hasNext();) {
			ScenePoint point = iterator.next();

			Layout localPoint = GeometryUtil.transformPoint(result.reference, result.transform, point,
					result.transform);
			if (localPoint == null) {
				return false;
			}
			translatedPoints.add(new ScenePoint(localPoint));
		}

		overlayPoints = translatedPoints;
		updateGeometry();

		savedOutlineId = outlineId;
		fitted = true;
		setDirty(true);

		invalidate();

		return true;
	}

	@Override
	public int pickVertex(int x, int y, Canvas canvas, Layout loc3D, double tolerance) {
		return CollectionUtils.isEmpty(overlayPoints)
				? -1
				: HitTester.pickNearest(
						x,
						y,
						toLayouts(overlayPoints),
						null,
						canvas,
						tolerance);
	}

	@Override
	public PropertyBag toBag() {
		PropertyBag meta = super.toBag();

		List<ScenePoint> rsbOverlayPoints = new ArrayList<>(overlayPoints.size());
		for (ScenePoint scenePoint : overlayPoints) {
			rsbOverlayPoints.add(new ScenePoint(scenePoint));
		}

		meta.set(strings[19], rsbOverlayPoints);

		ItemHandle handle = getHandle();
		if (handle != null) {
			meta.set(strings[34], getLayerIndex(handle.getId()));
		}

		return meta;
	}

	@Override
	public void applyPick(PickContext data, Matrix4 worldTransform) {

		if (worldTransform == null) {
			return;
		}
		if (data == null) {
			return;
		}

		ArrayList<?> pixels = (ArrayList<?>) data.get(strings[83]);
		if (pixels == null) {
			return;
		}
		int regionIndex = data.getInt(strings[112], -1);

		Details2 details = data.getDetails();
		Book book = data.getBook();
		if (book == null) {
			return;
		}

		boolean overlayChanged = PixelSelector.select(
				pixels,
				worldTransform,
				regionIndex,
				-1,
				!details.additive,
				null,
				overlayPoints);

		if (overlayChanged) {
			this.invalidate();
			this.updateGeometry();
			markModified();
		}
	}

	@Override
	public boolean hasFrame() {
		return baseFrame != null;
	}

	@Override
	public CoordinateFrame getBaseFrame() {
		return baseFrame;
	}

	@Override
	public boolean read(DataInputStream d, String fileIn, String version) {

		super.read(d, fileIn, version);
		if (fileIn == null) {
			fileIn = strings[120];
		}
		fileIn = fileIn.trim().toLowerCase();

		try {
			rebuild((Reporter) null);

			updateGeometry();
			refreshView();

			return true;

		} catch (Exception ex) {
			Log.logger.debug(Log.stackTrace(ex));
		}

		return false;
	}

	@Override
	public Group2 createShape(boolean solid, boolean smooth, double tolerance, int segments, double offset,
			boolean capped, boolean closed) {
		return ShapeFactory.fromPath(getPathPoints() != null ? getPathPoints() : getOutlinePoints(), null);
	}

	public Group2 getPrimitive() {
		CoordinateFrame myFrame = isPaired() ? getFrameAt(0) : getDefaultFrame();

		if (getParam(strings[144]).equals(strings[15])) {
			return ShapeFactory.box(myFrame, getLengthU(), getLengthV());
		}
		return ShapeFactory.cylinder(myFrame, getLengthU() / 2);
	}

	public Group2 getCombinedShape() {

		if (!(Config3.getPartner(this) instanceof SolidShape other)) {
			return null;
		}

		CoordinateFrame myFrame = new CoordinateFrame(fittedFrame != null ? fittedFrame : baseFrame);
		CoordinateFrame otherFrame = new CoordinateFrame(other.fittedFrame != null ? other.fittedFrame : other.baseFrame);
		otherFrame.invert();

		if (getParam(strings[144]).equals(strings[15])) {
			return ShapeFactory.boxPair(myFrame, getLengthU(), getLengthV(),
					otherFrame, other.getLengthU(), other.getLengthV(),
					false);
		}
		return ShapeFactory.cylinderPair(myFrame, getLengthU() / 2,
				otherFrame, other.getLengthU() / 2,
				false);
	}

	public double getLengthU() {
		return fitted ? lengthU : sizeU;
	}

	public double getLengthV() {
		return fitted ? lengthV : sizeV;
	}

	@Override
	public List<Pair<String, String>> getReportRows(String side) {
		Frame2 other = Config3.getPartner(this);
		getTemplateType();
		List<Pair<String, String>> data = new ArrayList<>();
		data.add(new Pair<String, String>(strings[138], getTypeTitle()));
		data.add(new Pair<String, String>(strings[144],
				getParam(strings[144])));
		data.add(new Pair<String, String>(strings[134], getParam(strings[134])));
		data.add(new Pair<String, String>(strings[119], getJoinedComment()));
		int wallThickness = (int) (1000
				* thickness);
		int h = (int) (1000
				* sizeU);
		String size = wallThickness + "" + h;
		data.add(new Pair<String, String>(strings[115], size));

		String pathLengthText = formatParam(strings[135]);
		if (!fitted && side.equals("")) {
			pathLengthText = "";
		} else if (other != null && !other.isPaired() && side.equals(strings[3])) {
			pathLengthText = "";
		}

		data.add(new Pair<String, String>(strings[54], pathLengthText));

		if (side.hashCode() == 80 && side.equals("P")) {

			data.add(new Pair<String, String>(strings[147], getBaseName()));

			data.add(new Pair<String, String>(strings[106], formatParam(strings[130])));
			data.add(new Pair<String, String>(strings[103], formatParam(strings[143])));
			data.add(new Pair<String, String>(strings[70], formatParam(strings[66])));

			data.add(new Pair<String, String>(strings[122], formatParam(strings[93])));
			data.add(new Pair<String, String>(strings[13], formatParam(strings[20])));
			data.add(new Pair<String, String>(strings[91], formatParam(strings[31])));

			data.add(new Pair<String, String>(strings[142], formatParam(strings[107])));

		} else if (side.equals(strings[96])) {

			data.add(new Pair<String, String>(strings[76], other != null ? other.getBaseName() : ""));
			data.add(new Pair<String, String>(strings[110], other != null ? other.formatParam(strings[14]) : ""));
			data.add(new Pair<String, String>(strings[41], other != null ? other.formatParam(strings[148]) : ""));
			data.add(new Pair<String, String>(strings[104], other != null ? other.formatParam(strings[136]) : ""));
			data.add(new Pair<String, String>(strings[129], other != null ? other.formatParam(strings[62]) : ""));
			data.add(new Pair<String, String>(strings[59], other != null ? other.formatParam(strings[60]) : ""));
			data.add(new Pair<String, String>(strings[39], other != null ? other.formatParam(strings[42]) : ""));
			data.add(new Pair<String, String>(strings[108], other != null ? other.formatParam(strings[40]) : ""));

		} else if (side.equals(strings[73])) {

			if (Config3.isEnabled(strings[63], this) ||
					Config3.isEnabled(strings[11], this)) {

				data.add(new Pair<String, String>(strings[76], getJoinedName()));

				if (Config3.isEnabled(strings[111], this)) {
					data.add(new Pair<String, String>(strings[125], formatParam(strings[94])));
				}
				if (Config3.isEnabled(strings[7], this)) {
					data.add(new Pair<String, String>(strings[88], formatParam(strings[26])));
				}
			}
		}
		return data;
	}

	@Override
	public String getOrientation() {
		Translation myInnerN = getNormal();

		if (myInnerN == null) {
			return "";
		} else if (myInnerN.y > 0.9999) {
			return strings[32];
		} else if (myInnerN.y < -0.9999) {
			return strings[9];
		}
		return strings[105];
	}

	@Override
	public GeoPoint intersect(Layout startAt, Translation ray) {
		if (!isVisible()) {
			return null;
		}

		GeoPoint point = null;
		if (solidGeometry != null) {
			point = solidGeometry.intersect(startAt, ray);
		}
		return point;
	}

	@Override
	public Stream<PropertyKey> getFields() {
		Stream<PropertyKey> s = super.getFields();

		return Stream.concat(s, Stream.of(SolidField.values()));
	}

	@Override
	public Object getField(PropertyKey field) {
		final SolidField value = field.asType(SolidField.class);

		if (value == null) {
			return super.getField(field);
		}

		Logger logger = Log.logger;
		logger.error(strings[33] + this.getClass().getSimpleName() + strings[52] + field + "");
		return null;
	}

	@Override
	public boolean setField(PropertyKey field, Object value, boolean render) {
		final SolidField fieldValue = field.asType(SolidField.class);

		if (fieldValue == null) {
			return super.setField(field, value, render);
		}

		Logger logger = Log.logger;
		logger.error(strings[139] + this.getClass().getSimpleName() + strings[28] + field + "");
		return false;
	}

	@Override
	public Map<PropertyKey, String> getFieldTitles() {
		Map<PropertyKey, String> titles = super.getFieldTitles();

		titles.put(SolidField.CENTER_X, strings[61]);
		titles.put(SolidField.CENTER_Y, strings[57]);
		titles.put(SolidField.CENTER_Z, strings[116]);
		titles.put(SolidField.LENGTH_U, strings[56]);
		titles.put(SolidField.LENGTH_V, strings[23]);
		titles.put(SolidField.DIR_X_X, strings[123]);
		titles.put(SolidField.DIR_X_Y, strings[84]);
		titles.put(SolidField.DIR_X_Z, strings[27]);
		titles.put(SolidField.DIR_Y_X, strings[100]);
		titles.put(SolidField.DIR_Y_Y, strings[113]);
		titles.put(SolidField.DIR_Y_Z, strings[145]);
		titles.put(SolidField.DIR_Z_X, strings[79]);
		titles.put(SolidField.DIR_Z_Y, strings[85]);
		titles.put(SolidField.DIR_Z_Z, strings[10]);

		return titles;
	}

	@Override
	public Map<PropertyKey, String> getFieldValues() {
		Map<PropertyKey, String> titles = super.getFieldValues();

		double xVal = 0;
		double yVal = 0;
		double zVal = 0;

		double lengthUVal = 0;
		double lengthVVal = 0;

		double axisXXVal = 0;
		double axisXYVal = 0;
		double axisXZVal = 0;
		double axisYXVal = 0;
		double axisYYVal = 0;
		double axisYZVal = 0;
		double axisZXVal = 0;
		double axisZYVal = 0;
		double axisZZVal = 0;

		Config2 config = getConfig();

		CoordinateFrame frame = getFrameAt(1);
		if (frame != null) {
			Layout t = config.toDisplay(frame.getOrigin(), true);

			Basis v1 = frame.getAxisX();
			Basis v2 = frame.getAxisY();
			Basis v3 = frame.getAxisZ();
			Translation t1 = config.toDisplayVector(v1, true);
			Translation t2 = config.toDisplayVector(v2, true);
			Translation t3 = config.toDisplayVector(v3, true);

			xVal = t.x;
			yVal = t.y;
			zVal = t.z;

			lengthUVal = lengthU;
			lengthVVal = lengthV;

			axisXXVal = t1.x;
			axisXYVal = t1.y;
			axisXZVal = t1.z;

			axisYXVal = t2.x;
			axisYYVal = t2.y;
			axisYZVal = t2.z;

			axisZXVal = t3.x;
			axisZYVal = t3.y;
			axisZZVal = t3.z;

			ExportUtils.putValue(FrameField.CENTER_X, xVal, titles);
			ExportUtils.putValue(FrameField.CENTER_Y, yVal, titles);
			ExportUtils.putValue(FrameField.CENTER_Z, zVal, titles);
			ExportUtils.putValue(SolidField.LENGTH_U, lengthUVal, titles);
			ExportUtils.putValue(SolidField.LENGTH_V, lengthVVal, titles);

			ExportUtils.putValue(SolidField.DIR_X_X, axisXXVal, titles);
			ExportUtils.putValue(SolidField.DIR_X_Y, axisXYVal, titles);
			ExportUtils.putValue(SolidField.DIR_X_Z, axisXZVal, titles);
			ExportUtils.putValue(SolidField.DIR_Y_X, axisYXVal, titles);
			ExportUtils.putValue(SolidField.DIR_Y_Y, axisYYVal, titles);
			ExportUtils.putValue(SolidField.DIR_Y_Z, axisYZVal, titles);
			ExportUtils.putValue(SolidField.DIR_Z_X, axisZXVal, titles);
			ExportUtils.putValue(SolidField.DIR_Z_Y, axisZYVal, titles);
			ExportUtils.putValue(SolidField.DIR_Z_Z, axisZZVal, titles);

		}

		return titles;
	}

	static {
		String[] decoded = new String[149];
		int count = 0;
		String packed = "\u0017V<(\u0007\nY4<`q\n\t\u0011W;,nk-\u0016L\u00016\u0007\nY4<`q\t\u0005\u0016P>&a\u000e\u0011W;,nk-\u0016L\u0000&bm<\u0007\nY4<`q\u0011\u0007\tZ<(qm\n\u0004\u0001P%!\n$G;<%_hME{\u0007\u0006P?\"`k<\u0003E\u0010r\u0005!Z\";m\u0005\u0012V6;m\u0003\u0007P*\u0005\u0012V6;m\u0007\nJ&#lk-\u0005\u0001Z\";m\r\nI7=id15P;!qv\u0005\u0001Z\";m\u0006\u0016P>&av\u0006\tZ<(qm\b)Z<(qmh3\u0006\u0006Z<;`w\u0003\u0015Q5\t\u0001V!;dk+\u0000f\n$G;<%]hME{\u0002_\u001f\u001a1W7oum'\u0011Pr,dk&\nKr-`%:\u0000^6u%\t\u0004Q5#`I-\u0003K\u0005\u0004Q5#`\u0002\u0010O\u0017&^<!jqh\u0017Z3+%dh\u0003V7#a%'\u0003\u001f\u0005\t^+*w\u0006\rZ;(mq\u0006\u0012V6;mG\t\u0004M7.Wl/\rK\u0004\u0011F\"*\f5^ ;k`:E^ *d\u0007\nY4<`q\u0010\u000e5^ ;k`:EW7&bm<\u0004\u0004M7.\u0007\u0002^\"\u0003`c<\b\u0001V3\"`q-\u0017\u000b\u0017^6&pv\u001a\fX:;\u0006\u0001Z\";mD\u0005\u0006P> w\n\rZ;(mq\u0004\u0000Y&\n\u0012V6;mW!\u0002W&\u0006\u0004Q5#`D\b\u0004M7.I`.\u0011\u0002_\u001f\u00055S3;`\u000b5^&'%i-\u000bX&'\b\u0002^\"\u001dlb \u0011\b)Z<(qmh0\b&Z<;w`h<\n\nY4<`q\u0004\u0000Y&\r5^ ;k`:E^<(i`\u0005\u0004Q5#`\b&Z<;w`h=\u0005\u0001Z\";m\u0004\u000b^?*\n\tZ<(qm\u0004\u0000Y&\n\u0004Q5#`W!\u0002W&\t\u0011W;,nk-\u0016L\b&F>&ka-\u0017\u000b\nY4<`q\u001a\fX:;\u0007\u0001Z4.pi<\t1W;,nk-\u0016L\u0006\u0001Z\";mG\u0005\u0004M7.D\u00011\u0007\u0017^6&pv\n";
		int packedLength = "\u0017V<(\u0007\nY4<`q\n\t\u0011W;,nk-\u0016L\u00016\u0007\nY4<`q\t\u0005\u0016P>&a\u000e\u0011W;,nk-\u0016L\u0000&bm<\u0007\nY4<`q\u0011\u0007\tZ<(qm\n\u0004\u0001P%!\n$G;<%_hME{\u0007\u0006P?\"`k<\u0003E\u0010r\u0005!Z\";m\u0005\u0012V6;m\u0003\u0007P*\u0005\u0012V6;m\u0007\nJ&#lk-\u0005\u0001Z\";m\r\nI7=id15P;!qv\u0005\u0001Z\";m\u0006\u0016P>&av\u0006\tZ<(qm\b)Z<(qmh3\u0006\u0006Z<;`w\u0003\u0015Q5\t\u0001V!;dk+\u0000f\n$G;<%]hME{\u0002_\u001f\u001a1W7oum'\u0011Pr,dk&\nKr-`%:\u0000^6u%\t\u0004Q5#`I-\u0003K\u0005\u0004Q5#`\u0002\u0010O\u0017&^<!jqh\u0017Z3+%dh\u0003V7#a%'\u0003\u001f\u0005\t^+*w\u0006\rZ;(mq\u0006\u0012V6;mG\t\u0004M7.Wl/\rK\u0004\u0011F\"*\f5^ ;k`:E^ *d\u0007\nY4<`q\u0010\u000e5^ ;k`:EW7&bm<\u0004\u0004M7.\u0007\u0002^\"\u0003`c<\b\u0001V3\"`q-\u0017\u000b\u0017^6&pv\u001a\fX:;\u0006\u0001Z\";mD\u0005\u0006P> w\n\rZ;(mq\u0004\u0000Y&\n\u0012V6;mW!\u0002W&\u0006\u0004Q5#`D\b\u0004M7.I`.\u0011\u0002_\u001f\u00055S3;`\u000b5^&'%i-\u000bX&'\b\u0002^\"\u001dlb \u0011\b)Z<(qmh0\b&Z<;w`h<\n\nY4<`q\u0004\u0000Y&\r5^ ;k`:E^<(i`\u0005\u0004Q5#`\b&Z<;w`h=\u0005\u0001Z\";m\u0004\u000b^?*\n\tZ<(qm\u0004\u0000Y&\n\u0004Q5#`W!\u0002W&\t\u0011W;,nk-\u0016L\b&F>&ka-\u0017\u000b\nY4<`q\u001a\fX:;\u0007\u0001Z4.pi<\t1W;,nk-\u0016L\u0006\u0001Z\";mG\u0005\u0004M7.D\u00011\u0007\u0017^6&pv\n".length();
		char chunkLength = '\u0004';
		int pos = -1;
		outer: while (true) {
			int key = 12;
			pos++;
			String chunk = packed.substring(pos, pos + chunkLength);
			int stage = -1;
			while (true) {
				char[] chars = chunk.toCharArray();
				int charCount = chars.length;
				int index = 0;
				// chunks of at most one character are decoded once before the length is checked
				boolean checkLength = charCount > 1;
				while (!checkLength || index < charCount) {
					int mask;
					switch (index % 7) {
						case 0:
							mask = 105;
							break;
						case 1:
							mask = 51;
							break;
						case 2:
							mask = 94;
							break;
						case 3:
							mask = 67;
							break;
						case 4:
							mask = 9;
							break;
						case 5:
							mask = 9;
							break;
						default:
							mask = 68;
							break;
					}
					chars[index] = (char) (chars[index] ^ (key ^ mask));
					index++;
					checkLength = true;
				}
				String value = new String(chars).intern();
				switch (stage) {
					case 0:
						decoded[count++] = value;
						if ((pos += chunkLength) < packedLength) {
							chunkLength = packed.charAt(pos);
							break;
						}
						break outer;
					default:
						decoded[count++] = value;
						if ((pos += chunkLength) < packedLength) {
							chunkLength = packed.charAt(pos);
							continue outer;
						}
						packed = "%c\r\u0015R\u000b\u001cc\b\u0012SR[8m\f\u0019\u0005%c\r\u0015R\u00031m\u0011\n\u0017t\b\u000f\u0016l[~tH\u0007$m\u0005\u0015CE:\u0005&`\u0000\bS\u0004\u0004e\u000f\u001b\u0006&e\u0019\u0019ZE\n\u0017t\b\u000f\u0016n[~uH\n\u0017t\b\u000f\u0016l[~uH\u00041m\u0011>\u00041~\u0000\u0005\n\u0012e\u0012\bWX\u00183,8\u0006!e\u0005\b^w\u00041m\u0011=\u0005\u0017b\u0006\u0010S\u0002\ta\u00079j\u0007\u000fSB#\t2e\u0012\bWX\u00183T\u0005%c\r\u0015R\u0001\u0005\n\"d\b\u001f]X\u001e%\u007f#\t2i\u0011\b^z\u001e0x\u00067b\u0006\u0010St\n\u0017t\b\u000f\u0016o[~tH\u0007>i\b\u001b^B:\n$m\u0005\u0015CE73j\u0015\u0006\u001ei\b\u001b^B\u0011\u0006m\u0013\bXS\tvx\t\u0015U]\u00153\u007f\u0012\u0004%e\u0005\u0019\u0005\u0001e\u0005\b^\u00047~\u0004\u001d\u000e\u0006m\u0013\bXS\tvc\u0007\u001aES\u000f\u00057~\u0004\u001dt\r\u0006m\u0013\bXS\tv{\b\u0018B^\u00079j\u0007\u000fSB#\u0006$i\u0006\u0015YX\n\u0017t\b\u000f\u0016o[~uH\r\"d\b\u001f]X\u001e%\u007f-\u0019PB\u0004\u0005e\u001b\u0019\b\u0015i\u000f\bDS[\f\t!e\u0005\b^z\u001e0x\u000b>i\b\u001b^B)?k\t\b\u0007\u0015c\f\u0011SX\u000f\u0005%c\r\u0015R\u000b2i\u0011\b^d\u00121d\u0015N\b\u0019j\u0007\u000fSB[\u000e\n\u0017t\b\u000f\u0016n[~tH\b5u\r\u0015XR\u001e$\n\u0012e\u0012\bWX\u00183,9\n\"d\b\u001f]X\u001e%\u007f \u0004'y\u0000\u0018\u0005\u0005c\r\u0015R\r\u0006m\u0013\bXS\tvh\u0004\fB^\u0005!e\u0005\b^\u00030e\u0015\u0006$i\u0006\u0015YX\u0007:i\u000f\u001bB^:\b;m\u0015\u0019D_\u001a:\n&m\u0015\u0014zS\u00151x\t\t\"d\b\u001f]X\u001e%\u007f\u0003\u0014c\u0019\u0004\u0002u\u0011\u0019\u0016\u0015m\u000f\u0012YB[%i\u0015\\W\u0016\u001d?i\r\u0018\u0016Y\u001dv\u0007>i\b\u001b^B9\b\"i\f\fZW\u000f3\u0004\u0017~\u0004\u001d\u0006>i\b\u001b^B\u0005%d\u0000\fS\n\u0017t\b\u000f\u0016o[~vH\u000b:i\u000f\u001bB^)?k\t\b\u0004\u0018m\f\u0019\u0006>i\b\u001b^B";
						packedLength = "%c\r\u0015R\u000b\u001cc\b\u0012SR[8m\f\u0019\u0005%c\r\u0015R\u00031m\u0011\n\u0017t\b\u000f\u0016l[~tH\u0007$m\u0005\u0015CE:\u0005&`\u0000\bS\u0004\u0004e\u000f\u001b\u0006&e\u0019\u0019ZE\n\u0017t\b\u000f\u0016n[~uH\n\u0017t\b\u000f\u0016l[~uH\u00041m\u0011>\u00041~\u0000\u0005\n\u0012e\u0012\bWX\u00183,8\u0006!e\u0005\b^w\u00041m\u0011=\u0005\u0017b\u0006\u0010S\u0002\ta\u00079j\u0007\u000fSB#\t2e\u0012\bWX\u00183T\u0005%c\r\u0015R\u0001\u0005\n\"d\b\u001f]X\u001e%\u007f#\t2i\u0011\b^z\u001e0x\u00067b\u0006\u0010St\n\u0017t\b\u000f\u0016o[~tH\u0007>i\b\u001b^B:\n$m\u0005\u0015CE73j\u0015\u0006\u001ei\b\u001b^B\u0011\u0006m\u0013\bXS\tvx\t\u0015U]\u00153\u007f\u0012\u0004%e\u0005\u0019\u0005\u0001e\u0005\b^\u00047~\u0004\u001d\u000e\u0006m\u0013\bXS\tvc\u0007\u001aES\u000f\u00057~\u0004\u001dt\r\u0006m\u0013\bXS\tv{\b\u0018B^\u00079j\u0007\u000fSB#\u0006$i\u0006\u0015YX\n\u0017t\b\u000f\u0016o[~uH\r\"d\b\u001f]X\u001e%\u007f-\u0019PB\u0004\u0005e\u001b\u0019\b\u0015i\u000f\bDS[\f\t!e\u0005\b^z\u001e0x\u000b>i\b\u001b^B)?k\t\b\u0007\u0015c\f\u0011SX\u000f\u0005%c\r\u0015R\u000b2i\u0011\b^d\u00121d\u0015N\b\u0019j\u0007\u000fSB[\u000e\n\u0017t\b\u000f\u0016n[~tH\b5u\r\u0015XR\u001e$\n\u0012e\u0012\bWX\u00183,9\n\"d\b\u001f]X\u001e%\u007f \u0004'y\u0000\u0018\u0005\u0005c\r\u0015R\r\u0006m\u0013\bXS\tvh\u0004\fB^\u0005!e\u0005\b^\u00030e\u0015\u0006$i\u0006\u0015YX\u0007:i\u000f\u001bB^:\b;m\u0015\u0019D_\u001a:\n&m\u0015\u0014zS\u00151x\t\t\"d\b\u001f]X\u001e%\u007f\u0003\u0014c\u0019\u0004\u0002u\u0011\u0019\u0016\u0015m\u000f\u0012YB[%i\u0015\\W\u0016\u001d?i\r\u0018\u0016Y\u001dv\u0007>i\b\u001b^B9\b\"i\f\fZW\u000f3\u0004\u0017~\u0004\u001d\u0006>i\b\u001b^B\u0005%d\u0000\fS\n\u0017t\b\u000f\u0016o[~vH\u000b:i\u000f\u001bB^)?k\t\b\u0004\u0018m\f\u0019\u0006>i\b\u001b^B".length();
						chunkLength = '\u0005';
						pos = -1;
						break;
				}
				key = 63;
				pos++;
				chunk = packed.substring(pos, pos + chunkLength);
				stage = 0;
			}
		}

		strings = decoded;
		defaultName = strings[128];
		typeName = strings[124];
		typeLabel = strings[15];

		keptNames = new HashMap<>();
		SolidShape.keptNames.put(strings[89], strings[36]);
		SolidShape.keptNames.put(strings[101], strings[140]);
		SolidShape.keptNames.put(strings[46], strings[71]);
		SolidShape.keptNames.put(strings[90], strings[86]);
		SolidShape.keptNames.put(strings[4], strings[1]);
		SolidShape.keptNames.put(strings[50], strings[99]);
		SolidShape.keptNames.put(strings[72], strings[109]);
		SolidShape.keptNames.put(strings[133], strings[8]);
		SolidShape.keptNames.put(strings[80], strings[74]);
		SolidShape.keptNames.put(strings[126], strings[97]);

		renamedNames = new HashMap<>();
		SolidShape.renamedNames.put(strings[117], strings[49]);
		SolidShape.renamedNames.put(strings[98], strings[121]);
		SolidShape.renamedNames.put(strings[48], strings[118]);
		SolidShape.renamedNames.put(strings[43], strings[55]);
		SolidShape.renamedNames.put(strings[58], strings[68]);
		SolidShape.renamedNames.put(strings[30], strings[65]);
		SolidShape.renamedNames.put(strings[64], strings[146]);
		SolidShape.renamedNames.put(strings[114], strings[6]);
		SolidShape.renamedNames.put(strings[102], strings[45]);
		SolidShape.renamedNames.put(strings[51], strings[37]);
	}
}
