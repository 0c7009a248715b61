package unnamed;

import com.license4j.License;
import com.license4j.LicenseText;
import com.license4j.LicenseValidator;
import com.license4j.ValidationStatus;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * Reads a license4j licence (a licence text, or a licence key) and checks it against the vendor's public
 * key; also tells the edition a licence is for.
 */
public class LicenseParser {
    /** Read the text as a licence file text. */
    public static final int TEXT = 1;
    /** Read the text as a licence key. */
    public static final int KEY = 2;
    /** The vendor's public key (class-path resource {@link AppInfo#PUBLIC_KEY_RESOURCE}); null when it is missing. */
    public static final String defaultKey = readKey();
    private static volatile EdfKind activeKind = EdfKind.UNDEFINED;

    private final String text;
    private final int mode;
    private final String publicKey;
    private final ProductType product;

    public LicenseParser(String text, ProductType product) {
        this(text, TEXT | KEY, defaultKey, product);
    }

    /**
     * @param mode      {@link #TEXT}, {@link #KEY} or both (then a text of several lines is a licence file)
     * @param publicKey the vendor's public key
     */
    public LicenseParser(String text, int mode, String publicKey, ProductType product) {
        this.text = text == null ? "" : text.trim();
        this.mode = mode;
        this.publicKey = publicKey;
        this.product = product;
    }

    private static String readKey() {
        try (InputStream in = LicenseParser.class.getClassLoader().getResourceAsStream(AppInfo.PUBLIC_KEY_RESOURCE)) {
            return in == null ? null : new String(in.readAllBytes(), StandardCharsets.UTF_8).trim();
        } catch (IOException e) {
            return null;
        }
    }

    /** The licence; null when there is no text, no public key, or the kind of text is not allowed. */
    public License parse() {
        boolean multiLine = text.contains("\n");
        if (text.isEmpty() || publicKey == null || multiLine && (mode & TEXT) == 0 || !multiLine && (mode & KEY) == 0) {
            if (publicKey == null) {
                Log.logger.warn("No licence verification key: " + AppInfo.PUBLIC_KEY_RESOURCE);
            }
            return null;
        }
        try {
            return LicenseValidator.validate(text, publicKey, product.getProductId(), null, null, null, null);
        } catch (RuntimeException e) {
            Log.logger.warn("Licence not readable: " + e.getMessage());
            return null;
        }
    }

    /** As {@link #parse()}; with {@code activated} only a licence that needs no (more) activation. */
    public License parse(boolean activated) {
        License l = parse();
        if (l != null && activated && l.isActivationRequired() && !l.isActivationCompleted()) {
            return null;
        }
        return l;
    }

    /** The edition a licence is for; UNDEFINED when it has none, null without a licence. */
    public static EdfKind getEdfKind(License license) {
        if (license == null) {
            return null;
        }
        LicenseText t = license.getLicenseText();
        String edition = t == null ? null : t.getLicenseValidProductEdition();
        return EdfKind.fromHeader(edition == null ? null : edition.replace(" ", ""));
    }

    /**
     * Makes the licence's edition the active one: a valid licence gives its edition; an invalid one gives
     * none, and in {@code strict} mode that is logged as an error.
     */
    public static EdfKind configure(License license, boolean strict) {
        boolean valid = license != null && license.getValidationStatus() == ValidationStatus.LICENSE_VALID;
        EdfKind kind = valid ? getEdfKind(license) : EdfKind.UNDEFINED;
        activeKind = kind == null ? EdfKind.UNDEFINED : kind;
        if (!valid && strict) {
            Log.logger.error("Licence not valid: " + (license == null ? "none" : license.getValidationStatus()));
        }
        return activeKind;
    }

    /** The edition last made active by {@link #configure}. */
    public static EdfKind getActiveKind() {
        return activeKind;
    }
}
