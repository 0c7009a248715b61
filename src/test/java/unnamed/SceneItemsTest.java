package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

import geometry.Color3;

/** Items of the 3D scene, read back from what they write. */
class SceneItemsTest {

    @Test
    void arrowReadsItsCameraBackFromItsInfoLines() {
        Arrow written = new Arrow();
        written.camera = new CoordinateFrame();
        written.camera.setFromText("1.0 2.0 3.0 1.0 0.0 0.0 0.0 1.0 0.0 0.0 0.0 1.0");
        Arrow read = new Arrow();
        read.parseInfo(written.getInfoLines(), null);
        assertEquals(written.camera.toText(), read.loadCamera().toText());
    }

    @Test
    void icosphereMakesOneVertexForEachEdgeMidpoint() {
        assertEquals(642, IcosphereShape.createIcosphere(3).vertices.size());
    }

    @Test
    void pointShapeTakesOnlyAPointHigherThanTheLastOne() {
        Of shape = new Of();
        shape.updatePointState(new Color3(0, 5, 0));
        assertFalse(shape.updatePointState(new Color3(0, 1, 0)));
    }
}
