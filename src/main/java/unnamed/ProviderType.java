package unnamed;

import java.util.regex.Pattern;

/** Who issues and checks a licence: license4j (licence texts and keys) or Cryptlex (LexActivator keys). */
public enum ProviderType {
    UNDEFINED(null), LICENSE4J(Pattern.compile("[A-Z0-9]{5}(-[A-Z0-9]{5}){4}")),
    CRYPTLEX(Pattern.compile("[A-F0-9]{6}(-[A-F0-9]{6}){5}"));

    private final Pattern keyFormat;

    ProviderType(Pattern keyFormat) {
        this.keyFormat = keyFormat;
    }

    /** The provider whose key format {@code key} has; UNDEFINED for none. */
    public static ProviderType parse(String key) {
        String k = key == null ? "" : key.trim().toUpperCase(java.util.Locale.ROOT);
        for (ProviderType p : values()) {
            if (p.keyFormat != null && p.keyFormat.matcher(k).matches()) {
                return p;
            }
        }
        return UNDEFINED;
    }
}
