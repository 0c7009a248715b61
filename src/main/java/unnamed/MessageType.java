package unnamed;

import java.awt.event.ActionListener;

/**
 * The kinds of notification the item panel shows, each made from the arguments of a message: text
 * (and progress in percent) for a plain message; text and an action for a message with a button;
 * title, status and description for a notification.
 */
public enum MessageType implements NotificationType {
    /** {text} or {text, progress}. */
    MESSAGE {
        @Override
        public boolean matches(Object[] args) {
            return args.length <= 2 && args[0] instanceof String && (args.length == 1 || args[1] instanceof Number);
        }

        @Override
        public ActionEvent2 create(TrackerFactory factory, Object[] args) {
            MessagePanel p = new MessagePanel(factory);
            p.setTitle((String) args[0]);
            p.setText2(args.length > 1 ? args[0] + " (" + args[1] + "%)" : (String) args[0]);
            return p;
        }
    },
    /** {text, action}. */
    MESSAGEWITHACTION {
        @Override
        public boolean matches(Object[] args) {
            return args.length == 2 && args[0] instanceof String && args[1] instanceof ActionListener;
        }

        @Override
        public ActionEvent2 create(TrackerFactory factory, Object[] args) {
            MessagePanel2 p = new MessagePanel2(factory);
            p.setMessage((String) args[0]);
            p.addActionListener((ActionListener) args[1]);
            return p;
        }
    },
    /** {title, status, description}. */
    SUBSCRIPTIONNOTIFICATION {
        @Override
        public boolean matches(Object[] args) {
            return args.length == 3 && args[0] instanceof String && args[1] instanceof String
                    && args[2] instanceof String;
        }

        @Override
        public ActionEvent2 create(TrackerFactory factory, Object[] args) {
            NotificationPanel p = new NotificationPanel(factory);
            p.setTitle((String) args[0]);
            p.setStatus((String) args[1]);
            p.setDescription((String) args[2]);
            return p;
        }
    };

    /** Whether a message with {@code args} is of this kind. */
    public abstract boolean matches(Object[] args);

    /** The notification of this kind for {@code args}, reporting to {@code factory}. */
    public abstract ActionEvent2 create(TrackerFactory factory, Object[] args);
}
