package unnamed;

/** An edge of the item graph between two nodes, with its weight (0 for the graph's default). */
public class EdgeContext {
    private final NodeContext2 from;
    private final NodeContext2 to;
    private double weight;

    public EdgeContext(NodeContext2 from, NodeContext2 to, double weight) {
        this.from = from;
        this.to = to;
        this.weight = weight;
    }

    public NodeContext2 getFrom() {
        return from;
    }

    public NodeContext2 getTo() {
        return to;
    }

    public double getWeight() {
        return weight;
    }

    public void setWeight(double weight) {
        this.weight = weight;
    }
}
