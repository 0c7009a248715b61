package unnamed;

import annotations.NotNull;
import geometry.Layout;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * A custom viewer panel that displays a marker view and has zoom and navigation controls.
 */
public class ViewerControlPanel extends JPanel implements ActionListener {

	private static final long serialVersionUID = 1L;

    protected final MarkerView view;
    private Document2 project;
    private JPanel selfRef;

    /** The pixel size required */
    private int buttonSize = 32;

    /** Minimum allowed zoom-out level */
    private int minZoom = 200;
    /** Maximum allowed zoom-out level */
    private int maxZoom = 400;
    /** Current zoom-out level */
    private int zoom = 200;
    /** Unit of change for adjusting the current zoom level */
    private int zoomStep = 100;
    /** Amount of zoom level change, i.e., 100 or -100, toward the maximum and minimum limits. */
    private int zoomDelta = 100;

    private static Session[] guard;
    private static final String[] labels;

    static {
        String[] decoded = new String[40];
        Session[] initialGuard = new Session[5];
        int count = 0;
        setGuard(initialGuard);
        String source = "\u0002\u001d\u0015\bT\t=\u000e\u0018\b\u0003TN\u0013\u0002\u001d\u0015\bT\t\"\u0004\b\u001f9TC#\u000e\u001d\u000e\u0003C\r\u0002\u001d\u0015\bT\t=\u000e\u0018\b\u0003TN\u0013\u0002\u001d\u0015\b\tP&\u000e\t\u001f\u0014\tT*\r\f\u001f\u0015O\n%\u0011Z\u0005HH;\u000e\u0006\u000e\u0010\u0002\u001d\u0015\b\tP&\u000e\t\u001f\u0014\t\\ \u0004\u0013\u0017(\u001b\u0014\u0012UCo\u0004\u0010Z\u0012OCo\u0018\u001b\u0016\u0003DR&\u0004\u0010&(\u001f\u0014\bHRo\b\f\u001f\u0007SCo\u001f\u0016\u001fFQO*\u001c\u001b\bFDI!\u001f\f\u0015\n\u0007V.\u0005\u001b\u0016\u0006/\u0017\u001b\nHA\u0011\u0002\u001d\u0015\b\tP&\u000e\t\u001f\u0014\tT*\u0018\u001b\u000e\n%\u0011Z\u0016UI%\u000e\u001d\u000e\u0004<\u001b\t\u0012\u000e9\u001b\t\u0003S\u0006;\u0003\u001bZ\u0010NC8\u0004\u001d\u0017\u001f\u0011\f\u0002\u001d\u0015\bT\t*\u0013\u000e\u001b\bC\u00109\u001b\u001c\u0014BU'K\n\u0012\u0003\u0007P&\u000e\t\u0012\u0002\u001d\u0015\b\tP&\u000e\t\u001f\u0014\tE*\u0005\n\u001f\u0014\u0004\u0005\u0011\u001e\u0003\u0015\u0002\u001d\u0015\bT\t=\u0004\n\u001b\u0012By<\u000e\u0012\u001f\u0005SC+\u0004\u0011\u0011\u0015\u000b";
        int sourceLength = "\u0002\u001d\u0015\bT\t=\u000e\u0018\b\u0003TN\u0013\u0002\u001d\u0015\bT\t\"\u0004\b\u001f9TC#\u000e\u001d\u000e\u0003C\r\u0002\u001d\u0015\bT\t=\u000e\u0018\b\u0003TN\u0013\u0002\u001d\u0015\b\tP&\u000e\t\u001f\u0014\tT*\r\f\u001f\u0015O\n%\u0011Z\u0005HH;\u000e\u0006\u000e\u0010\u0002\u001d\u0015\b\tP&\u000e\t\u001f\u0014\t\\ \u0004\u0013\u0017(\u001b\u0014\u0012UCo\u0004\u0010Z\u0012OCo\u0018\u001b\u0016\u0003DR&\u0004\u0010&(\u001f\u0014\bHRo\b\f\u001f\u0007SCo\u001f\u0016\u001fFQO*\u001c\u001b\bFDI!\u001f\f\u0015\n\u0007V.\u0005\u001b\u0016\u0006/\u0017\u001b\nHA\u0011\u0002\u001d\u0015\b\tP&\u000e\t\u001f\u0014\tT*\u0018\u001b\u000e\n%\u0011Z\u0016UI%\u000e\u001d\u000e\u0004<\u001b\t\u0012\u000e9\u001b\t\u0003S\u0006;\u0003\u001bZ\u0010NC8\u0004\u001d\u0017\u001f\u0011\f\u0002\u001d\u0015\bT\t*\u0013\u000e\u001b\bC\u00109\u001b\u001c\u0014BU'K\n\u0012\u0003\u0007P&\u000e\t\u0012\u0002\u001d\u0015\b\tP&\u000e\t\u001f\u0014\tE*\u0005\n\u001f\u0014\u0004\u0005\u0011\u001e\u0003\u0015\u0002\u001d\u0015\bT\t=\u0004\n\u001b\u0012By<\u000e\u0012\u001f\u0005SC+\u0004\u0011\u0011\u0015\u000b"
                .length();
        char chunkLength = '\r';
        int position = -1;
    outer:
        while (true) {
            int seed = 32;
            position++;
            String piece = source.substring(position, position + chunkLength);
            int state = -1;
            while (true) {
                int localState = state;
                char[] chars = piece.toCharArray();
                int charCount = chars.length;
                int offset = 0;
                int end = charCount;
                int seed1 = seed;
                int more;
                if (charCount <= 1) {
                    more = 0;
                } else {
                    more = 1;
                }
                while (true) {
                    if (more != 0) {
                        if (end <= offset) {
                            String text = new String(chars).intern();
                            switch (localState) {
                                case 0:
                                    decoded[count++] = text;
                                    if ((position += chunkLength) < sourceLength) {
                                        chunkLength = source.charAt(position);
                                        break;
                                    }
                                    labels = decoded;
                                    break outer;
                                default:
                                    decoded[count++] = text;
                                    if ((position += chunkLength) < sourceLength) {
                                        chunkLength = source.charAt(position);
                                        continue outer;
                                    }
                                    source = "d{sn2o[bl}t$\u0016d{sno6@hoyro:Fbu2h.6L\u007f\u0007\u007f}zr$3A\u0017d{sno6@hoyro2L~}h.)/_hj\u0004wwsm\u0006N}rt$2\u000eWwsma)G-wn .5]\u0007\u007f}zr$3A\u0005Cwnt)\t]jsj$#]78\u0019d{sno6@hoyro2Lkjys)nAbnyr\u0004Hyot\fd{sn2oLuh}n%\tNwrt$8]78\u0005\u007f}oe5\u0006n}rt$2\nd{sn2oDbny\u0006n}rt$2\u0005\u007f}oe5\u0018d{sno6@hoyro#Lclyro(F{}n";
                                    sourceLength = "d{sn2o[bl}t$\u0016d{sno6@hoyro:Fbu2h.6L\u007f\u0007\u007f}zr$3A\u0017d{sno6@hoyro2L~}h.)/_hj\u0004wwsm\u0006N}rt$2\u000eWwsma)G-wn .5]\u0007\u007f}zr$3A\u0005Cwnt)\t]jsj$#]78\u0019d{sno6@hoyro2Lkjys)nAbnyr\u0004Hyot\fd{sn2oLuh}n%\tNwrt$8]78\u0005\u007f}oe5\u0006n}rt$2\nd{sn2oDbny\u0006n}rt$2\u0005\u007f}oe5\u0018d{sno6@hoyro#Lclyro(F{}n"
                                            .length();
                                    chunkLength = '\u000c';
                                    position = -1;
                                    break;
                            }
                            seed = 70;
                            position++;
                            piece = source.substring(position, position + chunkLength);
                            state = 0;
                            break;
                        }
                        more = 0;
                        continue;
                    }
                    int index = offset;
                    while (true) {
                        char ch = chars[index];
                        int mask;
                        switch (offset % 7) {
                            case 0:
                                mask = 75;
                                break;
                            case 1:
                                mask = 94;
                                break;
                            case 2:
                                mask = 90;
                                break;
                            case 3:
                                mask = 70;
                                break;
                            case 4:
                                mask = 7;
                                break;
                            case 5:
                                mask = 6;
                                break;
                            default:
                                mask = 111;
                                break;
                        }
                        chars[index] = (char) (ch ^ (seed1 ^ mask));
                        offset++;
                        if (seed1 != 0) {
                            more = 1;
                            break;
                        }
                        index = seed1;
                    }
                }
            }
        }
    }
    
    /**
     * Returns the marker view being displayed.
     *
     * @return the marker view
     */
    @NotNull
	public MarkerView getView() {
		return this.view;
	}

    /**
     * Shows or hides the grid in the marker view.
     */
    public void setDisplayGrid(boolean selected) {
        this.view.setDisplayGrid(selected);
    }

    /**
     * Turns snapping to the grid on or off in the marker view.
     */
	public void setSnapToGrid(boolean selected) {
		this.view.setSnapToGrid(selected);
	}

    /**
     * Draws the given layout with the offsets scaled by the view's default zoom.
     */
	public void drawScaled(Layout s, Config2 pt, float defX, float defY) {
        float defaultZoom;
        if (this.view == null) {
        	return;
        }
        defaultZoom = this.view.getZoomSettings().getDefaultZoom();
        this.view.draw(s, pt, (defX * defaultZoom), (defY * defaultZoom));
	}

	/**
	 * Sets the project model used by the view.
	 *
	 * @param model the project
	 */
    public void setProject(Document2 model) {
		this.view.setProject(model);
	}

    /**
     * Returns the project model.
     */
    public Document2 getProject() {
		return this.view.getProject();
	}

    /**
     * Returns the root context.
     *
     * @return the context view.
     */
	public Context getRoot() {
		return this.view.getRoot();
	}

	/**
	 * Returns the current scale for the root context.
	 *
	 * @return the scale.
	 */
	public double getScale() {
		return this.view.getScale();
	}

	/**
	 * Sets the root context in the marker view.
	 *
	 * @param context the context view to set.
	 */
	public void setRoot(Context context) {

		view.setRoot(context);
	}

	/**
	 * Applies the provided node through the project's controller. When the controller's check returns false, the
	 * command is run on a background thread.
	 *
	 * @param node the tree node to apply.
	 */
    public void applyNode(Context node) {
		Session[] sessions = ViewerControlPanel.getGuard();

		if (this.view != null) {
			Object matched = this.project.getController().check(CommandType.APPLY_NODE_IN_SITE_LEVEL_COMPONENT, node);
			PropertyBag params = new PropertyBag();

			params.put(labels[13], this.view);
			params.put(labels[17], node);
			if (matched == Boolean.valueOf(false)) {
				ExecutorService executor = Executors.newSingleThreadExecutor();
				executor.submit(() -> project.getController().execute(CommandType.APPLY_NODE_IN_SITE_LEVEL_COMPONENT, params));
				executor.shutdown();
				if (sessions != null) {
					return;
				}
			}
			this.project.getController().execute(CommandType.APPLY_NODE_IN_SITE_LEVEL_COMPONENT, params);
		}
	}

	/**
	 * Creates a control panel with button for a marker view for the given context and project.
	 *
	 * @param cx the application context.
	 * @param ctx the context view to display.
	 * @param doc the project the context belongs to...
	 */
    public ViewerControlPanel(AppContext3 cx, Context ctx, Document2 doc) {

		super();

		this.view = new MarkerView(cx, ViewConfig.AUTOMATIC, "");

		try {
			cx.attachView((BaseView) new MarkerView(cx, ViewConfig.AUTOMATIC, ""));
			view.getCanvas().initialize();
			view.open(ctx, null, null);
			String context, project;
			if (doc != null) {
				project = doc.getProjectName();
			} else {
				project = labels[10];
			}
			if (doc != null) {
				context = doc.getContextName();
			} else {
				context = labels[4];
			}
			view.setTitle(labels[29] + project);
			view.setSubtitle(labels[33] + context);
			view.setEmbedded(true);
			cx.registerView(this.view);
			this.project = doc;
			this.selfRef = this;

			Font buttonFont = new Font(labels[8], Font.PLAIN,3);

			setLayout(new BorderLayout());
			JPanel buttonsPanel = new JPanel();
			buttonsPanel.setLayout(new BorderLayout(0, 0));

			JPanel zoomPanel = new JPanel();
			zoomPanel.setLayout(new FlowLayout(FlowLayout.LEFT, 5, 2));
			buttonsPanel.add(zoomPanel, labels[11]);

			JPanel gridPanel = new JPanel();
			gridPanel.setLayout(new FlowLayout(FlowLayout.RIGHT, 5, 2));
			buttonsPanel.add(gridPanel, labels[31]);

			List buttonList = ButtonFactory.createStates(cx.getResources().get((Object) labels[5], labels[32]), cx.getResources().get((Object) labels[21], labels[14]));

			JButton buttonRef = ButtonFactory.createButton(Messages.DEFAULT, buttonList, "", labels[24], null, new Messages(labels[26]), buttonSize);
			buttonRef.addMouseListener(new OwnerHoverListenerB(this));
			buttonRef.addActionListener(this);
			zoomPanel.add(buttonRef);

			buttonList = ButtonFactory.createStates(cx.getResources().get((Object) labels[3], labels[2]), cx.getResources().get((Object) labels[30], labels[0]));
			JButton multiStateSwitch = ButtonFactory.createButton(Messages.DEFAULT, buttonList, "", labels[22], null, new Messages(labels[15]), buttonSize);
			multiStateSwitch.addMouseListener(new OwnerHoverListenerC(this));
			multiStateSwitch.addActionListener(this);
			zoomPanel.add(multiStateSwitch);

			buttonList = ButtonFactory.createStates(cx.getResources().get((Object) labels[16], labels[36]), cx.getResources().get((Object) labels[39], labels[1]));
			JButton matchRef = ButtonFactory.createButton(Messages.DEFAULT, buttonList, "", labels[37], null, new Messages(labels[6]), buttonSize);
			matchRef.addMouseListener(new OwnerHoverListenerD(this));
			matchRef.addActionListener(this);
			gridPanel.add(matchRef);

			buttonList = ButtonFactory.createStates(cx.getResources().get((Object) labels[9], labels[20]), cx.getResources().get((Object) labels[23], labels[18]));
			JButton invertRef = ButtonFactory.createButton(Messages.DEFAULT, buttonList, "", labels[34], null,new Messages(labels[12]), buttonSize);
			invertRef.addMouseListener(new OwnerHoverListenerE(this));
			invertRef.addActionListener(this);
			gridPanel.add(invertRef);

			this.add(buttonsPanel, labels[28]);
			this.add(this.view, labels[25]);
		} catch (Exception ex) {
			Log.logger.error(labels[7]);
			Log.logger.debug(Log.stackTrace(ex));
		}
		if (Session.getGuard() != null) {
			Session[] sessions = new Session[1];

			ViewerControlPanel.setGuard(sessions);
		}
	}

	final void showWaitCursor() {
		this.project.getFrame().setCursor(new Cursor(Cursor.HAND_CURSOR));
	}

	final void requestDefaultMode() {
		this.project.setMode(Mode.DEFAULT);
	}

	/**
     * Handles action events on buttons.
     */
    @Override
	public void actionPerformed(ActionEvent event) {

		Session[] sessions = ViewerControlPanel.getGuard();
		Document2 doc;

		doc = this.view.getProject();

		String label = event.getActionCommand();
		refresh: {
			stepZoom: {
				if (label.equals(labels[19])) {
					break stepZoom;
				} else if (label.equals(labels[27])) {
					break refresh;
				} else if (label.equals(labels[38])) {
					view.reset();
					if (sessions != null) {
						return;
					}
					Session.setGuard(new String[5]);
				} else if (!label.equals(labels[35])) {
					return;
				}
				// center the view on the current selection
				if (doc == null) {
					return;
				}
				TextUtil selection = doc.getFrame().getSelection();
				if (selection == null || selection.getNode() == null || !view.centerOn(selection.getNode().getX(), selection.getNode().getY(), this.view.getScale())) {
					return;
				}
				this.revalidate();
				this.view.repaintView();
				if (sessions != null) {
					return;
				}
			}
			if (doc == null) {
				return;
			}
			limits: {
				if (this.zoom >= this.maxZoom) {
					this.zoomDelta = -this.zoomStep;
					if (sessions != null) {
						break limits;
					}
				}
				if (this.zoom <= this.minZoom) {
					this.zoomDelta = this.zoomStep;
				}
			}
			doc.setZoom(this.zoom += this.zoomDelta, this.zoom);
			this.revalidate();
			if (sessions != null) {
				return;
			}
		}
		Log.logger.debug(label);
		if (doc != null) {
			doc.update(true);
		}
		this.revalidate();
	}

	public static void setGuard(Session[] guard) {
		ViewerControlPanel.guard = guard;
	}

	public static Session[] getGuard() {
		return guard;
	}
}
