package unnamed;

import java.awt.event.KeyEvent;

/**
 * A window or view that takes part in the application's key dispatch. The dispatcher calls
 * {@link #handleKey}; it returns true when the key is consumed. Implementations override the
 * one method of this family that suits them: each default hands the event on to the next, so
 * whichever one is overridden is reached, and a handler overriding none consumes nothing.
 */
public interface KeyHandler {

    default boolean handleKey(KeyEvent e) {
        return handleKeyEvent(e);
    }

    default boolean handleKeyEvent(KeyEvent e) {
        return handleKeyPressed(e);
    }

    /** Whether the handler lets keys through (not locked). */
    default boolean isUnlocked() {
        return true;
    }

    default boolean handleKeyPressed(KeyEvent e) {
        return onKeyPressed(e);
    }

    default boolean onKeyPressed(KeyEvent e) {
        return consumeKey(e);
    }

    default boolean consumeKey(KeyEvent e) {
        return consumeKeyEvent(e);
    }

    default boolean consumeKeyEvent(KeyEvent e) {
        return shouldConsume(e);
    }

    default boolean shouldConsume(KeyEvent e) {
        return acceptKey(e);
    }

    default boolean acceptKey(KeyEvent e) {
        return acceptsKey(e);
    }

    default boolean acceptsKey(KeyEvent e) {
        return acceptsKeyEvent(e);
    }

    default boolean acceptsKeyEvent(KeyEvent e) {
        return isEscapable(e);
    }

    default boolean isEscapable(KeyEvent e) {
        return false;
    }
}
