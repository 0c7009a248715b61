package unnamed;

/** As {@link CollectionUtil}, under the name the tool bars use. */
public final class CollectionHelper extends CollectionUtil {
    private CollectionHelper() {
    }
}
