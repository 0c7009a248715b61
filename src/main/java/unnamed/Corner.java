/*
 * Records one detected corner: its pixel position, its response strength and the detector that
 * produced it.
 */
package unnamed;

class Corner {

    int x;
    int y;
    float strength;
    final CornerDetector owner;

    public Corner(CornerDetector owner, int x, int y, float strength) {
        this.owner = owner;
        this.x = x;
        this.y = y;
        this.strength = strength;
    }

}
