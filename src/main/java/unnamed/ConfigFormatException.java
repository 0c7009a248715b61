package unnamed;

/** A configuration value that is not written as its type requires (e.g. a bad number). */
public class ConfigFormatException extends ConfigException {
    private static final long serialVersionUID = 1L;

    public ConfigFormatException(String message, Throwable cause) {
        super(message, cause);
    }
}
