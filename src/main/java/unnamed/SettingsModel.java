package unnamed;

/** The parameter values of the settings dialog; each change is kept in the user settings as well. */
public class SettingsModel {
    private int lockValue = Settings.defaultLockValue();
    private boolean lockSelected = Settings.INSTANCE.getBoolean("parameters.lockSelected", false);
    private int countValue = Settings.defaultCountValue();
    private boolean flipSelected = Settings.INSTANCE.getBoolean("parameters.flip", false);

    public int getLockValue() {
        return lockValue;
    }

    public void setLockValue(int v) {
        lockValue = v;
        Settings.INSTANCE.set("parameters.lock", v);
    }

    public boolean isLockSelected() {
        return lockSelected;
    }

    public void setLockSelected(boolean v) {
        lockSelected = v;
        Settings.INSTANCE.set("parameters.lockSelected", v);
    }

    public int getCountValue() {
        return countValue;
    }

    public void setCountValue(int v) {
        countValue = v;
        Settings.INSTANCE.set("parameters.count", v);
    }

    public boolean isFlipSelected() {
        return flipSelected;
    }

    public void setFlipSelected(boolean v) {
        flipSelected = v;
        Settings.INSTANCE.set("parameters.flip", v);
    }
}
