package velreren;

/** OpenCL scalar element types with their size in bytes. */
public enum ClDataType {
    CL_UCHAR(1), CL_INT(4), CL_FLOAT(4);

    private final int bytes;

    ClDataType(int bytes) {
        this.bytes = bytes;
    }

    /** Size of one element in bytes. */
    public int size() {
        return bytes;
    }
}
