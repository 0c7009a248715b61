package unnamed;

import java.util.List;
import java.util.ListIterator;

/**
 * A list iterator over the solids that the elements of a selection list belong to. Setting or adding a solid
 * puts in a copy of the current element made for that solid.
 */
public class ItemListIterator implements ListIterator<Solid> {
    private final List<BaseElement> list;
    private final ListIterator<BaseElement> it;
    private BaseElement current;

    public ItemListIterator(List<BaseElement> list) {
        this.list = list;
        this.it = list.listIterator();
    }

    @Override
    public boolean hasNext() {
        return it.hasNext();
    }

    @Override
    public Solid next() {
        current = it.next();
        return current.getParent();
    }

    @Override
    public boolean hasPrevious() {
        return it.hasPrevious();
    }

    @Override
    public Solid previous() {
        current = it.previous();
        return current.getParent();
    }

    @Override
    public int nextIndex() {
        return it.nextIndex();
    }

    @Override
    public int previousIndex() {
        return it.previousIndex();
    }

    @Override
    public void remove() {
        it.remove();
        current = null;
    }

    @Override
    public void set(Solid s) {
        if (current == null) {
            throw new IllegalStateException();
        }
        BaseElement e = current.withParent(s);
        it.set(e);
        current = e;
    }

    @Override
    public void add(Solid s) {
        BaseElement model = current != null ? current : list.isEmpty() ? null : list.get(0);
        if (model == null) {
            throw new IllegalStateException("no element to copy for " + s);
        }
        it.add(model.withParent(s));
        current = null;
    }
}
