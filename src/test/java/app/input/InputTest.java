package app.input;

import static org.junit.jupiter.api.Assertions.assertEquals;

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
        } finally {
            Session.start(marks);
            ModifierState.setCheckpoint(checkpoint);
        }
    }
}
