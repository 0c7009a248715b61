/*
 * Progress listener that accepts percentage updates and discards each one.
 */
package unnamed;

import java.util.function.Consumer;

class ProgressSink implements Consumer<Float> {

	/**
	 * Empty body, so null values are also ignored.
	 */
	@Override
	public void accept(Float percent) {
	}
}
