package unnamed;

class KbRefreshTask implements Runnable {
	final StructureViewer owner;

	KbRefreshTask(StructureViewer owner) {
		this.owner = owner;
	}

	/**
	 * {@inheritDoc} Updates the viewer's change listener.
	 */
	@Override
	public void run() {
		owner.changeListener.refresh();
	}

}
