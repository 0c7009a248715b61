package unnamed;

import annotations.Experimental;

/**
 * Binds a function to a scope and evaluates it with string arguments.
 */
public class Expression implements Navigable {

	private BlockGroup scope;
	/** the function to be evaluated */
	private Schedule function;

	/** Passed as first argument when an array evaluator is called. */
	private final static String callTarget;

	public BlockGroup getScope() {
		return scope;
	}

	public Schedule getFunction() {
		return function;
	}

	public boolean isSupported() {
		return true;
	}

	/**
	 * Evaluates the function with the given arguments.
	 *
	 * @param arguments the arguments passed into the function.
	 * @return the result, or null if there is no function.
	 */
	@Experimental
	public Object evaluate(final String arguments) {
		// if no function, nothing to do
		if (function == null) {
			return null;
		}

		// an array evaluator gets the arguments split into an array
		if (function instanceof ArrayEvaluator) {
			return ((ArrayEvaluator) function).call(callTarget, arguments.split(""));
		} else {
			return ValueLookup.lookup(arguments, function);
		}
	}

	/**
	 * Evaluates the function and returns the result as a string.
	 *
	 * @param arguments the arguments passed into the function.
	 * @return the result as a string, or an empty string if there is none.
	 */
	@Experimental
	public Object evaluateToString(final String arguments) {
		final Object result = evaluate(arguments);
		if (result == null) {
			return new String("");
		}

		return result.toString();
	}

	public Object lookup(final String target) {
		return null;
	}

	public String format(final String scheme) {
		return null;
	}

	/**
	 * The constructor for the expression object.
	 *
	 * @param node         the scope of the expression
	 * @param anExpression the function to be evaluated
	 */
	public Expression(final BlockGroup node, final Schedule anExpression) {
		scope = node;
		function = anExpression;
	}

	static {
		final char[] chars = "uJ?6".toCharArray();
		int index = 0;
		do {
			final int mask;
			switch (index % 7) {
				case 0 :
					mask = 113;
					break;
				case 1 :
					mask = 82;
					break;
				case 2 :
					mask = 38;
					break;
				case 3 :
					mask = 53;
					break;
				case 4 :
					mask = 43;
					break;
				case 5 :
					mask = 99;
					break;
				default :
					mask = 21;
					break;
			}
			chars[index] = (char) (chars[index] ^ (112 ^ mask));
			index++;
		} while (index < chars.length);
		callTarget = new String(chars).intern();
	}
}
