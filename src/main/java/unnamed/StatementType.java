package unnamed;

/** The statements a {@link ConnectionManager} keeps per connection. */
public enum StatementType implements StatementKind {
    /** A plain statement for ad-hoc queries. */
    SIMPLE,
    /** The prepared update of a data entry row. */
    UPDATE_DE
}
