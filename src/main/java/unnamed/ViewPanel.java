package unnamed;

/** A 3D view panel: it repaints, and shows a viewer whose context holds the scan view. */
public interface ViewPanel {
    void repaint();

    Viewer getViewer();

    /** The viewer shown in a panel. */
    interface Viewer {
        ViewerContext getContext();
    }

    /** What a viewer draws from. */
    interface ViewerContext {
        ScanView getScanView();
    }
}
