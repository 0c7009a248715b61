package unnamed;

import java.awt.Component;
import java.util.List;
import java.util.function.BiConsumer;

import javax.swing.AbstractButton;

/**
 * A progress entry of a task list: it takes messages and log lines, a progress value and step count,
 * and can show itself as a component or button.
 */
public interface ListEntry extends ActionEvent2 {

    void info(String message);

    void record(String key, String value);

    void setSteps(int steps);

    int getSteps();

    TrackerBuilder getBuilder();

    String getName();

    void message(String text);

    List<String> getNames();

    void setLabel(String label);

    void setLabels(String[] labels);

    void setHint(String hint);

    void setTags(String[] tags);

    Component createComponent(DisplayMode displayMode);

    void clear();

    AbstractButton createButton();

    void print();

    void finish();

    /** Sets the progress in percent (null: unknown); returns whether it was shown. */
    boolean setProgress(Float progress);

    float getProgress();

    /** A progress given as a plain number goes to {@link #setProgress(Float)}. */
    @Override
    default void setProgress(float percent) {
        setProgress(Float.valueOf(percent));
    }

    Reporter getState();

    void start();

    long getStartTime();

    long getElapsed();

    /** Whether progress is also printed to the console: not in an unattended run. */
    default boolean isConsoleEnabled() {
        return !Environment.isUnattended();
    }

    default String getKey() {
        return getName();
    }

    default void error(String error) {
        message(error);
        record("error", error);
    }

    default void warn(String warning) {
        message(warning);
        record("warning", warning);
    }

    default void log(String message) {
        info(message);
    }

    default void debug(String message) {
        record("debug", message);
    }

    /** Reports a failure and ends the entry. */
    default void fail(String error) {
        error(error);
        finish();
    }

    /** Sets the progress and, when given, a message. */
    default void accept(Float progress, String message) {
        setProgress(progress);
        if (message != null) {
            message(message);
        }
    }

    /** Records a named value of the entry. */
    default void setValue(String key, String value) {
        record(key, value);
    }

    default void setError(String error) {
        error(error);
    }

    default void setText(String text) {
        setLabel(text);
    }

    default void setStatus(int status) {
        record("status", String.valueOf(status));
    }

    /** Shows a status text. */
    default void setStatus(String text) {
        message(text);
    }

    /** Sets the title (the label) of the entry. */
    default void setTitle(String title) {
        setLabel(title);
    }

    /** Starts or ends the entry. */
    default void setRunning(boolean running) {
        if (running) {
            start();
        } else {
            finish();
        }
    }

    /** An entry that hands its progress and messages to {@code sink}. */
    default ListEntry derive(BiConsumer<Float, String> sink) {
        return new NullProgressReporter() {
            @Override
            public boolean setProgress(Float progress) {
                sink.accept(progress, null);
                return true;
            }

            @Override
            public void message(String text) {
                sink.accept(null, text);
            }
        };
    }
}
