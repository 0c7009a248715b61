package unnamed;

/** One unit setting (e.g. the unit distances are shown in): its name and the unit chosen. */
public class PipeSettings {
    private final String name;
    private EnumOption value;

    public PipeSettings(String name, EnumOption value) {
        this.name = name;
        this.value = value;
    }

    public String getName() {
        return name;
    }

    /** The text shown for the setting. */
    public String getLabel() {
        return Messages.get("unit." + name);
    }

    public EnumOption getValue() {
        return value;
    }

    /** Chooses the unit; {@code notify} tells the format observers. */
    public void setValue(EnumOption value, boolean notify) {
        this.value = value;
        if (notify) {
            LocaleBus.write(this, LocaleBus.read(this));
        }
    }

    @Override
    public String toString() {
        return getLabel();
    }
}
