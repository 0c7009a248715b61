package unnamed;

/** A point record that is filled line by line while a point file is read, counting the lines it took. */
public class LineCounter extends GeoPoint {
    private int count;

    @Override
    public void setPosition(float x, float y, float z, int index) {
        super.setPosition(x, y, z, index);
        count++;
    }

    /** How many points (lines) were set. */
    public int getCount() {
        return count;
    }
}
