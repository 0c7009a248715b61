package unnamed;

/** How a licence is activated: by entering a key, or by asking a licence server. */
public enum ConnectionMode {
    ENTER_KEY("Enter a licence key"), QUERY_SERVER("Ask a licence server");

    private final String label;

    ConnectionMode(String label) {
        this.label = label;
    }

    @Override
    public String toString() {
        return Translator.translate(label);
    }
}
