package unnamed;

import static unnamed.Log.logger;

import annotations.NotNull;
import annotations.Nullable2;
import data.Matrix;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.function.Consumer;
import java.util.zip.CRC32;
import java.util.zip.Checksum;

/**
 * Base class for segmented data files
 *
 * @param <T> content type
 */
public abstract class PagedDataFile<T>
{

	
	/**
	 * Default file size limit for each segment
	 */
	public static final long MAX_SIZE = 1024 * 1024 * 1024 * 2L;
	/**
	 * Magic number written at the start of each file
	 */
	public static final int MAGIC = 0x4D534F01;
	
	public static final float TOLERANCE = 0.002f;
	
	private static final String[] strings;
	
	static
	{
		final String[] table = new String[52];
		final int next = decodeStrings(table, 0, "3\u0015\u0015\b\f!/Co\u0003a\n2/Kc\u0015a\u0011>4J<G\f\u0003\u000e8-D&\u00133\u00072t\u000f\u000b\u0011\u00030+\u000fo\t%\u0007/n\b\u0011\r> [u]a\u0012\u0012\u00166:Fu\u0013(\u0001$nXt\u000e5\u00162 \t\u0007\u000b;+\u000fn\u00062B\"\u0011\u00030+\u000f#\u0003a\u00068 J<Gd\u0006w<Je\b3\u0006$b\u000f#\u0003a\u0000.:Ju\u0012\u0002\n2-Du\u0012,B8(\u000fd\u001e5\u0007$n\u000b{B'!\\o\u0013(\r9n\u000e\u0004\u001a'+Lr\u0002%B'/HcG\u000b\u0012\u00166:Fu\u0013(\u0001$t\u0004a\u00168n\u0006a\u00126)Ju\n\u0007\u000b9'\\n\u0002%Xw\u001b\u0002\u00039 @rG6\u0010>:J&\u00145\u0003#'\\r\u000e\"\u0011w:@&\u001ba\u0000;!Lm\u0014a\u00016 Ai\u0013a\u00002n]c\u0006%B?+]c\u0007\u000f\r3+\\<G\u000f1\u00030+K(\u00145\u0003#=io\u000b$\u0012\u0014\f< @q\ta\u0011#!]cG,\r3+\u001d\u0016\u00108 H&\n \u0005>-\u000fh\u0012,\u00002<\u0015&\u00029\u00122-[c\u0003a\u0016\u0016\u0010>:Fh\u0000a\u0011#/[o\u00145\u000b4=\u000fr\ba*\u0011\u00030+K&\u0003 \u00166nIo\u000b$Nw(@t\n \u0016wkK*G5\r;+]g\t\"\u0007wk\u00015\u0001\u001a\u000f\r9+\u000fi\u0001a\u0016?+\u000fd\u000b.\u0001<=\u000f`\b4\f3t\u000f\u000bmB26_c\u00045\u00073n\rmB1!Zh\u0003a\u00126)J&", 2, 70);
		decodeStrings(table, next, "Z\u0015'2\u0005\u0016\u007f]&\u00113B\u001f{G3T1\u000b\u0017\u007f\tr\t$%\r\u001chR?Nw\u0019T>\u0011[xV+\u001b9\u0006[n[7T;\u0003\bn\u0013\"\u00150\u0007[\u000e54\u0016\u0012lVr\u00168\r\u0010i\tr\bXw\u0004\u0014o]6T\u0011:8B\u001du_6\u0011%B\u000fu\u0013=\u00042\f\t'#\u0003\tnV6Nw\u0016=9\u0014\u001avZ6T%\u0007\u0018uA6T4\r\u000etGhT\u0004\u00106\u0016\u001a\u001176\f\u0015uGr\u001b'\u0007\u0015:C3\u00132B\u001628\u0017\u0015~\u00130\u00188\u0001\u0010i\u0013w\u0007w\u0004\u0014h\u0013w\u0007\u001aT3\u000b\u001d|V \u0007w\u0004\tu^r\u0007#\u0010\u001e{^r\u0007>\u0018\u001e:\u0014=9\u0014\u001avZ6T5\u001b\u000f\u007f\u00131\u001b\"\f\u000f \u0013\u0017:8B\u0018rV1\u001f$\u0017\u0016:Z<T#\n\u001e:C3\u00132\u000fT3\u000b\u001d|V \u0007mB\t\u007fR6T\u0007$6\u0005\u001ei\tr\u001276\f\u0015uGr\u00062\u0003\u001f:Q>\u001b4\t[\fXw\u000b\u0015{P&\u001d!\u0007A:\u001b'<\u000b\u000bjZ<\u0013w\u0003\u0015:F<\u00102\u0004\u0012tV6T5\u000e\u0014yX\u0013!9\u0006\u001e|Z<\u00113B\u0019v\\1\u001fw\t\u001ec\u000f76\f\u0015uGr\u0007<\u000b\u000b:Z<T\u00116;\r\u0018q\u0013<\u001b#B\u001duF<\u0010mB\u001176\f\u0015uGr\u0007<\u000b\u000b:Q+\u00002\u0011\u0007Xw\u0003\u0017v\tr*$6\u0005\u001e:U;\u00182B^i\tr\u00046\u0005\u001e:\u00166T8\u0004[?Wr\u00108\u0007\b:]=\u0000w\u0007\u0003s@&", 1, 115);
		strings = table;
	}
	
	/**
	 * Splits a packed chunk into length-prefixed entries and unmasks each of them.
	 *
	 * @return index of the next free table slot
	 */
	private static int decodeStrings( final String[] table, int index, final String packed, int length, final int seed )
	{
		int pos = -1;
		while( true )
		{
			pos++;
			final char[] chars = packed.substring(pos, pos + length)
				.toCharArray();
			for( int i = 0; i < chars.length; i++ )
			{
				chars[ i ] = (char) (chars[ i ] ^ (seed ^ mask(i)));
			}
			table[ index++ ] = new String(chars).intern();
			pos += length;
			if( pos >= packed.length() )
			{
				return index;
			}
			length = packed.charAt(pos);
		}
	}
	
	private static int mask( final int index )
	{
		switch( index % 7 )
		{
			case 0:
				return 7;
			case 1:
				return 36;
			case 2:
				return 17;
			case 3:
				return 8;
			case 4:
				return 105;
			case 5:
				return 64;
			default:
				return 33;
		}
	}
	
	/**
	 * Default file size limit for each segment
	 */
	public long getSizeLimit() {
		return MAX_SIZE;
	}
	
	
	private Path rootPath;
	protected File file;
	public long pendingBytes = 0;
	protected int pendingCount = 0;
	
	public long nodeCount = 0, pointCount = 0;
	
	protected List<Long> offsets;
	
	public static int getMagic() {
		return MAGIC;
	}
	protected int currentIndex = -1;
	
	protected Config config;
	protected StoreMode mode = StoreMode.UNDEFINED;
	
	@NotNull
	public final Class<T> type;
	
	public float getTolerance() {
		return TOLERANCE;
	}
	
	public byte getMagicByte() {
		return (byte) (getMagic() & 0xFF);
	}
	/**
	 * Get short description of file format
	 *
	 * @return
	 */
	public String describe() {
		return String.format(strings[ 22 ], getMagicByte(), getTolerance());
	}
	
	/**
	 * Get detailed description of file format
	 *
	 * @return
	 */
	public String describeFully() {
		return new StringBuilder(strings[ 27 ]).append(describe()).toString();
	}
	
	protected boolean writable = true;
	
	/** Number of pages */
	public int pageCount, count = 0;
	
	public short pageIndex;
	public DataInputStream input;
	public File pageFile;
	
	@Deprecated
	public long position;
	public long heavyDataOffset, endOffset;
	
	public int recordCount, blockSize;
	
	public boolean isWritable() {
		return writable;
	}
	
	public boolean isReadOnly() {
		return !isWritable();
	}
	
	/**
	 * State of page table checksum for propagation to page files
	 */
	public boolean indexChecksumEnabled = false;
	
	public Path getRootPath() {
		return rootPath;
	}
	
	/**
	 * @param type
	 */
	protected PagedDataFile(Class<T> type, boolean write, Config config)
	{
		this.type = type;
		writable = write;
		this.config = config;
		
		root = new BlockNode(null, new RootBlock());
		
		position = 0;
		heavyDataOffset = 0;
		pageIndex = 0;
		input = null;
	}

	/**
	 * Open using root folder
	 *
	 * @param path         directory containing first page
	 * @param checkName    if true and a config is set, opens the file named by the config
	 */
	public
	void open( final Path path,
		final boolean checkName )
	{
		if( IoUtil.isInvalid(path) )
		{
			logger.debug(strings[ 32 ]);
			return;
		}
		
		final File file = path.toFile();
		
		if( Extension.FOLDER.equals(Extension.fromFile(file)) )
		{
			rootPath = path;
			
			if( !checkName || config == null )
			{
				return;
			}
			
			final String name = getHeaderName();
			
			if( IoUtil.isEmpty(name) )
			{
				return;
			}
			
			setFile(path.resolve(name)
				.toFile(), false);
			
			return;
		}
		
		setFile(file, true);
	}
	
	public List<Book> listNodes()
	{
		final List<Book> result = new ArrayList<>();
		
		getNodeCache().getNodes().forEach(node -> {
			if( node.getData() instanceof NodeKey )
			{
				result.add((( NodeKey ) node.getData()).getBook());
			}
		});
		
		return result;
	}
	
	public void loadNodes( final List<Book> books )
	{
		loadNodesChecked(books, true);
	}
	
	public boolean loadNodesChecked(final List<Book> books, boolean reset) {
		boolean ok = true;
		
		if( reset )
			clearLocators();
		
		for( final Book book : books )
		{
			try {
				if (!readFrom(book.getBytes())) {
					ok = false;
					break;
				}
			} catch (IOException e) {
				ok = false;
				break;
			}
		}
		
		return ok;
	}
	
	public void clearLocators()
	{
		getNodeCache().getNodes().clear(BlockType.LOCATOR);
		getLeafNodes().getNodes().clear(BlockType.LOCATOR);
	}
	
	public File getFile() {
		return file;
	}
	
	
	public void setFile( @NotNull final File file, final boolean search )
	{
		this.file = file;
		
		if( search )
		{
			open(file.toPath()
				.getParent(), false);
		}
	}
	
	public long getNodeCount() {
		return nodeCount;
	}
	
	public long getPointCount() {
		return pointCount;
	}
	
	public List<Long> getOffsets() {
		return offsets;
	}
	
	public void resetOffsets()
	{
		if( offsets == null )
		{
			offsets = new ArrayList<>();
		}
		else
		{
			offsets.clear();
		}
		
		offsets.add(0L);
		pageIndex = 0;
	}
	
	
	/**
	 * @return
	 */
	public abstract boolean checkFormat();
	
	/**
	 * Determine offsets of the current page
	 *
	 * @return
	 */
	public
	PageRange getPageRange()
	{
		final int
			page0 = (int) (long) getOffsets().get(2 * pageIndex),
			pageEnd = (int) (long) getOffsets().get(2 * pageIndex + 2);
		return new PageRange(page0, pageEnd);
	}
	
	public long getOffset( int page )
	{
		return getOffsets().get(2 * page + 1);
	}
	
	public Config getConfig() {
		return config;
	}
	
	public void setConfig( final Config config ) {
		this.config = config;
	}
	
	public StoreMode getMode() {
		return mode;
	}
	
	public void setMode( final StoreMode mode ) {
		this.mode = mode;
	}
	
	protected long startTime, timeBegin, timeEnd;
	protected String label = strings[ 35 ];
	protected long elapsed = 0;
	
	
	public String getLabel() {
		return label;
	}
	
	public void setLabel( final String label ) {
		this.label = label;
	}
	
	private float progress;
	
	public void setProgressListener(@Nullable2 Consumer<Float> progressListener) {
		if (progressListener == null) {
			progressListener = f -> { };
		}
		
		this.progressListener = progressListener;
	}
	
	protected Consumer<Float> progressListener = ( f ) -> {
	};
	
	public float getProgress() {
		return progress;
	}
	
	public void setProgress( float progress ) {
		this.progress = progress;
		progressListener.accept(progress);
	}
	
	@NotNull
	public TocBlock getNodeCache() {
		return RootBlock.tocOf(getRoot());
	}
	
	/**
	 * @return
	 */
	@NotNull
	public HeavyDataNode getLeafNodes() {
		return (HeavyDataNode) RootBlock.heavyDataOf(getRoot())
			.getData();
	}
	
	@NotNull
	public BlockNode getRoot() {
		return root;
	}
	
	/**
	 * @return
	 */
	@Nullable2
	public BlockNode getTableOfContents() {
		return getRoot().find(BlockType.TOC, RelationMode.CHILD_DIRECT);
	}
	
	@NotNull
	public final RootBlock getContext() {
		return (RootBlock) root.getData();
	}
	

	public long updateElapsed() {
		elapsed = System.currentTimeMillis() - startTime;
		return elapsed;
	}
	
	/**
	 * @param startTime
	 */
	public void setStartTime( final long startTime ) {
		this.startTime = startTime;
	}
	
	public void markStart() {
		startTime = System.currentTimeMillis();
	}
	
	public long getTimeBegin() {
		setTimeBegin(DateFormatter.toSeconds(startTime));
		return timeBegin;
	}
	
	public long getTimeEnd() {
		setTimeEnd(DateFormatter.toSeconds(startTime));
		return timeEnd;
	}
	
	public long getCachedTimeBegin() {
		return timeBegin;
	}
	
	public void setTimeBegin( final long timeBegin ) {
		this.timeBegin = timeBegin;
	}
	
	public long getCachedTimeEnd() {
		return timeEnd;
	}
	
	public void setTimeEnd( final long timeEnd ) {
		this.timeEnd = timeEnd;
	}
	
	/**
	 * Preserves root metadata
	 *
	 */
	protected void copyFrom(final PagedDataFile<T> source )
	{
		if( source == null )
		{
			return;
		}
		
		nodeCount = source.nodeCount;
		pointCount = source.pointCount;
		
		setElapsedCreated(source.getElapsedCreated());
		getRoot().copyFrom(source.getRoot());
		
		timeBegin = source.timeBegin;
		
		mode = source.mode;
		setDateModified(source.getDateModified());
	}
	
	
	/**
	 * @param page page index
	 * @return path to page
	 */
	public abstract File pageFileFor( int page )
		throws IOException;

	/**
	 * @param stream
	 */
	public void bindInput( final DataInputStream stream )
	{
		input = stream;
		resetNodes();
		endOffset = 0;
		recordCount = 0;
		blockSize = 0;
		position = 0;
		heavyDataOffset = 0;
	}
	
	/**
	 * Closes the current input and selects the following page
	 *
	 * @return false on specific errors, such as nonexistent page
	 */
	public boolean nextPage()
		throws IOException
	{
		closeInputStream();
		pageIndex++;
		return selectPage(pageIndex);
	}
	
	public boolean selectPage( final short page )
		throws IOException
	{
		pageIndex = page;
		pageFile = pageFileFor(page);
		
		if( pageIndex != 0
			&& pageIndex >= pageCount )
		{
			logger.error(String.format(strings[ 51 ], pageFile, pageIndex + 1, pageCount));
			return false;
		}
		
		if( !openPage(false, false) )
		{
			logger.error(new StringBuilder(strings[ 36 ]).append(pageFile)
				.toString());
			return false;
		}
		
		heavyDataOffset = getHeavyDataSize();
		
		if( !verifyExtra() )
		{
			return false;
		}
		
		readFrom(pageFile);
		return true;
	}
	
	/**
	 * Invalidates node data and offsets
	 */
	public void resetNodes()
	{
		getRoot().reset();
	}
	
	protected boolean verifyExtra() {
		return true;
	}
	
	public void closeInputStream()
		throws IOException
	{
		if( input != null )
		{
			input.close();
			input = null;
		}
	}
	
	
	public long getHeavyDataSize() {
		return sizeOf(BlockType.ALLNODE_HEAVY_DATA);
	}
	
	/**
	 * Get total space used, including all headers
	 *
	 * @param type
	 * @return
	 */
	public long sizeOf( final BlockType type ) {
		return getRoot().sizeOf(type);
	}
	
	public NodeInfo getNodeInfo( final BlockType type ) {
		return getRoot().infoOf(type);
	}
	
	public boolean verifyPages(final boolean recompute )
	{
		boolean ok = true;
		for( int i = 0; i < pageCount; i++ )
		{
			try
			{
				pageFile = pageFileFor(i);
			}
			catch( final IOException e )
			{
				logger.error(Log.stackTrace(e));
			}
			
			if( !openPage(false, recompute) )
			{
				ok = false;
			}
		}
		return ok;
	}
	
	protected boolean verifyChecksum(final boolean write, final RandomAccessFile file )
		throws IOException
	{
		final long
			begin = sizeOf(BlockType.CHECKSUM_BEGIN),
			end = sizeOf(BlockType.CHECKSUM_END);
		
		if( begin < 0 && end < 0 )
		{
			logger.warn(strings[ 40 ]);
			return true;
		}
		else if( begin < 0 || end < 0 )
		{
			return false;
		}
		
		int expected;
		
		expected = computeCrc(file, begin, end - begin);
		
		if( write )
		{
			file.writeInt(expected);
			return true;
		}
		
		final int actual = file.readInt();
		
		if( actual != expected )
		{
			logger.error(new StringBuilder(strings[ 8 ]).append(begin)
				.append("")
				.append(end)
				.append(strings[ 41 ])
				.append(actual)
				.append(strings[ 24 ])
				.append(expected)
				.append(strings[ 26 ])
				.toString());
			return false;
		}
		else
		{
			return true;
		}
	}
	
	protected int computeCrc( final RandomAccessFile f, final long offset, final long len )
		throws IOException
	{
		int c = 0;
		final Checksum crc = new CRC32();
		int buf_size = (int) len,
			buf_read = Math.min(2048, buf_size)
			;
		final byte[] buf = new byte[buf_read];
		
		f.seek(offset);
		do
		{
			f.read(buf, 0, buf_read);
			crc.update(buf, 0, buf_read);
			
			buf_size -= buf_read;
			if( buf_size < buf_read )
			{
				buf_read = buf_size;
			}
		} while( buf_size > 0 );
		
		c = (int) crc.getValue();
		return c;
	}
	
	protected abstract long locateData( final boolean write, final RandomAccessFile file )
		throws IOException;
	
	protected int getExtraHeaderSize() {
		return 0;
	}
	
	
	
	/**
	 * Sub-format incompatibility
	 *
	 * @return
	 */
	protected abstract int getFormatVersion();
	
	
	/**
	 * Reads the current page file, then checks its checksum if the index carries one
	 *
	 * @param write
	 * @param verify
	 * @return
	 */
	public
	boolean openPage( final boolean write, final boolean verify )
	{
		try
		{
			readFile(pageFile);
		}
		catch( final IOException e )
		{
			logger.error(Log.stackTrace(e));
			return false;
		}
		
		if( !indexChecksumEnabled )
		{
			return true;
		}
		
		final String mode;
		
		if( write )
		{
			mode = strings[ 0 ];
		}
		else
		{
			mode = "";
		}
		
		try (RandomAccessFile f = new RandomAccessFile(pageFile, mode)) {
			if( write && verify && locateData(write, f) >= 0 )
				return false;
			
			if (!verifyChecksum(write, f))
				return false;
			
			if( write || !verify || locateData(write, f) < 0 )
				return true;
			
			return false;
		}
		catch( final Exception e )
		{
			logger.error(Log.stackTrace(e));
			return false;
		}
	}
	
	
	public boolean flushPage()
	{
		logger.info(String.format(strings[ 7 ], pageIndex, pendingCount, pendingBytes));
		
		if( !IoUtil.isValidCount(pendingCount) )
		{
			logger.error(new StringBuilder(strings[ 34 ]).append(pendingCount)
				.toString());
			return false;
		}
		if( pendingBytes < 0 )
		{
			logger.error(new StringBuilder(strings[ 39 ]).append(pendingBytes)
				.toString());
			return false;
		}
		
		offsets.add(pendingBytes);
		offsets.add((long) pendingCount);
		pendingBytes = 0;
		pageIndex++;
		
		return true;
	}
	

	
	public long getMaxFileSize() {
		return getMaxDataSize();
	}
	
	public long getPageLimit() {
		int MiB = 1024 * 1024;
		return  5 * MiB;
	}
	
	/**
	 * @return true if adding the bytes to the pending ones would exceed the size limit
	 */
	public
	boolean isFull( final long bytesAdded )
	{
		return exceedsLimit(pendingBytes, bytesAdded);
	}
	
	public
	boolean exceedsLimit( final long bytesTaken, final long bytesAdded )
	{
		return bytesTaken + bytesAdded > getMaxFileSize() - getPageLimit();
	}
	
	
	public String getFileName()
	{
		return Settings.INSTANCE.getString(strings[ 18 ]);
	}
	
	public boolean writeToFile()
	{
		final String fileName = getFileName();
		final Path filePath = getRootPath().resolve(fileName);
		File textFile = filePath.toFile();
		logger.info(new StringBuilder(strings[ 21 ]).append(textFile)
			.toString());
		boolean ok;
		try
			(PrintWriter w = new PrintWriter(textFile))
		{
			logger.info(strings[ 11 ]);
			ok = printStats(w, 0);
		}
		catch( final Exception e )
		{
			logger.error(Log.stackTrace(e));
			ok = false;
		}
		
		if( !ok )
		{
			logger.error(new StringBuilder(strings[ 15 ]).append(textFile)
				.toString());
			return ok;
		}
		logger.info(strings[ 5 ]);
		return ok;
	}
	
	
	/**
	 * @return success
	 */
	public
	boolean printStats( PrintWriter w, int depth )
	{
		final String info = IoUtil.getInfo();
		
		w.println(strings[ 28 ] + info);
		w.println(strings[ 33 ] + DateFormatter.format(getCachedTimeBegin() * 1000));
		w.println(strings[ 14 ] + DateFormatter.format(getCachedTimeEnd() * 1000));
		
		
		final int numNodes = (int) getRoot().count(BlockType.LOCATOR, false);
		if( numNodes > 0 )
		{
			long activeNodes = getRoot().countMatching(( n ) -> {
				final NodeKey loc = n.getDataAs(NodeKey.class);
				return loc == null ? false : loc.getBook()
					.isActive();
			}, false);
			w.println(strings[ 30 ] + activeNodes + strings[ 44 ] + (numNodes - activeNodes) + strings[ 50 ] + numNodes);
		}
		
		w.println(strings[ 42 ] + pageCount);
		
		w.println(strings[ 17 ] + nodeCount);
		w.println(strings[ 4 ] + pointCount);
		return true;
	}
	
	
	public abstract T getContent();
	
	public abstract void setContent( T content );
	
	protected boolean isContentEmpty() {
		return getContent() == null;
	}
	
	@NotNull
	protected Date created = new Date(0);
	
	@NotNull
	protected final BlockNode root;
	
	protected void writeHeader( final DataOutputStream stream, final int pageIndex )
		throws IOException
	{
		stream.writeInt(getMagic());
		stream.writeInt(pageIndex);
		position += 8;
	}
	
	/**
	 * Checks the magic number and reads the following header value
	 *
	 * @param stream
	 * @return
	 * @throws IOException
	 */
	protected int readHeader( final DataInputStream stream )
		throws IOException
	{
		final int magic = stream.readInt();
		if( magic != getMagic() )
		{
			throw new IOException(new StringBuilder(strings[ 20 ]).append(getMagic())
				.append(strings[ 31 ])
				.append(magic)
				.toString());
		}
		final int extraHeaderSize = stream.readInt();
		position += 8;
		
		return extraHeaderSize;
	}
	
	public static void writeKey( final DataOutputStream stream, @NotNull final BlockType type )
		throws IOException
	{
		stream.writeShort(type.getCode());
	}
	
	public static BlockType readKey( final DataInputStream stream )
		throws IOException
	{
		return BlockType.fromCode(stream.readShort());
	}
	

	

	
	/**
	 * Reads a node key and size and registers its region
	 *
	 * @param stream     reader input
	 * @param skip       skip over the node body
	 * @return success
	 * @throws IOException
	 */
	protected
	boolean readNode( final DataInputStream stream, final boolean skip )
		throws IOException
	{
		final BlockType key = readKey(stream);
		if( key == BlockType.UNDEFINED )
		{
			logger.error(strings[ 46 ]);
			logger.error(new StringBuilder(strings[ 2 ]).append(getRoot())
				.toString());
		}
		
		final int blockSize = stream.readInt();
		position += 6;
		
		final long pos0 = position, pos1 = pos0 + blockSize;
		final NodeRef region = new NodeRef(key, pos0, pos1);
		getRoot().add(region);
		
		if( skip )
		{
			skipBytes(stream, blockSize);
			
			endOffset = position = pos1;
		}
		else
		{
			endOffset = pos1;
		}
		return true;
	}
	
	protected BlockType seekNode( final DataReader reader, final BlockType key )
		throws IOException
	{
		return seekNodesMatching(reader, false, key);
	}
	
	protected BlockType seekNodes( final DataReader reader, final BlockType... keys )
		throws IOException
	{
		return seekNodesMatching(reader, true, keys);
	}
	
	/**
	 * Reads nodes until one of the given keys is found; other nodes are skipped
	 *
	 * @param reader
	 * @param match    read the body of each matching node instead of returning the first match
	 * @param exemplar
	 * @return
	 * @throws IOException
	 */
	protected BlockType seekNodesMatching(
		final DataReader reader,
		final boolean match, final BlockType... exemplar )
		throws IOException
	{
		List<BlockType> found = new ArrayList<>(exemplar.length);
		
		BlockType key = null;
		
		while (input != null && position < endOffset)
		{
			key = readKey((DataInputStream) reader);
			blockSize = BlockType.readSize(reader);
			
			position += 6;
			
			boolean accepted = false;
			for( final BlockType test : exemplar )
			{
				if( key == test )
				{
					found.add(key);
					accepted = true;
					if( !match )
					{
						return key;
					}
					if( !readNodeBody(reader, test) )
					{
						throw new IOException(new StringBuilder(strings[ 43 ]).append(test)
							.toString());
					}
					break;
				}
			}
			
			if( !accepted )
			{
				skipBytes(reader, blockSize);
			}
			position += blockSize;
		}
		
		if( found.isEmpty() )
		{
			throw new IOException(new StringBuilder(strings[ 23 ]).append(Arrays.toString(exemplar))
				.toString());
		}
		
		if( found.size() > exemplar.length )
		{
			logger.error(String.format(strings[ 37 ], found.toString(), Arrays.toString(exemplar)));
		}
		
		return key;
	}
	

	
	public static void skipBytes( final DataInputStream stream, int blockSize )
		throws IOException
	{
		while( blockSize > 0 )
		{
			int res = ( int ) stream.skip(blockSize);
			
			if( res < 0 )
			{
				logger.error(strings[ 49 ]);
				break;
			}
			else
			{
				blockSize -= res;
			}
		}
	}
	
	protected void writeKeys( final DataOutputStream stream, final BlockType... keys )
		throws IOException
	{
		for( final BlockType key : keys )
		{
			writeNode(stream, key);
		}
	}
	

	
	/**
	 * Writes a node key and body and registers its region
	 *
	 * @param stream
	 * @param key
	 * @throws IOException
	 */
	protected
	void writeNode( final DataOutputStream stream, final BlockType key )
		throws IOException
	{
		long sectionOffset;
		
		writeKey(stream, key);
		
		position += 6;
		sectionOffset = position;
		final long lastWritten = writeNodeBody(stream, key);
		position = sectionOffset + lastWritten;
		
		
		String error = strings[ 9 ] + position + strings[ 38 ] + stream.size();
		if( position != stream.size() )
		{
			logger.error(key + error);
		}
		
		NodeRef region = new NodeRef(key, sectionOffset, position);
		getRoot().add(region);
		
		endOffset = position;
	}
	
	/**
	 * @param stream
	 * @param section
	 * @return number of body bytes written
	 * @throws IOException
	 */
	protected long writeNodeBody(
		final DataOutputStream stream,
		final BlockType section )
		throws IOException
	{
		switch( section )
		{
			case CHECKSUM_BEGIN:
				BlockType.writeSize(stream, 0);
				return 0;
			
			case CHECKSUM_END:
				return writeLong(stream, count, 4);
			
			case NUM_POINTS_GLOBAL:
				return writeLong(stream, getPointCount(), 8);
			
			case FILE_IND_COUNT:
				BlockType.writeSize(stream, 4);
				stream.writeShort(pageIndex);
				stream.writeShort(pageCount);
				return 4;
			
			case NUM_NODES_GLOBAL:
				return writeLong(stream, getNodeCount(), 4);
			
			case NAME:
				return writeSizedString(stream, getLabel());
			
			case DATE_CREATED:
				return writeLong(stream, getDateCreated().getTime(), 8);
			
			case ELAPSED_CREATED:
				return writeLong(stream, getElapsedCreated(), 8);
			
			case DATE_SURVEY:
				return writeLong(stream, getDateModified().getTime(), 8);
			
			case TRANSFORMATION:
				return writeMetadata(stream, getMetadata());
			
			case ALLNODE_HEAVY_DATA:
				return writeAll(stream);
			
			case ALLNODE_INDEX:
				return writeBody(stream, false);
			
			case ALLNODE_INDEX_CHECKSUM:
				return writeBody(stream, true);
			
			default:
				return 0;
		}
	}
	
	protected abstract Matrix getMetadata();
	
	protected abstract void setMetadata( final Matrix metadata );
	
	public long getElapsedCreated() {
		return elapsed;
	}
	
	@NotNull
	public Date getDateCreated() {
		return created;
	}
	
	public abstract Date getDateModified();
	
	public abstract boolean setDateModified( final Date date );
	
	protected void setDateCreated( final Date date )
	{
		if( date != null )
		{
			created = date;
		}
	}
	
	protected void setElapsedCreated( final long elapsed ) {
		this.elapsed = elapsed;
	}
	
	/**
	 * Call after key and block size are read
	 *
	 * @param stream
	 * @param key
	 */
	protected
	boolean readNodeBody( final DataReader stream, final BlockType key )
		throws IOException
	{
		recordCount = 0;
		
		switch( key )
		{
			case UNDEFINED:
			case IGNORE:
				skipBytes(stream, blockSize);
				logger.warn(strings[ 45 ]);
				return true;
			
			case CHECKSUM_BEGIN:
				return true;
			
			case CHECKSUM_END:
				count = ( int ) BlockType.readLong(stream, blockSize);
				return true;
			
			case NUM_POINTS_GLOBAL:
				pointCount = ( int ) BlockType.readLong(stream, blockSize);
				return true;
			
			case FILE_IND_COUNT:
				readPageHeader(stream);
				return true;
			
			case NUM_NODES_GLOBAL:
				nodeCount = ( int ) BlockType.readLong(stream, blockSize);
				return true;
			
			case NAME:
				setLabel(BlockType.readString(stream));
				return true;
			
			case DATE_CREATED:
				setDateCreated(new Date(BlockType.readLong(stream, blockSize)));
				return true;
			
			case ELAPSED_CREATED:
				setElapsedCreated(BlockType.readLong(stream, blockSize));
				return true;
			
			case DATE_SURVEY:
				setDateModified(new Date(BlockType.readLong(stream, 8)));
				return true;
			
			case TRANSFORMATION:
				setMetadata(Matrix.read(stream));
				return true;
			
			case ALLNODE_HEAVY_DATA:
			case SMALLNODE_DATA:
				logger.error(key + strings[ 16 ]);
				skipBytes(stream, blockSize);
				return true;
			
			case ALLNODE_INDEX:
			case SMALLNODE_INDEX:
			case ALLNODE_INDEX_CHECKSUM:
				return readNodeData(stream, key, blockSize);
			
			default:
				return false;
		}
	}
	

	
	/**
	 * @param stream
	 * @return
	 * @throws IOException
	 */
	protected abstract boolean readNodeData( DataReader stream, BlockType key, int size )
		throws IOException;
	
	protected static int writeLong( final DataOutputStream stream, final long val, final int size )
		throws IOException
	{
		BlockType.writeSize(stream, size);
		return BlockType.writeNumber(stream, val, size);
	}
	
	
	protected static int writeDouble( final DataOutputStream stream, final double val, final int size )
		throws IOException
	{
		BlockType.writeSize(stream, size);
		return BlockType.writeNumber(stream, val, size);
	}
	
	@Deprecated
	protected static int writeString( final DataOutputStream stream, final String string )
		throws IOException
	{
		final int length = string.length() > 255 ? 255 : string.length();
		
		BlockType.writeSize(stream, 2 * length + 1L);
		return BlockType.writeString(stream, string);
	}
	
	protected static int writeSizedString( final DataOutputStream stream, final String string )
		throws IOException
	{
		return BlockType.writeString(stream, string, true);
	}
	
	/**
	 * @param stream
	 * @param data
	 * @return
	 * @throws IOException
	 */
	protected static int writeMetadata( final DataOutputStream stream, final Matrix data )
		throws IOException
	{
		BlockType.writeSize(stream, 128L);
		return Matrix.write(stream, data);
	}
	
	/**
	 * Reads the page index and page count of the current page
	 */
	protected void readPageHeader( final DataInputStream stream )
		throws IOException
	{
		final short
			thisPageIndex = stream.readShort()
			, pc = stream.readShort();
		if( pageIndex != thisPageIndex )
		{
			logger.error(new StringBuilder(strings[ 10 ]).append(pageIndex)
				.append(strings[ 25 ])
				.append(thisPageIndex)
				.toString());
		}
		if( pageCount <= 0 )
		{
			logger.info(new StringBuilder(strings[ 6 ]).append(pc)
				.append(strings[ 13 ])
				.toString());
			pageCount = pc;
		}
		if( mode == StoreMode.SIZE_LIMIT && pageIndex >= pageCount )
		{
			String error = strings[ 3 ] + pageIndex + "" + (pageCount - 1) + strings[ 29 ];
			logger.error(error);
			throw new IOException(error);
		}
	}
	
	protected abstract long writeBody(
		final DataOutputStream stream,
		boolean onlyData
	)
		throws IOException;
	
	/**
	 * @param stream
	 * @return
	 * @throws IOException
	 */
	protected abstract long writeAll(
		final DataOutputStream stream
	)
		throws IOException;
	
	public abstract
	long writeTo( final DataOutputStream stream, final Consumer<Float> progressListener )
		throws IOException;
	
	public
	long writeTo( final RandomAccessFile stream, final Consumer<Float> progressListener )
		throws IOException
	{
		return writeTo(IoUtil.toDataOutput(stream), progressListener);
	}
	
	public
	long writeTo( final OutputStream stream, final Consumer<Float> progressListener )
		throws IOException
	{
		return writeTo(IoUtil.toDataOutput(stream), progressListener);
	}
	
	public
	long writeTo( final ByteBuffer stream, final Consumer<Float> progressListener )
		throws IOException
	{
		return writeTo(IoUtil.toDataOutput(stream), progressListener);
	}
	
	public
	long writeTo( final byte[] stream, final Consumer<Float> progressListener )
		throws IOException
	{
		return writeTo(IoUtil.toDataOutput(stream), progressListener);
	}
	
	/**
	 * @param stream
	 * @throws IOException
	 */
	public
	void readFrom( final DataReader stream )
		throws IOException
	{
		input = stream;
		
		position = 0;
		
		switch( mode )
		{
			case SIZE_LIMIT:
				readBody(stream);
				return;
			
			case FLAT:
				readData(stream);
				return;
			
			default:
				logger.error(strings[ 19 ]);
		}
	}
	
	public
	void readFrom( final File stream )
		throws IOException
	{
		readFrom(IoUtil.openReader(stream));
	}
	
	/**
	 * @param stream
	 * @throws IOException
	 */
	protected
	void readBody( final DataReader stream )
		throws IOException
	{
		final int size = readHeader((DataInputStream) stream);
		
		if( size <= 0 )
			throw new IOException(new StringBuilder(strings[ 1 ]).append(size)
				.toString());
		
		if( isContentEmpty() )
		{
			seekNodes(stream, BlockType.METADATA_KEYS);
			closeInputStream();
			return;
		}
		
		BlockType firstChild;
		
		// Optional index checksum
		if( getRoot().contains(BlockType.ALLNODE_INDEX_CHECKSUM, RelationMode.DFS) )
		{
			indexChecksumEnabled = true;
			firstChild =  BlockType.ALLNODE_INDEX_CHECKSUM;
		}
		else
		{
			firstChild = BlockType.ALLNODE_INDEX;
		}
		
		if( seekNode(stream, firstChild) == null )
		{
			throw new IOException(new StringBuilder(strings[ 48 ]).append(firstChild)
				.toString());
		}
	}
	

	
	
	protected abstract void readData( DataReader stream )
		throws IOException;
	
	protected static long getMaxDataSize() {
		return MAX_SIZE;
	}
	
	public abstract <C extends Child>
	Class<C> getChildType();
	
	public String getHeaderName() {
		return config.getName();
	}
	
	public String getHeaderValue( final int i ) {
		return config.getValue(i);
	}
	
	public Extension getHeaderType() {
		return config.getExtension();
	}

	
	public abstract boolean parse( DataInputStream stream )
		throws IOException;
	
	public boolean readFrom( final byte[] array )
		throws IOException
	{
		final DataInputStream stream = IoUtil.toDataInput(array);
		return parse(stream);
	}
	
	public boolean readFrom( final ByteBuffer buffer )
		throws IOException
	{
		return parse(IoUtil.toDataInput(buffer));
	}
	
	
	/**
	 * @param stream
	 * @return
	 * @throws IOException
	 */
	protected
	boolean readAll( final DataInputStream stream )
		throws IOException
	{
		bindInput(stream);
		final int numNodes = readHeader(stream);
		for( int i = 0; i < numNodes; i++ )
		{
			if( !readNode(stream, i != numNodes - 1) )    // don't skip the final key!
			{
				return false;
			}
		}
		closeInputStream();
		return true;
	}
	
	protected boolean readAll( final ByteBuffer stream )
		throws IOException
	{
		return readAll(IoUtil.toDataInput(stream));
	}
	
	protected boolean readAll( final byte[] stream )
		throws IOException
	{
		return readAll(IoUtil.toDataInput(stream));
	}
	
	protected boolean readFrom( final InputStream stream )
		throws IOException
	{
		return readAll(IoUtil.toDataInput(stream));
	}
	
	
	protected boolean readFrom( final FileInputStream stream )
		throws IOException
	{
		return readAll(IoUtil.toDataInput(stream));
	}
	
	/**
	 * @param mathFile
	 * @return
	 */
	public
	boolean readFile( final File mathFile )
		throws IOException
	{
		return readAll(IoUtil.openReader(mathFile));
	}
	
	/**
	 * @param pos abs offset including header
	 * @return
	 * @throws IOException
	 */
	protected
	boolean readSkipping( final long pos )
		throws IOException
	{
		boolean ok = false;
		try (FileInputStream stream = new FileInputStream(pageFile)) {
			if( stream.skip(pos) == pos )
			{
				ok = readFrom(new BufferedInputStream(stream));
			}
			else
				logger.error(new StringBuilder(strings[ 47 ]).append(getFile())
					.append(strings[ 12 ])
					.append(pos)
					.toString());
		}
		
		return ok;
	}
	
	public boolean accepts( Handler op )
	{
		return false;
	}
	

}
