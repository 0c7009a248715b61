package unnamed;

/** Something that holds shared session state (a {@link Session}); tool bars share an array of them. */
public interface SessionStoreProvider {
}
