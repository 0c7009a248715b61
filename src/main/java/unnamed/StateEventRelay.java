/*
 * Calls the Config4 callback with the stored surface on each change event and ignores every other
 * event.
 */
package unnamed;

class StateEventRelay implements DefaultLifecycleListener {
	final AppContext3 owner;
	private final Config4 callback;

	StateEventRelay(AppContext3 surface, Config4 call) {
		this.owner = surface;
		this.callback = call;
	}

	@Override
	public void onChange(BaseHolder controller) {
		callback.apply(owner);
	}
}
