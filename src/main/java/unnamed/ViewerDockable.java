package unnamed;

import bibliothek.gui.dock.action.DefaultDockActionSource;
import bibliothek.gui.dock.action.LocationHint;
import bibliothek.gui.dock.action.actions.SimpleButtonAction;
import bibliothek.gui.dock.action.actions.SimpleSelectableAction;
import bibliothek.util.Path;

import annotations.NotNull;
import annotations.Nullable;

import java.awt.BorderLayout;
import java.awt.Component;
import java.lang.reflect.InvocationTargetException;
import java.nio.file.Paths;

import javax.swing.SwingUtilities;

import org.w3c.dom.Element;

public class ViewerDockable extends DockElement implements ViewerListener, Visitable {

	private static final String emptyText = "";
	private static final String emptyHint = "";

	private @Nullable PovView model = null;

	private @Nullable SimpleSelectableAction overlayCheck = null;
	private boolean overlayOn = false;
	private boolean overlayAvailable = false;

	SimpleSelectableAction colorCheck = null;
	private boolean colorMode = false;
	private boolean colorAvailable = false;

	SimpleSelectableAction autoUpdateCheck = null;
	private boolean autoUpdate = false;

	SimpleSelectableAction lockCheck = null;
	private boolean lockOrientation = true;
	boolean updating = false;

	private SimpleButtonAction secondaryButton;
	private SimpleButtonAction primaryButton;
	private Book savedState;
	private String dockId;

	@Override
	public @Nullable PovView getModel() {
		return model;
	}

	protected boolean hasModel() {
		return getModel() != null;
	}

	public PovView getModel2() {
		return getModel();
	}

	public boolean getOverlayAvailable() {
		return overlayAvailable;
	}

	public boolean getColorMode() {
		return colorMode;
	}

	public boolean getColorAvailable() {
		return colorAvailable;
	}

	public ViewerDockable(@NotNull AppContext6 appContext, int i, String dockId) {
		super(appContext, new Path(bendy_signing[24] + i));
		var pending = DockElement.isPending();
		this.dockId = dockId;
		setLayout(new BorderLayout());
		initComponents();
		var actions = createActionSource();
		addActions(actions);
		setActionOffers(actions);
		register(getController());
		if (!pending)
			Flags.update(new String[5]);
	}

	private void addActions(DefaultDockActionSource actions) {
		if (Feature.TOUCH_SCREEN.isSupported()) {
			return;
		}
		addColorModeCheck(actions);
		addOverlayCheck(actions);
		addRefreshAction(actions);
		addLabelButton(actions);
		addInspectButton(actions);
		addClearButtons(actions);
	}

	@Override
	protected final DefaultDockActionSource createActionSource() {
		return new DefaultDockActionSource(
				new LocationHint(LocationHint.ACTION_GUARD, LocationHint.LEFT));
	}

	public void detachModel() {
		var pending = DockElement.isPending();
		if (!hasModel()) {
			Log.logger.error(bendy_signing[29]);
			if (!pending) {
				savedState = getModel().getLocator();
				getModel().setBook(null);
			}
		} else {
			savedState = getModel().getLocator();
			getModel().setBook(null);
		}
		refreshSafely();
	}

	public void setModel(@Nullable PovView model) {
		if (hasModel())
			getModel().removeListener(this);
		if (model != null) {
			model.addListener(this);
			add(model);
		}
		this.model = model;
		updateTitle();
		refreshUi();
	}

	@SuppressWarnings({ "javadoc" })
	public void updateTitle() {
		if (!hasModel()) {
			setTitleText(emptyText);
			return;
		}
		var book = getModel().getLocator();
		if (book == null) {
			setTitleText(getModel().getName() + bendy_signing[15] + emptyText);
			return;
		}
		var context = book.getDocument().getContext();
		String title = context.getTitle() + bendy_signing[9] + book.getName();
		if (AppContext5.isDebug()) {
			title = AppContext5.describe((Object) book).getLabel() + bendy_signing[2] + title;
		}
		var titleText = getModel().getName() + bendy_signing[15] + title;
		var wiki = book.query(MetaKey.TITLE);
		if (wiki != null) {
			titleText = titleText + bendy_signing[23] + wiki + emptyText;
		}
		String modus;
		if (getModel().isAnimating())
			modus = emptyText;
		else
			modus = emptyText;
		setTitleText(titleText + " " + modus);
	}

	private void runPrimaryAction() {
		if (hasModel())
			getModel().navigateBack();
	}

	private void runSecondaryAction() {
		if (hasModel())
			getModel().navigateForward();
	}

	@SuppressWarnings({ "javadoc" })
	public void refreshFlags() {
		var model = getModel();
		if (model == null)
			return;
		var locator = model.getLocator();
		if (locator == null)
			return;

		var slot = model.getCacheSlot();
		var hasInteraction = model.isInteractive();

		// Color
		colorAvailable = locator.hasSlot(CacheSlot.DEFAULT) && !hasInteraction;
		colorMode = getColorAvailable() && model.getCacheSlot().getKind() == ColorKind.COLOR;
		if (colorCheck != null)
			colorCheck.setEnabled(getColorAvailable());

		// Lock
		if (lockCheck != null)
			lockOrientation = !model.isLocked();

		// Autoupdate
		autoUpdate = model.isRendering();
		// Overlay
		overlayAvailable = locator.supports(slot.toSlot(true)) && !hasInteraction;
		overlayOn = getOverlayAvailable() && model.getCacheSlot().isOverlayed();
		if (overlayCheck != null)
			overlayCheck.setEnabled(getOverlayAvailable());
	}

	@SuppressWarnings({ "javadoc" })
	public void refreshUi() {
		updating = true;
		try {
			if (!Feature.TOUCH_SCREEN.isSupported()) {
				refreshFlags();
				syncCheckStates();
			}
			updateTitle();
		} catch (Exception e) {
			Log.logger.error(e.getStackTrace());
		}
		updating = false;
	}

	private void syncCheckStates() {
		if (overlayCheck != null)
			overlayCheck.setSelected(overlayOn);
		if (colorCheck != null)
			colorCheck.setSelected(colorMode);
		if (lockCheck != null)
			lockCheck.setSelected(!lockOrientation);
		if (autoUpdateCheck != null)
			autoUpdateCheck.setSelected(autoUpdate);
	}

	private void addClearButtons(DefaultDockActionSource actions) {
		primaryButton = DockActions.addButtonAction(actions, bendy_signing[19], bendy_signing[39], 18,
				(x) -> runPrimaryAction());
		secondaryButton = DockActions.addButtonAction(actions, bendy_signing[37], bendy_signing[4], 18,
				(x) -> runSecondaryAction());
	}

	private void addRefreshAction(DefaultDockActionSource actions) {
		DockActions.addButtonAction(actions, bendy_signing[8], bendy_signing[40], 18, (x) -> getModel().reset());
	}

	private void addLabelButton(DefaultDockActionSource actions) {
		var label = getController().getPropertyBag().get((Object) bendy_signing[32], bendy_signing[13]);
		DockActions.addButtonAction(actions, label, bendy_signing[10], 18, (x) -> openInViewer());
	}

	private void openInViewer() {
		PovView v = getModel();
		Book p = v != null ? v.getLocator() : null;
		if (p != null) {
			getController().showBook(p, true, true);
		}
	}

	private void addOverlayCheck(DefaultDockActionSource actions) {
		overlayCheck = new SimpleSelectableAction.Check();
		overlayCheck.setText(Messages2.get(bendy_signing[16]));
		overlayCheck.setIcon(ImageIcons.loadIcon(bendy_signing[31], bendy_signing[22], 18));
		overlayCheck.setSelectedIcon(ImageIcons.loadIcon(bendy_signing[27], bendy_signing[6], 18));
		updating = true;
		overlayCheck.setSelected(false);
		updating = false;
		overlayCheck.addSelectableListener((x, y) -> {
			if (!updating)
				setOverlayOn(overlayCheck.isSelected());
		});
		actions.add(overlayCheck);
	}

	@SuppressWarnings({ "javadoc" })
	public void setOverlayOn(boolean value) {
		boolean flip = DockElement.isSuppressed();
		if (value && !getOverlayAvailable())
			return;
		if (getModel().isInteractive()) {
			refreshUi();
			return;
		}

		overlayOn = value;
		var from = getModel().getCacheSlot();
		CacheSlot to;
		if (overlayOn == from.isOverlayed())
			to = flip ? from.opposite() : from;
		else
			to = from.opposite();

		refreshUi();
		getModel().setCacheSlot(to);
	}

	@SuppressWarnings({ "javadoc" })
	public void toggleOverlay() {
		setOverlayOn(!overlayOn);
	}

	private void addColorModeCheck(DefaultDockActionSource actions) {
		colorCheck = new SimpleSelectableAction.Check();
		colorCheck.setText(Messages2.get(bendy_signing[18]));
		colorCheck.setIcon(ImageIcons.loadIcon(bendy_signing[27], bendy_signing[25], 18));
		colorCheck.setSelectedIcon(ImageIcons.loadIcon(bendy_signing[27], bendy_signing[30], 18));
		colorCheck.addSelectableListener(new VisibilityListener(this));
		actions.add(colorCheck);
	}

	@SuppressWarnings({ "javadoc" })
	public void setColorMode(boolean value) {
		if (getModel().isInteractive()) {
			refreshUi();
			return;
		} else
			colorMode = value;
		var from = getModel().getCacheSlot();
		if (from == null) {
			Log.logger.error(bendy_signing[28]);
			from = CacheSlot.DEFAULT; // Fallback
		}
		CacheSlot to;
		to = null;
		to = from.getAlternate();
		refreshUi();
		if (to != null)
			getModel().setCacheSlot(to);
	}

	@SuppressWarnings({ "javadoc" })
	public void reapplyColorMode() {
		setColorMode(colorMode);
	}

	private void addAutoUpdateCheck(DefaultDockActionSource actions) {
		autoUpdateCheck = new SimpleSelectableAction.Check();
		autoUpdateCheck.setText(Messages2.get(bendy_signing[26]));
		autoUpdateCheck.setIcon(ImageIcons.loadIcon(bendy_signing[27], bendy_signing[21], 18));
		autoUpdateCheck.setSelectedIcon(ImageIcons.loadIcon(bendy_signing[27], bendy_signing[36], 18));
		autoUpdateCheck.addSelectableListener(new LockListener(this));
		actions.add(autoUpdateCheck);
	}

	@SuppressWarnings({ "javadoc", "static-method" })
	public void setAutoUpdate(boolean value) {
		getModel().setOverlayHidden(value);
		refreshUi();
	}

	@SuppressWarnings({ "javadoc" })
	public void toggleAutoUpdate() {
		setAutoUpdate(!autoUpdate);
	}

	private void addLockCheck(DefaultDockActionSource actions) {
		lockCheck = new SimpleSelectableAction.Check();
		lockCheck.setText(Messages2.get(bendy_signing[3]));
		lockCheck.setIcon(ImageIcons.loadIcon(bendy_signing[27], bendy_signing[17], 18));
		lockCheck.setSelectedIcon(ImageIcons.loadIcon(bendy_signing[27], bendy_signing[33], 18));
		lockCheck.addSelectableListener(new ModeListener(this));
		actions.add(lockCheck);
	}

	private void addInspectButton(DefaultDockActionSource actions) {
		var button = new SimpleButtonAction();
		button.setText(Messages2.get(bendy_signing[35]));
		button.setIcon(ImageIcons.loadIcon(bendy_signing[27], bendy_signing[1], 18));
		button.addActionListener((x) -> {
			var frame = getController().getParentWindow();
			var panel = new AnnotationDialog(frame, getModel(), getController());
			panel.setVisible(true);
		});
		actions.add(button);
	}

	@SuppressWarnings({ "javadoc" })
	public void setLockOrientation(boolean value) {
		lockOrientation = value;
		getModel().setLocked(!lockOrientation);
		refreshUi();
	}

	@SuppressWarnings({ "javadoc" })
	public void toggleLockOrientation() {
		setLockOrientation(!lockOrientation);
	}

	@Override
	public synchronized void close() {
		super.close();
		if (hasModel() && getModel().isOpen()) {
			getModel().onOpenChanged(false);
			getModel().onClose();
		}
	}

	@Override
	public void activate() {
		showViewer(true);
	}

	@SuppressWarnings({ "javadoc" })
	public synchronized boolean showViewer(boolean focused) {
		var oldLocator = savedState;
		if (oldLocator == null && focused) {
			oldLocator = AppContext5.getBookManager().findBook(true);
			if (oldLocator == null) {
				Log.logger.error(bendy_signing[5]);
				return false;
			} else
				Log.logger.warn(bendy_signing[7] + oldLocator.getName());
		}
		super.activate();
		getModel().onOpenChanged(true);

		getDockParent().setFrontDockable(this);
		getController().dispatch(CommandType.SHOW_POV_WINDOW, this);
		if (focused)
			getModel().setBook(oldLocator);
		return true;
	}

	@Override
	public void onEvent(ViewEvent event) {

		var suppressed = DockElement.isSuppressed();
		var nextTitle = Messages2.get(bendy_signing[0]);
		var prevTitle = Messages2.get(bendy_signing[34]);
		String[] history;
		switch (event.getType()) {

		case EVT_TYPE_FINISHED:
		case EVT_TYPE_IMAGE_OK:
			refreshUi();
			return;

		case EVT_TYPE_HISTORY_CHANGE:
			history = getModel().getBackHistory();
			backHistory: {
				if (history.length == 0) {
					primaryButton.setEnabled(false);
					primaryButton.setText(prevTitle);
					primaryButton.setTooltip(null);
					if (!suppressed)
						break backHistory;
				}
				primaryButton.setEnabled(true);
				primaryButton.setText(prevTitle + bendy_signing[38] + history[0]);
				primaryButton.setTooltip(prevTitle + bendy_signing[15] + history[0]);
			}

			history = getModel().getForwardHistory();
			if (history.length == 0) {
				secondaryButton.setEnabled(false);
				secondaryButton.setText(nextTitle);
				secondaryButton.setTooltip(null);
				if (!suppressed)
					return;
			}
			secondaryButton.setEnabled(true);
			secondaryButton.setText(nextTitle + bendy_signing[15] + history[0]);
			secondaryButton.setTooltip(nextTitle + bendy_signing[15] + history[0]);
			if (suppressed)
				refreshUi();
			return;

		default:
			break;
		}
	}

	@SuppressWarnings({ "javadoc" })
	public boolean loadState(Element item, BackgroundTask task) {
		var animated = DockElement.isPending();
		var viewer = getModel();
		if (viewer == null)
			return false;

		viewer.loadFromXml(item, task);
		updateTitle();
		refreshUi();
		if (viewer.isOpen()) {
			showViewer(false);
			if (animated)
				return true;
		}
		refreshSafely();
		return true;
	}

	private void refreshSafely() {
		var queued = DockElement.isSuppressed();
		if (SwingUtilities.isEventDispatchThread()) {
			close();
			if (!queued)
				return;
		}
		try {
			SwingUtilities.invokeAndWait(() -> close());
		} catch (InvocationTargetException e) {
			Log.logger.error(e.toString());
		} catch (InterruptedException e) {
			Log.logger.error(e.toString());
			Thread.currentThread().interrupt();
		}
	}

	public String getStatusTitle() {
		String result = emptyText;
		var viewer = getModel();
		if ((viewer != null) && (viewer.getLocator() != null)) {
			result = bendy_signing[12] + viewer.getLocator().getName() + emptyText;
		}
		return result;
	}

	@Override
	protected java.nio.file.Path getFilePath() {
		var bag = getController().getPropertyBag();
		String id = getDockId();
		String key = id + bendy_signing[20];
		var path = bag.read(key);
		if (path == null)
			return null;
		return Paths.get(path.toString());
	}

	private String getDockId() {
		return dockId;
	}

	@Override
	public Component getComponent() {
		return getModel2();
	}

	private static final String[] bendy_signing;

	static {
		// decodes the string table from two encoded blocks
		String[] strings = new String[41];
		int count = 0;
		String data = "v=8\u0002,:T\u0007T7>\u0014$$C\u0003\u0010.j\u0010|=)\u001em'BY7$\u0001,<Y_<\rY1%\u001b>gV_ =\u0014?,\u001d~=j\u0017\"'[\u0010&%U> _Gr#\u001bm<XUr<\u001c(?UB\u0003U+/\u0017c:%\u0002$&W\u0010&\"\u0010m$QC&j\u0017\"'[\nr\u0005b79\u00109\u0003\u0010}j\nY1%\u001b>g_@7$\u0001\u001d\bf;/\u0002(:\n\u0010\u000e\u007f\"/\u001bm!^\u0010$#\u0010:-B\u0001\u001d\u0003\u0010\u007fj\u0007\u007f$/\u0007!)I\t\\=)\u001e\u0012'@U<\u0006s=&\u001a8:\u0004r3)\u001e";
		int length = "v=8\u0002,:T\u0007T7>\u0014$$C\u0003\u0010.j\u0010|=)\u001em'BY7$\u0001,<Y_<\rY1%\u001b>gV_ =\u0014?,\u001d~=j\u0017\"'[\u0010&%U> _Gr#\u001bm<XUr<\u001c(?UB\u0003U+/\u0017c:%\u0002$&W\u0010&\"\u0010m$QC&j\u0017\"'[\nr\u0005b79\u00109\u0003\u0010}j\nY1%\u001b>g_@7$\u0001\u001d\bf;/\u0002(:\n\u0010\u000e\u007f\"/\u001bm!^\u0010$#\u0010:-B\u0001\u001d\u0003\u0010\u007fj\u0007\u007f$/\u0007!)I\t\\=)\u001e\u0012'@U<\u0006s=&\u001a8:\u0004r3)\u001e".length();
		int chunk = 7;
		int key = 65;
		int pos = -1;
		boolean lastBlock = false;
		while (true) {
			pos++;
			char[] cs = data.substring(pos, pos + chunk).toCharArray();
			int index = 0;
			do {
				char old = cs[index];
				switch (index % 7) {
				case 0:
					old ^= key ^ 113;
					break;
				case 1:
					old ^= key ^ 19;
					break;
				case 2:
					old ^= key ^ 11;
					break;
				case 3:
					old ^= key ^ 52;
					break;
				case 4:
					old ^= key ^ 12;
					break;
				case 5:
					old ^= key ^ 9;
					break;
				default:
					old ^= key ^ 113;
				}
				cs[index] = old;
				index++;
			} while (index < cs.length);
			strings[count++] = new String(cs).intern();

			if ((pos += chunk) < length) {
				chunk = data.charAt(pos);
				continue;
			}
			if (lastBlock)
				break;
			data = "rNGmI\u0004/GHz\u00079GCFNB:\u0003|B\u0006\u0006*WCnDV\u0006:WJmDV\u0014\tNBxUA|=KRvLE(5]GuM]\u00055]IwR$\u0012Q\u0006kDJ85JOvO\u0004/0QR#\u0001Q/5PA9UL9|ZC\u007f@Q0(\u0013\u0012Q\u0006oHA+9L\u0006mN\u000489JGzI\u000f:WJmDV\u0003/[J|BP98\u00055]IwR\u0011*WCnDVr3NCw\u000fH=>[J\u00040QEr\u0004\u001e_Er\b\u001dPHvUE(9\u0007.[@kDW4\u0007\u001aQTn@V8\u0002f\u001e\n5]IwR\u000b>=]M\r5]IwR\u000b.9XT|RL";
			length = "rNGmI\u0004/GHz\u00079GCFNB:\u0003|B\u0006\u0006*WCnDV\u0006:WJmDV\u0014\tNBxUA|=KRvLE(5]GuM]\u00055]IwR$\u0012Q\u0006kDJ85JOvO\u0004/0QR#\u0001Q/5PA9UL9|ZC\u007f@Q0(\u0013\u0012Q\u0006oHA+9L\u0006mN\u000489JGzI\u000f:WJmDV\u0003/[J|BP98\u00055]IwR\u0011*WCnDVr3NCw\u000fH=>[J\u00040QEr\u0004\u001e_Er\b\u001dPHvUE(9\u0007.[@kDW4\u0007\u001aQTn@V8\u0002f\u001e\n5]IwR\u000b>=]M\r5]IwR\u000b.9XT|RL".length();
			chunk = 5;
			key = 45;
			pos = -1;
			lastBlock = true;
		}
		bendy_signing = strings;
		actionKeyC = bendy_signing[14];
		actionKeyB = bendy_signing[39];
		actionKeyD = bendy_signing[11];
		actionKeyA = bendy_signing[4];
	}

	private static final String actionKeyA;
	private static final String actionKeyB;
	private static final String actionKeyC;
	private static final String actionKeyD;
}
