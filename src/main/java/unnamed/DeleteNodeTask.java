package unnamed;

import annotations.Nullable2;
import lombok.SneakyThrows;

/**
 * A background task that removes a node while showing its progress in a dialog.
 */
class DeleteNodeTask extends BackgroundTask {
/** The controller managing application state and edit operations. */
final AppContext3 controller;

/** The dialog showing the progress of the removal. */
private final Platform2 dialog;

/** The node being removed. */
private final Context operation;
private static final String message;

static {
    message = decode("\u0015\u007f\u0012K\u001fY@6\u007f\u0000K[", 107);
}

// Each character is XORed with the key and an entry of a seven-step table.
private static String decode(String chunk, int key) {
    char[] chars = chunk.toCharArray();
    int index = 0;
    do {
        int mask;
        switch (index % 7) {
            case 0:
                mask = 48;
                break;
            case 1:
                mask = 123;
                break;
            case 2:
                mask = 29;
                break;
            case 3:
                mask = 69;
                break;
            case 4:
                mask = 84;
                break;
            case 5:
                mask = 64;
                break;
            default:
                mask = 78;
                break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
    } while (index < chars.length);
    return new String(chars).intern();
}

/**
 * Constructs a new DeleteNodeTask with the specified parameters.
 * 
 * @param controller The controller managing application state
 * @param dialog The dialog showing the progress
 * @param operation  The node to remove
 */
DeleteNodeTask(AppContext3 controller, Platform2 dialog, Context operation) {
    this.controller = controller;
    this.dialog = dialog;
    this.operation = operation;
}

/**
 * Executes the node removal in the background.
 * 
 * <p>This method performs the following steps:
 * <ul>
 *   <li>Detaches the dialog from the controller</li>
 *   <li>Removes the node and, on success, fires the matching event</li>
 *   <li>Hides the dialog and releases it from the controller</li>
 * </ul></p>
 * 
 * @return 1 if successful, -1 otherwise
 */
@SneakyThrows
@Override
public Integer doInBackground() {
    boolean res = true;
    try {
        this.controller.detach(this.dialog);
        super.doInBackground();
        res = this.operation.remove(this);
        if (res) {
            accept(Float.valueOf(99.0f), message);
            this.controller.fire(EditEvent.AFTER_DELETE_NODE, this.operation);
        }
    } catch (Exception e) {
        getCallback().handle(e);
        res = false;
    }
    this.dialog.setVisible(false);
    this.controller.release(this.dialog);
    return Integer.valueOf(res ? 1 : -1);
}

/**
 * Accepts progress updates from the background task.
 * 
 * <p>Updates both the progress bar and the status text in the dialog.</p>
 * 
 * @param progress The current progress percentage (0-100), or null for no update
 * @param message The status message to display, or null for no update
 */
@Override
public void accept(@Nullable2 Float progress, @Nullable2 String message) {
    super.accept(progress, message);
    if (progress != null) {
        this.dialog.setProgress(progress.floatValue() / 100.0f);
    }
    if (message != null) {
        this.dialog.setText(message);
    }
}
}
