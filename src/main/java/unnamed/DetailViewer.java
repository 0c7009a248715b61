package unnamed;

/** The 3D view beside the item list of the main frame: shows the selected item (and its parent). */
class DetailViewer extends SurfaceIsolateViewer implements Searchable {
    DetailViewer(MainFrame frame, AppContext3 context, ViewConfig mode, boolean embedded, String axes) {
        super(frame, context, mode, embedded, axes);
    }
}
