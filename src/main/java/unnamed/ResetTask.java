/*
 * Clears the store's book in the background, publishing 0 before the clear and 100 after it.
 */
package unnamed;

/**
 * Background task that sets the store's book to null.
 */
class ResetTask extends BackgroundTask {
final AppContext3 controller;
private final PovView store;

ResetTask(AppContext3 controller, ProgressDialog2 progress, PovView store) {
    super(progress);
    this.controller = controller;
    this.store = store;
}

@Override
public Integer doInBackground() {
    super.doInBackground();
    publish(new Integer[] {Integer.valueOf(0)});
    this.store.setBook((Book) null);
    // Math.min(100, 100) is always 100, so this update marks completion.
    publish(new Integer[] {Integer.valueOf(Math.min(100, 100))});
    return null;
}
}
