package unnamed;

import geometry.Anchor;
import geometry.Basis;
import geometry.Point3d;
import geometry.Point3f;
import geometry.Transform;
import geometry.Translation;

import imaging.FitMode;

import annotations.NotNull;
import annotations.Experimental;

import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.DataInputStream;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import javafx.util.Pair;

import javax.imageio.ImageIO;

import org.jogamp.java3d.BranchGroup;
import org.jogamp.vecmath.Tuple3d;
import org.jogamp.vecmath.Tuple3f;

/**
 * Generic planar quad surface
 */
public class QuadPlate extends Frame2 {


	
	public static final int TYPE_ID = 3501;
	
	private static final float HANDLE_SCALE = 0.15F;
	
	
	/**
	 * If set, subdivisions are fixed
	 */
	private boolean fixedSize = true;	

	
	/**
	 * Subdivisions count
	 */
	private int subdivisions = 1;
	
	
	
	/**
	 * Vertices offset along the plane normal
	 */
	private List<Point3f> offsetVertices = new ArrayList<Point3f>();
	
	
	/**
	 * Copies of the surface vertices
	 */
	private List<Point3f> vertices = new ArrayList<Point3f>();
	
	
	/**
	 * Base square vertices
	 */
	private List<Point3f> baseCorners = null;
	
	
	private MapView baseSurface;
	
	
	private String label = null;
	
	

	private double firstEdgeLength = 0;
	
	private double secondEdgeLength = 0;
	
	
	/**
	 * Corners parsed from the frame property
	 */
	private List<Point3d> frameCorners = null;
	
	
	/**
	 * Local frame
	 */
	private CoordinateFrame frame = null;
	
	
	/**
	 * Decoded string table
	 */
	private static final String[] strings;
	
	
	static {
		String[] decoded = new String[121];
		int count = 0;
		String data = "wL\u0004=\u0005>p\u0005=\u0000/aL\u0007n\u000f~v\u0019\u00119\u0005$\u0001/rL\u0007.\u0003/a@\u001cn\f>\u0019,q@\u0004`>\u0005!{Z\u0007n\t~p\u0019\u0014o\t4('f]\u0013g.\t\u0005!\r,pE\u0007)\u0005<JQ-s\t9\u0004'vB\u001cl>\u001f\u0006:\t'rA\u0006\u0003/\u00036\u0005*\u001e/qL\u0006\u001b\u0003\"`D\u0017\b.\t aL\u0000V5\u0007\u001f\t#t[\u0019z\u0005>\u0018/|[\t\u0004\u0002=aH\u001ee(\b\u0004>\u0005*p\u0004 \r'{\u0006=\u0000/aLR\b.\t aL\u0000V7\u0004=\u0005>p\u0005\u0002\u001b p[\t$\u0002=eL\u0011}(\b\u0001p\u000e=\u0000/aL-d,\u0018+g@\u0013e\u0004/\t/x\u0007\f\u001e:|J\u001el\u0005=\u0000/aL\u0004\u0000\u0003*p\t5('f]\u0013g.\t\u0004(\b)p\u0003/\u00036\f\fL?`H\u0016)=\u0000/aL\f \r `O\u0013j9\u0019<p[\u0007)\u0005<JS-q\b;\t<a@\u0011l>\b\u001e\u0019>eE\u001bl?\u0007\u000e\u0003/a@\u001cn\u0005%\u0003\"pZ\n\u000f\r=p\t\u0016l=\u0018&\t\u0004\u0002=eL\u0011}(\b\r\u000f\u0003*l\t\u001fh9\t<|H\u001e\t+\u00056pM!`7\t\u0007>\u0019<sH\u0011l\u0006>\u0019,wF\n\u0007)\u0005<JQ-q\u0007\u001e\u0019<sH\u0011l\f\u0000\r `O\u0013j9\u0019<p[\u0004!\u0003/q\u0005\u001d\u0000/aL\u0006;\u0003\"`D\u0017\u00039\u0003>\u0006.\u0003\"`D\u001c\u0007)\u0005<JQ-p\u000b\u000f\r=p\t\u001do+\u001f+a\r>\u0019,q@\u0004`>\u0005!{ZO\b\u001e\u0019>eE\u001bl?";
		int dataLength = data.length();
		int chunkLength = 2;
		int position = -1;
		int key = 44;
		boolean lastBlock = false;
		
		while(true) {
			
			position++;
			char[] chars = data.substring(position, position + chunkLength).toCharArray();
			
			//Unmask each character
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
				case 0:
					mask = 97;
					break;
				case 1:
					mask = 64;
					break;
				case 2:
					mask = 98;
					break;
				case 3:
					mask = 57;
					break;
				case 4:
					mask = 5;
					break;
				case 5:
					mask = 94;
					break;
				default:
					mask = 37;
					break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while(index < chars.length);
			
			decoded[count++] = new String(chars).intern();
			
			//Next chunk starts with its length
			position += chunkLength;
			if(position < dataLength) {
				chunkLength = data.charAt(position);
				continue;
			}
			
			if(lastBlock) break;
			
			//Switch to the second block
			data = "VzT\u00012u\u000ens\\\u0012?!\u0017_kX\u00143`\u0016\bs~I\u0003(h\u001bR\u0007ZvO9 ^\u0000\u0007lzP\u0007(j\t\u0002\u0004?\u0005Ns\\\u0012?\u0006]pQ\t/s\u0007ZvO9 ^\u0003\u0019}~S\b5uZImT\u0012?!\nLpM\u0003(u\u0003\u001ep[F\u0004Ms\\\u0004\u0007ZvO9#^\u0000\u0007\u001d'\r^jg\u001c\u0007\u007f?M\n;u\u001f\u0007\u001dy[^j1J\tX~^\u0003\u001cs\u001bSz\u0005NmT\u0005?\bMjM\u00166h\u001fL\nXvE\u0003>R\u0013Dz\u0000\u0005\u007f?_\t\"\u0004{{Z\u0003\u0005vpQ\u0003)\u0007ZvO9#^\u0002\u0003|pE\u0007ZvO9#^\u0003\u001e}~S\b5uZLz\\\u0002zu\u0012[?I\u0003\"u\u000fLz\u001d\u000f7`\u001d[?\u0007Mv_\n3o\u001d\u0005nmT\u0005?\u0005SpY\u00036\u0007\u001d'\r^j9J\u0006\\pI\u00125l\u0007_mI\u000f9m\u001f\u0006izT\u00012u\b]zS\u0012?s%G\bMjM\u00166h\u001fL\tWqN\u0012;m\u0016[{\u0005IvY\u00122\u0003\\pE\u0006xvS\u000f)i\r\\pY\u001f\u0005l\u001bJzO\u000f;m\u0003\\pE\u0005nmT\u0005?\u0005ym\\\u0002?\u0007LzP\u0007(j\t\u0005NmT\u0005?\u0007LzP\u0007(j\t\u0006}pQ\t/s\tjwT\u00051o\u001fMl\u0004mvG\u0003\u0018}~S\b5uZLz\\\u0002zq\bQoX\u0014.xZQy\u001d\bHzO\u00123b\u001fM\u0006IvS\u00025v\u0005spY\u00036\u0005QhS\u0003(\u0004NvM\u0003\u0004I~Q\n\u0005ZzM\u00122\tX~^\u0003\u001cs\u001bSz\u0004rp\\\u0002\u0004ZpR\u0014";
			dataLength = data.length();
			chunkLength = 6;
			position = -1;
			key = 95;
			lastBlock = true;
		}
		
		strings = decoded;
	}


	
		
	
	/**
	 * Empty constructor
	 */
	public QuadPlate() {
		
	}

	
	
	/**
	 * Creates frame from metadata
	 * @param context
	 * @param bounds
	 */
	public QuadPlate(AppContext3 context, AccessRight bounds) {
		
		super(context, bounds);

	}
	
	
	
	
	
	
	@Override
	public void initialize(AppContext3 context, AccessRight bounds) {
		super.initialize(context, bounds);
		
	}
	



	@Override
	public void applyProperties(Reporter properties) {
		super.applyProperties(properties);
		if(metadata == null) return;
		
		
		String label = (String) metadata.get(strings[9]);
		
		if(getLabel() == null || getLabel() == "")
			this.setLabel(label, false);
		
		this.label = label;

			
		
		//Create base plane points and surface
		if(sourceFrame != null) {
			baseCorners = sourceFrame.corners(
					0, 0, 0, width, height);

			baseSurface = new PlaneSurface(
					baseCorners.get(0), 
					baseCorners.get(1), 
					baseCorners.get(2));
			
		}
		
	}
	
	
	
	

	@Override
	public void recomputeFrame() {
		
		super.recomputeFrame();
		
		firstEdgeLength = 0;
		secondEdgeLength = 0;
		frameCorners = null;
		frame = null;
		

		
		//Dont build frame
		if( ! hasFrameData()) {
			return;
		}
		
		
		
		//Read from properties
		String faceFrame = (String) properties.get(strings[118]);
		frameCorners = new ArrayList<Point3d>();

		//Parse corner points, stored as -x, z, y
		String[] tokens = faceFrame.trim().split(" ");
		int tokenIndex = 0;
		frameCorners.add(new Point3d(
				-Double.parseDouble(tokens[tokenIndex].trim()),
				Double.parseDouble(tokens[tokenIndex + 2].trim()),
				Double.parseDouble(tokens[tokenIndex + 1].trim())));
		tokenIndex += 3;
		frameCorners.add(new Point3d(
				-Double.parseDouble(tokens[tokenIndex].trim()),
				Double.parseDouble(tokens[tokenIndex + 2].trim()),
				Double.parseDouble(tokens[tokenIndex + 1].trim())));
		tokenIndex += 3;
		frameCorners.add(new Point3d(
				-Double.parseDouble(tokens[tokenIndex].trim()),
				Double.parseDouble(tokens[tokenIndex + 2].trim()),
				Double.parseDouble(tokens[tokenIndex + 1].trim())));
		tokenIndex += 3;
		frameCorners.add(new Point3d(
				-Double.parseDouble(tokens[tokenIndex].trim()),
				Double.parseDouble(tokens[tokenIndex + 2].trim()),
				Double.parseDouble(tokens[tokenIndex + 1].trim())));
		tokenIndex += 3;
		
		//Compute edge lengths
		firstEdgeLength = GeometryUtil.distance(this.frameCorners.get(0), this.frameCorners.get(1));
		secondEdgeLength = GeometryUtil.distance(this.frameCorners.get(1), this.frameCorners.get(2));
		
		
		//Compute a new frame
		frame = new CoordinateFrame();
		Translation xDirection = new Translation(
				frameCorners.get(1).x - frameCorners.get(0).x,
				frameCorners.get(1).y - frameCorners.get(0).y,
				frameCorners.get(1).z - frameCorners.get(0).z);
		xDirection.normalize();
		
		Translation secondDirection = new Translation(
				frameCorners.get(2).x - frameCorners.get(1).x,
				frameCorners.get(2).y - frameCorners.get(1).y,
				frameCorners.get(2).z - frameCorners.get(1).z);
		secondDirection.normalize();
		
		Translation normalDirection = GeometryUtil.cross(
				GeometryUtil.cross(xDirection, secondDirection),
				xDirection);
		
		frame.setAxes(xDirection, normalDirection, false, false);
		frame.setOrigin((Tuple3d) GeometryUtil.center(
				new Point3d(frameCorners.get(0)), 
				new Point3d(frameCorners.get(2))));
		
	}

	
	

	@Override
	public PropertyBag createDrawData() {

		PropertyBag result = new PropertyBag();
		
		//Basic parameters
		fillDrawData(result, -1, getFormatName(), 
				sourceFrame,
				width, height, localFrame, getMatrix());
		

		//Measurements
		if(localFrame != null) {
			
			localFrame.getXAxis();
			localFrame.getYAxis();
			
			Translation widthVector = localFrame.transformVector(width, 0, 0);
			
			Translation heightVector = localFrame.transformVector(0, height, 0);
			
			
			//Measure in source frame
			double xDistance = sourceFrame.measure(
					widthVector.x, 
					widthVector.y, 
					widthVector.z);

			double yDistance = sourceFrame.measure(
					heightVector.x, 
					heightVector.y, 
					heightVector.z);
			
			result.set(
					ItemName.format(strings[33], -1, -1, false, false, false, false, false), xDistance);
			result.set(
					ItemName.format(strings[8], -1, -1, false, false, false, false, false), yDistance);
			
		}

		
		//Relation to a parent of the same format
		if(strings[98].equals(getFormatName())) {

			Frame2 parent = Config3.findParent(this);

			if(parent != null && parent instanceof QuadPlate &&
					strings[98].equals(parent.getFormatName())) {
				
				QuadPlate parentPlate = (QuadPlate) parent;

				//Create relation
				PropertyBag connection = PairMetrics.measure(
						sourceFrame,
						parentPlate.getBaseSurface(),
						localFrame,
						parentPlate.frameAt(1), 
						width,
						height,
						parentPlate.getBoundWidth(),
						parentPlate.getBoundHeight(),
						getMatrix());

				//Add relation to output
				if(connection != null) {

					result.merge(connection);
				}
				
			}
			
		}
		
		return result;
	}
	
	
	
	@Override
	public int getFitStatus() {
		
		if( ! isFitted()) {
			
			if(getState() == 0) {
				return 1;
			}
			return -1;
		}
		
		if( ! SizeMatcher.matches(width, height, firstEdgeLength, secondEdgeLength,
				Config3.sizeTolerance, null)) {
			return 0;
		}
		
		return 1;
	}
	
	
	
	@Override
	public void alignTo(CoordinateFrame targetFrame, double x, double y) {
		
		if(baseCorners.size() != 4) {
			return;
		}
		
		double targetWidth = getBoundWidth();
		double targetHeight = getBoundHeight();
		
		List<Point3f> directionVertices = targetFrame.corners(
				0, 0, 0, targetWidth, targetHeight);
		
		int backtrackIndex;
		
		//Select best start vertex
		if(targetWidth == targetHeight) {
			
			double backtrackErrors[] = new double[4];
			for(int backShift = 0; backShift < 4; backShift++) {
				
				backtrackErrors[backShift] = 0;
				
				for(int pointIndex = 0; pointIndex < 4; pointIndex++) {
					
					double directSquare = GeometryUtil.distanceBetween(
							directionVertices.get((pointIndex + backShift) % 4),
							baseCorners.get(pointIndex));
					
					backtrackErrors[backShift] += directSquare * directSquare;
				}
				
				backtrackErrors[backShift] /= 4;
			}
			
			//Search for minimal corner error
			backtrackIndex = 0;
			double minError = backtrackErrors[backtrackIndex];
			for(int pointIndex = 1; pointIndex < 4; pointIndex++) {
				
				if(backtrackErrors[pointIndex] < minError) {
					backtrackIndex = pointIndex;
					minError = backtrackErrors[pointIndex];
				}
			}
		}
		else {
			
			double backtrackErrors2[] = new double[2];
			for(int backShift = 0; backShift < 2; backShift++) {
				
				backtrackErrors2[backShift] = 0;
				
				for(int pointIndex = 0; pointIndex < 4; pointIndex++) {
					
					double directSquare = GeometryUtil.distanceBetween(
							directionVertices.get((pointIndex + 2 * backShift) % 4),
							baseCorners.get(pointIndex));
					
					backtrackErrors2[backShift] += directSquare * directSquare;
				}
				
				backtrackErrors2[backShift] /= 4;
			}
			
			backtrackIndex = 0;
			if(backtrackErrors2[1] < backtrackErrors2[0]) {
				backtrackIndex = 2;
			}
		}
		
		//Compose final square
		surfaceVertices = new ArrayList<Point3f>();
		for(int i = 0; i < 4; i++) {
			
			surfaceVertices.add(directionVertices.get((i + backtrackIndex) % 4));
		}
		
		subdivisions = 1;
		updateGeometry();
		savedMode = currentMode;
		drawState = true;
		setModified(true);
	}
	
	
	
	/**
	 * @see unnamed.Frame2#getBaseCorners()
	 */
	@Override
	public List<Point3f> getBaseCorners() {

		return baseCorners;
	}

	
	
	@Override
	public List<Point3f> getVertices() {

		return surfaceVertices;
	}


	
	/**
	 * @return Can edit
	 */
	@Override
	public boolean canEdit(MeasurementOverlay manager, Canvas canvas) {
		
		if(isLocked()) {
			
			return false;
		}
		
		
		return true;
	}
	
	
	
	@Override
	public boolean handleDrag(MeasurementOverlay item, 
			Canvas canvas,
			DragEvent2 event, int iX, int iY, 
			Point3d oldTranslation,
			boolean moveTool, 
			Book history) {
		
		boolean status = false;

		//Get matrix helper
		Matrix4Helper helper = new Matrix4Helper(canvas);
		
		//Get move mode
		int moveMode = helper.mode;
		
		
		//Select frame
		CoordinateFrame directionFrame = helper.isTransforming() 
				? helper.getTransformFrame(this) 
				: localFrame;
		

		PickRay pickRay = new PickRay(canvas,
				new Anchor(iX, iY),
				new Anchor(event.startX, event.startY), 
				getMatrix());
		
		Point3d startPoint = pickRay.getStart();
		Point3d endPoint = pickRay.getEnd();

		
		List<Point3f> drawSurface = surfaceVertices;
		
		
		//No target to drag
		if((item != null ? item.getTarget() : null) == null) return status;
		
		
		//Drag in local X and Y coordinates
		Point3d localStartPoint = directionFrame.toLocal(startPoint);
		Point3d localEndPoint = directionFrame.toLocal(endPoint);
		
		Translation localDirection = directionFrame.transformVector(
				localEndPoint.x - localStartPoint.x, 
				localEndPoint.y - localStartPoint.y,
				0);
		
		
		
		//Modes
		switch (moveMode) {

		case 2:

			status = dragCorner(item, directionFrame, 
					startPoint, endPoint, false);

			break;
			
			
		default:

			status = dragCorner(
					item, directionFrame, startPoint,
					endPoint,
					item.settings != null && item.settings.snapping);

			break;
		}
		
		
		//Rebuild
		if(status) {
			
			markChanged();
			invalidate();
			updateGeometry();

		}
		

		return status;
	}
	
	
	
	
	/**
	 * @see unnamed.Frame2#updateGeometry()
	 */
	@Override
	public void updateGeometry() {

		super.updateGeometry();
		

		//Clear previous
		offsetVertices.clear();
		vertices.clear();
		
		localFrame = null;
		
		double offsetValue = getOffsetStep();
		
		
		//Use existing path
		if(surfaceVertices != null && surfaceVertices.size() > 3) {

			List<Point3f> basePoints = new ArrayList<Point3f>();
			basePoints.add(getVertex(0));
			basePoints.add(getVertex(1));
			basePoints.add(getVertex(2));
			
			//Plane normal from surface
			Translation planeNormal = PlaneSolver.normal(basePoints);

			Basis normalBasisBase = planeNormal != null ? 
					new Basis(planeNormal) : 
						null;
			
			
			//Use parent only for direction
			if(GeometryUtil.dot(
					normalBasisBase, 
					sourceFrame.getZAxis()) < 0) {
				
				normalBasisBase.negate();
			}
			
			
	
			Basis xBasisBase = GeometryUtil.direction(
					getVertex(0), getVertex(1));
	
			Basis yBasisBase = GeometryUtil.direction(
					getVertex(1), getVertex(2));
	
			
			
			//Create offset vertices
			double normalOffset = offsetValue * subdivisions;
			for(int i = 0; i < 4 ; i++) {
				
				Point3f offsetPoint = new Point3f(
						(float) (getVertex(i).x - normalOffset * normalBasisBase.x),
						(float) (getVertex(i).y - normalOffset * normalBasisBase.y),
						(float) (getVertex(i).z - normalOffset * normalBasisBase.z));
				
				offsetVertices.add(offsetPoint);
				
			}
			
			
			//Copy surface vertices
			for(int i = 0; i < 4 ; i++) {
				
				vertices.add(new Point3f(getVertex(i).x, getVertex(i).y, getVertex(i).z));
			}

			
			
			//Update frame
			this.localFrame = null;

			if(xBasisBase != null &&
					yBasisBase != null) {
				
				
				//Closest to parent frame
				Basis parentNormal = sourceFrame.getXAxis();
				Basis parentUp = sourceFrame.getYAxis();
				
				if(GeometryUtil.dot(xBasisBase, parentNormal) < 0 ||
						GeometryUtil.dot(yBasisBase, parentUp) < 0) {
					xBasisBase.negate();
					yBasisBase.negate();
				}

				this.localFrame = new CoordinateFrame();
				this.localFrame.setAxes(
						xBasisBase, 
						yBasisBase, 
						false, false);

				this.localFrame.setOriginPoint(
						(Tuple3f) GeometryUtil.midpoint(getVertex(0), getVertex(2)));
				
		
			}
			
			//Bounds in the plate frame
			double boundMinX = Double.POSITIVE_INFINITY;
			double boundMinY = Double.POSITIVE_INFINITY;
			double boundMinZ = Double.POSITIVE_INFINITY;
			double boundMaxX = Double.NEGATIVE_INFINITY;
			double boundMaxY = Double.NEGATIVE_INFINITY;
			double boundMaxZ = Double.NEGATIVE_INFINITY;
			
			for(Point3f surfacePoint : surfaceVertices) {
				
				Point3f basePoint = localFrame.toLocalPoint(surfacePoint);
				

				//Minimizers				
				if(basePoint.x < boundMinX) boundMinX = basePoint.x;
				if(basePoint.y < boundMinY) boundMinY = basePoint.y;
				if(basePoint.z < boundMinZ) boundMinZ = basePoint.z;
				
				//Maximizers	
				if(basePoint.x > boundMaxX) boundMaxX = basePoint.x;
				if(basePoint.y > boundMaxY) boundMaxY = basePoint.y;
				if(basePoint.z > boundMaxZ) boundMaxZ = basePoint.z;
				
				
			}
	
			
			

			//Scale margin to surface size
			margin = HANDLE_SCALE * (float) Math.max(
					(boundMaxX - boundMinX),
					Math.max(
							(boundMaxY - boundMinY),
							(boundMaxZ - boundMinZ)));
			
			
			updateBounds();

			
		}
		

	}
	

	
	
	
	@Override
	public void buildScene(BranchGroup rootNode, Canvas canvas, Payload data) {
		
		
		//Build scene with frame and surface
		buildSceneNode(rootNode, canvas, 
				Config3.showBase, true, true, true, false,
				false, true);

		//Add shared spatial nodes
		addSharedNodes(rootNode, canvas);
		
	}
	
	
	
	private boolean buildSceneNode(BranchGroup rootNode, Canvas canvas,
			boolean showBase, boolean drawSurface, boolean drawEdges, boolean drawOutline,
			boolean ignoreSelection, boolean ignoreCanvas, boolean drawBounds) {
		
		boolean isAxisAligned = ignoreSelection ? false : isAxisAligned();
		boolean showHandles = ignoreSelection ? false : isShowHandles();
		String canvasType = ! ignoreCanvas && canvas != null ? resolveCanvasType(canvas.getViewName()) : "";
		
		return buildSurface(rootNode, sourceFrame, localFrame, width, height, depth, width, height, depth,
				canvas, showBase, drawSurface, drawEdges, drawOutline, getMaterial(), canvasType, drawBounds,
				isAxisAligned, showHandles, getShade(true), getStyle(), getSubdivisionsIndex(),
				getFormatName(), subdivisions);
	}
	
	
	
	@Override
	public void updateSceneNode(BranchGroup rootNode, 
			Canvas canvas, int sceneState, int objectState) {


		super.updateSceneNode(rootNode, canvas, sceneState, objectState);

		
		if(canvas == null) return;

		
		//Surface shader
		String baseSurfaceShader = strings[3];
		
		
		if(getShade(true) == 1) {
			
			baseSurfaceShader = strings[90];
		}
		
		
		//Get dynamic flags
		boolean isAxisAligned = isAxisAligned();
		boolean drawEdges = isShowHandles();
		
		String canvasType = resolveCanvasType(canvas.getViewName());
		
		
		
		
		//Common surface
		SceneBuilder.addSurface(rootNode, surfaceVertices, getStyle(), 
				baseSurfaceShader, true, false, 
				0.0F, false, canvas,
				isAxisAligned, drawEdges, 
				canvasType);
		
		
		//Base square
		if(baseCorners != null && Config3.showBase) {

			String baseShader = strings[7];
			
			boolean drawLabel = false;
			if(isAxisAligned || drawEdges) {
				baseShader = strings[73];
				drawLabel = true;
			}
			
			SceneBuilder.addSurface(rootNode, baseCorners, getStyle(), 
					baseShader, true, false, 
					0.0F, drawLabel, canvas,
					isAxisAligned, drawEdges, 
					canvasType);
			
			
			double length = 0.3
					*Math.min(getBoundWidth(), 
						getBoundHeight());
			
			
			addFrameNode(rootNode, canvas, 
					sourceFrame, 
					length, subdivisions, 
					strings[75], getStyle(), 
					isAxisAligned, drawEdges, 
					resolveCanvasType(canvas.getViewName()));
		}
		

		
		
		//Add shared spatial nodes
		addSharedNodes(rootNode, canvas);
		
	}
	
	
	
	
	/**
	 * @param cornerIndex
	 * @return Corner of the local frame rectangle or null
	 */
	private Point3d getCorner(int cornerIndex) {
	
		if(localFrame == null) return null;
		
		
		if(cornerIndex == 0) {
			return localFrame.toWorld(-.5 * width, -.5 * height, 0);
		}
		if (cornerIndex == 1) {
			return localFrame.toWorld(.5 * width, -.5 * height, 0);
		}
		if (cornerIndex == 2) {
			return localFrame.toWorld(.5 * width, .5 * height, 0);
		}
		if (cornerIndex == 3) {
			return localFrame.toWorld(-.5 * width, .5 * height, 0);
		}
		
		return null;
	}
	
	

	
	@Override
	public void paintOverlay(Canvas canvas, Graphics2D g2) {
		
		
		//Default color
		AppContext2 app = AppContext2.getInstance();
		Color drawColor = Canvas.colorFor(
				SelectionState.SELECTED_VERTEX, 
				"", getStyle(), null, 
				canvas);
		
		MeasurementOverlay manager = MeasurementOverlay.getInstance();
		
		
		List<Point3d> imageVertices = toWorldPoints(surfaceVertices);
		
		
		//Empty points
		if(CollectionUtils.isEmpty(imageVertices)
				|| sourceFrame == null) {
			
			paintLabels(canvas, g2);
			return;
		}

		
		
		//Get matrix parameters
		Matrix4Helper mp = new Matrix4Helper(canvas);

		int moveIndex = mp.mode;
		
		
		if(mp.isTransforming()) {

			
			//Paint vertex handles
			for(int i = 0; i < imageVertices.size(); i++) {
				
				int drawHalfSize = i != getSubdivisionsIndex() ? 6 : 12;
				Composite drawComposite = i != getSubdivisionsIndex() 
						? Colors.normalComposite 
						: Colors.activeComposite;

				ChartPainter.drawHandle(
						imageVertices.get(i), drawHalfSize, canvas, g2, getStyle(), drawColor, 
						true, true, 
						drawComposite);
				
			}
			

			//Modes
			switch (moveIndex) {
			
			case 1:
				
				if( ! manager.dragging) {

					if(strings[98].equals(getFormatName())) {

						//Only the first edge
						ChartPainter.drawLine(
								imageVertices.get(0), 
								imageVertices.get(1), 
								0.01, Color.white, canvas, g2);

					}
					else {

						for(int i = 0; i < imageVertices.size(); i++) {

							//Paint surface edges
							if(i < imageVertices.size()-1 || imageVertices.size() == 4) {

								ChartPainter.drawLine(
										imageVertices.get(i), 
										imageVertices.get((i + 1) % surfaceVertices.size()), 
										0.01, Color.white, canvas, g2);
							}

						}
					}
				
					if(getPivotIndex() != -1) {
						
						ChartPainter.drawLine(
								getPivotPoint(getPivotIndex()), null, 
								app.getHandleSize(), 
								colorOf(SelectionState.SELECTED), 
								canvas, g2);
					}

					//Connect frame corners with base corners
					if(sourceFrame != null && Config3.showBase) {
					
						for(int i = 0; i < surfaceVertices.size(); i++) {
							
							if( ! strings[98].equals(getFormatName()) || i == 0 || i == 1) {
								
								Point3d baseFrameCorner = getCorner(i);
								
								Point3f surfaceCorner = baseCorners.get(i);
								
								Point3d localCorner = sourceFrame.toLocal(
										baseFrameCorner);
							
								Point3d endPoint = sourceFrame.toWorld(localCorner.x, 
										localCorner.y, 0);

								drawProjection(
										new Point3f(endPoint), 
										surfaceCorner, 
										sourceFrame,
										canvas, g2, Color.cyan);
							}
						}

						
						//Connect centers
						if(baseCorners != null && drawState && surfaceVertices.size() > 2
								&& ! strings[98].equals(getFormatName())) {
							
							Point3f worldSurfaceCenter = GeometryUtil.midpoint(
									surfaceVertices.get(0),
									surfaceVertices.get(2));
							

							Point3f baseCenter = GeometryUtil.midpoint(
									baseCorners.get(0),
									baseCorners.get(2));
							
							Point3d localCenter = sourceFrame.toLocal(
									new Point3d(worldSurfaceCenter));

							Point3d directionPoint = sourceFrame.toWorld(localCenter.x, 
									localCenter.y, 0);


							drawProjection(
									new Point3f(directionPoint), 
									baseCenter,
									sourceFrame,
									canvas, g2, Color.cyan);
						}
					}
				}

				paintLabels(canvas, g2);
				return;
				
				
			case 2:
				
				if( ! manager.dragging && sourceFrame != null && Config3.showBase) {
					
					//Get existing alignment
					ErrorAccumulator alignBox = ErrorAccumulator.alignedBox(
							localFrame, sourceFrame, 
							width, height);
					
					
					if(ErrorAccumulator.isValid(alignBox)) {
						
						double boxMinX = alignBox.getMin().x;
						double boxMinY = alignBox.getMin().y;
						double boxMinZ = alignBox.getMin().z;
						
						double boxMaxX = alignBox.getMax().x;
						double boxMaxY = alignBox.getMax().y;
						double boxMaxZ = alignBox.getMax().z;
					
						if( ! strings[98].equals(getFormatName())) {
						
							//Paint bottom, left edge
							Point3d worldStartPoint = sourceFrame.toWorld(
									boxMinX, 
									boxMinY, boxMinZ);
							
							Point3d worldEndPoint = sourceFrame.toWorld(
									boxMinX, 
									boxMinY, boxMaxZ);
		
							drawProjection(
									new Point3f(worldStartPoint), 
									new Point3f(worldEndPoint),
									sourceFrame,
									canvas, g2, Color.cyan);
		
							
							//Paint top, left edge
							worldStartPoint = sourceFrame.toWorld(
									boxMinX, 
									boxMaxY, boxMinZ);
							
							worldEndPoint = sourceFrame.toWorld(
									boxMinX, 
									boxMaxY, boxMaxZ);
		
							drawProjection(
									new Point3f(worldStartPoint), 
									new Point3f(worldEndPoint),
									sourceFrame,
									canvas, g2, Color.cyan);
		
							
							//Paint top, right edge
							worldStartPoint = sourceFrame.toWorld(
									boxMaxX, 
									boxMaxY, boxMinZ);
							
							worldEndPoint = sourceFrame.toWorld(
									boxMaxX, 
									boxMaxY, boxMaxZ);
		
							drawProjection(
									new Point3f(worldStartPoint), 
									new Point3f(worldEndPoint),
									sourceFrame,
									canvas, g2, Color.cyan);
		
							
							//Paint bottom, right edge
							worldStartPoint = sourceFrame.toWorld(
									boxMaxX, 
									boxMinY, boxMinZ);
							
							worldEndPoint = sourceFrame.toWorld(
									boxMaxX, 
									boxMinY, boxMaxZ);
		
							drawProjection(
									new Point3f(worldStartPoint), 
									new Point3f(worldEndPoint),
									sourceFrame,
									canvas, g2, Color.cyan);

							paintLabels(canvas, g2);
							return;
							
						}

						//Two diagonal edges only
						Point3d worldStartPoint = sourceFrame.toWorld(
								boxMinX, 
								boxMinY, boxMinZ);
						
						Point3d worldEndPoint = sourceFrame.toWorld(
								boxMinX, 
								boxMinY, boxMaxZ);

						drawProjection(
								new Point3f(worldStartPoint), 
								new Point3f(worldEndPoint),
								sourceFrame,
								canvas, g2, Color.cyan);	

						
						worldStartPoint = sourceFrame.toWorld(
								boxMaxX, 
								boxMaxY, boxMinZ);
						
						worldEndPoint = sourceFrame.toWorld(
								boxMaxX, 
								boxMaxY, boxMaxZ);

						drawProjection(
								new Point3f(worldStartPoint), 
								new Point3f(worldEndPoint),
								sourceFrame,
								canvas, g2, Color.cyan);	
						
					}
					
				}
				
				paintLabels(canvas, g2);
				return;
				
				
			default:
				paintLabels(canvas, g2);
				return;
			}
			
		}
		
		
		//Selection with several items
		if(isAxisAligned() && getSelectedCount() > 1) {
			
			for(int i = 0; i < imageVertices.size(); i++) {
				
				int drawHalfSize = i != getSubdivisionsIndex() ? 6 : 12;
				Composite drawComposite = i != getSubdivisionsIndex() 
						? Colors.normalComposite 
						: Colors.activeComposite;

				ChartPainter.drawHandle(
						imageVertices.get(i), drawHalfSize, canvas, g2, getStyle(), drawColor, 
						true, true, 
						drawComposite);
				
				if( ! manager.dragging && (i < imageVertices.size()-1 || imageVertices.size() == 4)) {
					
					ChartPainter.drawLine(
							imageVertices.get(i), 
							imageVertices.get((i + 1) % surfaceVertices.size()), 
							0.01, Color.white, canvas, g2);
				}
			}
			
			if( ! manager.dragging && getPivotIndex() != -1) {
				
				ChartPainter.drawLine(
						getPivotPoint(getPivotIndex()), null, 
						app.getHandleSize(), 
						colorOf(SelectionState.SELECTED), 
						canvas, g2);
			}
		}
		
	
		paintLabels(canvas, g2);
	}

	
	
	@Override
	@Deprecated
	public void paintLegacy(Canvas canvas, Graphics2D g2,
			int sceneState, int objectState) {
		
	}
	
	
	
	@Override
	public List<String> getPropertyStrings() {

		
		List<String> result = super.getPropertyStrings();
		
		
		//Add subdivisions
		result.add(strings[59] + subdivisions);
		
		
		//Add fixed size flag
		result.add(strings[79] + (fixedSize ? "" : ""));

		
		
		return result;
	}
	
	
	@Override
	public void loadPropertyStrings(List<String> lines,
			Filter filter) {
		
		
		super.loadPropertyStrings(lines, filter);
		
		
		//Default values
		fixedSize = true;
		
		
		//Read each line
		for(String line : lines) {
			
	
			String[] parts = line.split(strings[27]);
			String tagString = parts[0];
			String valueString = "";
			
			//The property has some value
			if(parts.length == 2) {
				valueString = parts[1];
			}
			
			
			if(strings[6].equals(tagString)) {
				
				subdivisions = Integer.parseInt(valueString.trim());
				
			}
			else if(strings[46].equals(tagString)) {
				
				if(valueString.trim().equals("")) {
					fixedSize = true;
				}
				else {
					fixedSize = false;
				}
				
			}

		}
		
		
		//Rebuild from properties
		applyProperties((Reporter) null);
		
		//Update geometry data
		updateGeometry();
		
		//Update local frame with properties
		recomputeFrame();
		
	}
	
	
	
	@Override
	public int getTypeId() {

		return TYPE_ID;
	}
	
	
	@Override
	public double getDistance(double x, double y, double z) {
		
		if(drawState) return super.getDistance(x, y, z);
		
		if(baseSurface != null && baseSurface.isReady()) {
			return 
					baseSurface.distanceTo(x, y, z);
		}
		
		return Double.POSITIVE_INFINITY;
	}
	
	
	@Override
	public ErrorAccumulator getBoundingBox() {
		
		if(drawState && ! CollectionUtils.isEmpty(surfaceVertices)) {
			return Geometry2.boundsOf(surfaceVertices);
		}
		
		return Geometry2.boundsOf(baseCorners);
	}
	


	@Override
	public List<Point3d> getCornerPoints(Point3d offset) {
		
		if(drawState) {
			
			return super.getCornerPoints(offset);
			
		}
		
		List<Point3d> result = new ArrayList<Point3d>();
		
		//Build corners from vertices
		for(Point3f vertex : baseCorners) {
			
			result.add(new Point3d(vertex));
		}
		
		return result;
	}
	
	
	
	
	
	@Override
	public boolean containsBox(ErrorAccumulator box) {
		
		if(drawState) {
			return super.containsBox(box);
		}
		
		if(baseSurface != null && baseSurface.isReady()) {
			
			return baseSurface.intersects(box);
		}
		
		return false;
	}

	
	

	
	/**
	 * @see unnamed.Frame2#getLabel()
	 */
	@Override
	public String getLabel() {
		
		return CollectionUtils.isEmpty(names) 
				? (label != null ? label : "") 
				: names.get(0);
	}
	
	
	/**
	 * Returns the first format code that differs from the default
	 */
	@Override
	public int getFormatIndex() {
		
		int code = matchCode(ItemName.code(strings[13]));
		if(code != 1) {
			return code;
		}
		
		code = matchCode(ItemName.code(strings[67]));
		if(code != 1) {
			return code;
		}
		
		code = matchCode(ItemName.code(strings[1]));
		if(code != 1) {
			return code;
		}
		
		code = matchCode(ItemName.code(strings[29]));
		if(code != 1) {
			return code;
		}
		
		code = matchCode(ItemName.code(strings[56]));
		if(code != 1) {
			return code;
		}
		
		code = matchCode(ItemName.code(strings[71]));
		if(code != 1) {
			return code;
		}
		
		code = matchCode(ItemName.code(strings[116]));
		if(code != 1) {
			return code;
		}
		
		code = matchCode(ItemName.code(strings[120]));
		if(code != 1) {
			return code;
		}
		
		code = matchCode(ItemName.code(strings[112]));
		if(code != 1) {
			return code;
		}
		
		code = matchCode(ItemName.code(strings[18]));
		if(code != 1) {
			return code;
		}

		return 1;
	}
	
	



	@Override
	@Experimental
	public String getTitle() {
		
		String format = getFormatName();
		
		if(strings[35].equals(format)) {
			return strings[84];
		}
		
		if(strings[31].equals(format)) {
			return strings[53];
		}
		
		//Default title
		return super.getTitle();
	}
	
	
	
	
	@Override
	@Experimental
	public String getDescription() {
		
		String code = getFormatName();
		
		if(strings[98].equals(code)) {
			return Messages.get(strings[80], new Object[0]);
		}
		
		if(strings[2].equals(code)) {
			return Messages.get(strings[74], new Object[0]);
		}
		
		return Messages.get(strings[36], new Object[0]);
	}
	
	
	

	
	@Override
	public PropertyBag fillProperties(String projectName,
			PropertyBag metaBag) {

		metaBag = super.fillProperties(projectName, metaBag);
		
		
		
		//Customize result
		ImageRegion imageBag = (ImageRegion) 
				metaBag.get(strings[4]);

		
		//Fixed image settings for this format
		if(getFormatName().equals(strings[98])) {
			
			imageBag.setScaleX(Config3.alternateScaleX);
			imageBag.setScaleY(Config3.alternateScaleY);
			imageBag.setOffsetX(Config3.alternateOffsetX);
			imageBag.setOffsetY(Config3.alternateOffsetY);
	
			imageBag.locked = true;
			imageBag.flipped = false;
			imageBag.strategy = 2;
			imageBag.renderMode = FitMode.STANDARD;
			imageBag.enabled = true;
			imageBag.relaxed = isMapped() ? Config3.alternateRelaxed : false;
			imageBag.iterations = Config3.alternateIterations;
			imageBag.zoom = Config3.alternateZoom;
			imageBag.samples = Config3.alternateSamples;
			
			return metaBag;
		}
		
		
		//Generic image properties
		imageBag.setOffsetX(Config3.defaultOffsetX);
		imageBag.setOffsetY(Config3.defaultOffsetY);
		imageBag.setScaleX(Config3.defaultScaleX);
		imageBag.setScaleY(Config3.defaultScaleY);

		
		
		//Read sibling
		boolean sameSize = false;
		
		String siblingString = (String) getMetaValue(strings[87]);
		
		if(siblingString != null) {
			
			//Load siblings
			var siblings = Config3.findSiblings(siblingString);
				
			if(siblings != null) {
				sameSize = true;
				
				CoordinateFrame frame = this.sourceFrame;
				ErrorAccumulator siblingBox = new ErrorAccumulator(frame);
				
				
				for(Frame2 sibling : siblings) {
					
					if(sibling instanceof QuadPlate) {
						
						//Collect aligned siblings
						if(sibling == this || ((QuadPlate) sibling).getBaseSurface()
								.isAlignedWith(frame, 
										Config3.alignTolerance, 
										0.05)) {
							
							siblingBox.addAll(((QuadPlate) sibling).getBaseCorners());
							
						}
						else {
							sameSize = false;
							break;
						}
					
					}
					else {
						sameSize = false;
						break;
					}		
				}
				
				//Check box correctness
				if( ! sameSize || ! siblingBox.hasPoints()) {
					sameSize = false;
				}
				else {
					
					double extendedWidth = 2* siblingBox.getExtentX();
					double extendedHeight = 2* siblingBox.getExtentY();
					
					
					//Set minimal values
					imageBag.setScaleX(
							Math.max(extendedWidth / width, Config3.defaultScaleX));
					imageBag.setScaleY(
							Math.max(extendedHeight / height, Config3.defaultScaleY));
					
				}

			}
			
		}

	
		imageBag.aspect = 0.0;
		
		imageBag.locked = false;
		imageBag.flipped = true;
		
		imageBag.strategy = 3;
		imageBag.renderMode = FitMode.STANDARD;
		imageBag.relaxed = isMapped() ? Config3.defaultRelaxed : false;
		imageBag.iterations = Config3.defaultIterations;
		imageBag.zoom = Config3.defaultZoom;
		imageBag.samples = Config3.defaultSamples;
		
		
		return metaBag;
	}
	
	
	
	
	/**
	 *@see unnamed.Frame2#buildFrame()
	 */
	@Override
	public boolean buildFrame() {
		 
		//Check square
		if(baseCorners.size() != 4) {
			return false;
		}
		
		
		//Get the plane
		CoordinateFrame frame = this.frame;
		if(frame == null) return false;
		
		double targetWidth = getBoundWidth();
		double targetHeight = getBoundHeight();
		
		//Create target vertices
		List<Point3f> directionVertices = frame.corners(
				0, 0, 0, getBoundWidth(), getBoundHeight());

		
		int backtrackIndex;
		
		//Select best start vertex
		if(targetWidth == targetHeight) {
			
			//Check each corner
			double backtrackErrors[] = new double[4];
			for(int backShift = 0; backShift < 4; backShift++) {
					

				//Zero
				backtrackErrors[backShift] = 0;
				
				
				for(int pointIndex = 0; pointIndex < 4; pointIndex++) {
					
					//Get indexed point
					Point3f targetPoint = directionVertices.get((pointIndex + backShift) % 4);
										
					Point3f basePoint = baseCorners.get(pointIndex);
					
					//Get distance
					double directSquare = GeometryUtil.distanceBetween(
							targetPoint, basePoint);
				
					
					//Sum all distances
					backtrackErrors[backShift] += directSquare * directSquare;

				}
				
				//Average
				backtrackErrors[backShift] /= 4;
			}
			
			
			
			//Search for minimal corner error
			backtrackIndex = 0;
			double minError = backtrackErrors[backtrackIndex];
			for(int pointIndex = 1; pointIndex < 4; pointIndex++) {

				if(backtrackErrors[pointIndex] < minError) {
					backtrackIndex = pointIndex;
					minError = backtrackErrors[pointIndex];
				}
			}
			
		}
		else {
			
			//Check each corner
			double backtrackErrors2[] = new double[2];
			for(int backShift = 0; backShift < 2; backShift++) {
				
				//Zero
				backtrackErrors2[backShift] = 0;

				for(int pointIndex = 0; pointIndex < 4; pointIndex++) {

					//Get indexed point
					Point3f targetPoint = directionVertices.get((pointIndex + 2*backShift) % 4);
					Point3f basePoint = baseCorners.get(pointIndex);
					
					//Get distance
					double directSquare = GeometryUtil.distanceBetween(
							targetPoint, basePoint);
				
					
					//Sum all distances
					backtrackErrors2[backShift] += directSquare * directSquare;

				}
				
				//Average
				backtrackErrors2[backShift] /= 4;
			}
			
			int minBacktrackIndex = 0;
			if(backtrackErrors2[1] < backtrackErrors2[0]) {
				minBacktrackIndex = 2;
			}
			
			
			backtrackIndex = minBacktrackIndex;
			
		}
		
		
		//Compose final square
		surfaceVertices = new ArrayList<Point3f>();
		for(int i = 0; i < 4; i++) {
			
			surfaceVertices.add( directionVertices.get((i + backtrackIndex) % 4));
		}
		

		
		
		//Default subdivisions
		subdivisions = 1;

		//Update state
		drawState = true;

		//Update geometry data, including vertices
		updateGeometry();

		savedMode = currentMode;
		
		
		setModified(true);
		

		return true;
		 
	}
	
	
	
	@Override
	public int pickVertex(int x, int y, Canvas canvas, Point3d offset, double tolerance) {
		
		if(CollectionUtils.isEmpty(surfaceVertices)) {
			return -1;
		}
		
		return PickUtil.pickVertex(x, y, toWorldPoints(surfaceVertices), null, true, canvas, tolerance);
	}
	
	
	
	@Override
	public int pickEdge(int x, int y, Canvas canvas, Point3d offset, double tolerance) {
		
		if(CollectionUtils.isEmpty(surfaceVertices)) {
			return -1;
		}
		
		return PickUtil.pickEdge(x, y, toWorldPoints(surfaceVertices), null, canvas, tolerance);
	}
	
	
	
	@Override
	public PropertyBag saveState() {
		
		PropertyBag state = super.saveState();
		
		if(surfaceVertices == null) {
			return state;
		}
		
		//Store copies of the vertices
		List<Point3f> points = new ArrayList<Point3f>();
		for(int i = 0; i < surfaceVertices.size(); i++) {
			
			points.add(new Point3f(getVertex(i)));
		}
		
		state.set(strings[39], points);
		return state;
	}
	
	
	
	@Override
	public void restoreState(StateSnapshot snapshot, Transform transform) {
		
		if(transform != null && snapshot != null) {
			
			List<Point3f> points = (List<Point3f>) snapshot.get(strings[111]);
			if(points == null) {
				return;
			}
			
			//Transform stored vertices back into the surface
			for(int i = 0; i < surfaceVertices.size(); i++) {
				
				Point3f point = new Point3f(points.get(i));
				transform.transform(point);
				surfaceVertices.get(i).set(point);
			}
			
			invalidate();
			updateGeometry();
			markChanged();
		}
	}
	
	
	
	@Override
	public boolean hasSurface() {
		
		if(sourceFrame != null) {
			
			return true;
		}
		
		return false;
	}
	
	
	
	@Override
	public CoordinateFrame getSurfaceFrame() {
		
		return sourceFrame;
	}
	

	
	
	
	@Override
	public void writeData(@NotNull OptionsBuilder proxy) {

		
		super.writeData(proxy);


		//Dedicated data
		try {
			
			proxy.getOutput().writeInt(subdivisions);
			proxy.getOutput().writeBoolean(fixedSize);
			
		 } catch (Exception e) {
			 Log.logger.error(Log.describe(e)); 

		 }	
	}
	
	
	/**
	 * @see unnamed.Frame2#readData(java.io.DataInputStream, java.lang.String, java.lang.String)
	 */
	@Override
	public boolean readData(DataInputStream stream, String mainFolder,
			String projectFolder) {


		super.readData(stream, mainFolder, projectFolder);

		
		if(mainFolder == null) mainFolder = strings[21];

		mainFolder = mainFolder.trim().toLowerCase();

		
		
		
		try {

				//Read dedicated data
				subdivisions = stream.readInt(); 
				fixedSize = stream.readBoolean();
				
				
				//Rebuild frame
				applyProperties((Reporter) null);
				
				//Update geometry data
				updateGeometry();
				
				//Update local frame with properties
				recomputeFrame();
				
				
				
				return true;
				
		} catch (Exception e) {
			Log.logger.debug(Log.describe(e)); 
		}



		return false;
	}

	

	@Override
	public Map<PropertyKey, String> getParameterNames() {

		
		//Get super params
		Map<PropertyKey, String> result = super.getParameterNames();

		result.put(CenterKey.CENTER_X, 
				strings[16]);

		result.put(CenterKey.CENTER_Y, 
				strings[94]);

		result.put(CenterKey.CENTER_Z, 
				strings[23]);
		
		
		result.put(Basis2.DIR_X_X, 
				strings[49]);
		
		result.put(Basis2.DIR_X_Y, 
				strings[57]);
		
		result.put(Basis2.DIR_X_Z, 
				strings[10]);
		

		result.put(Basis2.DIR_Y_X, 
				strings[83]);
		
		result.put(Basis2.DIR_Y_Y, 
				strings[85]);
		
		result.put(Basis2.DIR_Y_Z, 
				strings[72]);
		

		result.put(Basis2.DIR_Z_X, 
				strings[38]);
		
		result.put(Basis2.DIR_Z_Y, 
				strings[69]);
		
		result.put(Basis2.DIR_Z_Z, 
				strings[64]);
		
		
		//Custom params
		result.put(Basis2.WIDTH, 
				strings[97]);
		
		result.put(Basis2.DEPTH, 
				strings[117]);
		
		result.put(Basis2.HEIGHT, 
				strings[61]);
			

		return result;
	}


	@Override
	public Map<PropertyKey, String> getParameterValues() {
		
		//Export to global frame
		Map<PropertyKey, String> result = super.getParameterValues();
		
		CoordinateFrame frame = frameAt(1);
		
		if(frame != null) {
			
			Point3f centerPoint = frame.getCenterPoint();

			//Build global values
			Point3d worldCenter = 
					this.getMatrix().toGlobal(centerPoint, true);
			
			Basis globalX = frame.getXAxis();
			Basis globalY = frame.getYAxis();
			Basis globalZ = frame.getZAxis();
			
			Translation globalDirectionX = getMatrix().toGlobalDirection(globalX, true);
			
			Translation globalDirectionY = getMatrix().toGlobalDirection(globalY, true);
			
			Translation globalDirectionZ = getMatrix().toGlobalDirection(globalZ, true);
				

			
			
			//Center
			ExportUtils.put(
					CenterKey.CENTER_X, 
					worldCenter.x, 
					result);
	
			ExportUtils.put(
					CenterKey.CENTER_Y, 
					worldCenter.y, 
					result);
	
			ExportUtils.put(
					CenterKey.CENTER_Z, 
					worldCenter.z, 
					result);
	
			
	
			//Directions
			ExportUtils.put(
					Basis2.DIR_X_X, 
					globalDirectionX.x, 
					result);
			
			ExportUtils.put(
					Basis2.DIR_X_Y, 
					globalDirectionX.y, 
					result);
			
			ExportUtils.put(
					Basis2.DIR_X_Z, 
					globalDirectionX.z, 
					result);
			
	
	
			ExportUtils.put(
					Basis2.DIR_Y_X, 
					globalDirectionY.x, 
					result);
			
			ExportUtils.put(
					Basis2.DIR_Y_Y, 
					globalDirectionY.y, 
					result);
			
			ExportUtils.put(
					Basis2.DIR_Y_Z, 
					globalDirectionY.z, 
					result);
			
			
	
			ExportUtils.put(
					Basis2.DIR_Z_X, 
					globalDirectionZ.x, 
					result);
			
			ExportUtils.put(
					Basis2.DIR_Z_Y, 
					globalDirectionZ.y, 
					result);
			
			ExportUtils.put(
					Basis2.DIR_Z_Z, 
					globalDirectionZ.z, 
					result);
			
	
	
			//Custom params
			ExportUtils.put(
					Basis2.WIDTH, 
					width, 
					result);
			
			ExportUtils.put(
					Basis2.HEIGHT, 
					height, 
					result);
			
			ExportUtils.put(
					Basis2.DEPTH, 
					thickness, 
					result);
			
		}

		
		return result;
	}
	
	

	
	@Override
	public boolean buildTexturedSurface() {
		
		
		int formatCode;
		String format = getFormatName();
		
		//Invalid format
		if( ! strings[2].equals(format)) {
			
			if( ! strings[98].equals(format)) return false;
		}
		

		
		//Cannot build
		if( ! isTextured()) {
			return false;
		}
		
		if(localFrame == null) {
			return false;
		}
				

		//Get surface texture
		Texture shader = getTexture();
		if(shader == null) return false;
		
		
		//Get parent frame
		CoordinateFrame parentFrame = frame;
		
		
		BufferedImage image = null;
		String imagePath = shader.path;
		if(imagePath != null) {
			try {
				image = ImageIO.read(new File(imagePath));

			} 
			catch (IOException e) {
				Log.logger.error(strings[86]
						+ imagePath);
			}
		}
		
		if(image == null) return false;
		
		
		int imageWidth = image.getWidth();
		
		
		//Fit image into surface
		boolean status = fitImageToSurface(image, 
				shader.resolution / imageWidth,
				parentFrame, localFrame, surfaceVertices,
				width, height, format);
		
		if( ! status) return false;
		

		//Save vertices
		if(frameCorners != null && properties != null) {
			
			
			if(getState() == 1) {
				
				//Read frame center
				Point3d localCenter = localFrame.getCenter();
				
				//Read frame normals
				Translation localDirection = localFrame.getNormal();
				
				Translation parentDirection = parentFrame.getNormal();
				
				
				
				List<Point3f> updatedCornerPoints = new ArrayList<Point3f>();
				
	
				for(Point3d cornerPoint : frameCorners) {
					
					updatedCornerPoints.add(
							new Point3f(cornerPoint));
				}
				
				
				//Recompute corner points
				ImageRegion.fitCorners(
						localDirection, 
						localCenter, 
						parentDirection,
						updatedCornerPoints,
						firstEdgeLength, secondEdgeLength);
				
				
				//Clear previous
				frameCorners.clear();
				
				//Add new vertices
				for(Point3f cornerPoint : updatedCornerPoints) {
					
					frameCorners.add(new Point3d(cornerPoint));
				}				
				
				
				//Store corners as -x, z, y
				double pointMultiplier = 1000;
				String frameString = "";

				for(Point3d cornerPoint : frameCorners) {
					
					double cutX = 
							Math.round(
							cornerPoint.x * pointMultiplier) / pointMultiplier;

					double cutY = 
							Math.round(
							cornerPoint.y * pointMultiplier) / pointMultiplier;
					
					double cutZ = 
							Math.round(
							cornerPoint.z * pointMultiplier) / pointMultiplier;

					String cornerString = String.valueOf(-cutX) 
							 + " " + cutZ 
							 + " " + cutY;
					
					if(frameString.equals("")) {
						frameString = cornerString;
					}
					else {
						frameString = frameString + " " + cornerString;
					}
					
				}
				
				//Setup new property and update frame
				properties.put((Object) strings[76], (Object) frameString);
				recomputeFrame();
				
			}

		}		
		
		//Update surface
		invalidate();
		updateGeometry();
		
		return true;
	}
	
	
	
	
	
	
	/**
	 * @param image
	 * @param textureScale
	 * @param targetFrame
	 * @param sourceFrame
	 * @param sourceVertices
	 * @param sourceWidth
	 * @param sourceHeight
	 * @param containerType
	 * @return Loading result
	 */
	private static boolean fitImageToSurface(
			
			BufferedImage image, 
			double textureScale,
			CoordinateFrame targetFrame,
			CoordinateFrame sourceFrame,
			List<Point3f> sourceVertices, 
			double sourceWidth, 
			double sourceHeight, 
			String containerType) {

		if(sourceFrame == null
				|| targetFrame == null 
				|| sourceVertices == null
				|| image == null
				) {
			
			return false;
		}
		
		
		//Search default crop area
		Anchor startAnchor = null;
		Anchor endAnchor = null;
		 
		if(strings[98].equals(containerType)) {
			
			 startAnchor = new Anchor(
					 sourceWidth / 2 
					 + Config3.outerMargin
					 + Config3.innerMargin, 
					 
					 sourceHeight / 2 
					 + Config3.outerMargin 
					 + Config3.innerMargin);
			 
			 endAnchor = new Anchor(
					 sourceWidth / 2 
					 + Config3.outerMargin, 
					 
					 sourceHeight / 2 
					 + Config3.outerMargin);

		}
		else {
			
			if(sourceWidth < 2*Config3.edgeMargin) return false; 
			if(sourceHeight < 2*Config3.edgeMargin) return false;
			 
			
			startAnchor = new Anchor(
					 sourceWidth / 2 - Config3.edgeMargin, 
					 sourceHeight / 2 - Config3.edgeMargin);
			
			endAnchor = null;
			
		}
		
		
		//Apply image into surface
		return ImageRegion.fitImage(
				
				image, textureScale, 
				
				//Frames
				targetFrame, Config3.textureSettings,		
				sourceFrame,
				
				sourceVertices, 
				sourceWidth, sourceHeight, 
				startAnchor, endAnchor);
	}
	
	
	
	
	/**
	 * @see unnamed.Frame2#getTypeKey()
	 */
	@Override
	@Deprecated
	public String getTypeKey() {
		
		String typeKey = getFormatName();
		
		if(strings[98].equals(typeKey) && Config3.findParent(this) != null) {
			
			typeKey = strings[48];
		}
		
		
		return typeKey;
	}
	
	
	/**
	 * @see unnamed.Frame2#getDisplaySize()
	 */
	@Override
	public String getDisplaySize() {

		
		String code = getTypeKey();

		
		if(strings[98].equals(code)) {
			return strings[101];
		}
		
		if(strings[2].equals(code)) {
			
			if(width == height) {
				
				int size = (int) Math.max(
						width * 1000.0, 
						height * 1000.0);
				
				return "" + size;
			}
			
			int size = (int) Math.min(
					width * 1000.0, 
					height * 1000.0);
			
			return strings[22] + size;
		}
		
		if(strings[115].equals(code)) {
			return strings[24];
		}
		
		return "";
	}
	
	
	
	
	@Override
	public String getOrientation() {
		
		
		//Find normal
		Translation centerNormal = getBaseNormal();
		if(centerNormal == null) return "";
		
		
		if(centerNormal.y > 0.9999) {
			
			return strings[55];
		}
		else if(centerNormal.y < -0.9999) {
			
			return strings[91];
		}
		
		//Other orientation
		return strings[20];
		
	}
	
	
	
	
	@Override
	public Stream<PropertyKey> getPropertyKeys() {
		
		
		var base = super.getPropertyKeys();
				
		var result = Stream
				.concat(base, Stream.of(Basis2.values()));

		
		return result;
	}
	

	
	
	@Override
	public Object getProperty(PropertyKey key) {
		
		
		Basis2 axisKey = key.as(Basis2.class);
		if(axisKey == null) return super.getProperty(key);
		
		
		//Own keys are not readable here
		Log.logger.error(strings[110]
				+ getClass().getSimpleName()
				+ strings[0]
				+ key + "");
		
		return null;
	}
	
	
	
	

	@Override
	public boolean setProperty(PropertyKey key, Object value, boolean transform) {
		
		
		Basis2 axisKey = key.as(Basis2.class);
		if(axisKey == null) return super.setProperty(key, value, transform);
			
		
		//Own keys are not writable here
		Log.logger.error(strings[70]
				+ getClass().getSimpleName()
				+ strings[66]
				+ key + "");
		
		return false;
	}
	

	
	
	@Override
	public List<Pair<String, String>> getPropertyPairs(String projectName) {

		List<Pair<String, String>> result = new ArrayList<Pair<String, String>>();
		
		
		result.add(new Pair<>(strings[32], getMode()));
		
		

		
		//Shared description tags
		List<String> tags = new ArrayList<String>();
		tags.add(strings[63]);
		tags.add(strings[99]);

		
		
		for(String key : tags) {
			
			String stringValue = getTag(key);
			
			result.add(new Pair<>(key, stringValue != null ? stringValue : ""));
		}
		
		
		
		
		result.add(new Pair<>(strings[43],
				getBaseDepthText()));

		result.add(new Pair<>(strings[58],
				getBaseOffsetText()));
		

		
		
		//Size
		String sizeText = "";
		String format = getFormatName();
		
		if(strings[98].equals(format)) {

			sizeText = (int)(1000 * width) + 
					"" + (int)(1000 * height)
					+ "" + (int)(1000 * depth);
		}
		else if(strings[2].equals(format)) {
			
			sizeText = (int)(1000 * width) + 
					"" + (int)(1000 * height);
		}
		
		
		result.add(new Pair<>(strings[109],
				sizeText));
		
		result.add(new Pair<>(strings[93],
				getAttribute(strings[12])));
		
		

		format = getFormatName();
		
		if(strings[98].equals(format)) {

			result.add(new Pair<>(strings[51], getAttribute(strings[37])));
			result.add(new Pair<>(strings[113], getAttribute(strings[89])));
			result.add(new Pair<>(strings[30], getAttribute(strings[92])));
			result.add(new Pair<>(strings[107], getAttribute(strings[68])));
			result.add(new Pair<>(strings[45], getAttribute(strings[100])));
			result.add(new Pair<>(strings[41], getAttribute(strings[5])));
			result.add(new Pair<>(strings[119], getAttribute(strings[52])));
			result.add(new Pair<>(strings[15], getAttribute(strings[54])));
			result.add(new Pair<>(strings[60], getAttribute(strings[95])));
			result.add(new Pair<>(strings[88], getAttribute(strings[77])));
			result.add(new Pair<>(strings[19], getAttribute(strings[96])));
			result.add(new Pair<>(strings[44], getAttribute(strings[26])));
			result.add(new Pair<>(strings[25], getAttribute(strings[114])));
			result.add(new Pair<>(strings[17], getAttribute(strings[106])));
		}
		else if(strings[2].equals(format)) {

			result.add(new Pair<>(strings[108], getAttribute(strings[11])));
			result.add(new Pair<>(strings[62], getAttribute(strings[28])));
			result.add(new Pair<>(strings[103], getAttribute(strings[14])));
			result.add(new Pair<>(strings[50], getAttribute(strings[47])));
			result.add(new Pair<>(strings[81], getAttribute(strings[34])));
			result.add(new Pair<>(strings[82], getAttribute(strings[42])));
			result.add(new Pair<>(strings[40], getAttribute(strings[78])));
			result.add(new Pair<>(strings[102], getAttribute(strings[105])));
			result.add(new Pair<>(strings[65], getAttribute(strings[104])));
		}

		
		return result;		
	}
	
}
