package unnamed;

import com.license4j.License;
import com.license4j.LicenseText;

/** Reads plug-in licence files; also reads their custom fields and gives floating licences back. */
public class LicenseParser2 extends LicenseParser {
    public LicenseParser2(String text, ProductType product) {
        super(text, TEXT, defaultKey, product);
    }

    /** The licence's custom property {@code name}; null without a licence or the property. */
    public static String getField(License license, String name) {
        LicenseText t = license == null ? null : license.getLicenseText();
        return t == null || t.getLicenseProperties() == null ? null : t.getLicenseProperties().getProperty(name);
    }

    /** Gives a floating licence back to its server; with {@code keepTimers} its check timers keep running. */
    public static void release(License license, boolean keepTimers) {
        if (license == null) {
            return;
        }
        license.releaseFloatingLicense();
        if (!keepTimers) {
            license.stopFloatingLicenseCheckTimers();
        }
    }
}
