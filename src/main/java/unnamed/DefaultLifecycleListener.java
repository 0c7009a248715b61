/*
 * Gives every LifecycleListener callback an empty default body, so an implementer overrides only
 * the events it needs and silently ignores the rest, as the relay listeners here do.
 */
package unnamed;

public interface DefaultLifecycleListener extends LifecycleListener {
	/** {@inheritDoc} */
	@Override
	default void onEnter(BaseHolder controller) {}

	/** {@inheritDoc} */
	@Override
	default void onSelect(SelectEvent event) {}

	/** {@inheritDoc} */
	@Override
	default void onLeave(BaseHolder controller) {}

	/** {@inheritDoc} */
	@Override
	default void onSave(BaseHolder controller) {}

	/** {@inheritDoc} */
	@Override
	default void onLoad(BaseHolder controller) {}

	/** {@inheritDoc} */
	@Override
	default void onClose(BaseHolder controller) {}

	/** {@inheritDoc} */
	@Override
	default void onRefresh(BaseHolder controller) {}

	/** {@inheritDoc} */
	@Override
	default void onChange(BaseHolder controller) {}
}
