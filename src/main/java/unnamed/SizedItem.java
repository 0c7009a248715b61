package unnamed;

import annotations.NotNull;
import annotations.Nullable;

public class SizedItem
{
	@NotNull protected Size size;
	@NotNull protected ProgressTracker layout;
	
	public SizedItem() { this((Size)null, null); }
	
	public SizedItem(final @Nullable ProgressTracker layout)
	{
		this((Size)null, layout);
	}
	
	public SizedItem(float width, float height)
	{
		this(width, height, (ProgressTracker)null);
	}
	
	public SizedItem(float width, float height, int nParts)
	{
		this(width, height, new BoundedProgressTracker(nParts));
	}
	
	public SizedItem(float width, float height, final @Nullable ProgressTracker layout)
	{
		this(new Size(width, height), layout);
	}
	
	public SizedItem(@Nullable Size size)
	{
		this(size, null);
	}
	
	public SizedItem(@Nullable Size size, @Nullable ProgressTracker layout)
	{
		this.setSize(size);
		this.setLayout(layout);
	}
	
	public ProgressTracker getLayout() { return this.layout; }
	public Size getSize() { return this.size; }
	
	public final boolean setSize(final @Nullable Size size)
	{
		if (size == null)
		{
			this.size = new Size(0.0f, 100.0f);
			return false;
		}
		else
		{
			this.size = size;
			return true;
		}
	}
	
	public final boolean setLayout(final @Nullable ProgressTracker layout)
	{
		if (layout == null)
		{
			this.layout = new BoundedProgressTracker(1);
			return false;
		}
		else
		{
			this.layout = layout;
			return true;
		}
	}
	
	@Override
	public String toString()
	{
		return String.format(SizedItem.format, this.size.getWidth(), this.size.getHeight(), this.layout.toString());
	}
	
	static
	{
		final char[] chars = "(dy\u001d\u0009*.(dy\u001d\u0009z+~c".toCharArray();
		int i = 0;
		do
		{
			final int mask;
			switch (i % 7)
			{
				case 0: mask = 39; break;
				case 1: mask = 96; break;
				case 2: mask = 98; break;
				case 3: mask = 81; break;
				case 4: mask = 3; break;
				case 5: mask = 120; break;
				default: mask = 36; break;
			}
			chars[i] ^= (char) (42 ^ mask);
			i++;
		}
		while (i < chars.length);
		
		format = new String(chars).intern();
	}
	
	private static final String format;
}
