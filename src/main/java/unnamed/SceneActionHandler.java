package unnamed;

import java.awt.KeyboardFocusManager;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javafx.util.Pair;

public class SceneActionHandler {
	private static final String[] STRINGS;
	static {
		// the string table is stored as length-prefixed parts, each character XOR-encoded
		String[] arr = new String[13];
		int index = 0;
		String str = ")}1\r\u0012'`v9|\u000b\u0014+}c.\u0005P15\u001c\u0015\u0006T/3\u0019\u0016d\t`48\t2+g\u007f.$P<2\u0002\t0(z3/\u0018\u0007(d3)4\tF7kv39L\u0015,ga)?\u0019\u0012723\u0012]2|\u0000\u0007&m\u007f.|\u0018\tder)?\u0004\u001cP<2\u0002\t0(~<7\tF%f34(\t\u000bdgu}?\u0000\u000f4(";
		int length = ")}1\r\u0012'`v9|\u000b\u0014+}c.\u0005P15\u001c\u0015\u0006T/3\u0019\u0016d\t`48\t2+g\u007f.$P<2\u0002\t0(z3/\u0018\u0007(d3)4\tF7kv39L\u0015,ga)?\u0019\u0012723\u0012]2|\u0000\u0007&m\u007f.|\u0018\tder)?\u0004\u001cP<2\u0002\t0(~<7\tF%f34(\t\u000bdgu}?\u0000\u000f4("
				.length();
		int off = 16;
		int skip = -1;
		int key = 82;
		boolean lastPass = false;
		while (true) {
			skip++;
			char[] chars = str.substring(skip, skip + off).toCharArray();
			int pos = 0;
			// a part of at most one character is decoded before its length is checked
			boolean checkLength = chars.length > 1;
			while (!checkLength || pos < chars.length) {
				checkLength = true;
				int mask;
				switch (pos % 7) {
				case 0:
					mask = 65;
					break;
				case 1:
					mask = 15;
					break;
				case 2:
					mask = 14;
					break;
				case 3:
					mask = 62;
					break;
				case 4:
					mask = 52;
					break;
				case 5:
					mask = 22;
					break;
				default:
					mask = 90;
					break;
				}
				chars[pos] = (char) (chars[pos] ^ (key ^ mask));
				pos++;
			}
			arr[index++] = new String(chars).intern();
			skip += off;
			if (skip < length) {
				off = str.charAt(skip);
				continue;
			}
			if (lastPass) {
				break;
			}
			lastPass = true;
			str = "R\u0003\u000e,4\u0001lA\u001e\u001f2?\u0014L\u0002\u001eJ\u0005\u0004B\u0002?q\u0012q\u0004\u0006:%\u0010WA\u000eK/#\u0012\\O\u0019Q{\u0007\u0004\u001e\u0019:2\u0018L\u0012j\u0005K70\u0011ZH\u0019K/>SXV\u0005\u001e+";
			length = "R\u0003\u000e,4\u0001lA\u001e\u001f2?\u0014L\u0002\u001eJ\u0005\u0004B\u0002?q\u0012q\u0004\u0006:%\u0010WA\u000eK/#\u0012\\O\u0019Q{\u0007\u0004\u001e\u0019:2\u0018L\u0012j\u0005K70\u0011ZH\u0019K/>SXV\u0005\u001e+"
					.length();
			off = 14;
			skip = -1;
			key = 101;
		}
		STRINGS = arr;
	}

	AppContext4 context = null;
	private Platform2 keyHandler = null;
	public static final int GROUP_KEY = (int) 'W';
	public static final int UNGROUP_KEY = (int) 'Q';

	public SceneActionHandler(AppContext4 ctx) {
		this.context = ctx;
		this.installKeyDispatcher();
	}

	private void installKeyDispatcher() {
		try {
			KeyboardFocusManager manager = KeyboardFocusManager.getCurrentKeyboardFocusManager();
			KeyDispatcher keyDispatcher = new KeyDispatcher(this);
			manager.addKeyEventDispatcher(keyDispatcher);
		} catch (Exception e) {
			Log.logger.error(new StringBuilder(STRINGS[4]).append(Log.getStackTrace(e)).toString());
		}
	}

	final void stopPlayback() {
		Document2 activeNode = context.getActiveDocument();
		if (activeNode == null) {
			activeNode = PovView.getInstance();
		}
		if (activeNode != null) {
			activeNode.stopPlayback();
		}
	}

	static ViewerSettings mainPanel;
	static SideToolWindow sidePanel;

	final synchronized void initPanels() {
		if (mainPanel == null) {
			mainPanel = new ViewerSettings();
			registerPanel(mainPanel, STRINGS[7]);
		}
		if (sidePanel == null) {
			sidePanel = new SideToolWindow();
			registerPanel(sidePanel, STRINGS[3]);
		}
		mainPanel.setActive(true);
		sidePanel.setActive(true);
		context.getFrame().addWindowListener(new ClosedWindowListener(this));

	}

	private void registerPanel(Document4 panel, String key) {
		context.register(key, panel.getComponent());
	}

	final void startPlayback() {
		Document2 currEdit = context.getActiveDocument();
		if (currEdit == null) {
			currEdit = PovView.getInstance();
		}
		if (currEdit != null) {
			currEdit.startPlayback();
		}
	}

	public void logElement(Object key) {
		if (key == null) {
			return;
		}
		Log.logger.info(((Document2) key).getSource().getDescription());
	}

	public void refreshEditable(Document2 key) {
		if (!(key instanceof WalkView)) {
			return;
		}
		final WalkView walkView = (WalkView) key;
		walkView.toggleMode();
	}

	public void unlockItem(Object val) {
		if (val == null) {
			return;
		}
		if (!(val instanceof PovView)) {
			return;
		}
		final PovView povView = (PovView)val;
		final Database2 viewer = context.getDatabase();
		final ViewerDockable[] candidates = viewer.getDockables();
		if (candidates == null) {
			return;
		}
		Object rootPane = null;
		for (int x = 0; x < candidates.length; x++) {
			rootPane = candidates[x].getView();
			if (rootPane == povView) {
				candidates[x].toggleOverlay();
			}
		}

	}

	public void lockItem(Object val) {
		if (val == null) {
			return;
		}
		if (!(val instanceof PovView)) {
			return;
		}
		final PovView povView = (PovView)val;
		final Database2 viewer = context.getDatabase();
		final ViewerDockable[] candidates = viewer.getDockables();
		if (candidates == null) {
			return;
		}
		Object rootPane = null;
		for (int x = 0; x < candidates.length; x++) {
			rootPane = candidates[x].getView();
			if (rootPane == povView) {
				candidates[x].reapplyColorMode();
			}
		}

	}

	public void hideItem(Object val) {
		if (val == null) {
			return;
		}
		if (!(val instanceof PovView)) {
			return;
		}
		final PovView povView = (PovView)val;
		final Database2 viewer = context.getDatabase();
		final ViewerDockable[] candidates = viewer.getDockables();
		if (candidates == null) {
			return;
		}
		Object rootPane = null;
		for (int x = 0; x < candidates.length; x++) {
			rootPane = candidates[x].getView();
			if (rootPane == povView) {
				candidates[x].toggleAutoUpdate();
			}
		}

	}

	public void showItem(Object val) {
		if (val == null) {
			return;
		}
		if (!(val instanceof PovView)) {
			return;
		}
		final PovView povView = (PovView)val;
		final Database2 viewer = context.getDatabase();
		final ViewerDockable[] candidates = viewer.getDockables();
		if (candidates == null) {
			return;
		}
		Object rootPane = null;
		for (int x = 0; x < candidates.length; x++) {
			rootPane = candidates[x].getView();
			if (rootPane == povView) {
				candidates[x].toggleLockOrientation();
			}
		}

	}

	public void groupSelectedItems() {
		final AccessRight rightsMgr = AppContext2.getAccess();
		final ItemEditor editor = rightsMgr.getEditor();
		final Viewport viewport = rightsMgr.getViewport();
		final String[] excludedFields = AppContext6.getFlags();
		final Assembly dataAssembly = viewport.getActive().getAssembly();
		final List<Edge> edgeList = new ArrayList();
		dataAssembly.forEachItem( node -> {if (node instanceof Edge) edgeList.add((Edge) node);} );
		if (CollectionUtils.isEmpty(edgeList)) {
			return;
		}
		double jointAngleThreshold = 0.5;
		double endpointThreshold = 0.05;
		double greaterThan = Config4.clipThreshold;
		double epsilon = 0.1;
		List<Edge> mergedClips = Edge.merge(edgeList, 0.8);
		context.perform(CommandType.DELETE_ITEMS, mergedClips);
		edgeList.clear();
		dataAssembly.forEachItem( node -> {if (node instanceof Edge) edgeList.add((Edge) node);} );

		List<Clip> clips = Clip.build(edgeList, greaterThan, Config4.clipLimit, jointAngleThreshold,
				true, 1.0);
		if (!CollectionUtils.isEmpty(clips)) {
			Options3 options = AppContext2.getSession(true).getOptions();
			options.getAssembly().clear();
			Date now = new Date();
			Assembly shrinked = new Assembly(context);
			String dataAssemblyName = STRINGS[1];
			shrinked.setTitle(dataAssemblyName, false);
			shrinked.setCreated(now);
			shrinked.setModified(now, false);
			Options3 refresh = editor.addGroup(shrinked, options, true);
			int i = 0;
			for (Clip clip : clips) {
				Anchor nuget = null;
				try {
						nuget = clip.createItem(true, context, rightsMgr, false, false);
				} catch (Exception e) {
					Log.logger.error(new StringBuilder(STRINGS[6]).append(clip.getName()).append(STRINGS[9]).append(clip.id)
							.append("").toString());
				}
				try {
					if (nuget != null) {
						if (nuget.getLink() != null) {
							nuget.getLink().release();
						}
						nuget.setName(clip.getName(), false);
						nuget.setCreated(now);
						nuget.setUpdated(now);
						editor.addItem(nuget, refresh, new Style2(true, true, false), true, -1, null);
						i++;
					}
				} catch (Exception e) {
					throw e;
				}
			}
			try {
				if (i != 0) {
					viewport.fireEvent(Event.GROUP_ADDED, refresh, false, null);
				}
			} catch (Exception e) {
				throw e;
			}
		}
	}

	public void distributeTracks(Options3 options, Map<Integer, List<Edge>> unmatchedEdgesByLabel, String labelRootNames[],
			geometry.Translation labelOffsets[], double cutoffLength) {
		Assembly dataAssembly = options.getAssembly();
		String[] excludedFields = AppContext6.getFlags();

		final List<Edge> remainingEdges = new ArrayList();
		dataAssembly.forEachItem( node -> {if (node instanceof Edge) remainingEdges.add((Edge) node);} );

		Map<Integer, List<Edge>> remainingEdgesByLabel = new HashMap();
		// 20 degrees in radians
		double dotCutoff = 0.3490658503988659;
		double dot = Math.cos(dotCutoff);

		for (Anchor node : remainingEdges) {
			Edge edge = (Edge) node;
			Boolean contains = false;
			for (int off = 0; off < labelOffsets.length; off++) {
				// the last label takes every edge that matched no other one
				contains = (off == labelOffsets.length - 1)
						|| GeometryUtil.isAligned(edge.getDirection(false), labelOffsets[off], dot, true);

				if (contains) {
					Integer label = off;
					List<Edge> value = remainingEdgesByLabel.get(label);
					if (value == null) {
						value = new ArrayList();
						remainingEdgesByLabel.put(label, value);
					}
					value.add(edge);
					break;
				}
			}
		}

		for (int label = 0; label < 3; label++) {

			List<Edge> remainingSequence = remainingEdgesByLabel.get(label);
			List<Edge> unmatched = unmatchedEdgesByLabel.get(label);

			boolean[] matched = new boolean[unmatched.size()];
			Edge current;
			Map<Edge, List<Edge>> matches = new HashMap();
			List<Edge> newGroup = new ArrayList();

			for (Edge group : remainingSequence) {
				List<Edge> currGroup = new ArrayList<Edge>();
				matches.put(group, currGroup);
				for (int i = 0; i < unmatched.size(); i++) {
					if (!(matched[i])) {
						current = unmatched.get(i);
						if (group.getBounds().expand(cutoffLength).contains(current)) {
							currGroup.add(current);
							matched[i] = true;
						}
					}

				}
			}

			Log.logger.debug(new StringBuilder(String.valueOf(labelRootNames[label])).append(STRINGS[0]).toString());
			for (Map.Entry<Edge, List<Edge>> group : matches.entrySet()) {
				Edge matchLabel = group.getKey();
				List<Edge> tracks = group.getValue();
				Log.logger.debug(new StringBuilder(STRINGS[2]).append(matchLabel.getLabel()).append(STRINGS[8])
						.append((tracks != null) ? tracks.size() : 0).append(STRINGS[11]).toString());

			}
			for (int i = 0; i < unmatched.size(); i++) {
				if (!matched[i]) {
					newGroup.add(unmatched.get(i));
				}
			}
			Log.logger.debug(new StringBuilder(STRINGS[10]).append((newGroup != null) ? newGroup.size() : 0).toString());
		}

	}

	public void runAutoGroup(boolean m) {

		AccessRight accessRight = AppContext2.getAccess();
		ItemEditor editor = accessRight.getEditor();
		Viewport viewport = accessRight.getViewport();
		Filter mgr = accessRight.getFilter();
		boolean importLabel = true;
		boolean expandGroups = false;
		String[] labelRootNames;
		boolean filterMode = true;
		boolean includePoints = false;
		boolean includeLabels = false;
		boolean discardLabels = true;
		boolean flatViewMode = true;
		labelRootNames = AppContext6.getFlags();
		float cutoffLength = 0.03f;

		List targetSequences = new ArrayList();
		List<PendingItem> sourceItems = new ArrayList();
		if (importLabel) {
			Flags2 model = accessRight.getModel( "" );

			boolean invalidSelection = !(model instanceof FileModel);
			FileModel rootModel = invalidSelection ? null : (FileModel) model;
			Project project = (rootModel != null) ? rootModel.getProject() : null;
			if (!invalidSelection && project == null) {
				invalidSelection = true;
			}
			Context2 labelGroup = (project != null) ? project.getRoot() : null;

			List<Sample> labels = (labelGroup != null) ? labelGroup.children(1).map(e -> new LineEntry(e)).collect(Collectors.toList()) : null;

			if (!invalidSelection && labels == null) {
				invalidSelection = true;
			}
			if (m && labels != null) {
				List<Sample> filteredLabels = new ArrayList();
				for (Sample sample : labels) {
					if (sample.hasMode(Mode3.PRIMARY)) {
						filteredLabels.add(sample);
					}
				}
				labels = filteredLabels;
			}

			if (invalidSelection) {
				Log.logger.error(STRINGS[12]);
				return;
			}
			if (expandGroups) {
				List<Sample> expandedAnchors = new ArrayList();
				labelGroup.forEachChild( node -> {
					if (node instanceof Context2) {
						Context2 group1 = (Context2)node;
						List<Sample> anchorGroupPending = group1.children(1)
								.map(e -> new LineEntry(e))
								.collect(Collectors.toList());
						if (!CollectionUtils.isEmpty(anchorGroupPending)) {
							expandedAnchors.addAll(anchorGroupPending);
						}
					}
				});
				labels = expandedAnchors;
			}

			for (Sample sample : labels) {
				Book book = mgr.find(sample.getKey());
				geometry.Layout neighborhood = AppContext5.toLayout(sample.getLocation(), accessRight,
						accessRight);
				geometry.Translation reference = null;
				if (book != null) {
					reference = GeometryUtil.offset(neighborhood,
							AppContext5.toLayout(book.getOrigin(), book.getOrientation(), accessRight));
				}
				sourceItems.add(new PendingItem(neighborhood, reference, accessRight));
			}
		} else {
			final List<Anchor> labels = accessRight.getEditor().findItems(3201);
			if (labels != null) {
				for (Anchor label : labels) {
					Book book = label.findBook(false, true, true);
					geometry.Layout neighborhood = new geometry.Layout(((PositionedItem) label).getCoordinates());
					geometry.Translation reference = null;
					if (book != null) {
						reference = GeometryUtil.offset(neighborhood,
								AppContext5.toLayout(book.getOrigin(), book.getOrientation(), label.getAccessRight()));
					}
					sourceItems.add(new PendingItem(neighborhood, reference, accessRight));
				}
			}
		}

		if (CollectionUtils.isEmpty(sourceItems)) {
			Log.logger.error(STRINGS[12]);
			return;
		}
		new ItemExportTask(
				accessRight, (List) sourceItems, targetSequences, m, Mode3.PRIMARY, importLabel, filterMode, includePoints, 
				includeLabels, discardLabels, flatViewMode, context.getWindow()).execute();

	}

	public void runAutoMatch(boolean m) {
		AccessRight accessRight = AppContext2.getAccess();
		ItemEditor editor = accessRight.getEditor();
		Viewport viewport = accessRight.getViewport();
		boolean importLabel = true;
		String[] labelRootNames = null;
		boolean filterMode = true;
		boolean includeSecondaryLabels = true;
		boolean clean = true;
		boolean followChildren = true;
		boolean fragmentMode = false;
		boolean testMode = false;
		labelRootNames = AppContext6.getFlags();
		double greaterThan = 0.05;
		double distanceThreshold = 0.8;

		List targetSequences = new ArrayList();
		List<Pair> sourceItems = new ArrayList<>();
		if (importLabel) {
			Flags2 model = accessRight.getModel( "" );

			boolean invalidSelection = !(model instanceof FileModel);
			FileModel rootModel = invalidSelection ? null : (FileModel) model;
			Project project = (rootModel != null) ? rootModel.getProject() : null;
			if (!invalidSelection && project == null) {
				invalidSelection = true;
			}
			Context2 labelGroup = (project != null) ? project.getRoot() : null;

			List<Sample> labels = (labelGroup != null) ? labelGroup.children(1).map(e -> new LineEntry(e)).collect(Collectors.toList()) : null;
			if (!invalidSelection && labels == null) {
				invalidSelection = true;
			}
			if (invalidSelection) {
				Log.logger.error(STRINGS[5]);
				return;
			}
			if (clean) {
				labelGroup.forEachChild( node -> {
					if (node instanceof Context2) {
						Context2 group1 = (Context2)node;
						List<Sample> anchorGroupPending = group1.children(1)
								.map(e -> new LineEntry(e))
								.collect(Collectors.toList());
						if (!CollectionUtils.isEmpty(anchorGroupPending)) {
							labels.addAll(anchorGroupPending);
						}
					}
				});
			}

			for (Sample label : labels) {
				sourceItems.add(new Pair<>(label.getLocation(), accessRight));
			}
		} else {
			final List<Anchor> labels = accessRight.getEditor().findItems(3201);
			if (labels != null) {
				for (Anchor label : labels) {
					sourceItems.add(new Pair<>(new geometry.Layout(((PositionedItem) label).getCoordinates()), accessRight));
				}
			}
		}

		if (CollectionUtils.isEmpty(sourceItems)) {
			Log.logger.error(STRINGS[12]);
			return;
		}
		new ItemBuildTask(
				accessRight, (List) sourceItems, targetSequences, m, Mode3.SECONDARY, filterMode, includeSecondaryLabels,
				clean, followChildren, fragmentMode, testMode, greaterThan, distanceThreshold, context.getWindow()).execute();

	}


}
