package unnamed;

/** The colour mode chosen in the settings dialog's debug tab: null until the user chose one. */
class ModeHolder {
    final SettingsDialog owner;
    Boolean value;

    ModeHolder(SettingsDialog owner) {
        this.owner = owner;
    }
}
