package unnamed;

import annotations.NotNull;
import annotations.Nullable;
import app.image.BaseImage;
import app.image.CacheValue;
import app.image.TypedCacheManager;

import java.awt.image.BufferedImage;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;

public class RawImageView extends ImageBase
{
	@Nullable
	Projection projection;
	
	@Override @Nullable
	protected BaseImage getImageSource()
	{
		return (BaseImage) this.handle;
	}
	
	@Override
	protected final boolean setHandle(CacheValue<?> handle)
	{
		if (handle instanceof BaseImage)
		{
			this.handle = handle;
			this.file = ((BaseImage) (this.handle)).getPath().toFile();
			return true;
		}
		
		return false;
	}
	
	@NotNull
	public Projection getProjection() { return this.projection; }
	
	@Override @NotNull
	public NodeType getType() { return NodeType.RAW_IMAGE; }
	
	public RawImageView()
	{
		super(FileDefaults.defaultPath, 0L, 0L);
	}
	public RawImageView(@NotNull Projection projection, @Nullable BaseImage source, long offset, long size)
	{
		super((source == null) ? FileDefaults.defaultPath : source.getPath().toFile(), offset, size);
		
		this.projection = Objects.requireNonNull(projection);
		this.setHandle(source);
	}
	public RawImageView(@NotNull Projection projection, long offset, long size)
	{
		this(projection, null, offset, size);
	}
	public RawImageView(final @NotNull Projection projection)
	{
		this(projection, 0L, 0L);
	}
	public RawImageView(final @NotNull RawImageView other)
	{
		super(other);
		this.projection = new Projection(other.projection);
	}
	
	@Override
	public RawImageView copy()
	{
		return new RawImageView(this);
	}
	
	@Override
	public String toString()
	{
		return String.format(RawImageView.messages[0], super.toString(), this.projection);
	}
	
	@Override
	public boolean writeTo(final DataOutputStream out) throws IOException
	{
		if (!this.writeProjection(out)) { Log.logger.error(RawImageView.messages[3]); return false; }
		return super.writeTo(out);
	}
	
	@Override
	public int getByteSize()
	{
		return super.getByteSize() + 7;
	}
	
	@Override
	public boolean readFrom(final DataReader in) throws IOException
	{
		this.readProjection(in);
		return super.readFrom(in);
	}
	
	protected boolean writeProjection(final DataOutputStream out) throws IOException
	{
		return this.projection.write(out) == 7;
	}
	protected boolean readProjection(final DataReader in) throws IOException
	{
		this.projection = Projection.read(in);
		return (this.projection != null);
	}
	
	@Nullable
	public BaseImage loadImage() throws IOException
	{
		boolean stopEarly = Flags.stopEarly();                // When set, returns right after a failed local read or a proxy render
		
		if (this.handle == null)                              // Image not yet loaded
		{
			if (this.isLoadable())
			{
				try (InputStream fromDisk = this.openStream(false))
				{                                             // Actively stream data from disk in this case
					if (fromDisk.skip(this.getOffset()) != this.getOffset()) return null;
					
					BufferedImage buf = ImageWriter.read(fromDisk); // Read
					this.handle = TypedCacheManager.wrap(buf); // Store
					
					return (BaseImage) this.handle;
				}
				catch (Exception e)
				{
					Log.logger.error(Log.describe(e));
					if (stopEarly) return (BaseImage) this.handle;
				}
			}
			
			Log.logger.debug(messages[1]);
			
			SimpleView proxy = this.getContext().find(SimpleView.class);
			
			if (proxy != null)
			{
				this.handle = proxy.renderImage(this.getProjection());
				if (stopEarly) return (BaseImage) this.handle;
			}
			
			Log.logger.error(messages[2]);
		}
		
		return (BaseImage) this.handle;
	}
	
	static
	{
		final String[] decoded = new String[4];
		int index = 0;
		
		// Two packed blocks; every chunk after the first one of a block is prefixed by its length
		index = unpack(decoded, index, "\u000f\u000e\u0003@[3}@\u0018L\u0014B.|\nX\\+c\u0010N\u0007Na|E\t\u000f\u000fEavC\u000eD[\u000b3wD\u0019J\u0012B/u\n\u0014[@M3}G]N@](w]", 17, 126);
		unpack(decoded, index, "x\u0013LFD*uK\u001e\t\u0005B2xH[G\tYgvI[E\tL#qH\u001bo\u001aG\bB34[\t@\u0012Hg`D\u001e\t\u0016_(~I\u0018]\u000fB)", 29, 120);
		
		messages = decoded;
	}
	
	private static int unpack(final String[] target, int index, final String packed, int chunkLength, final int seed)
	{
		int position = 0;
		while (true)
		{
			target[index++] = decode(packed.substring(position, position + chunkLength), seed);
			position += chunkLength;
			if (position >= packed.length()) return index;
			chunkLength = packed.charAt(position++);
		}
	}
	
	private static String decode(final String chunk, final int seed)
	{
		final char[] chars = chunk.toCharArray();
		int i = 0;
		do
		{
			final int mask;
			switch (i % 7)
			{
				case 0: mask = 84; break;
				case 1: mask = 3; break;
				case 2: mask = 81; break;
				case 3: mask = 30; break;
				case 4: mask = 85; break;
				case 5: mask = 63; break;
				default: mask = 108; break;
			}
			chars[i] ^= (char) (seed ^ mask);
			i++;
		}
		while (i < chars.length);
		
		return new String(chars).intern();
	}
	
	private static final String[] messages;
}
