/*
 * Public, mutable fields hold a handler (null at start), a values array, a layout source,
 * translation items, count and index; it is constructed only within this package.
 */
package unnamed;

public class SolverContext
{
    public ErrorAccumulator handler = null;
    public double[] values;
    public Geometry2.Layout source;
    public Geometry2.Translation[] items;
    public int count;
    public int index;

    SolverContext()
    {
    }
}
