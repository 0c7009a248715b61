package io;

/** Resolution of a rendered panorama scan (equirectangular, width twice the height). */
public enum ScanMode {
    _2K(2048), _4K(4096), _8K(8192);

    private final int width;

    ScanMode(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return width / 2;
    }

    /** The label shown, e.g. "2K (2048 x 1024)". */
    public String getLabel() {
        return name().substring(1) + " (" + width + " x " + getHeight() + ")";
    }

    /** The labels of all modes, in order. */
    public static String[] getLabels() {
        ScanMode[] v = values();
        String[] out = new String[v.length];
        for (int i = 0; i < v.length; i++) {
            out[i] = v[i].getLabel();
        }
        return out;
    }
}
