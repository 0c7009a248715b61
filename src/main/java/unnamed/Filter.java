package unnamed;

import geometry.Point3f;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The books (stations) a view may use, by key: a filter over the project's books with a root context and
 * a current book.
 */
public class Filter {
    private final Map<String, Book> books = new LinkedHashMap<>();
    private Context root;
    private Book current;

    public Filter() {
    }

    public Filter(Context root) {
        this.root = root;
    }

    /** A point as "x y z" with three decimals. */
    public static String format(Point3f p) {
        return p == null ? "" : String.format(Locale.ROOT, "%.3f %.3f %.3f", p.x, p.y, p.z);
    }

    public Context getRoot() {
        return root;
    }

    public void setRoot(Context root) {
        this.root = root;
    }

    public Book getCurrent() {
        return current;
    }

    public void setCurrent(Book current) {
        this.current = current;
    }

    public void add(Book book) {
        books.put(String.valueOf(book.getId()), book);
    }

    public void remove(Book book) {
        books.values().remove(book);
    }

    public List<Book> getBooks() {
        return new ArrayList<>(books.values());
    }

    /** The book with the given key, or null. */
    public Book find(String key) {
        return key == null ? null : books.get(key);
    }

    public Book findByKey(String key) {
        return find(key);
    }

    /** The book with the given name, or null. */
    public Book findByName(String name) {
        for (Book b : books.values()) {
            if (b.getName().equals(name)) {
                return b;
            }
        }
        return null;
    }

    public Book findBook(String id) {
        return find(id);
    }

    public Book getEntry(String key) {
        return find(key);
    }

    /** Whether the given book passes the filter. */
    public boolean accepts(Book book) {
        return book != null && books.containsValue(book);
    }
}
