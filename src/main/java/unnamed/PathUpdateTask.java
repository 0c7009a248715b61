package unnamed;

import java.nio.file.Path;

/** Puts the normalised form of a typed path back into the import dialog's path field. */
class PathUpdateTask implements Runnable {
    final PathFieldListener listener;
    final Path path;

    PathUpdateTask(PathFieldListener listener, Path path) {
        this.listener = listener;
        this.path = path;
    }

    @Override
    public void run() {
        String text = path.toString();
        if (!text.equals(listener.owner.pathField.getText())) {
            listener.owner.pathField.setText(text);
        }
    }
}
