package app.input;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import unnamed.IconSpec;
import unnamed.Session;

class InputTest {

    @Test
    void bindingWithoutModifiersPrintsAgainDuringASession() {
        String[] marks = Session.current();
        Session[] checkpoint = ModifierState.getCheckpoint();
        KeyBinding binding = new KeyBinding("display", new IconSpec("Display"));
        Session.start(new String[1]);
        try {
            assertEquals(binding.toString(), binding.toString());
            assertFalse(binding.hasDuplicates());
        } finally {
            Session.start(marks);
            ModifierState.setCheckpoint(checkpoint);
        }
    }

    @Test
    void buttonsAreToldApartFromKeys() {
        ModifierState state = new ModifierState();
        state.setCtrl(true);
        state.setButton(1, true, false);
        state.setButton(3, true, true);
        assertTrue(state.hasButtons());
        assertFalse(state.isButtonDown(1));
        state.clearButtons();
        assertFalse(state.hasButtons());
        assertTrue(state.hasNonButtons());
    }
}
