/* Stand-in for the Cryptlex LexActivator licensing client, which no registry serves. It stands for a
 * licence server: it always refuses, whatever key, setting, date or file it is handed. */
package com.cryptlex.lexactivator;

/** The node-locked licence client: keeps the product and key it is handed; no licence is ever activated. */
public final class LexActivator {
    /** Licence storage flags of {@link #SetProductId}. */
    public static final int LA_USER = 1, LA_SYSTEM = 2, LA_IN_MEMORY = 4;

    private static String productData, productId, licenseKey;

    private LexActivator() {
    }

    public static void SetProductData(String data) throws LexActivatorException {
        if (data == null || data.isEmpty()) {
            throw new LexActivatorException(LexStatusCodes.LA_E_PRODUCT_DATA);
        }
        productData = data;
    }

    public static void SetProductId(String id, int flags) throws LexActivatorException {
        if (productData == null) {
            throw new LexActivatorException(LexStatusCodes.LA_E_PRODUCT_DATA);
        }
        if (id == null || id.isEmpty()) {
            throw new LexActivatorException(LexStatusCodes.LA_E_PRODUCT_ID);
        }
        productId = id;
    }

    public static void SetLicenseKey(String key) throws LexActivatorException {
        requireProduct();
        if (key == null || key.isBlank()) {
            throw new LexActivatorException(LexStatusCodes.LA_E_LICENSE_KEY);
        }
        licenseKey = key;
    }

    /** The key last set (null for none). */
    public static String GetLicenseKey() throws LexActivatorException {
        requireProduct();
        return licenseKey;
    }

    /** Activation asks the licence server, which is not there: always refused. */
    public static int ActivateLicense() throws LexActivatorException {
        requireProduct();
        throw new LexActivatorException(licenseKey == null ? LexStatusCodes.LA_E_LICENSE_KEY : LexStatusCodes.LA_E_INET);
    }

    /** No licence was ever activated: {@link LexStatusCodes#LA_FAIL}. */
    public static int IsLicenseGenuine() throws LexActivatorException {
        requireProduct();
        return LexStatusCodes.LA_FAIL;
    }

    /** Meters belong to an activated licence: there is none. */
    public static LicenseMeterAttribute GetLicenseMeterAttribute(String name) throws LexActivatorException {
        requireProduct();
        throw new LexActivatorException(LexStatusCodes.LA_FAIL);
    }

    private static void requireProduct() throws LexActivatorException {
        if (productId == null) {
            throw new LexActivatorException(LexStatusCodes.LA_E_PRODUCT_ID);
        }
    }
}
