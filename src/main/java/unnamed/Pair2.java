/*
 * Pairs a mutable value with a tag that has no setter, plus a static int buffer shared by all
 * instances. The static initializer creates a five-element buffer when none is set. The
 * constructor reads the buffer before assigning fields; if the buffer was null at that point, it
 * passes a new two-element string array to Session.
 */
package unnamed;

public class Pair2 {
    private Object value;
    private Object tag;
    private static int[] buffer;

    static {
        if (getBuffer() == null) {
            setBuffer(new int[5]);
        }
    }

    public Pair2(final Object value, final Object tag) {
        final int[] initialBuffer = getBuffer();
        this.tag = null;
        this.value = null;
        this.value = value;
        final int[] bufferAtStart = initialBuffer;
        this.tag = tag;
        if (bufferAtStart == null) {
            String[] stringArray = new String[2];
            Session.setStrings(stringArray);
        }
    }

    public Object getTag() {
        return this.tag;
    }

    public Object getValue() {
        return this.value;
    }

    public void setValue(final Object value) {
        this.value = value;
    }

    public static void setBuffer(final int[] buffer) {
        Pair2.buffer = buffer;
    }

    public static int[] getBuffer() {
        return Pair2.buffer;
    }
}
