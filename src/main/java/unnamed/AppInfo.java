package unnamed;

import com.cryptlex.lexactivator.LexActivator;
import com.cryptlex.lexactivator.LexActivatorException;
import com.cryptlex.lexactivator.LexStatusCodes;
import com.license4j.HardwareID;
import com.license4j.License;
import com.license4j.LicenseText;
import com.license4j.LicenseValidator;
import com.license4j.ValidationStatus;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.DateFormat;
import java.util.Date;

/**
 * The licence of the running application, and its check. A licence text (a licence file) is checked
 * offline by license4j against the vendor's public key, read from the class-path resource
 * {@value #PUBLIC_KEY_RESOURCE}; a licence key, or no licence at all, goes to the LexActivator client,
 * set up with the product data of the resource {@value #PRODUCT_DATA_RESOURCE}. Every check refuses
 * unless a licence passes it: there is no other way to a licensed state.
 */
public class AppInfo implements LicenseBackend {
    public static final String PUBLIC_KEY_RESOURCE = "license/public-key.txt";
    public static final String PRODUCT_DATA_RESOURCE = "license/product.dat";
    private static final int WARN_DAYS = 30;
    private static AppInfo current;
    private static int counter;

    private final AppContext context;
    private final ProductType product;
    private ProviderType provider = ProviderType.UNDEFINED;
    private License license;
    private String key;
    private boolean genuine;
    private boolean silent = true;
    private boolean reported;
    private boolean released;
    private String error = "";
    private String detail = "";
    private EdfKind kind = EdfKind.UNDEFINED;

    /** Checks the licence text {@code data} (a licence file's content) for the application. */
    public AppInfo(AppContext context, String data) {
        this(context, ProductType.MYSURVEYAPPLICATION, null, data);
    }

    /** Checks the licence of {@code product}: its licence file if there is one, else the LexActivator licence. */
    public AppInfo(AppContext context, ProductType product) {
        this(context, product, null, null);
    }

    /** Activates {@code product} with the licence key {@code key}. */
    public AppInfo(AppContext context, ProductType product, String key) {
        this(context, product, key == null ? "" : key, null);
    }

    private AppInfo(AppContext context, ProductType product, String key, String text) {
        this.context = context;
        this.product = product;
        current = this;
        if (text != null) {
            checkText(text);
        } else if (key != null) {
            applyKey(key);
        } else {
            File file = getLicenseFile(false);
            if (file != null && file.isFile()) {
                loadFile(file);
            } else {
                activate(null);
            }
        }
    }

    /** The licence checked last, or null. */
    public static AppInfo getCurrent() {
        return current;
    }

    // A counter kept for the password dialog and the licence screens.
    public static int getCounter() {
        return counter;
    }

    public static void setCounter(int value) {
        counter = value;
    }

    public static int getStatus() {
        return counter;
    }

    public static int getScheme() {
        return counter;
    }

    public static int getInfo() {
        return counter;
    }

    public static int getMailMode() {
        return counter;
    }

    public static int getBodyMode() {
        return counter;
    }

    /**
     * Whether the program version {@code version} is covered by the current licence: a licence that passed,
     * and whose licensed version (if it names one) has the same major number.
     */
    public static boolean isCompatible(String version) {
        AppInfo info = current;
        if (info == null || !info.genuine || version == null || version.isBlank()) {
            return false;
        }
        String licensed = info.text() == null ? null : info.text().getLicenseValidProductVersion();
        return licensed == null || licensed.isBlank() || major(licensed).equals(major(version));
    }

    private static String major(String version) {
        return version.trim().split("[.\\s]")[0];
    }

    private LicenseText text() {
        return license == null ? null : license.getLicenseText();
    }

    /** Checks a license4j licence text against the vendor's public key. */
    private void checkText(String data) {
        provider = ProviderType.LICENSE4J;
        license = null;
        genuine = false;
        reported = false;
        String publicKey = resource(PUBLIC_KEY_RESOURCE);
        if (publicKey == null) {
            refuse("No licence verification key", "the resource " + PUBLIC_KEY_RESOURCE + " is missing");
            return;
        }
        try {
            license = LicenseValidator.validate(data, publicKey.trim(), product.getProductId(), null, null, null, null);
        } catch (RuntimeException e) {
            refuse("Licence not readable", String.valueOf(e.getMessage()));
            return;
        }
        ValidationStatus status = license == null ? null : license.getValidationStatus();
        if (status != ValidationStatus.LICENSE_VALID) {
            refuse("Licence not valid", String.valueOf(status));
        } else if (license.isActivationRequired() && !license.isActivationCompleted()) {
            refuse("Licence not activated", "activation required");
        } else {
            genuine = true;
            error = "";
            detail = "";
            String edition = text() == null ? null : text().getLicenseValidProductEdition();
            kind = EdfKind.fromHeader(edition == null ? null : edition.replace(" ", ""));
            kind = kind == EdfKind.UNDEFINED ? EdfKind.STANDARD : kind;
        }
    }

    /** Asks the LexActivator client: with a key, activation of that key; else whether a genuine licence is there. */
    private void activate(String licenseKey) {
        provider = ProviderType.CRYPTLEX;
        license = null;
        genuine = false;
        reported = false;
        try {
            LexActivator.SetProductData(resource(PRODUCT_DATA_RESOURCE));
            LexActivator.SetProductId(product.getProductId(), LexActivator.LA_USER);
            if (licenseKey != null) {
                LexActivator.SetLicenseKey(licenseKey);
                LexActivator.ActivateLicense();
            }
            int status = LexActivator.IsLicenseGenuine();
            genuine = status == LexStatusCodes.LA_OK;
            if (!genuine) {
                refuse("No genuine licence", "status " + status);
            }
        } catch (LexActivatorException e) {
            refuse("Licence refused", e.getMessage() + " (" + e.getCode() + ")");
        }
    }

    private void refuse(String reason, String why) {
        genuine = false;
        error = reason;
        detail = why;
    }

    private static String resource(String name) {
        try (InputStream in = AppInfo.class.getClassLoader().getResourceAsStream(name)) {
            return in == null ? null : new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /** Applies a licence key; true if the licence then passes. */
    public boolean applyKey(String licenseKey) {
        key = licenseKey == null ? null : licenseKey.trim();
        activate(key);
        return genuine;
    }

    /** Reads and checks the licence file {@code file}; one that passes is kept as the product's licence file. */
    public void loadFile(File file) {
        try {
            String data = Files.readString(file.toPath(), StandardCharsets.ISO_8859_1);
            checkText(data);
            File own = getLicenseFile(false);
            if (genuine && own != null && !own.equals(file)) {
                own.getParentFile().mkdirs();
                Files.writeString(own.toPath(), data, StandardCharsets.ISO_8859_1);
            }
        } catch (IOException e) {
            provider = ProviderType.LICENSE4J;
            refuse("Licence file not readable", file + ": " + e.getMessage());
        }
    }

    /** The product's licence file in the licence folder (its backup copy with {@code backup}). */
    public File getLicenseFile(boolean backup) {
        Path dir = context == null ? null : context.getLicenseDirectory();
        return dir == null ? null : dir.resolve(product.getFileName() + (backup ? ".bak" : ".lic")).toFile();
    }

    /** Quiet checks report nothing; a loud one reports its refusal once when asked. */
    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    /** True if the licence passed its check. */
    public boolean isLicensed() {
        if (!genuine && !silent && !reported) {
            reported = true;
            Log.logger.error("Licence refused: " + error + (detail.isEmpty() ? "" : " (" + detail + ")"));
        }
        return genuine;
    }

    public boolean isActivated() {
        return isLicensed();
    }

    public boolean isActive() {
        return genuine && !released;
    }

    /** True if the licence data itself is valid (its activation aside). */
    public boolean isValid() {
        return genuine || license != null && license.getValidationStatus() == ValidationStatus.LICENSE_VALID;
    }

    /** True if a valid licence still waits for its activation. */
    public boolean isPending() {
        return !genuine && isValid();
    }

    public boolean isExpired() {
        ValidationStatus s = license == null ? null : license.getValidationStatus();
        return s == ValidationStatus.LICENSE_EXPIRED || s == ValidationStatus.LICENSE_MAINTENANCE_EXPIRED;
    }

    /** A time-limited licence: one that passed and carries an expiry date. */
    public boolean isTrial() {
        return genuine && expiry() != null;
    }

    /** True if the licence passed but expires within 30 days. */
    public boolean hasWarning() {
        Date end = expiry();
        return genuine && end != null && end.getTime() - System.currentTimeMillis() < WARN_DAYS * 86_400_000L;
    }

    /** A licence of the EDF editions, whose edition the user may switch. */
    public boolean isDualMode() {
        return genuine && (kind == EdfKind.EDFSTANDARD || kind == EdfKind.EDFAVANCEE);
    }

    /** True while the licence has something to show: it was not released. */
    public boolean shouldPack() {
        return !released;
    }

    public boolean canQuery() {
        return !genuine && provider != ProviderType.UNDEFINED;
    }

    public boolean canCheck() {
        return genuine;
    }

    /** True if a licence file can be stored in the licence folder. */
    public boolean canImport() {
        File f = getLicenseFile(false);
        File dir = f == null ? null : f.getParentFile();
        return dir != null && (dir.isDirectory() ? dir.canWrite() : dir.mkdirs());
    }

    /** Releases the licence (a floating licence goes back to its server). */
    public void release() {
        if (license != null && !released) {
            license.releaseFloatingLicense();
            license.stopFloatingLicenseCheckTimers();
        }
        released = true;
    }

    @Override
    public ProductType getProduct() {
        return product;
    }

    @Override
    public ProviderType getProvider() {
        return provider;
    }

    public ProviderType getProviderType() {
        return provider;
    }

    public LicenseBackend getManager() {
        return this;
    }

    public EdfKind getKind() {
        return kind;
    }

    public void setKind(EdfKind kind) {
        this.kind = kind == null ? EdfKind.UNDEFINED : kind;
    }

    public EdfKind getBuildType() {
        return kind;
    }

    public EdfKind getBuild() {
        return kind;
    }

    public String getProductName() {
        LicenseText t = text();
        return t != null && t.getLicenseProductName() != null ? t.getLicenseProductName() : product.getProductName();
    }

    public String getTitle() {
        return getProductName() + (EdfKind.isValid(kind) ? " " + kind.getLabel() : "");
    }

    /** This computer's hardware id, which activation requests carry. */
    public String getToken() {
        return HardwareID.getHardwareIDFromHostName();
    }

    /** The licence's state in words. */
    public String getMessage() {
        return genuine ? getTitle() + " licensed" : error;
    }

    public String getError() {
        return error;
    }

    public String getErrorDetail() {
        return detail;
    }

    /** The licence id, or the licence key. */
    public String getSerial() {
        LicenseText t = text();
        return t != null ? String.valueOf(t.getLicenseID()) : key == null ? "" : key;
    }

    public String getStatusText() {
        if (isExpired()) {
            return "Expired " + formatDate(null);
        }
        if (!genuine) {
            return error;
        }
        return expiry() == null ? "Valid" : "Valid until " + formatDate(null);
    }

    public String getUserInfo(UserField field) {
        LicenseText t = text();
        String v = t == null ? null
                : field == UserField.USER_NAME ? t.getUserFullName()
                : field == UserField.USER_MAIL ? t.getUserEMail() : t.getUserCompany();
        return v == null ? "" : v;
    }

    /** The licensee, else the product. */
    public String getDisplayName() {
        String name = getUserInfo(UserField.USER_NAME);
        return name.isEmpty() ? getProductName() : name;
    }

    /** {@code date}, or with null the licence's expiry date, in the medium date format ("" for none). */
    public String formatDate(Date date) {
        Date d = date != null ? date : expiry();
        return d == null ? "" : DateFormat.getDateInstance(DateFormat.MEDIUM).format(d);
    }

    private Date expiry() {
        LicenseText t = text();
        return t == null ? null : t.getLicenseExpireDate();
    }

    /** The licence's value of the property {@code id}, else the id. */
    public String getItem(String id) {
        LicenseText t = text();
        String v = t == null || t.getLicenseProperties() == null ? null : t.getLicenseProperties().getProperty(id);
        return v == null ? id : id + ": " + v;
    }

    /** The vendor's page for activation requests ({@code primary}) or deactivations. */
    public URL getReportUrl(boolean primary) {
        String home = context == null ? AppContext.HOME_URL : context.getHomeUrl();
        try {
            return new URL(home + (primary ? "/licence/activate" : "/licence/deactivate"));
        } catch (MalformedURLException e) {
            throw new IllegalStateException(home, e);
        }
    }

    /** The text of an activation ({@code primary}) or deactivation request for this licence. */
    public String getReportTemplate(boolean primary) {
        if (license != null) {
            return primary ? license.getManualActivationRequestString() : license.getManualDeactivationRequestString();
        }
        return "Product: " + getProductName() + "\nProduct id: " + product.getProductId() + "\nLicence: " + getSerial()
                + "\nHardware id: " + getToken() + "\nRequest: " + (primary ? "activation" : "deactivation") + "\n";
    }

    public String getEnvironmentInfo() {
        return System.getProperty("os.name") + " " + System.getProperty("os.version") + " ("
                + System.getProperty("os.arch") + "), " + Runtime.getRuntime().availableProcessors() + " cores";
    }

    public String getRuntimeInfo() {
        Runtime rt = Runtime.getRuntime();
        return "Java " + System.getProperty("java.version") + " (" + System.getProperty("java.vendor") + "), "
                + rt.maxMemory() / (1024 * 1024) + " MB max memory";
    }
}
