package unnamed;

import java.util.List;

/** A store whose documents carry tags. */
public interface Taggable2 {
    void tagDocument(Book file, List<String> tags);
}
