package unnamed;

import annotations.NotNull;
import annotations.Nullable2;

import java.util.function.BiConsumer;

/**
 * Progress tracker - stores a progress state as a pair of number of discrete items and total number
 * of them.
 */
public abstract class ProgressTracker {
    /**
     * Amount of items currently processed
     */
    protected int count = 0;

    /**
     * Optional callback, which will be notified on progress
     */
    @Nullable2
    protected BiConsumer<Float, Messages> listener = null;
    private static final String format;

    static {
        char[] chars = "+Av0\u001eV\u0005j\u0005~zVGF+\u0000\u007f".toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 74;
                    break;
                case 1:
                    mask = 97;
                    break;
                case 2:
                    mask = 18;
                    break;
                case 3:
                    mask = 27;
                    break;
                case 4:
                    mask = 60;
                    break;
                case 5:
                    mask = 50;
                    break;
                default:
                    mask = 100;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (68 ^ mask));
        }
        format = new String(chars).intern();
    }

    public ProgressTracker() {
    }

    /**
     * Sets total number of items to process
     */
    public abstract boolean trySetTotal(int value);

    /**
     * Total is a maximum for the count
     */
    public abstract int getTotal();

    @Nullable2
    public abstract SizedItem getDelegate();

    @Nullable2
    public ProgressTracker getParentProgress() {
        SizedItem delegate = getDelegate();
        return delegate == null ? null : delegate.getLayout();
    }

    /**
     * Returns current amount of processed items
     */
    public int getCount() {
        return count;
    }

    /**
     * Returns how much is processed in percents
     */
    public float getPercent() {
        return 100f * getCount() / getTotal();
    }

    @Override
    public String toString() {
        return String.format(format, getCount(), getTotal(), getPercent());
    }

    /**
     * Sets listener that will be called each time there is some progress.
     */
    public void setListener(@Nullable2 BiConsumer<Float, Messages> listener) {
        this.listener = listener;
    }

    @Nullable2
    public BiConsumer<Float, Messages> getListener() {
        return listener;
    }

    /**
     * Notifies listener with the message only, without a progress value
     */
    public boolean notifyListener(@Nullable2 Messages message) {
        if (getListener() == null) {
            return false;
        }
        getListener().accept(null, message);
        return true;
    }

    /**
     * Completes the progress - after calling this, {@link #isComplete()} should return true.
     */
    public void finish(@Nullable2 Messages message) {
        advanceTo(getTotal(), message);
    }

    /**
     * Sets current count to zero and notifies listener, if it exists
     */
    public void reset() {
        advanceTo(0, Expression2.RESET);
    }

    /**
     * Increments count by one, and notifies listener
     */
    public boolean increment(@Nullable2 Messages message) {
        return advanceTo(getCount() + 1, message);
    }

    /**
     * Advances to the new value and notifies listener, if it exists.
     */
    public boolean advanceTo(int newCount, @Nullable2 Messages message) {
        if (newCount > getTotal()) {
            return false;
        }
        this.count = newCount;
        if (getListener() != null) {
            getListener().accept(getPercent(), message);
        }
        return true;
    }

    /**
     * Whether the count has reached the total amount of items.
     **/
    public boolean isComplete() {
        if (getCount() >= getTotal()) {
            return true;
        }
        return false;
    }

    @NotNull
    public ProgressTracker self() {
        return this;
    }
}
