package unnamed;

/**
 * Determines whether a slot matches.
 */
public interface NodeFilter2 
{
  /**
   * Checks if the given node fits the filter.
   *
   * @param ref provided node reference
   * @return true if the given node is matched against this filter
   */
  boolean matches(CacheSlot ref);
}
