package unnamed;

import annotations.NotNull;
import annotations.Nullable2;

import java.awt.Dimension;
import java.awt.event.ActionListener;

/**
 * Factory for trackers
 */
public abstract class TrackerFactory {
    private static String currentKey;
static{
    if (getCurrentKey() == null) {
        setCurrentKey("");
    }}
public abstract ActionListener createListener(final ActionEvent2 handle);

public abstract void reset();

    /**
     * Create tracker
     *
     * @param builder trackerBuilder
     * @param input   arguments for the builder
     * @return tracker
     */
public abstract ActionEvent2 createWith(TrackerBuilder builder, Object... input);
    public abstract ActionEvent2 wrap(ActionEvent2 ev);

    /**
     * @param args args
     * @return ActionEvent2
     */
    public abstract ActionEvent2 createDefault(Object... args);

    /**
     * @param args args
     * @return ActionEvent2
     */
    public abstract ActionEvent2 createFromArgs(@NotNull Object... args);

    /**
     * @param args args
     * @return ActionEvent2
     */
    public abstract ActionEvent2 attach(ActionEvent2 handle, Object... args);

    public abstract ActionEvent2 merge(ActionEvent2 handle, ActionEvent2 toMerge);

    /**
     * @param handle task to start
     */
    public abstract void start(ActionEvent2 handle);

    /**
     * @param handle task to stop
     */
    public abstract void stop(ActionEvent2 handle);

    public abstract Dimension getSize();

    public abstract void setActive(ActionEvent2 handle, boolean active);

    /**
     * Create entry; without an application context a logging entry is returned
     * @param actionCommand the first argument for the factory
     * @param description shown by the entry
     * @param value the progress, if not null
     * @return created entry
     */
    @NotNull
    public static ActionEvent2 create(@Nullable2 final String actionCommand, @Nullable2 final String description, @Nullable2 final Float value) {
        String source = getCurrentKey();
        AppContext3 config = AppContext3.getInstance();
        final String command;
        command = (actionCommand == null) ? "" : actionCommand;
        final String text;
        text = (description == null) ? "" : description;

        if (config == null) {
            BaseProgressReporter bpr = new BaseProgressReporter(false, text, command);
            if (value != null)
                bpr.setProgress(value);

            return bpr;
        }else{
            TrackerFactory factory = config.getTrackerFactory();
            ActionEvent2 handle;
            if (value == null) {
                handle = factory.createFromArgs((Object) command);
                if (source == null){
                    Session.setKeys(new String[1]);
                    handle = factory.createFromArgs(command, value);
                }
            } else{
                handle = factory.createFromArgs(command, value);
            }
            handle.message(text);
            handle.print();

            return handle;
        }
    }

    /**
     * @param key the key
     */
public static void setCurrentKey(String key) {
        TrackerFactory.currentKey = key;
    }

    /**
     * Get the current key.
     *
     * @return the current key
     */
public static String getCurrentKey() {
        return currentKey;
    }
}
