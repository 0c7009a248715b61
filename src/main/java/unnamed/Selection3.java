package unnamed;

import java.util.LinkedHashSet;
import java.util.Set;

/** What a view has selected: its items and the book (station) they were picked in. */
public class Selection3 {
    private final Set<Object> items = new LinkedHashSet<>();
    private Book book;

    public Book getBook() {
        return book;
    }

    public void setBook(Book book) {
        this.book = book;
    }

    public Set<Object> getItems() {
        return items;
    }

    public boolean contains(Object item) {
        return items.contains(item);
    }

    public void add(Object item) {
        items.add(item);
    }

    public void clear() {
        items.clear();
        book = null;
    }
}
