/*
 * Wraps another Number supplier, forwarding each get call to it unchanged, and keeps an index
 * given at construction.
 */
package unnamed;

import java.util.function.Supplier;

public class NumberSupplier implements Supplier<Number> {
	private final Supplier<Number> source;
	protected int index;
	long counter = 0;
	int count = 0;
	
	NumberSupplier(Supplier<Number> source, int index) {
		this.source = source;
		this.index = index;
	}

	@Override
	public Number get() {
		return source.get();
	}
}
