package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** A node of a {@link Resolver}'s spatial tree: its box, level, flags, parent, children and the elements it holds. */
public abstract class Lighting {
    protected final ErrorAccumulator bounds;
    protected Resolver resolver;
    protected Lighting parent;
    protected final List<Lighting> children = new ArrayList<>();
    protected final List<Object> elements = new ArrayList<>();
    protected byte level;
    protected byte flags;

    protected Lighting(ErrorAccumulator bounds) {
        this.bounds = bounds;
    }

    public ErrorAccumulator getBounds() {
        return bounds;
    }

    public Resolver getResolver() {
        return resolver;
    }

    public void setResolver(Resolver resolver) {
        this.resolver = resolver;
    }

    public Lighting getParent() {
        return parent;
    }

    public void setParent(Lighting parent) {
        this.parent = parent;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(byte level) {
        this.level = level;
    }

    public byte getFlags() {
        return flags;
    }

    public void setFlags(byte flags) {
        this.flags = flags;
    }

    public boolean isLeaf() {
        return children.isEmpty();
    }

    /** Adds a child one level below this node. */
    public void addChild(Lighting child) {
        child.setParent(this);
        child.setLevel((byte) (level + 1));
        children.add(child);
    }

    public void add(Object element) {
        elements.add(element);
    }

    public void forEachElement(Consumer<Object> action) {
        elements.forEach(action);
    }

    public void forEachChild(Consumer<Lighting> action) {
        children.forEach(action);
    }

    /** Empties the node: no children, no elements. */
    public void init() {
        children.clear();
        elements.clear();
    }

    /** Same as {@link #init()}. */
    public void initialize() {
        init();
    }
}
