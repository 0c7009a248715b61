package unnamed;

/**
 * Sets the value of the progress dialog's bar.
 * 
 * @see ShowWindowTask2
 * @see ExportTask2
 * @see MainFrame2
 */
class ProgressUpdateTask implements Runnable {
	final MainFrame2 owner;

	ProgressUpdateTask(MainFrame2 owner, int percentCompleted) {
		this.owner = owner;
		this.value = percentCompleted;
	}

	private final int value;

	@Override
	public void run() {
		owner.progressDialog.getProgressBar().setValue(value);
	}

}
