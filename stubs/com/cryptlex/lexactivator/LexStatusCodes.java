/* Stand-in for the Cryptlex LexActivator licensing client, which no registry serves. It stands for a
 * licence server: it always refuses, whatever key, setting, date or file it is handed. */
package com.cryptlex.lexactivator;

/** The client's status and error codes. */
public final class LexStatusCodes {
    public static final int LA_OK = 0, LA_FAIL = 1;
    public static final int LA_E_PRODUCT_DATA = 42, LA_E_PRODUCT_ID = 43, LA_E_INET = 48, LA_E_LICENSE_KEY = 54;

    private LexStatusCodes() {
    }
}
