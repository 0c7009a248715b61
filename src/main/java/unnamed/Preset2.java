package unnamed;

/** A preset of the point display: offset (percent), size and ratio. */
public interface Preset2 {
    int getOffset();

    int getSize();

    double getRatio();

    boolean isEnabled();
}
