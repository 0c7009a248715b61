/* Stand-in for the Cryptlex LexFloatClient floating-licence client, which no registry serves. It stands for a
 * licence server: it always refuses, whatever key, setting, date or file it is handed. */
package com.cryptlex.lexfloatclient;

/** A usage meter of a floating licence held by the licence host. */
public class HostLicenseMeterAttribute {
    public String name;
    public int allowedUses, totalUses, grossUses;

    public HostLicenseMeterAttribute(String name, int allowedUses, int totalUses, int grossUses) {
        this.name = name;
        this.allowedUses = allowedUses;
        this.totalUses = totalUses;
        this.grossUses = grossUses;
    }
}
