package unnamed;

/** What a value field edits a value for (a position mode, for example); its value source is made for it. */
public interface OwnerContext {
}
