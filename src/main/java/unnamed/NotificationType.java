package unnamed;

/** The kind of a notification shown in the notification area (implemented by {@link MessageType}). */
public interface NotificationType {
    String name();
}
