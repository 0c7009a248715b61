package unnamed;

import java.awt.Component;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JPanel;

import org.apache.logging.log4j.Level;

/**
 * Handle of a running job's messages (a log, a notification panel, a
 * progress entry): it takes messages, errors and the result, and can show
 * itself in the notification area. Every method has a default, so an
 * implementor overrides only what it shows: by default messages go to the
 * log, and the view is the handle itself when it is a component.
 */
public interface ActionEvent2 {

    /** Ids given to handles with {@link #setId(int)}. */
    Map<ActionEvent2, Integer> IDS = Collections.synchronizedMap(new WeakHashMap<>());

    /** The id given with {@link #setId(int)}, or -1. */
    default int getId() {
        Integer id = IDS.get(this);
        return id != null ? id : -1;
    }

    default void setId(int id) {
        IDS.put(this, id);
    }

    default void message(String text) {
        Log.logger.info(text);
    }

    default void info(String text) {
        message(text);
    }

    default void error(String text) {
        Log.logger.error(text);
    }

    default void message(LogChannels channel, Messages m) {
        message(String.valueOf(m));
    }

    /** Takes the progress, in percent; logged by default. */
    default void setProgress(float percent) {
        Log.logger.debug("{}: {}%", getTitle(), percent);
    }

    default void log(LogLevel level, String text) {
        Log.logger.log(Level.toLevel(String.valueOf(level), Level.INFO), text);
    }

    default void exception(Throwable e) {
        Log.logger.error(Log.stackTraceOf(e));
        message(String.valueOf(e.getMessage()));
    }

    default void report(Messages m) {
        message(String.valueOf(m));
    }

    default void setDescription(String text) {
        message(text);
    }

    default void setMessage(String text) {
        message(text);
    }

    default void setText2(String text) {
        message(text);
    }

    default void showMessage(String text) {
        message(text);
    }

    /** Shows the named part of the handle's view; by default the name is passed on as a message. */
    default void showPanel(String name) {
        message(name);
    }

    default void setSubtitle(String text, String id) {
        message(text);
    }

    default void onUpdate(String status, String detail) {
        message(detail == null || detail.isEmpty() ? status : status + ": " + detail);
    }

    default void setTitle(String title) {
        info(title);
    }

    default String getTitle() {
        return "";
    }

    default String getText() {
        return getTitle();
    }

    /** Tells the result of the job. */
    default void setResult(boolean ok) {
        info(getTitle() + (ok ? ": done" : ": failed"));
    }

    /** Hands the handle over as complete. */
    default void submit() {
        print();
    }

    /** Writes a summary where the handle has a console; none by default. */
    default void print() {
    }

    default List<String> getItems() {
        return Collections.emptyList();
    }

    default void addItem(String text) {
        message(text);
    }

    default void addItems(String[] texts) {
        for (String t : texts) {
            addItem(t);
        }
    }

    default void removeItem(String text) {
    }

    default void removeItems(String[] texts) {
        for (String t : texts) {
            removeItem(t);
        }
    }

    default int getSelectedIndex() {
        return getIndex();
    }

    default void setSelectedIndex(int index) {
        setIndex(index);
    }

    default int getIndex() {
        return -1;
    }

    default void setIndex(int index) {
    }

    default MessageType getType() {
        return null;
    }

    default MessageType getMessageType() {
        return getType();
    }

    default NotificationType getNotificationType() {
        return null;
    }

    /** The view of the handle in {@code mode}: the first view an implementor builds, else itself or a label. */
    default Component getView(DisplayMode mode) {
        Component c = getComponentForMode(mode);
        if (c == null) {
            c = buildView(mode);
        }
        if (c == null) {
            c = applyState(mode);
        }
        if (c == null) {
            c = createComponent(mode);
        }
        if (c == null) {
            c = this instanceof Component ? (Component) this : new JLabel(getTitle());
        }
        return c;
    }

    default Component getComponentForMode(DisplayMode mode) {
        return null;
    }

    default JPanel buildView(DisplayMode mode) {
        return null;
    }

    default JPanel applyState(DisplayMode mode) {
        return null;
    }

    default Component createComponent(DisplayMode mode) {
        return null;
    }

    default AbstractButton getButton() {
        return null;
    }

    default AbstractButton getIconButton() {
        return getButton();
    }

    default AbstractButton getExpandButton() {
        return getButton();
    }

    default Reporter getDetail() {
        return null;
    }

    default Reporter getHelpInfo() {
        return getDetail();
    }

    default Reporter getDetails() {
        return getDetail();
    }

    /** Tells the view that the handle changed; nothing to do by default. */
    default void notifyChanged() {
    }

    default void fireChanged() {
        notifyChanged();
    }

    default void refresh() {
        notifyChanged();
    }

    /** Closes the handle's view; nothing to close by default. */
    default void onClose() {
    }

    default void dismiss() {
        onClose();
    }
}
