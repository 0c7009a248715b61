/* Stand-in for the Cryptlex LexActivator licensing client, which no registry serves. It stands for a
 * licence server: it always refuses, whatever key, setting, date or file it is handed. */
package com.cryptlex.lexactivator;

/** A usage meter of a licence. */
public class LicenseMeterAttribute {
    public String name;
    public int allowedUses, totalUses, grossUses;

    public LicenseMeterAttribute(String name, int allowedUses, int totalUses, int grossUses) {
        this.name = name;
        this.allowedUses = allowedUses;
        this.totalUses = totalUses;
        this.grossUses = grossUses;
    }
}
