package unnamed;

/** A usage meter of a licence: its name, the uses counted so far and the uses allowed. */
public class BaseLicenseMeter {
    private final String name;
    private final int totalUses;
    private final int allowedUses;

    public BaseLicenseMeter(String name, int totalUses, int allowedUses) {
        this.name = name;
        this.totalUses = totalUses;
        this.allowedUses = allowedUses;
    }

    public String getName() {
        return name;
    }

    public int getTotalUses() {
        return totalUses;
    }

    public int getAllowedUses() {
        return allowedUses;
    }

    /** Uses left before the allowance is spent (never below 0). */
    public int getRemainingUses() {
        return Math.max(0, allowedUses - totalUses);
    }

    @Override
    public String toString() {
        return name + ": " + totalUses + "/" + allowedUses;
    }
}
