package unnamed;

/**
 * Refreshes the navigator of the main frame.
 * 
 * @see MainFrame2
 */
class RefreshTask implements Runnable {
	final MainFrame2 owner;

	RefreshTask(MainFrame2 owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.navigator.refresh();
	}

}
