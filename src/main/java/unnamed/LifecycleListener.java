package unnamed;

import java.util.EventListener;

/**
 * Listens to {@link BaseHolder} events.
 * @see DefaultLifecycleListener
 */
public interface LifecycleListener extends EventListener {
	/**
	 * @param controller the controller that triggered this event
	 */
	void onEnter(BaseHolder controller);

	/**
	 * @param event the corresponding event object
	 */
	void onSelect(SelectEvent event);

	/**
	 * @param controller the controller that triggered this event
	 */
	void onLeave(BaseHolder controller);

	/**
	 * @param controller the controller that triggered this event
	 */
	void onSave(BaseHolder controller);

	/**
	 * @param controller the controller that triggered this event
	 */
	void onLoad(BaseHolder controller);

	/**
	 * @param controller the controller that triggered this event
	 */
	void onClose(BaseHolder controller);

	/**
	 * @param controller the controller that triggered this event
	 */
	void onRefresh(BaseHolder controller);

	/**
	 * @param controller the controller that triggered this event
	 */
	void onChange(BaseHolder controller);
}
