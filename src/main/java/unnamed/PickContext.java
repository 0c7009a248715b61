package unnamed;

/**
 * What a pick in a view handed to an item: the picked values (e.g. the pixels and the region index, by key),
 * the mouse details of the pick and the book (scan) it was made in.
 */
public class PickContext extends PropertyBag {
    private final Details2 details;
    private final Book book;

    public PickContext(Details2 details, Book book) {
        this.details = details;
        this.book = book;
    }

    public Details2 getDetails() {
        return details;
    }

    public Book getBook() {
        return book;
    }
}
