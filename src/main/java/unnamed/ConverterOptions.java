package unnamed;

/** Options of a model conversion; the label prefixes its log lines. */
public interface ConverterOptions {
    String getLabel();
}
