package unnamed;

/** The models (data items) of a project, as a tree for the models table. */
public class ModelHolderTwo {
    private final Project4 project;

    public ModelHolderTwo(Project4 project) {
        this.project = project;
    }

    public Project4 getProject() {
        return project;
    }

    /** A snapshot of the models: a child row per data item. */
    public TreeView getView() {
        TreeView root = new TreeView();
        for (DataItem item : project.getDataItems()) {
            root.addChild(new TreeView(new ContentTransferable(item)));
        }
        root.finish();
        return root;
    }
}
