package unnamed;

import java.util.Objects;

/**
 * Key of a cache entry.
 */
public class CacheKey {
	/** The associated book. */
	final Book source;
	/** The name of the entry. */
	final String name;
	/** The cache slot. */
	final CacheSlot type;
	/** Whether the entry is temporary; temporary keys never equal another key. */
	final boolean temporary;

	/**
	 * Instantiates a new cache key.
	 *
	 * @param source    the book
	 * @param name      the name of the entry
	 * @param type      the cache slot
	 * @param temporary whether the entry is temporary
	 */
	public CacheKey(final Book source, final String name, final CacheSlot type, final boolean temporary) {
		this.source = source;
		this.name = name;
		this.type = type;
		this.temporary = temporary;
	}

	/**
	 * @see java.lang.Object#equals(Object)
	 */
	@Override
	public boolean equals(final Object other) {
		if (!(other instanceof final CacheKey object)) {
			return false;
		}
		if (temporary || object.temporary) {
			return false;
		}
		if (!type.equals(object.type)) {
			return false;
		}
		if (!name.equals(object.name)) {
			return false;
		}
		if (!source.matches(object.source)) {
			return false;
		}
		return (source.isLimited() == object.source.isLimited());
	}

	/**
	 * @see java.lang.Object#hashCode()
	 */
	@Override
	public int hashCode() {
		return Objects.hash(source, name, type);
	}
}
