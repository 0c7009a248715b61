package unnamed;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;

import org.junit.jupiter.api.Test;

/** Progress entries of tasks. */
class ProgressTest {

    @Test
    void reporterWithoutRecordedValuesPrints() {
        assertDoesNotThrow(new BaseProgressReporter()::print);
    }
}
