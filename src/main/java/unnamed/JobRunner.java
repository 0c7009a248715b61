package unnamed;

import annotations.NotNull;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import javafx.util.Pair;

/**
 * Job Runner — schedules update work on a single background thread.
 *
 * Each cycle collects the visible anchors of every viewport's scene index,
 * removes slot entries that are no longer visible and adds the new ones.
 */
public class JobRunner implements NodeFilter {

    private static double defaultScale;
    protected static double fraction;
    protected static boolean enabled;
    public static int maxSetSize;
    public static int batchSize = 50;
    @NotNull
    private final Canvas context;
    private static final AtomicInteger idCounter;
    private static final boolean verbose = false;

    private int instanceId = idCounter.incrementAndGet();
    final ExecutorService executor = Executors.newFixedThreadPool(1, runnable -> new Thread(runnable,
            new StringBuilder(labels[2]).append(instanceId).append(labels[0]).toString()));

    private ProgressCallback callback;
    private static boolean running;
    Future pendingTask;
    AtomicLong sequence;
    private boolean busy;

    public static boolean getEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean enabled) {
        JobRunner.enabled = enabled;
    }

    public JobRunner(@NotNull Canvas ctx, ProgressCallback callback) {

        int currentState = getState();
        pendingTask = null;
        sequence = new AtomicLong(0);
        busy = false;
        this.context = ctx;
        this.callback = callback;
        this.context.register(this);

        if (Session.getCurrent() != null) {
            setState(currentState + 1);
        }
    }

    public ProgressCallback getCallback() {
        return callback;
    }

    public synchronized void scheduleTask() {

        boolean decoded = context.isLoaded();
        long seq = sequence.incrementAndGet();
        Future previous = pendingTask;

        Runnable runnable;
        if (decoded) {
            runnable = () -> runTask(seq, callback);
        } else {
            runnable = () -> flushContext(seq);
        }
        pendingTask = executor.submit(runnable);

        if (previous != null) {
            previous.cancel(false);
        }
    }

    public static double getFraction() {
        return fraction;
    }

    static boolean canProceed() {
        if (!enabled || getRunning()) {
            return true;
        } else {
            return false;
        }
    }

    public static double clampFraction(double value) {
        fraction = CollectionUtils.clamp(value, 0.0, 1.0);
        return fraction;
    }

    public static boolean getRunning() {
        return running;
    }

    public static void setRunning(boolean value) {
        running = value;
    }

    private int flushContext(long seq) {
        context.flush();
        return 0;
    }

    private void runTask(long seq, ProgressCallback progress) {

        long start = System.nanoTime();
        try {
            processCycle(seq, progress, start,
                    CurveConfig.create(null, context,
                            null, defaultScale, CurveMode.DEFAULT));
        } catch (CancellationException | InterruptedException ex) {
            if (ex instanceof InterruptedException) {
                Thread.currentThread().interrupt();
            }
        } catch (Exception ex) {
            Log.logger.error(Log.format(ex));
        }
    }

    public void verifyJob(Long seqId) throws InterruptedException {
        JobState state = probeJob(seqId);
        if (state == JobState.JOB_INTERRUPTED) {
            throw new InterruptedException();
        }
        if (state == JobState.JOB_CANCELLED) {
            throw new CancellationException();
        }
    }

    public JobState probeJob(Long targetId) {
        if (Thread.interrupted()) {
            return JobState.JOB_INTERRUPTED;
        }
        if (sequence.get() != targetId) {
            return JobState.JOB_CANCELLED;
        }
        return JobState.JOB_ALIVE;
    }

    public int processCycle(long targetId, ProgressCallback progress,
                            long cycleStartNs, CurveConfig curveCfg) throws InterruptedException {
        int totalAdds = 0;
        boolean needsReschedule = false;
        busy = true;

        AppContext5 app = AppContext5.getInstance();
        Workspace store = context.getWorkspace();

        store.reset();
        if (progress != null) {
            progress.setProgress(0L);
        }

        for (Config2 config : app.getConfigs()) {
            Slot slot = store.getSlot(config);
            if (slot == null) {
                continue;
            }
            Viewport vp = config.getViewport();
            if (vp == null) {
                continue;
            }
            SceneIndex node = vp.getSceneIndex();
            if (node == null) {
                continue;
            }

            slot.beginUpdate();

            Pair<Set<Anchor>, Set<Anchor>[]> visible = null;

            try {
                visible = node.collectVisible(context.getDocument());
            } catch (Exception ex) {
                Log.logger.error(labels[1]);
                Log.logger.error(Log.format(ex));
            }

            Set<Anchor> visibleSet = visible != null ? visible.getKey() : null;
            Set<Anchor>[] visibleLevels = visible != null ? visible.getValue() : null;

            Map<Anchor, SlotValue> revisions = slot.getEntries();
            int collisionCount = revisions != null ? revisions.size() : 0;
            List<Pair<Anchor, SlotValue>> batchAdds = new ArrayList<>(collisionCount);
            Set<Anchor> pushedSet = new HashSet<>();

            if (!CollectionUtils.isEmpty(revisions)) {
                for (Map.Entry<Anchor, SlotValue> revision : revisions.entrySet()) {
                    SlotValue sv = revision.getValue();
                    Anchor anchored = (Anchor) sv.getUserData();
                    boolean desiredSet = false;
                    if (visibleSet != null && visibleSet.contains(anchored)) {
                        desiredSet = true;
                    }
                    if (!desiredSet) {
                        batchAdds.add(new Pair<>(anchored, sv));
                    }
                    totalAdds += anchored.getWeight();
                    if (progress != null) {
                        progress.setProgress(totalAdds);
                    }
                }
            }

            if (visibleSet != null) {
                for (Anchor value : visibleSet) {
                    boolean alreadyDrawn = false;
                    if (revisions != null && revisions.get(value) != null) {
                        alreadyDrawn = true;
                    }
                    if (!alreadyDrawn) {
                        pushedSet.add(value);
                        if (pushedSet.size() > maxSetSize) {
                            needsReschedule = true;
                            break;
                        }
                    }
                }
            }

            totalAdds -= slot.removeAll(batchAdds, false);
            if (progress != null) {
                progress.setProgress(totalAdds);
            }

            System.currentTimeMillis();

            if (visibleLevels != null) {
                for (Set<Anchor> valueList : visibleLevels) {
                    if (!CollectionUtils.isEmpty((Collection) valueList)) {
                        for (Anchor anchored : valueList) {
                            if (!pushedSet.contains(anchored)) {
                                continue;
                            }
                            try {
                                verifyJob(targetId);
                            } catch (InterruptedException | CancellationException ex) {
                                slot.endUpdate();
                                busy = false;
                                throw ex;
                            }
                            totalAdds = slot.add(anchored, totalAdds, false);
                            if (progress != null) {
                                progress.setProgress(totalAdds);
                            }
                        }
                    }
                }
            }

            slot.endUpdate();
        }

        if (needsReschedule) {
            this.scheduleTask();
        }

        busy = false;
        return totalAdds;
    }

    @Override
    public boolean accept(Strings2 renderState) {
        boolean held;
        if (renderState == Strings2.PRE_RENDER) {
            held = false;
        } else {
            held = busy;
        }
        return held;
    }

    public static void setState(int value) {
        state = value;
    }

    public static int getState() {
        return state;
    }

    public static int getFlagMask() {

        int flag = getState();
        int result;

        if (flag == 0) {
            result = 0x20;
        } else {
            result = 0;
        }

        return result;
    }

    static {

        String[] decoded = new String[3];
        int count = 0;

        // Encoded string table; every chunk after the first is preceded by its length
        String packed = "3@\u0019e/,\u0000 ]T\u0007o!,E}Z\u0005m+;\u0011>A\u0001dn.\fm\\\u000bm+x\fjP\u0004r\nTZ\u000bS;6\u000b{GD";
        int packedLength = "3@\u0019e/,\u0000 ]T\u0007o!,E}Z\u0005m+;\u0011>A\u0001dn.\fm\\\u000bm+x\fjP\u0004r\nTZ\u000bS;6\u000b{GD"
                .length();
        char chunkLength = '\u0007';
        int offset = -1;
        setState(43);

        while (true) {
            offset++;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            int pos = 0;
            do {
                char v;
                switch (pos % 7) {
                    case 0:
                        v = '`';
                        break;
                    case 1:
                        v = 'K';
                        break;
                    case 2:
                        v = '\027';
                        break;
                    case 3:
                        v = '\177';
                        break;
                    case 4:
                        v = '0';
                        break;
                    case 5:
                        v = '&';
                        break;
                    default:
                        v = '\033';
                }
                chars[pos] = (char) (chars[pos] ^ (126 ^ v));
                pos++;
            } while (pos < chars.length);

            decoded[count++] = new String(chars).intern();

            if ((offset += chunkLength) < packedLength) {
                chunkLength = packed.charAt(offset);
                continue;
            }
            break;
        }

        labels = decoded;
        defaultScale = 1.0;
        fraction = 0.5;
        enabled = true;
        maxSetSize = 200;
        batchSize = 50;
        idCounter = new AtomicInteger(0);
        running = true;

    }

    private static int state;
    private static final String[] labels;

}
