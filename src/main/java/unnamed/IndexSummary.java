package unnamed;

/** What writing a node index gave: the bytes of data it indexes and the number of entries. */
public class IndexSummary {
    public final long dataSize;
    public final long entryCount;

    public IndexSummary(long dataSize, long entryCount) {
        this.dataSize = dataSize;
        this.entryCount = entryCount;
    }
}
