package unnamed;

/** A controller that edits entries and owns their commit and cancel actions. */
public interface EditHost {
}
