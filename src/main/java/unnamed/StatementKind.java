package unnamed;

/** The kind of a statement kept by a {@link ConnectionManager}: plain or one of the prepared ones. */
public interface StatementKind extends StatementKey {
}
