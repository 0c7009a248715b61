package unnamed;

import java.util.Iterator;
import java.util.List;

/** Iterates the elements of a selection list; {@link #remove()} takes the last one out of the list. */
public class ItemIterator implements Iterator<BaseElement> {
    private final List<BaseElement> list;
    private int next;
    private int last = -1;

    public ItemIterator(List<BaseElement> list) {
        this.list = list;
    }

    @Override
    public boolean hasNext() {
        return next < list.size();
    }

    @Override
    public BaseElement next() {
        if (!hasNext()) {
            throw new java.util.NoSuchElementException();
        }
        last = next++;
        return list.get(last);
    }

    @Override
    public void remove() {
        if (last < 0) {
            throw new IllegalStateException();
        }
        list.remove(last);
        next = last;
        last = -1;
    }
}
