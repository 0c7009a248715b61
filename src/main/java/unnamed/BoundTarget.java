/*
 * Pairs a label with a Handler2 target in package-visible mutable fields.
 */
package unnamed;

class BoundTarget {

    String label;
    Handler2 target;

    public BoundTarget(String label, Handler2 target) {
        this.target = target;
        this.label = label;
    }
}
