package unnamed;

/**
 * A filter with an optional handler.
 */
public interface NodeFilter {
	/**
	 * Test if the specified node is accepted by the filter.
	 * 
	 * @param node a node
	 * @return true if the node is accepted by the filter; false otherwise
	 */
	boolean accept(Strings2 node);

	/**
	 * Handle the specified node; does nothing by default.
	 * 
	 * @param node a node to handle
	 */
	default void handle(Canvas node) {
	}
}
