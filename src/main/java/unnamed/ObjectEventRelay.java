/*
 * Relays load, refresh, save and close events to one Settings5 callback, always passing the
 * surface given at construction rather than the controller that fired the event; other events do
 * nothing.
 */
package unnamed;

class ObjectEventRelay implements DefaultLifecycleListener {
	final AppContext3 owner;
	private final Settings5 callback;

	ObjectEventRelay(AppContext3 surface, Settings5 call) {
		this.owner = surface;
		this.callback = call;
	}

	@Override
	public void onLoad(BaseHolder controller) {
		callback.saveSettings(owner);
	}

	@Override
	public void onRefresh(BaseHolder controller) {
		callback.saveSettings(owner);
	}

	@Override
	public void onSave(BaseHolder controller) {
		callback.saveSettings(owner);
	}

	@Override
	public void onClose(BaseHolder controller) {
		callback.saveSettings(owner);
	}
}
