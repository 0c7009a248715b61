package unnamed;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.Function;

/**
 * Used for allocation of indexed name-value pairs.
 */
public class IndexedEntry implements Comparable<IndexedEntry> 
{
  public final String key; //!< The name component of the pair (before the first occurrence of the delimiter)
  public final String value; //!< The value component (if any) 
  public final int order;
  final boolean hasValue; //!< Indicates whether a value is present

  private static final String delimiter; //!< Pair delimiter

  static
  {
    int[] mask = {38, 16, 118, 8, 74, 118, 25};
    char[] chars = "J".toCharArray();
    int index = 0;
    do
    {
      chars[index] = (char) (chars[index] ^ (81 ^ mask[index % 7]));
      index++;
    }
    while (index < chars.length);
    delimiter = new String(chars).intern();
  }

  /**
   * Allocate an entry
   * @param entry defines the entry name(key) and value
   * @param index specifies value used for sorting
   */
  IndexedEntry(String entry, int index) 
  {
    int flag = RuntimeFlags.current();
    String[] parts = entry.split(delimiter, 2);
    key = parts[0].trim();
    hasValue = parts.length > 1;

    if (hasValue) 
    {
      // a zero flag discards the value
      value = flag != 0 ? parts[1].trim() : "";
    } 
    else 
    {
      value = "";
    }

    order = index;
  }

  @Override
  public int compareTo(IndexedEntry other) 
  {
    return Integer.compare(order, other.order);
  }

  /**
   * Helper factory method to assure index synchronization.
   */
  static Function<String, IndexedEntry> entryFactory(final AtomicInteger counter)
  {
    return (s) -> 
    {
      int index = counter.incrementAndGet();
      return new IndexedEntry(s, index);
    };
  }
}
