package unnamed;

/** An import or file operation that is not supported or could not be done. */
public class ImportFailure extends UnsupportedOperationException {
    private static final long serialVersionUID = 1L;

    public ImportFailure() {
        super("Not supported");
    }

    public ImportFailure(String message) {
        super(message);
    }
}
