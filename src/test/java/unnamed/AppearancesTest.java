package unnamed;

import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

/** The appearances of the 3D views. */
class AppearancesTest {

    @Test
    void theDefaultCatalogGivesEveryOverriddenStyleAColour() {
        assertFalse(AppearanceCatalog.overrideColors.containsValue(null));
    }
}
