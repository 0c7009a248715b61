package unnamed;

/** The files of a book that can be set by path: its source image, its panorama and the book file. */
public enum Field {
    UHD_SOURCE, PANORAMA_SOURCE, BOOK_FILE
}
