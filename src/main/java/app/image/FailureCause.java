package app.image;

/** How heights are packed into the pixels of an image, as far as known. */
public enum FailureCause {
    /** Unknown packing: the gray level (0..1) stands for the height. */
    UNDEFINED,
    /** Version 1 packing: red and green hold a 16-bit height in millimetres, 0 meaning none. */
    FORMAT_V1;

    /** The height packed into {@code argb}. */
    public double decode(int argb) {
        int r = argb >> 16 & 0xFF, g = argb >> 8 & 0xFF, b = argb & 0xFF;
        return this == FORMAT_V1 ? ((r << 8) | g) / 1000.0 : (0.299 * r + 0.587 * g + 0.114 * b) / 255.0;
    }
}
