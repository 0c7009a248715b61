package unnamed;

/** Sets the progress bar of the main frame to a percentage (run on the event thread). */
class ProgressUpdate implements Runnable {
    private final MainFrame frame;
    private final int percent;

    ProgressUpdate(MainFrame frame, int percent) {
        this.frame = frame;
        this.percent = percent;
    }

    @Override
    public void run() {
        if (frame.listeners != null) {
            frame.listeners.getProgressBar().setValue(percent);
        }
    }
}
