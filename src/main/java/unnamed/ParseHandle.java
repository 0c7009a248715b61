/*
 * Wraps a State with read-only getters and holds the owning TableSpec and a TreeView handler, all
 * set once at construction.
 */
package unnamed;

class ParseHandle {
    public boolean isEnabled() { return state.enabled; }
	public AbstractTreeTablePanel getData() { return state.data; }
	public int getCount() { return state.count; }
	public Options2 getOptions() { return state.options; }
	
	/**
	 * Getters read its fields on each call rather than keeping copies.
	 */
	private final State state;
    public final TreeView handler;
    
    ParseHandle(TableSpec owner, State state, TreeView handler) {
        this.owner = owner;
        this.state = state;
        this.handler = handler;
    }

    final TableSpec owner;
}
