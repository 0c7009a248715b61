package unnamed;

/** Shows the progress panel of a main frame while its tasks run (run on the event thread). */
class ShowWindowTask implements Runnable {
    private final ProgressDialog2 progress;

    ShowWindowTask(MainFrame frame) {
        progress = frame.listeners;
    }

    ShowWindowTask(MainFrame2 frame) {
        progress = frame.progressDialog;
    }

    @Override
    public void run() {
        if (progress != null && !progress.isVisible()) {
            progress.setVisible(true);
        }
    }
}
