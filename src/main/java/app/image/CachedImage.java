package app.image;

import java.awt.Dimension;
import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Path;
import java.util.Objects;

import annotations.NotNull;
import annotations.Nullable;
import unnamed.CollectionUtils;
import unnamed.Criteria;
import unnamed.ImageFormat;
import unnamed.ImageWriter;
import unnamed.Log;

class CachedImage extends BaseImage implements ImageFuture<Response> {

	@NotNull
	final Document source;

	private Dimension cachedSize;

	private static final String[] STRINGS;

	// Unpacks the string table: two packed blocks, each entry prefixed by its length
	static {
		String[] table = new String[13];
		int count = 0;
		String packed = "B*3\u0000ux\u0004`:*Ohg\u0004\u007f:&DspC-6*A}{\u0004\u0014N>$H\u007fzm`> E:;W-0!\u0000?m\u0013C0gWszPe\u007f,NuiJ-9(R:\u0014N>)Nuj\u0004i:$O~{\u0004d2&G\u007f>\u001aN>)Nuj\u0004\u007f:&D:jLh\u007f/EsyLy\u007f(F:\u0015X1,NuiJ-6*A}{\u0004k05M{j\u0004\u0019L1gIw\u007fCh\u007f)E\u007fzW->gDu}Q`:)T";
		int packedLength = "B*3\u0000ux\u0004`:*Ohg\u0004\u007f:&DspC-6*A}{\u0004\u0014N>$H\u007fzm`> E:;W-0!\u0000?m\u0013C0gWszPe\u007f,NuiJ-9(R:\u0014N>)Nuj\u0004i:$O~{\u0004d2&G\u007f>\u001aN>)Nuj\u0004\u007f:&D:jLh\u007f/EsyLy\u007f(F:\u0015X1,NuiJ-6*A}{\u0004k05M{j\u0004\u0019L1gIw\u007fCh\u007f)E\u007fzW->gDu}Q`:)T".length();
		char partLength = '\u001c';
		int pos = -1;
		int key = 9;
		boolean lastBlock = false;
		while (true) {
			pos++;
			table[count++] = decrypt(packed.substring(pos, pos + partLength), key);
			if ((pos += partLength) < packedLength) {
				partLength = packed.charAt(pos);
				continue;
			}
			if (lastBlock) {
				break;
			}
			packed = "\u0006nwD1<@$~n\u000b,#\u000f\u0007t#\f;3\u0007!o#\u000f05\u0017'\u0005i}l\u0016~\u0011\nzm\n1.@;~b\u0000~3\r(|f\u0019\nzm\n1.@;~b\u0000~.\b,;t\r:.\biteD\u0014\fiq\u000b,z\u0012,zg\r0=@ vb\u0003;z";
			packedLength = "\u0006nwD1<@$~n\u000b,#\u000f\u0007t#\f;3\u0007!o#\u000f05\u0017'\u0005i}l\u0016~\u0011\nzm\n1.@;~b\u0000~3\r(|f\u0019\nzm\n1.@;~b\u0000~.\b,;t\r:.\biteD\u0014\fiq\u000b,z\u0012,zg\r0=@ vb\u0003;z".length();
			partLength = (char) 13;
			pos = -1;
			key = 77;
			lastBlock = true;
		}
		STRINGS = table;
	}

	CachedImage(@NotNull Document source, @Nullable LoadContext context, @NotNull LoaderFactory factory) {
		super(context, factory);
		this.source = Objects.requireNonNull(source, STRINGS[6]);
	}

	PageKey<?> getPageKey() {
		return source.pageKey;
	}

	@Override
	@NotNull
	public Document getSource() {
		return source;
	}

	@Override
	public void setLoading(boolean loading) {
		getLoader().setLoading(loading);
		super.setLoading(loading);
	}

	@NotNull
	protected FileOpener getLoader() {
		return ((LoaderFactory) loaderFactory).createOpener(getPageKey());
	}

	@Override
	protected BufferedImage readImage() throws IOException {
		Response input = getLoader().load(this).get();
		Criteria criteria = input.getCriteria();
		ImageFormat format = ImageFormat.fromCriteria(criteria);
		if (format == ImageFormat.UNKNOWN) {
			Log.logger.error(STRINGS[5] + criteria.toString() + STRINGS[9] + this);
			setLoading(false);
			return null;
		}

		try (InputStream stream = input.openStream()) {
			BufferedImage img = ImageWriter.read(stream, format, getColorType(), getSource().getLocation());
			if (img == null) {
				String src = getPageKey().toString();
				Log.logger.error(STRINGS[3] + src);
			}

			return img;
		} catch (OutOfMemoryError e) {
			Log.logger.error(STRINGS[0] + this);
			setLoading(false);
			throw new IOException(STRINGS[7], e);
		} catch (Exception e) {
			Log.logger.error(STRINGS[12] + this);
			Log.logger.error(Log.traceOf(e));
			setLoading(false);
			throw new IOException(STRINGS[10], e);
		}
	}

	@Override
	public boolean isReady() {
		return getLoader().isReady();
	}

	@Override
	public StorageType getStorageType() {
		return getLoader().getStorageType();
	}

	@Override
	public Path getFilePath() {
		if (getStorageType() == StorageType.FILE) {
			return CollectionUtils.castTo(getLoader().getHandle().getPath(), Path.class);
		}
		return null;
	}

	@SuppressWarnings("IntegerMultiplicationImplicitCastToLong")
	@Override
	public long getMemorySize(boolean extra) {
		if (hasImage()) {
			DataBuffer db = getImage().getRaster().getDataBuffer();
			return db.getSize() * DataBuffer.getDataTypeSize(db.getDataType()) / 8;
		}
		return 0;
	}

	@Override
	protected <G> boolean isSameSource(CacheValue<G> that) {
		if (that instanceof CachedImage) {
			return getPageKey().equals(((CachedImage) that).getPageKey());
		}
		return false;
	}

	@Override
	protected void release() {
		getLoader().unregister(this);
	}

	@Override
	public String toString() {
		return String.format(STRINGS[1], super.toString(), getSource().toString());
	}

	@Override
	public int getWidth2() {
		if (getImage() != null) {
			return getImage().getWidth();
		}

		if (cachedSize != null) return cachedSize.width;
		try {
			Response response = getLoader().load(this).get();
			if (response == null) return 0;
			ImageFormat format = ImageFormat.fromCriteria(getLoader().getCriteria());
			cachedSize = ImageWriter.readDimensions(response.openHeaderStream(), format);
			if (cachedSize.width != 0) return cachedSize.width;
		} catch (NullPointerException | IOException e) {
			Log.logger.debug(STRINGS[11] + toString());
			Log.logger.debug(Log.traceOf(e));
		}

		Log.logger.debug(STRINGS[2] + toString());
		return 0;
	}

	@Override
	public int getHeight2() {
		if (getImage() != null) {
			return getImage().getHeight();
		}

		if (cachedSize != null) return cachedSize.height;
		Response response = getLoader().load(this).get();
		if (response != null) {
			try (InputStream stream = response.openHeaderStream()) {
				cachedSize = ImageWriter.readDimensions(stream, ImageFormat.fromCriteria(getLoader().getCriteria()));
				if (cachedSize.height != 0) return cachedSize.height;
			} catch (NullPointerException | IOException e) {
				Log.logger.debug(STRINGS[4] + toString());
				Log.logger.debug(Log.traceOf(e));
			}
		}

		Log.logger.debug(STRINGS[8]);
		return 0;
	}

	@Override
	public boolean matches(CacheValue<? extends Response> obj) {
		if (obj == null || !obj.getSource().equals(getPageKey()))
			return false;
		return true;
	}

	// XOR-decodes one entry of the string table; always touches the first char
	private static String decrypt(String encryptedString, int key) {
		char[] chars = encryptedString.toCharArray();
		int i = 0;
		do {
			chars[i] = (char) (chars[i] ^ (key ^ switch (i % 7)
				{
					case 0 -> 4;
					case 1 -> 86;
					case 2 -> 78;
					case 3 -> 41;
					case 4 -> 19;
					case 5 -> 23;
					default -> 45;
				}));
			i++;
		} while (i < chars.length);
		return new String(chars).intern();
	}
}
