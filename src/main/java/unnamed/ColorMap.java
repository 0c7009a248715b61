package unnamed;

import java.util.Arrays;
import java.util.List;

/**
 * Progress of a piece of work in stages: each stage is a {@link SizedItem} spanning a range of percent
 * (say 0-1, 1-14, ...); each report finishes the current stage and moves to the next. The work is itself
 * a stage of a parent (the delegate), if it has one.
 */
public class ColorMap extends ProgressTracker {
    private final SizedItem parent;
    private final List<SizedItem> stages;

    public ColorMap(SizedItem parent, SizedItem[] stages) {
        this.parent = parent;
        this.stages = Arrays.asList(stages.clone());
    }

    @Override
    public boolean trySetTotal(int value) {
        return value == stages.size();
    }

    @Override
    public int getTotal() {
        return stages.size();
    }

    @Override
    public SizedItem getDelegate() {
        return parent;
    }

    /** The stage being worked on; the last one once all are done. */
    public SizedItem getCurrent() {
        return stages.isEmpty() ? null : stages.get(Math.min(getCount(), stages.size() - 1));
    }

    /** The percent reached: the start of the current stage plus its share done. */
    @Override
    public float getPercent() {
        SizedItem s = getCurrent();
        if (s == null) {
            return 100f;
        }
        if (isComplete()) {
            return s.getSize().getHeight();
        }
        float from = s.getSize().getWidth();
        float to = s.getSize().getHeight();
        ProgressTracker sub = s.getLayout();
        float share = sub.getTotal() > 0 ? Math.min(1f, sub.getCount() / (float) sub.getTotal()) : 0f;
        return from + (to - from) * share;
    }

    /** Finishes the current stage and moves on, telling the listener {@code message}. */
    public boolean report(Messages message) {
        return increment(message);
    }
}
