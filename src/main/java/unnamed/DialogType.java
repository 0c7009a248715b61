package unnamed;

/** What a dialog is opened for. */
public enum DialogType {
    IMPORT, EXPORT, EDIT
}
