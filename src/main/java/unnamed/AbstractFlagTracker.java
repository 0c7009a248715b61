/*
 * Base for trackers that test and process ranges of long-word bit sets; subclasses supply flags,
 * pair matching and range handling, and all share one static int buffer.
 */
package unnamed;

public abstract class AbstractFlagTracker {

    static final int FLAG_1 = 1;

    static final int FLAG_2 = 2;

    static final int FLAG_4 = 4;

    static final int FLAG_8 = 8;

    /**
     * Set to a four-element array during class initialization unless already present.
     */
    private static int[] sharedBuffer;

    static {

        if(getSharedBuffer() == null)
            setSharedBuffer(new int[4]);

    }

    protected AbstractFlagTracker() {

    }

    protected abstract int getFlags();

    public static void setSharedBuffer(int[] ps) { sharedBuffer = ps; }

    protected abstract boolean matches(FlagPair pair);

    protected abstract boolean processLongRange(int start, int length, long[] bitSet, long[] otherBitSet, long targetWord);

    protected abstract boolean processIntRange(int bitOrdinal, int start, int length, long[] bitSet, long[] otherBitSet);

    /**
     * Returns false at the first nonzero word; when the shared buffer is set, the length check
     * precedes each read, so an empty array gives true.
     */
    protected final boolean isAllZero(long[] bitSet) {

        int[] buffer = getSharedBuffer();

        boolean checkEnd = buffer != null;
        int index = 0;

        while(true) {

            if(checkEnd) {

                if(index >= bitSet.length)
                    return true;
                checkEnd = false;
                continue;

            }
            if(bitSet[index] != 0L)
                return false;
            index++;
            checkEnd = true;

        }

    }

    protected void onRangeChanged(int start, int length) {

    }

    public static int[] getSharedBuffer() { return sharedBuffer; }

}
