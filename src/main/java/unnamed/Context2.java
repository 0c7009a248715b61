package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * A node of a sample tree: its samples and child nodes, at a depth below the root. It can be walked,
 * its samples listed by depth, and its memory released once it is written out.
 */
public class Context2 {
    /** The empty root that shapes without a tree use. */
    public static final Context2 DEFAULT = new Context2("default", 0);
    /** Bytes that one sample takes: three doubles. */
    private static final int SAMPLE_BYTES = 3 * Double.BYTES;

    private final String name;
    private final int level;
    private final List<Sample> samples = new ArrayList<>();
    private final List<Context2> children = new ArrayList<>();
    private boolean finished;
    private boolean released;
    private long written;

    public Context2(String name, int level) {
        this.name = name;
        this.level = level;
    }

    public String getName() {
        return name;
    }

    /** The node's depth below the root. */
    public int getDepth() {
        return level;
    }

    public void add(Sample sample) {
        samples.add(sample);
    }

    /** A child node, one level deeper. */
    public Context2 addChild(String childName) {
        Context2 c = new Context2(childName, level + 1);
        children.add(c);
        return c;
    }

    public List<Context2> getChildren() {
        return new ArrayList<>(children);
    }

    /** Walks this node and its descendants, depth first; {@code visitor} false skips a node's children. */
    public void walk(Predicate<Context2> visitor) {
        if (visitor.test(this)) {
            for (Context2 c : new ArrayList<>(children)) {
                c.walk(visitor);
            }
        }
    }

    /** The samples of the nodes {@code depth} levels down (0: this node's own). */
    public Stream<Sample> children(int depth) {
        if (depth <= 0) {
            return new ArrayList<>(samples).stream();
        }
        return new ArrayList<>(children).stream().flatMap(c -> c.children(depth - 1));
    }

    /** Runs {@code action} on each child node. */
    public void forEachChild(Consumer<Object> action) {
        new ArrayList<>(children).forEach(action);
    }

    /** This node's samples, each passed through {@code f}. */
    public List<Sample> mapSamples(Function<Sample, Sample> f) {
        return samples.stream().map(f).collect(Collectors.toList());
    }

    /** The memory the samples take (what a written-out node took). */
    public long getByteSize() {
        return released ? written : (long) samples.size() * SAMPLE_BYTES;
    }

    /** Marks the node complete: no more samples come. */
    public void finish() {
        finished = true;
    }

    public boolean isFinished() {
        return finished;
    }

    /** Completes the node and its children. */
    public void flush() {
        finish();
        children.forEach(Context2::flush);
    }

    /** Drops the samples (they were written out), keeping their size. */
    public void release() {
        written = getByteSize();
        released = true;
        samples.clear();
    }

    /** Releases this node and its children. */
    public void dispose() {
        release();
        children.forEach(Context2::dispose);
    }

    /** Finishes and releases the node. */
    public void finishAndRelease() {
        finish();
        release();
    }

    public boolean isReleased() {
        return released;
    }
}
