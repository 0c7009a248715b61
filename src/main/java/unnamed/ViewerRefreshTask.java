package unnamed;

/** Refreshes a structure viewer once it is shown (run on the event thread). */
class ViewerRefreshTask implements Runnable {
    final StructureViewer owner;

    ViewerRefreshTask(StructureViewer owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.refreshView();
    }
}
