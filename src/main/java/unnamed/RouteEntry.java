/*
 * Pairs a Segment with a Route2 in public fields, and setRoute replaces the route after
 * construction.
 */
package unnamed;

class RouteEntry
{
    public Segment segment = null;
    public Route2 route = null;

    public RouteEntry(Segment segment, Route2 route)
    {
        this.segment = segment;
        this.route = route;
    }

    public void setRoute(Route2 route)
    {
        this.route = route;
    }
}
