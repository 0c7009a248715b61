package unnamed;

import org.jogamp.vecmath.Tuple3d;

/** The small map beside a view: the context shown and a marker at the view's location. */
public class OverviewPanel extends ViewerControlPanel {
    private static final long serialVersionUID = 1L;

    public OverviewPanel(AppContext3 app, Context context, Document2 doc) {
        super(app, context, doc);
    }

    public Context getContext() {
        return getRoot();
    }

    public void setContext(Context context) {
        setRoot(context);
    }

    /** Brings {@code context} to the front of the map. */
    public void focus(Context context) {
        if (context != null) {
            applyNode(context);
        }
    }

    /** Marks {@code position} and centres the map on it, its zoom kept between {@code minZoom} and {@code maxZoom}. */
    public void showLocation(Tuple3d position, AccessRight rights, int minZoom, int maxZoom) {
        if (position == null) {
            return;
        }
        MarkerView view = getView();
        view.clearMarkers();
        view.addMarker(position, "");
        view.moveTo(position, rights, Math.max(minZoom, Math.min(maxZoom, view.getScale())));
    }
}
