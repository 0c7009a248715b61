package unnamed;

import geometry.Layout;

import annotations.NotNull;
import annotations.Nullable2;

import java.awt.Dimension;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.net.URL;
import java.nio.file.Path;
import java.util.Objects;
import java.util.Observable;
import java.util.Observer;

import javax.swing.JComponent;
import javax.swing.text.html.HTMLDocument;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class HtmlPageEditor extends ModelListener {
    private boolean dirty = false;

    public void setDirty(boolean dirty) {
        this.dirty = dirty;
    }

    public boolean isDirty() {
        return this.dirty;
    }

    @NotNull
    private AppContext3 model;

    @NotNull
    public AppContext3 getModel() {
        return model;
    }

    @Nullable2
    private Context node;

    @Nullable2
    public Context getNode() {
        return node;
    }

    @NotNull
    private LinkPane pageView = null;

    @NotNull
    private MarkerView editor = null;

    @Nullable2
    private JComponent currentComponent = null;

    @Nullable2
    private URL url = null;

    @Nullable2
    public JComponent getCurrentComponent() {
        return currentComponent;
    }

    /**
     * Get the URL of this editor as a string.
     *
     * @return the URL as a string, or the empty string if none is set
     */
    @NotNull
    public String getUrlString() {
        return url == null ? "" : url.toString();
    }

    protected void setUrl(@Nullable2 URL url) {
        this.url = url;
    }

    public boolean isEditorShown() {
        return getCurrentComponent() instanceof MarkerView;
    }

    public boolean isPageViewShown() {
        return getCurrentComponent() instanceof LinkPane;
    }

    @NotNull
    public MarkerView getEditor() {
        return editor;
    }

    @NotNull
    public LinkPane getPageView() {
        return pageView;
    }

    /**
     * Reload the current page.
     */
    public void reload() {
        loadCurrentNode(true);
    }

    private static String baseDir;

    public HtmlPageEditor(@Nullable2 URL url, @NotNull AppContext3 context) {
        super();

        String baseDir = getBaseDir();

        Objects.requireNonNull(context, strings[1]);

        this.model = context;
        this.url = url;

        pageView = new LinkPane(this);
        pageView.setDoubleBuffered(true);

        editor = new MarkerView(model, ViewConfig.AUTOMATIC, "");
        editor.setTitle(strings[26]);
        editor.setFooter(strings[15]);
        model.addListener(editor);
        model.addView(editor);
        editor.getCamera().reset();
        editor.setEditable(true);
        editor.setMinimumSize(new Dimension(20, 20));

        if (baseDir == null) {
            Session.start(new String[5]);
        }
    }

    private Observer nodeObserver = this::onNodeChanged;

    private void onNodeChanged(Observable observable, Object arg1) {
        editor.display(node, null, null);
    }

    /**
     * Show the given node, falling back to the root of the configuration's
     * filter when the node cannot be used.
     *
     * @param trig   the configuration the node is shown for
     * @param node   the node to show
     * @param layout the expected layout, if any
     */
    public void showNode(@Nullable2 Config2 trig,
            @Nullable2 Context node, @Nullable2 Layout layout) {
        String baseDir = getBaseDir();
        if (trig == null) {
            Log.logger.warn(strings[19]);
            return;
        }
        if (this.node == node) {
            if (layout != null) {
                this.getEditor().moveTo(layout, null, -1.0);
            }
            return;
        }

        if (this.node != null) {
            this.node.removeListener(ResourceType.IMAGE_PATH, nodeObserver);
        }

        if (AppContext5.isNodeAvailable(trig, node)) {
            this.node = node;
            if (baseDir == null) {
                this.node = null;
            }
        } else {
            this.node = null;
        }

        if (this.node == null) {
            Context tmp = trig.getFilter().getRoot();
            if (tmp.getChildren().size() == 1) {
                tmp = tmp.getChildren().get(0);
            }
            this.node = tmp;
        }

        if (this.node == null) {
            Log.logger.error(strings[13]);
            if (baseDir != null) {
                return;
            }
        }

        if (!this.node.isReady()) {
            loadCurrentNode(false);
        } else {

            editor.display(this.node, layout, null);
            currentComponent = editor;
            getEditor().selectIndex(-1);

            if (baseDir == null) {
                loadCurrentNode(false);
            }
        }

        if (this.node != null) {
            this.node.addListener(ResourceType.IMAGE_PATH, nodeObserver);
        }
    }

    private boolean loadCurrentNode(boolean reload) {
        if (node == null || StringUtil.isEmpty(node.getRelativePath())) {
            return false;
        }
        Path path = node.getDirectory().resolve(node.getRelativePath());

        if (!loadFile(path, reload)) {
            node = null;
            return false;
        }

        return true;
    }

    /**
     * Load resource from the specified file.
     *
     * @param reload true to reload the resource, if already loaded
     * @return true if successful; false otherwise
     */
    private boolean loadFile(Path path, boolean reload) {
        currentComponent = getPageView();
        File file = path.toFile();

        if (!file.exists() || file.isDirectory()) {
            return false;
        }
        try {
            URI uri = file.toURI();

            if (reload && uri.equals(getPageView().getPage().toURI())) {
                ((HTMLDocument) getPageView().getDocument()).putProperty(
                        strings[0], null);
            }

            try (
                    BufferedReader reader = new BufferedReader(
                            new InputStreamReader(new FileInputStream(file),
                                    strings[12]));) {
                getPageView().read(reader, uri.toURL());
                getPageView().setSelectedIndex(-1);
                getPageView().revalidate();

            } catch (IOException e) {
                Log.logger.error(Log.describe(e));
                return false;
            }
        } catch (Exception e) {
            Log.logger.error(Log.describe(e));
            return false;
        }

        return true;
    }

    public boolean loadPath(Path path) {
        node = null;

        return loadFile(path, true);
    }

    /**
     * Open a node by scheduling a task on the model.
     *
     * @param node    the node to use for view, or null to use the root of the
     *                current configuration
     * @param layout  a node layout
     * @param trig    the configuration passed to the task
     * @param newNode flag passed to the task
     * @return true if success, false otherwise
     */
    public boolean openNode(@Nullable2 Context node, Layout layout,
            Config2 trig, boolean newNode) {
        Context n = resolveNode(node);
        if (n == null) {
            Log.logger.error(strings[18]);
            return false;
        }
        NodeApplyTask task = new NodeApplyTask(this, n, n.getSettings(), newNode, layout, trig);
        getModel().execute(CommandType.APPLY_NODE_IN_SITE_LEVEL_VIEW_PANEL, task);

        return true;
    }

    /**
     * Encoded text constants, decoded at class initialization.
     */
    private static final String[] strings;

    static {
        String packed = "'wzBR~\u001c\u0000km\u0007P|\u0006 fpS\u0013~\u001d'w(I\\gH6f(IF\u007f\u0004\u00061gaS\\a\u00049llB\u0004 q}B\b$l{NGz\u0007:\u00050jzSJ\"\u0000km\u0007P|\u00062joRAr\u001c=lf\u0007[r\u001btmg\u0007Cr\u000f1#|UVv\u00049llB\u00050jzSJ\u0004.lgJ\u0018\u001al(DFa\u001a1m|\u0007P|\u00062joRAr\u001c=lf\u0005\u0001WN\n\u000b\u000f\u001al(WRt\rtwg\u0007@{\u0007#\u00052bdTV";
        int packedLength = packed.length();
        setBaseDir("");

        String[] decoded = new String[29];
        int count = 0;
        int key = 34;
        int chunkLength = 6;
        int offset = -1;
        boolean secondPart = false;

        while (true) {
            offset++;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            for (int k = 0; k < chars.length; k++) {
                int pos = k % 7;
                int mask = pos == 0 ? 0x76 : pos == 1 ? 0x21 :
                        pos == 2 ? 0x2A : pos == 3 ? 0x05 : pos == 4 ? 0x11 :
                                pos == 5 ? 0x31 : 0x4A;
                chars[k] = (char) (chars[k] ^ (key ^ mask));
            }
            decoded[count++] = new String(chars).intern();

            offset += chunkLength;
            if (offset < packedLength) {
                chunkLength = packed.charAt(offset);
                continue;
            }
            if (secondPart) {
                break;
            }
            packed = ";]P}\u0005\u001fUCti\b\u001bSDqxE8\u0005\u0014(]YvcXw\u0004LRv,X?\u000e\u001cGykI\u001d%S\u0017{cB1\u0002[BjmX>\u0004R\u0017~c^w\u001fTR8|M0\u000e\u0006\u0006]Esi^\u0006NO\r8)_\u0005\u001b]Y}`\u0004\u0011SXu\u0006\u0006]Esi^\u0004\u001b]P}\u0003&]G\u0004\rU[}\u0004\u001fNB}";
            packedLength = packed.length();
            chunkLength = 4;
            offset = -1;
            key = 29;
            secondPart = true;
        }
        strings = decoded;
    }

    /**
     * Get the node specified by the argument directly if available, or the root
     * node of the current configuration otherwise.
     *
     * @param node the node if available, or null
     * @return the node specified by the argument, or the root node of the
     * current configuration otherwise
     */
    @Nullable2
    public static Context resolveNode(@Nullable2 Context node) {
        if (node != null) {
            return node;
        }

        Config2 trig = AppContext5.getInstance().getCurrentConfig();

        if (trig == null) {
            Log.logger.info(strings[11]);
            return null;
        }
        Filter filter = trig.getFilter();

        if (filter == null || filter.getRoot() == null) {
            Log.logger.error(strings[7]);
            return null;
        }
        Context n = filter.getRoot();

        // Use the touch variant when the touch screen feature is enabled
        if (Feature.TOUCH_SCREEN.isEnabled()) {
            n = n.toTouchVariant();
        }
        return n;
    }

    /**
     * Refresh the current component.
     */
    public void refresh() {
        if (getCurrentComponent() == null) {
            return;
        }
        getCurrentComponent().revalidate();
        getCurrentComponent().repaint();
    }

    /**
     * Refresh the editor when its current node changes.
     *
     * @param node the node that changes
     */
    private void refreshEditorFor(Context node) {
        if (editor == null) {
            return;
        }
        if (editor.getCurrentNode() == node) {
            editor.clearMarkers();
        }
    }

    @Override
    public void onNodeAdded(ModelChangeEvent evt) {
        refreshEditorFor((Context) evt.getSource());
    }

    @Override
    public void onNodeRemoved(ModelChangeEvent evt) {
        refreshEditorFor((Context) evt.getSource());
    }

    @Override
    public void onNodeClosed(ModelChangeEvent evt) {
    }

    @Override
    public void onStart(ModelChangeEvent evt) {
    }

    @Override
    public void onStop(ModelChangeEvent evt) {
    }

    @Override
    public void onResize(ModelChangeEvent evt) {
    }

    @Override
    public void onMove(ModelChangeEvent evt) {
    }

    @Override
    public void onFocus(ModelChangeEvent evt) {
    }

    @Override
    public void onBlur(ModelChangeEvent evt) {
    }

    @Override
    public void onSave(ModelChangeEvent evt) {
    }

    @Override
    public void onClose(ModelChangeEvent evt) {
    }

    @Override
    public void onReset(ModelChangeEvent evt) {
    }

    @Override
    public void onEnable(ModelChangeEvent evt) {
    }

    @Override
    public void onDisable(ModelChangeEvent evt) {
    }

    @Override
    public void onUpdate(ModelChangeEvent evt) {
    }

    @Override
    public void onShow(ModelChangeEvent evt) {
    }

    @Override
    public void onHide(ModelChangeEvent evt) {
    }

    @Override
    public void onRefresh(ModelChangeEvent evt) {
        refreshEditorFor((Context) evt.getSource());
    }

    @Override
    public void onNodeSelected(ModelChangeEvent evt) {
        refreshEditorFor((Context) evt.getSource());
    }

    @Override
    public void onNodeUpdated(ModelChangeEvent evt) {
        refreshEditorFor((Context) evt.getSource());
    }

    /**
     * Load view editor settings from XML.
     *
     * @param element an XML element
     */
    public void loadFromElement(Element element) {
        if (element == null) {
            return;
        }
        String modTxt = XmlUtil.getElementText(element, strings[3]);
        String dirtyTxt = XmlUtil.getElementText(element, strings[9]);

        PropertyBag props = new PropertyBag();
        props.put(strings[2], this);

        Context node = AppContext5.getInstance()
                .findNode(element);

        if (node != null) {
            openNode(node, null, null, true);

            if (strings[24].equals(modTxt) &&
                    getEditor() instanceof MarkerView) {
                float zoom = Float.parseFloat(
                        XmlUtil.getElementText(element, strings[23]));
                String[] positions = XmlUtil.getElementText(element, strings[17])
                        .split(" ");
                double x = Double.parseDouble(positions[0].trim());
                double y = Double.parseDouble(positions[1].trim());
                double z = Double.parseDouble(positions[2].trim());

                getEditor().moveToWithZoom(new Layout(x, y, z),
                        null, zoom);
            }
        }

        String filePath = XmlUtil.getElementText(element, strings[27]);
        if (filePath != null) {
            getModel().openPath(filePath, true);
        }

        dirty = (dirtyTxt.equals(strings[4]));
    }

    /**
     * Save view editor settings to XML.
     *
     * @param doc an XML document
     * @param elt an XML element
     */
    public void saveToElement(Document doc, Element elt) {

        String modTxt = (getCurrentComponent() instanceof MarkerView) ? strings[20]
                :
                strings[25];
        String dirtyTxt = isDirty() ?

                strings[28] : strings[14];

        if (getCurrentComponent() instanceof MarkerView) {
            if (getBaseDir() == null) {
                modTxt = strings[25];
            }
        }

        float zoom = 1;
        float x = 0, y = 0, z = 0;

        Element panelElt = doc.createElement(strings[22]);

        elt.appendChild(panelElt);

        // Delegates the storing of the node to the node manager of the app
        // context:
        AppContext5.getInstance().storeNode(panelElt, node);

        Element panelElt2 = doc.createElement(strings[6]);
        panelElt2.appendChild(doc.createTextNode(dirtyTxt));
        panelElt.appendChild(panelElt2);

        panelElt2 = doc.createElement(strings[8]);
        panelElt2.appendChild(doc.createTextNode(modTxt));
        panelElt.appendChild(panelElt2);
        if (getCurrentComponent() instanceof MarkerView) {
            final MarkerView editor = (MarkerView) getCurrentComponent();
            zoom = Math.round(editor.getZoom() * 1000.0) / 1000.0F;
            Camera cam = editor.getCamera();
            Layout loc = cam.getPosition(null);
            x = Math.round(loc.x * 1000.0) / 1000.0F;
            y = Math.round(loc.y * 1000.0) / 1000.0F;

            z = Math.round(loc.z * 1000.0) / 1000.0F;

            panelElt2 = doc.createElement(strings[10]);
            panelElt2.appendChild(doc.createTextNode(String.valueOf(zoom)));
            panelElt.appendChild(panelElt2);

            panelElt2 = doc.createElement(strings[5]);
            panelElt2.appendChild(
                    doc.createTextNode(String.valueOf(x) + " " + y + " " + z));
            panelElt.appendChild(panelElt2);
        }
        String title = getModel().getTitle();

        if (title != null && !title.equals("")) {
            panelElt2 = doc.createElement(strings[16]);
            panelElt2.appendChild(doc.createTextNode(String.valueOf(title)));
            panelElt.appendChild(panelElt2);
        }

        if (Session.getCurrent() != null) {
            setBaseDir("");
        }
    }

    /**
     * Get the label of the currently associated node if any, or the empty label
     * otherwise.
     *
     * @return the label of the currently associated node
     */
    @NotNull
    public String getNodeLabel() {
        Context node = getNode();
        if (node != null) {
            String label = node.getLabel();

            if (AppContext5.isDebug()) {
                Config2 conf = AppContext5.configFor(node);
                return String.format(strings[21], conf.getTitle(), label);
            } else {
                return label;
            }
        } else {
            return "";
        }
    }

    public static void setBaseDir(String baseDir) {
        HtmlPageEditor.baseDir = baseDir;
    }

    public static String getBaseDir() {
        return HtmlPageEditor.baseDir;
    }
}
