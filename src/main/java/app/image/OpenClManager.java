package app.image;

import java.util.Map;

import unnamed.Context;

public class OpenClManager extends TypedCacheManager {

	private static final String m_OpenClManager;

	static {
		char[] chars = "\u0017F\u000f\u001d~d\u0005\u001ae\u000f1ob\u0003<\tI=|!\u001f1L\u000f1ao\u001f<Q[rzx\u001b<".toCharArray();
		int i = 0;
		do {
			int mask;
			switch (i % 7) {
				case 0:
					mask = 57;
					break;
				case 1:
					mask = 73;
					break;
				case 2:
					mask = 79;
					break;
				case 3:
					mask = 50;
					break;
				case 4:
					mask = 110;
					break;
				case 5:
					mask = 97;
					break;
				default:
					mask = 11;
					break;
			}
			chars[i] = (char) (chars[i] ^ (96 ^ mask));
			i++;
		} while (i < chars.length);
		m_OpenClManager = new String(chars).intern();
	}

	protected OpenClManager() {super("OpenCL");}

	@Override
	@SuppressWarnings({"unchecked", "rawtypes"})
	protected void registerCaches() {
		caches.put(ContextType.class, new TypedCache<>(ContextKey.class, CacheEntry.class));
	}

	@SuppressWarnings("unchecked")
	public CacheEntry getEntry(Context context) {
		Map<ContextKey, CacheEntry> cache = getCache(ContextType.class, ContextKey.class, CacheEntry.class);
		if (cache == null) throw new NullPointerException(m_OpenClManager);
		return cache.computeIfAbsent(context.getKey(), key -> CacheEntry.of(context));
	}

	@Override
	public long getMaxMemory() {return 1024 * 1024 * 1024;}
}
