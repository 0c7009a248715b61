package unnamed;

/** Whether images are shown in colour or in grey. */
public enum ColorMode {
    COLOR, GRAY
}
