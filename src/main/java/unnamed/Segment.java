package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * A segment of the project tree: an anchor at a level of the tree, linked to books (one of them
 * its own, by id) and to an external link, under a node key, with access flags. The default
 * display size of segments is shared by all of them.
 */
public class Segment extends Anchor {
    private static double defaultWidth = 1.0;
    private static double defaultHeight = 1.0;

    private AppContext3 context;
    private final List<Book> books = new ArrayList<>();
    private String bookId = "";
    private Filter filter;
    private String nodeKey = "";
    private int level;
    private byte permissions;

    public Segment() {
    }

    public Segment(Scope parent, AppContext3 context) {
        super(parent);
        this.context = context;
        this.typeKey = "segment";
    }

    public static double getWidth() {
        return defaultWidth;
    }

    public static void setWidth(double width) {
        defaultWidth = width;
    }

    public static double getHeight() {
        return defaultHeight;
    }

    public static void setHeight(double height) {
        defaultHeight = height;
    }

    public AppContext3 getContext() {
        return context;
    }

    public void setContext(AppContext3 context) {
        this.context = context;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
        setModified(true);
    }

    public List<Book> getBooks() {
        return books;
    }

    public void addBook(Book book) {
        books.add(book);
    }

    /** The names of the linked books. */
    public List<String> getBookNames() {
        List<String> names = new ArrayList<>(books.size());
        for (Book b : books) {
            names.add(b.getName());
        }
        return names;
    }

    /** The id of the segment's own book, "" if none. */
    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId == null ? "" : bookId;
    }

    /** The filter tree that resolves book ids. */
    public Filter getFilter() {
        return filter;
    }

    public void setFilter(Filter filter) {
        this.filter = filter;
    }

    /** Links the segment to {@code target} (an empty target removes the link). */
    public void setLink(String target) {
        setLink(target == null || target.isEmpty() ? null : new Link(target));
        setModified(true);
    }

    /** The key of the tree node the segment belongs to. */
    public String getNodeKey() {
        return nodeKey;
    }

    public void setNodeKey(String nodeKey) {
        this.nodeKey = nodeKey == null ? "" : nodeKey;
    }

    /** Whether all access flags of {@code required} are granted. */
    public boolean isAllowed(byte required) {
        return (permissions & required) == required;
    }

    public void setPermissions(byte permissions) {
        this.permissions = permissions;
    }
}
