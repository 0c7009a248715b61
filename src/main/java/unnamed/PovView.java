package unnamed;

import app.image.ProjectionType;
import geometry.Anchor;
import geometry.Basis;
import geometry.Color3;
import geometry.Matrix4;
import geometry.Point3d;
import geometry.Point3f;
import geometry.Vector3d;

import annotations.Experimental;
import annotations.NotNull;
import annotations.Nullable2;

import app.image.ImageFuture;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Point;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DropTargetDropEvent;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ComponentEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.net.URL;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.function.Function;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileNameExtensionFilter;

import org.apache.commons.io.FilenameUtils;
import org.jogamp.java3d.Appearance;
import org.jogamp.java3d.BranchGroup;
import org.jogamp.java3d.ShaderAttributeValue;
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

public class PovView extends Document2 implements ActionListener, Model {

	private static final int FADE_OUT_MILLIS = 1000;
	private static final int FADE_IN_MILLIS = 200;

	private static final long serialVersionUID = 1L;
	public static final String KEY_A;
	public static final String KEY_B;
	public static final String KEY_C;

	ImageFuture<Book> ownerRef = ImageFuture.of(this);

	private static final ArrayList<PovView> instances = new ArrayList<PovView>();
	private static final long REFRESH_DELAY_NANOS = 150000000L;

	private static PovView activeInstance = null;

	protected UrlImageLabel iconLabel = null;

	private final List<HistoryEntry> history = new ArrayList<HistoryEntry>();

	private int historyIndex = 0;

	private TextUtil sceneHolder = null;

	private Display renderer = null;

	private boolean locked = true;

	private boolean autoAdjust = false;

	private double fieldOfView = 135;

	private String label = "";

	private Book currentLocator = null;

	protected boolean flagPending;

	private int counter = 0;

	private Runnable refreshTask = this::doRefresh;

	private boolean refreshing = false;

	private boolean inTransition = false;

	private static final String[] strings;

	static {
		// Decodes the string table: two segments of length-prefixed chunks,
		// every char XOR-ed with the segment key and a rotating mask.
		String[] decoded = new String[76];
		int count = 0;
		String data = "*az$*fB*ap?#sB\u0002\u007f*\u0004y>}%\bd!l*:v\u0013x\u0018U/v%!k\\e+lk:w\u001968q.9?\u0015u!v\u0007z!{*:p\u000e\u0004b<m.\u000bu/{#+1\u000b\u007f*l#\u000bp'}'*P\u001a@'}<\u0003b'~\u0017_#y,+l\\w |k>p\u0015x:8(\"p\tr=\u000ez!{*:p\u000e8\"}%)k\u0014\u0007z!{*:p\u000e\u0004b<m.\ff!n\u0014+{\u0015b`h%)\u0001\u001c\"X!8,\"p\u001ew\"8;/q\u0013d/u*ny\u0013dnl#+?\fd!r.-k\nu/{#+1\u000fz!l\u0007f!ne>q\u001b\u0004{!n.\u0006e'v,\"z\bd!l*:v\u0013x\u0003f \u007f\u0005p/t8+\u0007d+~9+l\u0014\u001aU\"}*<v\u0012qnl#+?\u0010y-y?!m\\y(8n=\u0006U+v?+m\u0003z/k\u0002\u007f*\u0006r!m)\"z\nZ!ok#z\u0011y<a)B&}k,p\u0013}nc{3?\u001fw v$:?\u001esnk#!h\u00126'vk:w\u0015enn\"+h\u0005z/z.\"\u0003|>\u007f\u0004x!v.\u0004x!v.\u000bp<w&\u0006v\u000fb!j2\u0005z/z.\"";
		int dataLength = data.length();
		int chunkLength = 14;
		int position = -1;
		int key = 120;
		boolean lastSegment = false;
		while (true) {
			position++;
			char[] chars = data.substring(position, position + chunkLength).toCharArray();
			int index = 0;
			do {
				int mask;
				switch (index % 7) {
				case 0:
					mask = 110;
					break;
				case 1:
					mask = 54;
					break;
				case 2:
					mask = 96;
					break;
				case 3:
					mask = 51;
					break;
				case 4:
					mask = 54;
					break;
				case 5:
					mask = 103;
					break;
				default:
					mask = 4;
					break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			position += chunkLength;
			if (position < dataLength) {
				chunkLength = data.charAt(position);
				continue;
			}
			if (lastSegment) {
				break;
			}
			lastSegment = true;
			data = "T\u0004\u000fH\u0012S\u0004\u0016Q\u0012J\u0003\u001c\u0014@\t\nB\u0012JD4r\r@\u0006\nV\u001ePB\u0018\u0007\u0015N\u0014EU\u001fa\u0007\tN\u0001\nQ\u001et\u0012;N\u0018O\u0001\u001e|\r\u0001\u0016R@\u0019\u007f\u0018C\u001bA\u0004\u000fH\u0012S\u0003\tN\u0001\u0007\u0015N\u0014EU\u001fa\u00137NWG@\u0013{\u001c\u0001\u0004HN\u00043\u001eH\u0001AO\u000b\u001fH\u0012HE?u/H\u0012S4-I\u0012\u0004G\u0019v\u0015EWKGPe\u0010D\u0000\u0004N\u00163\u0018\u0001\u0007KH\u001egTN\u0011\tW\u0019v\u000e\u0001\u0000MO\u0014|\u000e\u0001\u001eW\u0001\u0016z\u0001D\u0013!EI\u0003IMN/\u001bN\u0013]\u0001\u0003g\u0000M\u0012\u0019\u0006\u0007z\u001dU\u001f\u001e\u0001C#IQ\u000f\u0003\u001f\r\u0015N\u0014EU\u001faWR\u0003]M\u0015\u001d7NWEB\u0013v\nRWVH\u0017{\rRWBN\u00023\rI\u0012\u0004C\u001f|\u0012\u0001T\u0001T\b\tN\u0004MU\u0019|\u0017\u0013\\RWEM\u0002v\u0018E\u000e\u0004R\u0018|\u000eRW\u0001R\u000e\tN\u0001{M\u0019}\u0012D\u0013\nQ\u001et;4D\u001aKS\t3\u0010RWVT\u001e}\u0010O\u0010\u0004M\u001fdW\u0001$EW\u00153\u0000N\u0002V\u0001\u0007|\u000bJWEO\u00143\u001aM\u0018WDP`\u0016L\u0012\u0004W\u0019v\u000eRY\u0004\u0017N\u0019A\u000b\u001fH\u0012HE?u/H\u0012S\u0004EC\u0005\u001a\u000b\u0002\u0011\n\u0004ZAnYZEY\t\u001dH\u0005AB\u0004z\u0016O\u0006\u0014@\u0005OD\u0002\b\tN\u0004MU\u0019|\u0017\u0003\tN\u0001#:@\u0019JN\u00043\fQ\u0013EU\u00153\rI\u0012\u0004@\u0013p\u001cR\u0004\u0004S\u0019t\u0011U\u0004\u0004N\u00163\u000f\tN\u0001\nG\u0019v\u0015E8Bw\u0019v\u000e\u001f*V\u001ePB\u0018v\u001d\u0001\u0011VN\u001d3\\RWPNP6\n\u0001\u001eJ\u0001UwYL\u0004\u000e\tN\u0001\nQ\u0002|\u0013D\u0014PH\u001f}\u0018-I\u0012\u0004C\u001f|\u0012\u0001\u001fERP}\u0016\u0001\u0013KB\u0005~\u001cO\u0003\u0007\u0015N\u0014EU\u001fa";
			dataLength = data.length();
			chunkLength = 1;
			position = -1;
			key = 23;
		}
		strings = decoded;
		KEY_A = strings[56];
		KEY_C = strings[29];
		KEY_B = strings[38];
	}

	public boolean isOwnerOf(Book locator)
	{
		return locator.hasOwner(ownerRef);
	}

	public static PovView getInstance() {
		if (activeInstance != null) {
			return activeInstance;
		}
		for (PovView view : instances) {
			if (view.isOpen()) {
				return view;
			}
		}
		if (instances.size() > 0) {
			return instances.get(0);
		}
		return null;
	}

	public List<HistoryEntry> getHistory()
	{
		return history;
	}

	public int getHistoryIndex()
	{
		return historyIndex;
	}

	public void updateHistory(int historyIndex, HistoryEntry oldState,
			HistoryEntry newState) {
		if ((this.historyIndex != historyIndex) || newState.isSameAs(oldState)) {
			return;
		}
		// drop the forward part of the history
		while (history.size() > historyIndex + 1 && history.size() > 0) {
			history.remove(history.size() - 1);
		}

		this.historyIndex = history.size();

		history.add(newState);
	}

	@Override
	public void applyView(HistoryEntry state, CacheSlot slot,
			Display rNew, Transition transition) {

		final Book loc = state.getLocator();

		if (transition != null) {
			new Transition(this, FadeDirection.FADE_IN, FADE_IN_MILLIS, true);
			transition.complete();
		}

		final Book goOld = currentLocator;

		if (goOld != null && goOld != loc) {
			goOld.removeOwner(ownerRef);
			final Book goOldLinked = goOld.getLinked();
			if (goOldLinked != null)
				goOldLinked.removeOwner(ownerRef);
		}

		if (loc != null) {
			loc.addOwner(ownerRef);

			applyCamera(loc, state.getPosition(), state.getFieldOfView());
			getCanvas().getDisplayHolder().setDisplay(rNew);
			isSelectable(loc.getProject());

			final HistoryEntry curState = getCurrentEntry();
			updateHistory(historyIndex, curState, state);
		}

		currentLocator = loc;
		renderer = rNew;

		sceneHolder.setScene(loc, getLabel(), isAutoAdjust(), slot);
		resetRenderer();
		updateMarker();
		updateNavigation();

		onTransition(goOld, loc);

		getRenderState().dirty = true;

		setLoaded(true);
		updateFlag(rNew.isComplete());

		fireEvent(EventType2.EVT_TYPE_IMAGE_OK);

		AppContext3.withCurrent((final AppContext3 app) -> {
			app.locatorChanged(PovView.this, goOld, loc);
			app.notifyListeners(CommandType.AFTER_CHANGE_LOCATOR_IN_CURRENT_WINDOW, PovView.this);
		});

		scheduleRefresh();
		showLowMemoryWarning();
	}

	public boolean isSelectable(@Nullable2 Project3 go)
	{
		if (app == null)
			return false;

		final MarkerView kcp = app.getMarkerView();

		if ((go != null) && !(StyleSettings.getInstance().getLevel() <= 0.0F) && kcp != null
				&& kcp.isOpen()) {
			return app.select(go, false, false);
		}
		return false;
	}

	private HistoryEntry getCurrentEntry()
	{
		HistoryEntry local = null;
		if (history.size() > historyIndex && historyIndex >= 0) {
			local = history.get(historyIndex);
		}
		return local;
	}

	@Deprecated
	private void showLowMemoryWarning() {
		if(app==null) return;
		final long maxMemoryBefore = Runtime.getRuntime().maxMemory();
		final long totalMemoryBefore = Runtime.getRuntime().totalMemory();
		final long freeMemoryBefore = Runtime.getRuntime().freeMemory();
		if (((double) totalMemoryBefore / (double) maxMemoryBefore) <= 0.8	|| (freeMemoryBefore >= (totalMemoryBefore * 0.2))) {
			return;
		}

		final JFrame frame = app.getFrame();
		JDialog dialog = new JDialog(frame, strings[30], false);
		String language = strings[53] + Messages.get(
				strings[61]).replaceAll(strings[15], strings[64])
				+ strings[0];
		JLabel message = new JLabel(language);
		JPanel content = new JPanel(new FlowLayout());
		content.add(message);
		dialog.add(content);

		message.setMaximumSize(new Dimension(400, 1000));
		content.setMaximumSize(new Dimension(400, 1000));

		dialog.setLocationRelativeTo(app.getFrame());
		dialog.setDefaultCloseOperation(javax.swing.WindowConstants.DO_NOTHING_ON_CLOSE);
		dialog.setUndecorated(true);
		dialog.pack();
		dialog.setVisible(true);
		System.gc();
		dialog.setVisible(false);
		dialog.dispose();
	}

	public boolean remapHistory(Filter x)
	{
		List<HistoryEntry> history2 = new ArrayList<HistoryEntry>();
		int historyIndex;
		synchronized (history) {
			history2.addAll(history);
			historyIndex = this.historyIndex;
		}
		List<HistoryEntry> modifiedHistory = new ArrayList<HistoryEntry>();

		int counter = historyIndex;
		if (x != null) {

			int index = 0;
			for (HistoryEntry oldState : history2) {
				Book go = oldState.getLocator();
				Book slave = oldState.getLocator().getParentLocator();
				if (slave == null)
					slave = go;
				boolean pano = go.isPanorama();
				Book newGo = null;
				if (slave != null)
					newGo = x.findByName(slave.getName());

				Book newState = x.findByKey(go.getKey());

				if ((newState == null) && (newGo != null)) {
					newState = newGo;
					if (pano)
						newState = newState.getPanorama();
				}
				if (newState != null) {
					modifiedHistory.add(new HistoryEntry(this, newState, oldState.getFieldOfView(), oldState.getSlot()));
				} else if ((counter > 0) && (index <= historyIndex)) {
					counter--;
				}
				index++;
			}
		} else {
			counter = 0;
		}
		synchronized (history) {
			history.clear();
			if (modifiedHistory.isEmpty()
					|| counter >= modifiedHistory.size()) {
				return false;
			}
			history.addAll(modifiedHistory);
			this.historyIndex = counter;
			return true;
		}
	}

	public boolean isInteractive()
	{
		if (isDisplayed() && !isEditable())
		{
			return false;
		}
		return true;
	}

	@Override
	@Experimental
	public String getTypeName()
	{
		return ViewKind.POV.name();
	}

	@Override
	public boolean isReady() {
		if (!super.isReady()) {
			return false;
		}

		if ((getLocator() == null) || getLocator().isPanorama()) {
			return false;
		}
		DocumentHandle uc = getLocator().getDocument();
		if (uc == null) {
			Log.logger.error(strings[74]);
			return false;
		}
		if (uc.resolve(true) != null) {
			return true;
		}
		return false;
	}

	@Override
	public boolean canAccept(@Nullable2 Document2 ka) {
		if (ka == null) {
			return false;
		}

		switch (ka.getMode()) {
		case POV:
			return (ka != this) ? true : false;

		case TOP_VIEW:
			return canContain(ka.getContext());

		case VIEW3D:
			return false;

		default:
			return false;
		}
	}

	private boolean canContain(@Nullable2 Context context)
	{
		if (context == null)
		{
			return false;
		}
		Book localLocator = getLocator();

		if (localLocator == null)
		{
			return false;
		}
		return AppContext5.getInstance().contains(context,
				localLocator);
	}


	@Override
	public BranchGroup buildRenderGroup(final Document2 sender,
			BranchGroup parent) {
		if (sender instanceof MarkerView)
			return buildLocatorGroup((MarkerView) sender, parent);
		if (!(sender instanceof PovView) && !(sender instanceof WalkView))
			return null;
		return buildPanoramaGroup(parent);
	}

	public BranchGroup buildPanoramaGroup(BranchGroup parent)
	{
		Cursor3D cursor = app.getCursor3D();

		Book localLocator1 = currentLocator;
		if ((localLocator1 != null) && canAnchor && hasAnchor()
				&& !localLocator1.isPanorama() && (app.isTopViewActive() || app.isView3dActive())) {
			Point3d anchor = selection.anchorState.position;
			if (selection.anchorState.visible) {
				BranchGroup marker = cursor.createGraphics(getOverlayColor(), getCanvas().getCameraPosition(null),
						anchor);
				marker.setCapability(17);
				return marker;
			}
		}
		return null;
	}

	public BranchGroup buildLocatorGroup(MarkerView sender, BranchGroup parent)
	{
		if (!isVisible() || (getLocator() == null) || isLoadedState()) {
			return null;
		}

		StyleSettings settings = sender.getSettings();
		if (settings == null) {
			return null;
		}
		if (!settings.showInPlan()
				&& !settings.showIn3d()) {
			return null;
		}
		Book g = getLocator();
		if (g.getParentLocator() != null) {
			g = g.getParentLocator();
		}

		Project3 go = g.getProject();
		if (!canAccept(sender)) {
			return null;
		}
		double lenth = app.getProperties().getDouble(strings[11], 25);

		if (settings.getLength() != -1.0F)
			lenth = settings.getLength();
		if ((go == null) && (g.getParentLocator() != null)) {
			go = g.getParentLocator().getProject();
		}
		if (go == null) {
			return null;
		}
		SceneData cur = go.getSceneData();
		SelectionState cVisible = SelectionState.UNSELECTED;
		if (cur.isSelected()) {
			cVisible = SelectionState.SELECTED;
		} else if (cur.isHovered()) {
			cVisible = SelectionState.HOVERED;
		}
		Basis basis = GeometryUtil.defaultBasis();

		int con_wt = getCanvas().getWidth();
		int con_ht = getCanvas().getHeight();
		if ((con_wt == 0) || (con_ht == 0)) {
			return null;
		}
		BranchGroup branchGroup = new BranchGroup();
		branchGroup.setCapability(17);

		Vector3d cameraLeft = new Vector3d();

		Point3d cameraPos = new Point3d();
		Vector3d cameraDir = new Vector3d();
		getCanvas().getCamera(cameraLeft, cameraPos, cameraDir, null);

		double angle = getCanvas().getAngle();
		// vertical offset of the two arcs, scaled by the canvas aspect ratio
		double hoehe_2 = lenth * Math.sin((float) (0.5 * angle)) / ((double) con_wt / con_ht);
		Vector3d cameraUp = GeometryUtil.cross(cameraDir, cameraLeft);

		CoordinateFrame basePosition = new CoordinateFrame();
		Point3d tmp = new Point3d(cameraPos.x, cameraPos.y + 100, cameraPos.z);
		basePosition.setOrigin((Tuple3d) tmp);
		basePosition.setAxes(cameraUp, cameraDir, false, false);
		Matrix4 projection = basePosition.toMatrix();
		TransformGroup projectionTransformation = new TransformGroup();
		projectionTransformation.setTransform(new Transform3D(projection));
		projectionTransformation.setUserData(this);
		branchGroup.setPickable(true);
		branchGroup.setUserData(this);
		branchGroup.addChild(projectionTransformation);
		Color buildColor = getOverlayColor();
		Appearance helpQuadApp = Canvas.createAppearance(cVisible,
				strings[49], "", null, buildColor, sender.getCanvas(), true);
		Appearance helpQuadApp1 = Canvas.createAppearance(cVisible,
				"", "", null, buildColor, sender.getCanvas(), false);
		String locatorStyle = app.getProperties().getOrDefault(strings[54], strings[20]);
		if (locatorStyle.equals(strings[29])) {
			Vector3d circleZen = new Vector3d(0, hoehe_2, lenth);
			circleZen.normalize();
			Vector3d circleAx = GeometryUtil.perpendicular(basis, circleZen);
			Vector3d circleZen2 = new Vector3d(0, -hoehe_2, lenth);
			circleZen.normalize();
			Vector3d circleAx2 = GeometryUtil.perpendicular(basis, circleZen2);
			Point3f[] circleVerts = ArcBuilder.createArc(new Point3f(), true, new Basis(
					circleZen), new Basis(circleAx), (float) (0.5 * angle), (float) lenth,
					180);

			Point3f[] circleVerts2 = ArcBuilder.createArc(new Point3f(), true, new Basis(
					circleZen2), new Basis(circleAx2), (float) (0.5 * angle), (float) lenth,
					180);
			if ((circleVerts2 == null) || (circleVerts == null)) {
				return null;
			}
			Shape3D obj1 = new Shape3D();
			GeometryInfo gi1 = new GeometryInfo(GeometryInfo.POLYGON_ARRAY);
			gi1.setCoordinates(circleVerts);
			int[] stripCounts1 = new int[1];
			stripCounts1[0] = circleVerts.length;
			gi1.setStripCounts(stripCounts1);
			new Triangulator().triangulate(gi1);
			NormalGenerator ng1 = new NormalGenerator();
			ng1.generateNormals(gi1);
			new Stripifier().stripify(gi1);
			obj1.addGeometry(gi1.getGeometryArray());
			obj1.setAppearance(helpQuadApp);
			Shape3D obj2 = new Shape3D(ArcBuilder.createOutline(circleVerts, true, new Color3(buildColor), 0));
			obj2.setAppearance(helpQuadApp1);
			Shape3D obj3 = new Shape3D();
			GeometryInfo gi3 = new GeometryInfo(GeometryInfo.POLYGON_ARRAY);
			gi3.setCoordinates(circleVerts2);
			int[] stripCounts3 = new int[1];
			stripCounts3[0] = circleVerts2.length;
			gi3.setStripCounts(stripCounts3);
			new Triangulator().triangulate(gi3);
			NormalGenerator ng3 = new NormalGenerator();
			ng3.generateNormals(gi3);
			new Stripifier().stripify(gi3);
			obj3.addGeometry(gi3.getGeometryArray());
			obj3.setAppearance(helpQuadApp);

			Shape3D obj4 = new Shape3D(ArcBuilder.createOutline(circleVerts2, true,
					new Color3(buildColor), 0));
			obj4.setAppearance(helpQuadApp1);


			Shape3D obj5 = new Shape3D();
			GeometryInfo gi5 = new GeometryInfo(GeometryInfo.POLYGON_ARRAY);
			Point3f[] coord5 = new Point3f[3];
			coord5[0] = circleVerts[(circleVerts.length-1)];
			coord5[1] = circleVerts2[0];
			coord5[2] = circleVerts[0];
			gi5.setCoordinates(coord5);
			int[] stripCounts5 = new int[1];
			stripCounts5[0] = coord5.length;
			gi5.setStripCounts(stripCounts5);
			obj5.addGeometry(gi5.getGeometryArray());
			obj5.setAppearance(helpQuadApp);
			Shape3D obj55 = new Shape3D(ArcBuilder.createOutline(coord5, true,
					new Color3(buildColor), 0));
			obj55.setAppearance(helpQuadApp1);
			Shape3D obj6 = new Shape3D();
			GeometryInfo gi6 = new GeometryInfo(GeometryInfo.POLYGON_ARRAY);
			final Point3f[] coord6 = new Point3f[3];
			coord6[0] = circleVerts[(circleVerts.length-1)];
			coord6[1] = circleVerts[(circleVerts.length-2)];
			coord6[2] = circleVerts2[(circleVerts2.length-2)];
			gi6.setCoordinates(coord6);
			int[] stripCounts6 = new int[1];
			stripCounts6[0] = coord6.length;
			gi6.setStripCounts(stripCounts6);
			obj6.addGeometry(gi6.getGeometryArray());
			obj6.setAppearance(helpQuadApp);

			Shape3D obj66 = new Shape3D(ArcBuilder.createOutline(coord6, true,
					new Color3(buildColor), 0));
			obj66.setAppearance(helpQuadApp1);
			projectionTransformation.addChild(obj1);
			projectionTransformation.addChild(obj2);
			projectionTransformation.addChild(obj3);
			projectionTransformation.addChild(obj4);
			projectionTransformation.addChild(obj5);
			projectionTransformation.addChild(obj55);
			projectionTransformation.addChild(obj6);
			projectionTransformation.addChild(obj66);
		} else {
			Vector3d circleZen3 = new Vector3d(0, 0, lenth);
			circleZen3.normalize();
			Vector3d circleAx3 = GeometryUtil.perpendicular(basis, circleZen3);
			Point3f[] circleVerts3 = ArcBuilder.createArc(new Point3f(), true,
					new Basis(circleZen3), new Basis(circleAx3),
					(float) (0.5 * angle), (float) lenth, 180);
			if (circleVerts3 == null) {
				return null;
			}
			Shape3D obj11 = new Shape3D();
			GeometryInfo gi11 = new GeometryInfo(GeometryInfo.POLYGON_ARRAY);
			gi11.setCoordinates(circleVerts3);
			int[] stripCounts11 = new int[1];
			stripCounts11[0] = circleVerts3.length;
			gi11.setStripCounts(stripCounts11);
			new Triangulator().triangulate(gi11);
			NormalGenerator ng11 = new NormalGenerator();
			ng11.generateNormals(gi11);
			new Stripifier().stripify(gi11);
			obj11.addGeometry(gi11.getGeometryArray());
			obj11.setAppearance(helpQuadApp);

			Shape3D obj21 = new Shape3D(ArcBuilder.createOutline(circleVerts3, true,
					new Color3(buildColor), 0));
			obj21.setAppearance(helpQuadApp1);
			projectionTransformation.addChild(obj11);
		}
		if (canAnchor && hasAnchor()
				&& !currentLocator.isPanorama()) {
			Cursor3D cursor = app.getCursor3D();
			Point3d anchor = selection.anchorState.position;
			if (selection.anchorState.visible)
				branchGroup
						.addChild(cursor.createGraphics(buildColor, getCanvas().getCameraPosition(null),
								anchor));
		}
		return branchGroup;
	}

	public void resetRenderer() {
		if (renderer == null) {
			return;
		}

		renderer.reset();
	}

	public boolean isLocked() {
		return locked;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;

		getCanvas().refresh();
		scheduleRefresh();
	}

	public boolean isRendering() {
		if (renderer != null) {
			return renderer.isRendering();
		}
		return Display.defaultRendering;
	}

	public void setOverlayHidden(boolean hidden) {
		Display renderer = this.renderer;
		if (renderer != null) {
			renderer.setHidden(hidden);
		}
		getConfig().view.overlayVisible = !hidden;
	}

	public ShaderAttributeValue getShaderAttribute(String name)
	{
		return null;
	}

	public boolean isAutoAdjust() {
		return autoAdjust;
	}

	public void setAutoAdjust(boolean autoAdjust) {
		this.autoAdjust = autoAdjust;
	}

	public double getFieldOfView() {
		return fieldOfView;
	}

	public void setFlagPending(boolean flagPending) {
		this.flagPending = flagPending;
	}

	public boolean isFlagPending() {
		return flagPending;
	}

	@Override
	public String getLabel() {
		return label;
	}

	@Override
	public void setView(CacheSlot slot, boolean force, boolean ignoreSwipe) {
		if (slot == null) {
			Log.logger.error(strings[50]);
			return;
		}

		if (!force && (getHistoryBase() != null)
				&& getHistoryBase().equals(slot)) {
			return;
		}

		cacheSlot = slot;

		if (ignoreSwipe) {
			return;
		}

		if (this.isEditable() && (slot.getColorMode() == ColorMode.GRAY)) {
			return;
		}

		synchronized (this) {
			if (renderer != null) {
				state.rendering = renderer.isRendering();
			}
		}

		boolean switchTo = ((currentLocator == null) || !currentLocator.supports(slot, false));
		setLocator(currentLocator, null, null, switchTo,
				getCanvas().getAngle(), slot, null, true);
	}

	private void updateNavigation() {
		getLocator().getDocument().setActive(false);

		ProjectManager fh = ProjectManager.getInstance();
		if (!fh.isActive()) {
			return;
		}
		AccessRight fm = AppContext5.find(currentLocator,
				AccessRight.class);
		if (fm == null) {
			Log.logger.error(strings[55]);
			return;
		}
		GlobalPanorama globalPano = fm.getGlobalPanorama();
		if (globalPano == null) {
			Log.logger.error(strings[16]);
			return;
		}
		fh.update(PovView.this,
				AppContext3.query(AppContext3::isJumpEnabled, false) && globalPano.isAvailable());
	}

	public void onAngleChanged(double newAngle) {
		if (!AppContext3.verbose) {
			return;
		}
		Log.logger.warn(strings[52]);
	}

	public PovView(Book go, AppContext3 app,
			boolean allowClose, boolean asMain) {

		super(app, asMain, true, Settings3.POV);

		renderer = null;

		locked = true;
		autoAdjust = false;
		fieldOfView = 135;
		label = "";
		counter = 0;

		refreshTask = this::doRefresh;

		iconLabel = new UrlImageLabel(null);
		add(iconLabel);

		getCanvas().setOverlayVisible(false);

		getCanvas().getNavigator().setEnabled(true);

		projection = ProjectionType.DEFAULT;
		if (app != null) {
			final PropertyBag df = app.getProperties();
			if (df != null) {

				final String projection7 = (String) df.get(strings[73]);
				projection = parseProjection(projection7);

				fieldOfView = (double) df.get(strings[71]);

				final boolean hasCacheSlot = df.contains(strings[17]);

				if (hasCacheSlot) {
					final double preExistingWidth =  (double) df
							.get(strings[7]);
					CacheSlot slot;
					if (preExistingWidth == 0.0) {
						slot = CacheSlot.FULL;
					} else {
						slot = CacheSlot.NORMAL;
					}
					cacheSlot = adjustSlot(slot);
				}
			}
		}

		getCanvas().setZoomEnabled(true);

		setNavigationBarVisible(false);

		getCanvas().setRotateEnabled(true);

		setZoomBarVisible(true);
		setScrollEnabled(true);

		setDragEnabled(true);

		fireCameraEvent(CameraEvent.CHANGE_CAMERA_FIELD_OF_VIEW);

		getCanvas().setTranslateEnabled(false);

		getCanvas().setPanoramaMode(true);

		getCanvas().setAppearanceSet(AppearanceCatalog.DEFAULT);
		BorderLayout layout = new BorderLayout();
		setLayout(layout);
		add(strings[26], getCanvas());

		sceneHolder = new TextUtil(go, cacheSlot, label, allowClose);

		getCanvas().setSceneHolder(sceneHolder);
		getCanvas().setTransform(sceneHolder.getTransform(),
				go != null ? go.getRights() : null, false);

		selectSceneData((SceneData) null);

		if (getLocator() != null) {
			Point3d p = new Point3d(getLocator().getPosition());
			getCanvas().setPosition(p, getLocator().getRights());
		}
		try {
			PovView kd = this;
			iconLabel.setImageUrl(ImageResources.getPrefixedResource(strings[45]));
			iconLabel.addMouseListener(new PanelClickListener(this,kd,app));
		} catch (Exception e) {
			Log.logger.error(strings[4]);
			Log.logger.error(Log.describe(e));
		}

		setDisplayMode(DisplayMode2.SCAN, AppContext3.scanEnabled, false);
		setDisplayMode(DisplayMode2.UHD, AppContext3.uhdEnabled, false);
		setDisplayMode(DisplayMode2.SCANUHD,
				AppContext3.scanEnabled || AppContext3.uhdEnabled, false);

		getCanvas().setShadowsEnabled(false);

		getCanvas().initialize();

		if (getControlPanel() != null) {

			Book go4 = getCanvas().getSceneHolder().getLocator();

			if ((go4 != null) && (app != null)) {

				Project3 go2 = go4.getProject();
				if (go2 != null) {
					getControlPanel().setBounds(panelLocation.x, panelLocation.y, 200, 200);
					getControlPanel().setContext(go2.getContext());
					getControlPanel().showLocation(go4.getPosition(), go4.getRights(), 3, 5);
					getControlPanel().focus(go2.getContext());
				}
			}

			// the overview panel is only shown on large views
			if (this.getWidth() < 500 || this.getHeight() < 500) {
				getControlPanel().setVisible(false);
			} else {
				getControlPanel().setVisible(true);
			}
		}
		instances.add(this);

		getCanvas().addFilter((FilterHolder) this::onRenderStage);

		fireNavigationMode(NavigationMode.STATIONNARY);

		completeInit();
	}

	@Override
	protected boolean onRenderStage(Stage stage) {

		if (renderer != null) {
			if (stage == Stage.PRE_RENDER) {
				renderer.prepare();
			}
		}
		if (Display.postRenderEnabled && (stage == Stage.POST_RENDER) && renderer != null) {
			if (!renderer.update(getCanvas(), false)) {
				return super.onRenderStage(stage);
			}
			return true;
		}
		return super.onRenderStage(stage);
	}

	@Override
	public void navigateBy(int shift) {
		if (CommonUtils.isEmpty(history)) {
			return;
		}

		int finalIndex = historyIndex + shift;
		if (finalIndex < 0) {
			finalIndex = 0;
		}
		if (finalIndex >= history.size()) {
			finalIndex = history.size() - 1;
		}
		HistoryEntry newState = null;
		if (history.size() > finalIndex) {
			newState = history.get(finalIndex);
		}
		if (newState != null) {
			PropertyBag bag = new PropertyBag();
			bag.put(strings[39], this);
			bag.put(strings[12], newState.getLocator());
			bag.put(strings[36], true);
			bag.put(strings[68], newState.getPosition());
			bag.put(strings[8], newState.getFieldOfView());
			if (app.execute(CommandType.SET_POV_PANEL, bag) != null)
				historyIndex = finalIndex;
		}
	}

	@Override
	public String[] getBackHistory()
	{
		synchronized (this) {
			int historyIndex = this.historyIndex;
			if (historyIndex <= 0) {
				historyIndex = 0;
			}
			String[] values = new String[historyIndex];
			for (int counter = 0; counter < historyIndex; counter++) {
				values[counter] = history.get(historyIndex-counter-1).getTitle();
			}
			return values;
		}
	}

	@Override
	public String[] getForwardHistory()
	{
		synchronized (this) {
			int count = history.size() - (historyIndex + 1);
			if (count <= 0) {
				count = 0;
			}
			String[] values = new String[count];
			for (int counter = 0; counter < count; counter++) {
				values[counter] = history.get(historyIndex + counter + 1).getTitle();
			}
			return values;
		}
	}

	public void removeFromHistory(Book go)
	{
		boolean changed = false;

		for (int i = history.size() - 1; i >= 0; i--) {
			if (history.get(i).getLocator().isSameLocator(go)) {
				if (historyIndex >= i) {
					historyIndex--;
				}
				history.remove(i);
				changed = true;
			}
		}
		if (changed) {
			fireEvent(EventType2.EVT_TYPE_HISTORY_CHANGE);
		}
	}

	@Override
	public boolean isPanoramic() {
		return selectConstant(getLocator());
	}

	private boolean selectConstant(Book go)
	{
		if ((go != null) && go.isPanorama())
		{
			return Settings5.panoramicMode;
		}
		return Settings5.planarMode;
	}

	@Override
	public void refreshView(boolean isLinked)
	{
		if (iconLabel == null) {
			return;
		}

		final URL icon;
		if (isLinked) {
			icon = ImageResources.getPrefixedResource(strings[60]);
		} else {
			if (isEditable()) {
				icon = ImageResources.getPrefixedResource(strings[14]);
			} else {
				icon = ImageResources.getPrefixedResource(strings[18]);
			}
		}
		if (iconLabel.getImageUrl() != icon) {
			iconLabel.setImageUrl(icon);
		}
	}

	@Override
	public void actionPerformed(ActionEvent evt)
	{
		String actionCommand = evt.getActionCommand();
		if (actionCommand.equals(strings[24])) {
			// no action is bound to this command
		}
	}

	@Override
	public Vector3d getUpVector()
	{
		Vector3d back = new Vector3d(0.0, 1.0, 0.0);

		if ((getCanvas().getSceneHolder() == null)
				|| (getCanvas().getSceneHolder().getLocator() == null)) {
			return back;
		}
		back = getCanvas().getSceneHolder().getLocator().getUpVector();
		return back;
	}

	@Override
	public void cleanup()
	{
		if (renderer != null) {
			renderer.release();
		}
		super.cleanup();
	}

	public boolean isInTransition()
	{
		return inTransition;
	}

	@Override
	public void scheduleRefresh() {
		if (refreshing) {
			return;
		}
		refreshing = true;

		try {
			Scheduler.schedule(refreshTask,
					PovView.REFRESH_DELAY_NANOS, 1000L);
		} finally {
			refreshing = false;
		}
	}

	protected void doRefresh()
	{
		boolean isLinked = (!isDisplayed())
				|| ((state != null) && state.linked);
		refreshView(isLinked);
		boolean panoramicVisible = Settings5.panoramicVisible;

		if ((renderer != null) && (state != null) && !state.linked
				&& panoramicVisible
				&& isPanoramic()) {
			renderer.refresh();
		}
		super.scheduleRefresh();
	}

	@Override
	public void onVisibilityChanged(boolean bo)
	{
		if (!isVisible()) {
			return;
		}
		if (currentLocator != null)
			currentLocator.removeOwner(ownerRef);
		if(bo)
			setView(getHistoryBase(),
				true, false);
		if (renderer != null) {
			renderer.applyOptions(getDisplayOptions());
		}
	}

	@Override
	public void onOpenChanged(boolean open) {

		boolean oldOpen = isOpen();
		super.onOpenChanged(open);

		if (open && (activeInstance == null)) {
			activeInstance = this;
		}
		if (!open && (activeInstance == this)) {
			activeInstance = null;
		}

		fireEvent(open ? EventType2.EVT_TYPE_OPEN
				: EventType2.EVT_TYPE_CLOSE);

		if (!open && oldOpen)
			setLocator(null, null, null, false,
					0.0, null, null, true);
		if (open && !oldOpen)
			setLocator(currentLocator, null,
					null, false, null, null, null, true);
	}

	@Override
	public void onClose() {
		if (activeInstance == this) {
			activeInstance = null;
		}
		super.onClose();
	}

	public void loadFromXml(Element elt, BackgroundTask mb)
	{
		if ((elt == null) || (app == null)) {
			return;
		}

		int id = XmlUtil.getIntValue(elt, strings[28]);
		setLocationId(id);

		String re = XmlUtil.getElementText(elt, strings[44]);
		String open = XmlUtil.getElementText(elt, strings[2]);
		double fieldOfView = Double.parseDouble(XmlUtil.getElementText(elt,
				strings[51]));
		String rotationString = XmlUtil.getElementText(elt, strings[21]);
		String helpString[] = rotationString.split(" ");
		double rotationX = -Double.parseDouble(helpString[0].trim());
		double rotationZ = Double.parseDouble(helpString[2].trim());
		double rotationY = Double.parseDouble(helpString[1].trim());

		String label = XmlUtil.getElementText(elt, strings[37]);

		getCanvas().setAngle(fieldOfView);

		if (renderer != null) {
			renderer.update(getCanvas(), true);
		}

		if (open.equals(PovView.strings[6])) {
			onOpenChanged(true);
		} else {
			onOpenChanged(false);
			return;
		}

		if ((re != null) && !re.trim().equals("")) {
			if (label != null) {
				applyLabel(label, false);
			}

			Book localLocator1;

			localLocator1 = AppContext5.getInstance().findLocator(
					re);

			autoAdjust = ((localLocator1 != null) && localLocator1.isPanorama());

			Point3d newPosition = null;

			if (localLocator1 != null) {
				getCanvas().setTransform(localLocator1.getTransform(),
						localLocator1.getRights(), false);

				Point3d oldPos = getCanvas().getCameraPosition(null);

				newPosition = new Point3d(oldPos.x + rotationX, oldPos.y
						+ rotationZ, oldPos.z + rotationY);
				getCanvas().moveCamera(oldPos, null, newPosition, null, true,
						false);
			}

			setLocator(localLocator1, newPosition, null,
					false, fieldOfView, null, null, true);
		}

		if (label != null) {
			applyLabel(label, true);
		}
	}

	public void saveToXml(Document document, Element parent)
	{
		final Element settingsElement = document.createElement(strings[69]);
		parent.appendChild(settingsElement);

		final Book currentCenter = getCanvas().getSceneHolder().getLocator();

		Element settingItem = null;
		settingItem = document.createElement(strings[1]);

		settingItem.appendChild(document.createTextNode(String.valueOf(locationId)));
		settingsElement.appendChild(settingItem);

		if ((getLabel() != null) && !getLabel().equals("")) {
			settingItem = document.createElement(strings[32]);
			settingItem.appendChild(document.createTextNode(String.valueOf(getLabel())));
			settingsElement.appendChild(settingItem);
		}

		String locatorID = (currentCenter != null) ? AppContext5
				.getInstance().getId(currentCenter)
				: "";
		settingItem = document.createElement(strings[75]);
		settingItem.appendChild(document.createTextNode(locatorID));
		settingsElement.appendChild(settingItem);

		String openStr;
		if (isOpen()) {
			openStr = strings[13];
		} else {
			openStr = PovView.strings[23];
		}

		settingItem = document.createElement(strings[40]);
		settingItem.appendChild(document.createTextNode(openStr));
		settingsElement.appendChild(settingItem);

		int precision = 3;
		float fieldOfView =(float) (Math.round(
				getCanvas().getAngle()
						* Math.pow(10, precision)) /
				Math.pow(10, precision));

		String nodeFieldOfView = Float.toString(fieldOfView);
		settingItem = document.createElement(strings[63]);
		settingItem.appendChild(document.createTextNode(nodeFieldOfView));
		settingsElement.appendChild(settingItem);

		Vector3d cameraLeft = new Vector3d();
		Vector3d cameraDir = new Vector3d();
		Point3d cameraPos = new Point3d();
		getCanvas().getCamera(cameraLeft, cameraPos, cameraDir, null);

		float roundedX = Math.round(cameraLeft.x * 1000.0) / 1000.0F;
		float roundedZ = Math.round(cameraLeft.y * 1000.0) / 1000.0F;
		float roundedY = Math.round(cameraLeft.z * 1000.0) / 1000.0F;

		String rotationV = MessageFormat.format(
				strings[65],
				String.valueOf(-roundedX),
				String.valueOf(roundedY), String.valueOf(roundedZ));

		settingItem = document.createElement(strings[3]);
		settingItem.appendChild(document.createTextNode(rotationV));
		settingsElement.appendChild(settingItem);
	}

	@Override
	public boolean allowsAction(String action) {
		if (action.equals(strings[19]) && locked) {
			return false;
		}
		return true;
	}

	@Override
	protected boolean refreshInternal(boolean asNewState) {
		if (app == null) {
			final SceneData ga = (selection != null) ? selection.sceneData : null;
			if (ga != null) {
				setLocator(ga.getLocator(), null, null, true, getCanvas().getAngle(),
						getHistoryBase(), null,false);
				return true;
			}
			return false;
		}

		if (!SwingUtilities.isEventDispatchThread()) {
			return super.refreshInternal(asNewState);
		}

		getExecutor().submit(() -> super.refreshInternal(asNewState));
		return true;
	}

	@Override
	public void componentResized(ComponentEvent event) {
		super.componentResized(event);

		if (iconLabel != null) {
			iconLabel.setBounds(this.getWidth()
					- iconLabel.iconWidth - iconLabel.spacing,
					iconLabel.spacing, iconLabel.iconWidth,
					iconLabel.iconHeight);
		}
		if (renderer != null) {
			renderer.update(getCanvas(), true);
		}
	}

	public void onStart() {
	}

	private void applyPendingChange(final Book locator) {
		boolean useTransition = Settings5.transitionEnabled;
		if (useTransition) {
			inTransition = true;
			applyRights((AccessRight) null);
		} else {
			inTransition = false;
			clearRights((AccessRight) null);
		}
	}

	public void setLocator(Book newLocator, @Nullable2 Point3d relativCoordinate,
			Vector3d pl, boolean fade,
			Double impDouble, CacheSlot impSlot,
			ProgressDialog2 pdhb,
			boolean force)
	{
		Book oldLocator = currentLocator;

		if (newLocator == null) {
			clearLocator();
			return;
		}

		boolean switchTo = force | (oldLocator == null);
		final boolean autoAdjust2 = (impSlot==null)?isAutoAdjust():(newLocator.isPanorama()&& CacheSlot.PANORAMIC.equals(impSlot));
		Book newUserLocator = Book.resolve(newLocator,autoAdjust2);

		if (oldLocator != null) {
			switchTo |= oldLocator
					.isPanorama() ^ newUserLocator.isPanorama();
		}
		CacheSlot newSlot = newUserLocator.resolveSlot((impSlot==null)?cacheSlot:impSlot);

		if (newSlot== null) {
			showLocatorMessage(newUserLocator);
			return;
		}

		HistoryEntry curState = null;

		if ((history.size() > historyIndex) && (historyIndex >= 0)) {
			curState = history.get(historyIndex);
		}

		HistoryEntry newState = new HistoryEntry(this, newUserLocator, impDouble, newSlot);

		if (!switchTo && newState.isSameAs(curState)) {
			Log.logger.debug(String
					.format(PovView.strings[59],
							getDisplayName(),
							((newUserLocator != null) ? newUserLocator.getName()
									: PovView.strings[35])));
			return;
		}

		if (relativCoordinate == null) {
			Vector3d camera = new Vector3d();
			getCanvas().getCamera(camera, null, null, pl);
			relativCoordinate = GeometryUtil.translate(
					newUserLocator.getCenter(), camera);
		}

		newState.setPosition(relativCoordinate);

		synchronized (this) {

			Book oldEntry = oldLocator;

			cacheSlot = newSlot;

			state.attach(renderer);

			boolean subView3D = selectConstant(newUserLocator) && Settings5.subView3d;

			Display display = createRenderer(newUserLocator, subView3D);

			Transition adjust = null;
			if (fade) {
				adjust = new Transition(this, FadeDirection.FADE_OUT, FADE_OUT_MILLIS, false);
			}

			final long load = display.load(newState, newSlot, subView3D, adjust);

			String old ;
			Function<Book, String> get = Book::getName;
			old = CommonUtils.mapOrDefault(oldEntry, get,
					PovView.strings[62]);

			String log = CommonUtils.mapOrDefault(newUserLocator, Book::getName,
					PovView.strings[34]);

			log = CommonUtils.format(PovView.strings[72], old, log, load);


			Log.logTiming(log, System.currentTimeMillis());

			setLoaded(false);
			refreshView(true);
			activeInstance = this;
		}

	}

	private Display createRenderer(Book locator, boolean scan) {

		return  locator.createDisplay(PovView.this, scan);

	}

	public static void showLocatorMessage(Book locator) {

		String strings[] = PovView.strings;

		String message = Messages.get(strings[31],
				locator.getName());

		String title = Messages.get(strings[46]);

		Log.logger.error(message);

		JOptionPane.showMessageDialog((AppContext3.getCurrent() == null) ? null
				: AppContext3.getCurrent().getFrame(), message, title,
				JOptionPane.INFORMATION_MESSAGE);
	}

	private void clearLocator()
	{
		final Book oldState = currentLocator;

		String log = String.format(strings[25], this);
		Log.logger.debug(log);

		synchronized (this) {
			if (renderer != null) {
				renderer.dispose();
				renderer = null;
			}

		}
		TextUtil sholder = getCanvas().getSceneHolder();
		if (sholder != null) {
			sholder.clear();
			sholder.setScene(null, label, isAutoAdjust(),getHistoryBase());
		}

		if (oldState != null) {
			oldState.removeOwner(ownerRef);
		}

		currentLocator = null;
	}

	@Override
	public void mouseReleased(MouseEvent event)
	{
		activeInstance = this;
		super.mouseReleased(event);
	}

	@Override
	public void onActivated(boolean switchTo)
	{
		this.state.activated = true;

		updateFlag(switchTo);

		super.onActivated(switchTo);
	}

	@Override
	public void onRendererChanged(final @NotNull Display renderer)
	{
		if (state.suspended) {
			return;
		}
		if (!state.tracking) {
			return;
		}
		updateFlag(renderer.isComplete());
	}

	public static PovView[] getAllInstances()
	{
		PovView[] povViews = new PovView[instances.size()];
		for (int index = 0; index < instances.size(); index++) {
			povViews[index] = instances.get(index);
		}
		return povViews;
	}

	@Override
	public List<MenuEntry2> getSelectionsAt(Placement os1)
	{
		MenuItemFactory2 ay = null;

		if (app != null) {
			ay = app.getMenuFactory();
		}
		if (ay != null)
		{
			ValueLookup lookup = new ValueLookup(strings[48], ay);

			Point point = new Point();
			point.setLocation(getMousePosition());

			os1.location = point;

			Object context = lookup.find(ay,os1);
			if (context != null)
				return (List<MenuEntry2>) lookup.getEntries(os1);
		}
		return null;
	}

	public void onLocatorChanged(LocatorEvent lz)
	{
		if (Objects.equals(AppContext5.contextOf((Object) getLocator()), lz.getContext())) {
			closeIfCurrent();
		}
	}

	private void closeIfCurrent()
	{
		PropertyBag bag = new PropertyBag();
		bag.put(strings[39], this);
		if ((Boolean) app.execute(CommandType.BEFORE_CLOSE_POV_WINDOW, bag)) {
			app.execute(CommandType.CLOSE_POV_WINDOW, bag);
		}
	}

	public void onSceneChanged(Book go,
			Handler model, ViewHint hint, boolean updateCamera)
	{
		if (go != getLocator()) {
			return;
		}
		if (renderer != null) {
			renderer.onSceneChanged(model, hint);
		}

		if (updateCamera) {
			getCanvas().updateView(null);

		}
	}

	@Override
	protected AccessRight getPanoramaSettings()
	{
		Book localLocator = getLocator();
		if (localLocator != null) {
			return localLocator.getRights();
		}
		return super.getPanoramaSettings();
	}

	@Override
	public Book getLocator() {
		return currentLocator;
	}

	public void switchToLocator(Point3d marker)
	{
		if (app == null) {
			return;
		}
		if (!isDisplayed()) {
			return;
		}

		PropertyBag bag = new PropertyBag();
		bag.put(strings[39], this);
		if (marker != null) {
			bag.put(strings[67], marker);
		}
		app.execute(CommandType.SWITCH_LOCATOR_SCANUHDMODE, bag);
	}

	@Override
	public HoverTarget pickTarget(int x, int y, RenderContext context,
			boolean findSelectables, boolean findHintableElements,
			int mouseButton, boolean checkFloorEditor) {
		HoverTarget dissector1;
		dissector1 = super.pickTarget(x, y, context, findSelectables,
				findHintableElements, mouseButton, checkFloorEditor);
		HoverTarget dissector2 = null;

		Anchor b_3d = null;

		Anchor pickPosition = new Anchor(x,y);

		PickRay virtualPickingRay;

		virtualPickingRay = new PickRay(camera, b_3d, pickPosition, null);

		Book locator = getLocator();

		if (locator != null) {

			final Vector3d projDirection = Layout.toLocal(
					virtualPickingRay.direction, locator.getRights());
			Point3d positionPano = PanoramaPicker.pick(locator, projDirection, context);
			if(positionPano != null){
				positionPano = Layout.toGlobal(positionPano, locator.getRights());
				Anchor b_pano = locator
						.project(projDirection, Math.PI);
				Candidate coordinate = new Candidate(positionPano);
				dissector2 = new HoverTarget(coordinate);
				dissector2.setSource(locator, PanoramaType.PANORAMIC);
				dissector2.viewAngles = b_pano;
			}
		}

		if (dissector1 == null && dissector2 == null) {
			return null;
		}

		if (dissector2 == null) {
			return dissector1;
		}

		if (dissector1 == null) {
			return dissector2;
		}

		// keep the hit closest to the ray origin
		double distance1 = GeometryUtil.distance(virtualPickingRay.origin,
				dissector2.getPosition());
		double distance2 = GeometryUtil.distance(virtualPickingRay.origin,
				dissector1.getPosition());

		if (distance1 < distance2) {
			dissector1 = dissector2;
		}
		return dissector1;
	}

	public synchronized void setVisibleItems(List<Layout> list, boolean combined) {
		this.combined = combined;
		if (combined) {
			applyLayouts(list, true);
			attachOverlay(false);
			return;
		}
		attachOverlay(true);
		applyLayouts(list, false);
	}

	private synchronized void attachOverlay(boolean value)
	{
		BranchGroup b1h = CommonUtils.mapOrDefault(renderer, r -> r.overlayGroup, null);
		if (b1h == null) {
			return;
		}
		if (value) {
			if (b1h.getParent() != null) {
				return;
			}
			camera.getRootGroup().addChild(b1h);
		} else
			b1h.detach();
	}

	public Book getActiveLocator()
	{
		return currentLocator;
	}

	@Override
	public boolean onRenderFinished()
	{
		getRenderState().busy = false;

		scheduleRefresh();

		long freeMem = Runtime.getRuntime().freeMemory();
		long maxMem =  Runtime.getRuntime().maxMemory();
		long maxMem2 = Runtime.getRuntime().maxMemory();
		if (maxMem2 > 0.8 * maxMem) {
			if (freeMem < 0.3 * maxMem2) {
				System.gc();
			}
		}


		updateFlag(renderer != null && renderer.isComplete());

		fireEvent(EventType2.EVT_TYPE_FINISHED);

		return true;
	}

	private void updateMarker()
	{
		OverviewPanel panel = getControlPanel();
		AppContext3 app = AppContext3
				.getCurrent();
		if ((app == null) || (panel == null)) {
			return;
		}

		Project3 go = getCurrentObject();
		Context uc = (go != null) ? go.getContext() : null;

		boolean markerChanged = panel.getContext() != uc;

		if (markerChanged) {
			panel.setContext(uc);
		}

		if (markerChanged) {
			panel.focus(uc);
		}

		if (getActiveLocator() != null) {
			panel.showLocation(getActiveLocator().getPosition(),
					getActiveLocator().getRights(), 3, 10);
		}

	}

	@Nullable2
	private Project3 getCurrentObject() {
		return CommonUtils.mapOrDefault(currentLocator, Book::getProject, null);
	}

	public synchronized void onTransition(Book oldLocator,
			Book newLocator) {
		if (!isInitialized() || !hasScene()) {
			return;
		}
		try {
			refreshRights((AccessRight) null);
		} catch (Exception e) {
			Log.logger.error(new StringBuilder(PovView.strings[70])
					.append(getDisplayName()).toString());
			Log.logger.error(Log.describe(e));
		}
	}

	public double distanceTo(@NotNull Book fh)
	{
		Point mousePoint = new Point(getMousePosition());

		double h = fh.distanceTo(getCanvas().pick(mousePoint.x, mousePoint.y, fh.getRights()));

		return h;
	}

	@Override
	protected void onViewChanged(Point3d position2, SceneNode2 lookAt, boolean lookAtPos)
	{
		super.onViewChanged(position2, null, false);

		if (lookAtPos)	{
			focusOn(lookAt);
		}
	}

	@Override
	protected boolean handleDrop(DropTargetDropEvent dtde) {
		final LOGContent content;

		Transferable tr = dtde.getTransferable();
		try {
			content = (LOGContent) tr.getTransferData(LOGContent.FLAVOR);
		} catch (Exception e) {
			Log.logger.debug(Log.describe(e));
			return false;
		}

		if (!content.hasContent()) {
			return false;
		}

		AppContext3 app = AppContext3.getCurrent();
		if (app == null) {
			return false;
		}

		Navigable obj = content.getContent();

		if (obj instanceof Project3) {
			if (getMode() != Settings3.POV) {
				return true;
			}
			SceneData ga = ((Project3) obj).getSceneData();
			PropertyBag df = new PropertyBag();

			df.put(strings[47], this);
			df.put(strings[42], ga);
			df.put(strings[5], ga.getLocator());
			df.getOrDefault(strings[66], null);
			df.getOrDefault(strings[58], null);
			df.put(strings[43],AppContext3.switchOnDrop);
			if (!(Boolean) app.execute(CommandType.BEFORE_SET_POV_PANEL, df)) {
				return true;
			}
			app.execute(CommandType.SET_POV_PANEL, df);
		} else {
			if (obj instanceof DroppableItem) {
				((DroppableItem) obj).dropOn(PovView.this);
			}
		}
		return true;
	}

	@Override
	protected boolean handleFileDrop(DropTargetDropEvent dtde, List<File> fileList, @NotNull ActionEvent2 qr)
	{
		FileNameExtensionFilter filter = new FileNameExtensionFilter(
				strings[10],
				strings[33], strings[22], strings[9], strings[41], strings[27]);

		AccessRight rights = AppContext2.getDefaultRights();

		ImportGroup loaderTarget = new ImportGroup(getProjectHandle(),rights);

		DropLocation conChange = Scheduler.locateDrop(
				dtde.getLocation().x, dtde.getLocation().y,
				loaderTarget, getProjectHandle(),
				getCanvas(), true, false, getCanvas().getLayer(), true);

		Book locator = getLocator();
		loaderTarget.setDate(new Date());

		String fileName = "";

		for (File next : fileList)
			if (filter.accept(next)) {
				if (fileName.equals(""))
					fileName = FilenameUtils.getBaseName(next.getName());
				loaderTarget.addFile(next.toPath(), false, true);
			}

		loaderTarget.setName(fileName, false);
		loaderTarget.place(Layout.toLocal(
				conChange.position, loaderTarget.getRights()), locator, true);

		Options3 pmm = AppContext2.getInstance(true).getGroupModel();

		Style2 visSettingsStyle = new Style2(false,true, false);

		rights
				.getImporter()
				.importGroup(loaderTarget, pmm, visSettingsStyle, true, -1,
						null);

		pmm.getNotifier().fire(
				ChangeType.GROUP_MODIFIED, pmm, false);
		if(Session.getActive()!= null) {
			HistoryEntry.touch("");
		}
		return true;
	}

	@Override
	public void resetView() {
		resetRenderer();

		lookAt(new Vector3d(0, 0, 1.0));
	}


	public void lookAt(Vector3d newLookAtDirection) {
		Point3d newPosition = new Point3d();

		getCanvas().getCamera(null, newPosition,
				null, null);
		onViewChanged(GeometryUtil.translate(newPosition, newLookAtDirection),
				null,false);
	}

	@Override
	protected List<NavigationFeature> getToolbarItems() {
		List<NavigationFeature> answer = new ArrayList<NavigationFeature>();
		answer.add(NavigationFeature.ZOOM);
		answer.add(NavigationFeature.RESET_VIEW);
		answer.add(NavigationFeature.SEPARATOR);
		answer.add(NavigationFeature.DISPLAY_STATIONS);
		answer.add(NavigationFeature.FOREIGN_STATIONS);
		answer.add(NavigationFeature.LOCALIZE_ON_2D);
		if (!Feature.TOUCH_SCREEN.isEnabled()) {
			answer.add(NavigationFeature.SCREENSHOT);
			answer.add(NavigationFeature.SWITCH_STATIONS);
		}
		return answer;
	}

	@Override
	public void refreshCenter() {
		getCanvas().setAngle(getCanvas().getDefaultAngle());
	}

	public void stopAnimation() {
		if (renderer != null) {
			renderer.stopAnimation();
		}
	}
}
