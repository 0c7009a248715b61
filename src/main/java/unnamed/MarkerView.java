package unnamed;

import geometry.Layout;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.List;

import org.jogamp.vecmath.Tuple3d;

/**
 * A view that shows one node of a plan (a {@link Context}) with markers placed on it: markers can
 * be selected, the view zoomed and moved, a grid shown and positions snapped to it, and a title,
 * subtitle and footer drawn around the plan.
 */
public class MarkerView extends Document2 {
    private static final long serialVersionUID = 1L;

    /** A numbered marker on the plan. */
    public static class Marker {
        private final int index;
        private final Layout position;
        private final String label;

        public Marker(int index, Layout position, String label) {
            this.index = index;
            this.position = position;
            this.label = label;
        }

        public int getIndex() {
            return index;
        }

        public Layout getPosition() {
            return position;
        }

        public String getLabel() {
            return label;
        }
    }

    /** The markers of the shown node taken together, e.g. to name files after them. */
    public class Match {
        /** The labels of the markers, in order. */
        public List<String> getPlayerNames() {
            List<String> names = new ArrayList<>();
            for (Marker m : markers) {
                if (m.getLabel() != null && !m.getLabel().isEmpty()) {
                    names.add(m.getLabel());
                }
            }
            return names;
        }
    }

    /** The zoom factors of the view. */
    public static class ZoomSettings {
        private float defaultZoom = 1f;
        private float minZoom = 0.05f;
        private float maxZoom = 50f;

        public float getDefaultZoom() {
            return defaultZoom;
        }

        public void setDefaultZoom(float zoom) {
            defaultZoom = zoom;
        }

        /** {@code zoom} limited to the allowed range. */
        public float clamp(double zoom) {
            return (float) Math.max(minZoom, Math.min(maxZoom, zoom));
        }
    }

    private final ViewConfig config;
    private final List<Marker> markers = new ArrayList<>();
    private final ZoomSettings zoomSettings = new ZoomSettings();
    private Context root;
    private Context current;
    private Document2 project;
    private Marker selected;
    private double zoom = 1;
    private double gridSpacing = 1;
    private boolean displayGrid;
    private boolean snapToGrid;
    private boolean editable;
    private boolean embedded;
    private String subtitle = "";
    private String footer = "";

    /** A view for {@code app}, laid out automatically or by the user ({@code config}), labelled {@code label}. */
    public MarkerView(AppContext3 app, ViewConfig config, String label) {
        super(app, false, false, Settings3.TOP_VIEW);
        this.config = config;
        this.layoutMode = config;
        applyLabel(label, false);
        setBackground(Color.WHITE);
    }

    public ViewConfig getViewConfig() {
        return config;
    }

    // ---- nodes

    /** Shows {@code node}, centred on {@code position} when given. */
    public void display(Context node, Tuple3d position, Object options) {
        if (node != current) {
            markers.clear();
            selected = null;
        }
        current = node;
        if (root == null) {
            root = node;
        }
        if (position != null) {
            moveTo(position, null, -1);
        }
        repaintView();
    }

    /** Opens {@code node} as the view's root and shows it. */
    public void open(Context node, Tuple3d position, Object options) {
        root = node;
        display(node, position, options);
    }

    public Context getCurrentNode() {
        return current;
    }

    public Context getRoot() {
        return root;
    }

    public void setRoot(Context root) {
        this.root = root;
        display(root, null, null);
    }

    public Document2 getProject() {
        return project;
    }

    public void setProject(Document2 project) {
        this.project = project;
    }

    /** The style settings of the shown node, or the shared ones. */
    public StyleSettings getSettings() {
        StyleSettings s = current != null ? current.getStyleSettings() : null;
        return s != null ? s : StyleSettings.getInstance();
    }

    public StyleSettings getStyle() {
        return getSettings();
    }

    // ---- markers

    /** Adds a marker at {@code position} (snapped to the grid when snapping is on). */
    public Marker addMarker(Tuple3d position, String label) {
        Layout p = new Layout(position);
        if (snapToGrid && gridSpacing > 0) {
            p.x = Math.round(p.x / gridSpacing) * gridSpacing;
            p.y = Math.round(p.y / gridSpacing) * gridSpacing;
        }
        Marker m = new Marker(markers.size(), p, label);
        markers.add(m);
        repaintView();
        return m;
    }

    /** Draws a marker for {@code position} moved by (dx, dy) on the plan, in the style of {@code style}. */
    public Marker draw(Tuple3d position, Config2 style, float dx, float dy) {
        Layout p = new Layout(position);
        p.x += dx;
        p.y += dy;
        return addMarker(p, null);
    }

    public List<Marker> getMarkers() {
        return markers;
    }

    public void clearMarkers() {
        markers.clear();
        selected = null;
        repaintView();
    }

    /** Lays the markers out again and redraws them. */
    public void refreshMarkers() {
        List<Marker> old = new ArrayList<>(markers);
        markers.clear();
        for (Marker m : old) {
            markers.add(new Marker(markers.size(), m.getPosition(), m.getLabel()));
        }
        if (selected != null) {
            selected = selected.getIndex() < markers.size() ? markers.get(selected.getIndex()) : null;
        }
        repaintView();
    }

    /** Selects the marker at {@code index}; -1 (or any other index out of range) selects none. */
    public void selectIndex(int index) {
        selected = index >= 0 && index < markers.size() ? markers.get(index) : null;
        repaintView();
    }

    public Match getMatch() {
        return new Match();
    }

    public Marker getSelectedItem() {
        return selected;
    }

    // ---- navigation

    public ZoomSettings getZoomSettings() {
        return zoomSettings;
    }

    /** The scale of the plan on screen. */
    public double getScale() {
        return zoom;
    }

    /** Centres the view on {@code position}; a positive {@code zoom} is applied too. */
    public void moveTo(Tuple3d position, Object frame, double zoom) {
        if (zoom > 0) {
            this.zoom = zoomSettings.clamp(zoom);
        }
        getCanvas().setPosition(position, frame);
        repaintView();
    }

    public void moveToWithZoom(Tuple3d position, Object frame, float zoom) {
        moveTo(position, frame, zoom);
    }

    /** Centres on plan point (x, y) at {@code scale}; false if no node is shown. */
    public boolean centerOn(double x, double y, double scale) {
        if (current == null) {
            return false;
        }
        moveTo(new Layout(x, y, 0), null, scale);
        return true;
    }

    /** Back to the default zoom, centred on the origin. */
    public void reset() {
        zoom = zoomSettings.getDefaultZoom();
        getCanvas().reset();
        repaintView();
    }

    public void repaintView() {
        getCanvas().refresh();
        repaint();
    }

    // ---- presentation

    public void setDisplayGrid(boolean display) {
        displayGrid = display;
        repaintView();
    }

    public void setSnapToGrid(boolean snap) {
        snapToGrid = snap;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    @Override
    public boolean isEditable() {
        return editable;
    }

    /** An embedded view sits in another panel and draws no title bar. */
    public void setEmbedded(boolean embedded) {
        this.embedded = embedded;
        repaint();
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle == null ? "" : subtitle;
        repaint();
    }

    public void setFooter(String footer) {
        this.footer = footer == null ? "" : footer;
        repaint();
    }

    @Override
    protected void paintComponent(Graphics graphics) {
        super.paintComponent(graphics);
        Graphics2D g = (Graphics2D) graphics.create();
        try {
            int w = getWidth();
            int h = getHeight();
            double px = Math.max(4, 40 * zoom * gridSpacing);
            if (displayGrid) {
                g.setColor(new Color(225, 225, 225));
                for (double x = (w / 2.0) % px; x < w; x += px) {
                    g.drawLine((int) x, 0, (int) x, h);
                }
                for (double y = (h / 2.0) % px; y < h; y += px) {
                    g.drawLine(0, (int) y, w, (int) y);
                }
            }
            for (Marker m : markers) {
                int x = (int) (w / 2.0 + m.getPosition().x * 40 * zoom);
                int y = (int) (h / 2.0 - m.getPosition().y * 40 * zoom);
                g.setColor(m == selected ? Color.RED : Color.BLUE);
                g.fillOval(x - 4, y - 4, 8, 8);
                if (m.getLabel() != null) {
                    g.drawString(m.getLabel(), x + 6, y - 6);
                }
            }
            g.setColor(Color.DARK_GRAY);
            if (!embedded) {
                g.drawString(getTitle(), 6, 16);
                g.drawString(subtitle, 6, 32);
            }
            g.drawString(footer, 6, h - 6);
        } finally {
            g.dispose();
        }
    }
}
