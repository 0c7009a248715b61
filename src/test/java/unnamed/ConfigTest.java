package unnamed;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ConfigTest {

    @Test
    void spanByExtentWithoutThresholdsIsTheDefaultWidth() {
        Config3.thresholdKeys.clear();
        Config3.thresholds.clear();
        assertEquals(Config3.widthFor(null), Config3.spanFor(1.0).y);
    }
}
