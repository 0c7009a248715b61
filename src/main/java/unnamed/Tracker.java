package unnamed;

import java.util.Set;
import java.util.concurrent.ConcurrentSkipListSet;

/** Follows a point-cloud build: its progress, how much is loaded, and the tree levels that had to wait. */
public class Tracker {
    private volatile float progress;
    private volatile float loaded;
    private final Set<Integer> waitingLevels = new ConcurrentSkipListSet<>();

    /** Takes the progress and load fraction (0..1). */
    public void accept(float progress, float loaded) {
        this.progress = progress;
        this.loaded = loaded;
    }

    /** Notes that a page of {@code level} waited for memory. */
    public void markWaiting(int level) {
        waitingLevels.add(level);
    }

    public float getProgress() {
        return progress;
    }

    public float getLoaded() {
        return loaded;
    }

    public Set<Integer> getWaitingLevels() {
        return waitingLevels;
    }
}
