package unnamed;

/** The key of an editable property of an item; the key enums (frame, axis, solid fields, ...) implement it. */
public interface PropertyKey {
    /** The key's name (an enum constant's name). */
    String name();

    /** The text shown for the key: its name's entry in the message bundle. */
    default String getLabel() {
        return Messages.get(name());
    }

    /** This key as {@code type}, or null when it is not one. */
    default <T> T as(Class<T> type) {
        return type.isInstance(this) ? type.cast(this) : null;
    }

    /** As {@link #as(Class)}. */
    default <T> T asType(Class<T> type) {
        return as(type);
    }
}
