package app.image;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import annotations.NotNull;
import annotations.Nullable;
import unnamed.CollectionUtils;
import unnamed.Stopwatch;
import unnamed.Log;

@SuppressWarnings({"EmptyMethod", "SingleStatementInBlock"})
public abstract class TypedCacheManager {
	@NotNull
	static final Executor executor;

	protected static int defaultThreads() {
		int _default = Runtime.getRuntime().availableProcessors() / 2;
		if (_default < 1) _default = 1;
		return _default;
	}

	@NotNull protected final Map<Class<?>, TypedCache<?, ?>> caches;

	private long limitBytes;

	@NotNull protected final ScheduledExecutorService scheduler;

	private AtomicBoolean evicting = new AtomicBoolean(false);

	public void cleanAll() {cleanCaches(true);}

	public void cleanCaches(boolean force) {
		AtomicLong total = new AtomicLong(0);
		String[] caching = CacheValue.snapshot();
		AtomicLong free = new AtomicLong(0);

		Log.logger.debug(m_TypedCacheManager[6]);
		caches.forEach((c, cache) -> cache.clean(force, total, free));

		if (force) {
			Log.logger.debug(CollectionUtils.format(m_TypedCacheManager[3], new Object[]{CollectionUtils.formatSize(total.get())}));
			if (caching == null) {
				Log.logger.debug(CollectionUtils.format(m_TypedCacheManager[0], new Object[]{CollectionUtils.formatSize(total.get()), CollectionUtils.formatSize(free.get())}));
			}
		}
		else {
			Log.logger.debug(CollectionUtils.format(m_TypedCacheManager[0], new Object[]{CollectionUtils.formatSize(total.get()), CollectionUtils.formatSize(free.get())}));
		}

		Log.logger.debug(m_TypedCacheManager[8]);
	}

	public void setLimitBytes(long limit) {limitBytes = limit;}

	public void resetLimit() {limitBytes = 0;}

	/**
	 * Execute cache evictions
	 */
	void evict() {
		Stopwatch timer = new Stopwatch();
		if (!evicting.compareAndSet(false, true)) return;
		try {
			final long maxMemory = getMaxMemory();
			final long limit = scaleLimit(maxMemory);
			final long now = System.currentTimeMillis();
			final long evaluateFrom = now - limit;

			caches.values().forEach((cache) -> cache.evict(evaluateFrom, now));
		} catch (Exception e) {
			Log.logger.debug(Log.stackTrace(e));
		} finally {
			evicting.set(false);
		}
		timer.restartAtLeast(m_TypedCacheManager[1], 1500);
	}

	public abstract long getMaxMemory();

	protected long scaleLimit(long maxMemory) {
		// smaller memory budgets get a smaller share of the limit
		if (maxMemory < 128L * 1024L * 1024L) return 0;
		else if (maxMemory < 512L * 1024L * 1024L) return limitBytes / 60L;
		else if (maxMemory < 1024L * 1024L * 1024L) return limitBytes / 5L;
		else return limitBytes;
	}

	public static boolean isCacheThread() {
		Thread thread_ = Thread.currentThread();
		return thread_ instanceof CacheThread && CacheThread.isOwned(thread_);
	}

	@SuppressWarnings("unchecked")
	@Nullable
	protected <D extends CacheKey, K extends D, R extends CacheValue<?>> Map<K, R> getCache(@NotNull Class<?> type, @Nullable Class<? extends D> keyClass, @Nullable Class<R> resourceClass) {
		return (Map<K, R>) caches.get(type).lookup(keyClass, resourceClass);
	}

	public long getLimitBytes() {return limitBytes;}

	void clearAll() {
		boolean caching = CacheValue.snapshot() != null;

		if (caching) caches.values().forEach(TypedCache::clear);
		else caches.values().forEach(TypedCache::clear);
	}

	@NotNull
	@SuppressWarnings("SameParameterValue")
	public static List<String> dumpEntries(@NotNull Class<?> forCache) {
		CacheValue.snapshot();

		final TypedCache<?, ?> typedCache = instance.caches.get(forCache);
		if (typedCache == null) {
			Log.logger.error(m_TypedCacheManager[4] + forCache.getSimpleName());
			return new ArrayList<>();
		}
		int size;
		List<? extends Map.Entry<?, ?>> entries;

		synchronized (typedCache) {
			size = typedCache.size();
			entries = new ArrayList<>(typedCache.entries());
		}

		List<String> writers = new ArrayList<>(size + 1);
		writers.add(m_TypedCacheManager[5] + size + "\n");
		int i = 1;

		for (Map.Entry<?, ?> entry : entries) {
			String key = entry.getKey().toString();
			String value = entry.getValue().toString();
			value = value.replace(m_TypedCacheManager[2], "");
			writers.add(String.format(m_TypedCacheManager[7], i++, value, key));
		}

		return writers;
	}

	private static final String[] m_TypedCacheManager;

	static {
		String[] strings = new String[10];
		int count = 0;
		String blob = "G`\u0007\u0014\u00172\u001egm\u0001\u001d\u001c$Z>!\u001fL\u000faWj!\u0011\u000f\u0017m\u001e\u007f0\u0019\\\u00143[ae\u000eG`\u0007\u0014\u0017a[rh\u0007\b\u001b.P\neq\u0014R\u001b,_cdJ\u001fG`\u0007\u0014\u00172\u001egm\u0001\u001d\u0000$Z>!\u001fL\u000faIas\u0001\\\u001b/\u001eqr\u0001\rJnD\u001f\u0013\"Va!\u0002\u0013\u0000a";
		int blobLength = "G`\u0007\u0014\u00172\u001egm\u0001\u001d\u001c$Z>!\u001fL\u000faWj!\u0011\u000f\u0017m\u001e\u007f0\u0019\\\u00143[ae\u000eG`\u0007\u0014\u0017a[rh\u0007\b\u001b.P\neq\u0014R\u001b,_cdJ\u001fG`\u0007\u0014\u00172\u001egm\u0001\u001d\u0000$Z>!\u001fL\u000faIas\u0001\\\u001b/\u001eqr\u0001\rJnD\u001f\u0013\"Va!\u0002\u0013\u0000a".length();
		int chunkLength = '%';
		int position = -1;
		int seed = 55;
		boolean lastBlob = false;
		while (true) {
			position++;
			char[] chars = blob.substring(position, position + chunkLength).toCharArray();
			int q = 0;
			// each chunk is XOR-decoded with the blob seed and a rotating mask
			do {
				int mask;
				switch (q % 7) {
					case 0:
						mask = 51;
						break;
					case 1:
						mask = 54;
						break;
					case 2:
						mask = 83;
						break;
					case 3:
						mask = 75;
						break;
					case 4:
						mask = 69;
						break;
					case 5:
						mask = 118;
						break;
					default:
						mask = 9;
						break;
				}
				chars[q] = (char) (chars[q] ^ (seed ^ mask));
				q++;
			} while (q < chars.length);
			strings[count++] = new String(chars).intern();
			position += chunkLength;
			if (position < blobLength) {
				chunkLength = blob.charAt(position);
				continue;
			}
			if (lastBlob) break;
			// switch to the second blob
			lastBlob = true;
			blob = "\u0011?@^Kt\u001dnq\u000f\u0017=QMLx\u00003qWMAy\u000b'\rq5\u000e\f\u0007bN|tG\u0005\u0007\u007f\u000e\u00170WDGbN7=QMLt\n\u0006=<UKGb";
			blobLength = "\u0011?@^Kt\u001dnq\u000f\u0017=QMLx\u00003qWMAy\u000b'\rq5\u000e\f\u0007bN|tG\u0005\u0007\u007f\u000e\u00170WDGbN7=QMLt\n\u0006=<UKGb".length();
			chunkLength = '\u0009';
			position = -1;
			seed = 103;
		}
		m_TypedCacheManager = strings;

		executor = CacheThread.pool;

		defaultTimeout = 3000;

		instance = new LoaderFactory(m_TypedCacheManager[9]);

		openCl = new OpenClManager();
	}

	protected TypedCacheManager(String type) {this(type, defaultTimeout, TimeUnit.MILLISECONDS);}

	protected TypedCacheManager(String type, long timeoutMs, @NotNull TimeUnit units) {
		this.type = type;
		limitBytes = units.toMillis(timeoutMs);
		this.caches = new ConcurrentHashMap<>();
		this.scheduler = Executors.newSingleThreadScheduledExecutor();
		scheduler.scheduleAtFixedRate(this::evict, 1, 4, TimeUnit.SECONDS);

		registerCaches();
	}

	protected abstract void registerCaches();

	public boolean runEviction() {
		if (evicting.get()) {
			while (evicting.get()) {Thread.yield();}
			return true;
		}

		evict();

		return true;
	}

	/** An image already in memory, as a cache value. */
	public static BaseImage wrap(java.awt.image.BufferedImage image) {return instance.forImage(image);}
	/** The shared handle of {@code file}: refresh it after the file changed. */
	public static Delegate forFile(java.io.File file) {return instance.resolve(ResourceLocation.of(FileKind.FILE, file.toPath()));}
	private final String type;

	public final static LoaderFactory instance;

	public final static OpenClManager openCl;

	private static long defaultTimeout;

	@Override public String toString() {return type;}
}
