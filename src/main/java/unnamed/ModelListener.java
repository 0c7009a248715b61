package unnamed;

import java.util.EventListener;

/**
 * Told of model changes: nodes added, removed, closed, selected or updated, and view events. The
 * hooks do nothing unless overridden; a listener made for a selection model empties the selection
 * when nodes are removed or closed, or the model is closed.
 */
public class ModelListener implements EventListener {
    private final SelectionModel selection;

    public ModelListener() {
        this(null);
    }

    public ModelListener(SelectionModel selection) {
        this.selection = selection;
    }

    private void dropSelection() {
        if (selection != null) {
            selection.clearItems();
        }
    }

    public void onNodeRemoved(ModelChangeEvent evt) {
        dropSelection();
    }

    public void onNodeClosed(ModelChangeEvent evt) {
        dropSelection();
    }

    public void onClose(ModelChangeEvent evt) {
        dropSelection();
    }

    public void onNodeAdded(ModelChangeEvent evt) {
    }

    public void onStart(ModelChangeEvent evt) {
    }

    public void onStop(ModelChangeEvent evt) {
    }

    public void onResize(ModelChangeEvent evt) {
    }

    public void onMove(ModelChangeEvent evt) {
    }

    public void onFocus(ModelChangeEvent evt) {
    }

    public void onBlur(ModelChangeEvent evt) {
    }

    public void onSave(ModelChangeEvent evt) {
    }

    public void onReset(ModelChangeEvent evt) {
    }

    public void onEnable(ModelChangeEvent evt) {
    }

    public void onDisable(ModelChangeEvent evt) {
    }

    public void onUpdate(ModelChangeEvent evt) {
    }

    public void onShow(ModelChangeEvent evt) {
    }

    public void onHide(ModelChangeEvent evt) {
    }

    public void onRefresh(ModelChangeEvent evt) {
    }

    public void onNodeSelected(ModelChangeEvent evt) {
    }

    public void onNodeUpdated(ModelChangeEvent evt) {
    }
}
