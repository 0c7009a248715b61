package unnamed;

/** Shows the open projects ({@link ProjectModel}) as a dockable table. */
public class ProjectAdapter extends StateAdapter {
    public ProjectAdapter(ProjectModel model, PropertyBag settings) {
        super(model, settings, "Projects");
    }
}
