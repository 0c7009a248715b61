/* Stand-in for the Cryptlex LexActivator licensing client, which no registry serves. It stands for a
 * licence server: it always refuses, whatever key, setting, date or file it is handed. */
package com.cryptlex.lexactivator;

/** A refused call, with its {@link LexStatusCodes} code. */
public class LexActivatorException extends Exception {
    private final int code;

    public LexActivatorException(int code) {
        super(message(code));
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    private static String message(int code) {
        switch (code) {
            case LexStatusCodes.LA_E_PRODUCT_DATA: return "Invalid product data.";
            case LexStatusCodes.LA_E_PRODUCT_ID: return "The product id is incorrect.";
            case LexStatusCodes.LA_E_INET: return "Failed to connect to the server due to network error.";
            case LexStatusCodes.LA_E_LICENSE_KEY: return "Invalid license key.";
            default: return "Failure code " + code + ".";
        }
    }
}
