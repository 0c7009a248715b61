package unnamed;

/** The data of a locator node of a paged data file: the book (image set) it points to. */
public class NodeKey {
    private final Book book;

    public NodeKey(Book book) {
        this.book = book;
    }

    public Book getBook() {
        return book;
    }

    @Override
    public String toString() {
        return "locator " + book;
    }
}
