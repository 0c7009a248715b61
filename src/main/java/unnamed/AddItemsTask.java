package unnamed;

import java.util.List;

/**
 * A background task for adding nodes and edges to the graph of the item editor.
 */
class AddItemsTask extends BackgroundTask {
    /** The controller managing the item editing interface. */
    final ItemEditor controller;
    
    /** Collection of nodes to be added to the graph. */
    private final List<NodeContext2> nodes;
    
    /** Collection of edges to be added to the graph. */
    private final List<EdgeContext> edges;
/**
 * Constructs a new AddItemsTask with the specified parameters.
 * 
 * @param controller The controller managing the item editing interface
 * @param nodes List of nodes to be added to the graph
 * @param edges List of edges to be added to the graph
 */
AddItemsTask(ItemEditor controller, List<NodeContext2> nodes, List<EdgeContext> edges) {
    this.controller = controller;
    this.nodes = nodes;
    this.edges = edges;
}

/**
 * Adds the nodes, then the edges with the editor's settings, to the graph.
 * 
 * @return The result of the base task
 */
@Override
public Integer doInBackground() {
    this.controller.getGraph().addNodes(this.nodes);
    this.controller.getGraph().addEdges(this.edges, this.controller.getSettings());
    return super.doInBackground();
}
}
