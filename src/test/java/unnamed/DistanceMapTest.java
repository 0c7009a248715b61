package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.List;

import org.junit.jupiter.api.Test;

/** Distance maps: the distance of samples to a planar region, cell by cell. */
class DistanceMapTest {

    @Test
    void laterSamplesKeepTheNearestDistances() {
        MapView plane = new MapView(new CoordinateFrame(), 0, 0, 2, 0) {
            @Override
            public boolean contains(double x, double y) {
                return true;
            }
        };
        DistanceField field = new DistanceField(3, 1, 1, 0, 0);
        field.addSamples(List.of(new Sample(0, 0, 3)), plane, null);
        field.addSamples(List.of(new Sample(0, 0, 2), new Sample(2, 0, 4)), plane, null);
        assertEquals(2, field.getValue(0), 1e-6);
        assertEquals(4, field.getValue(2), 1e-6);
    }
}
