package unnamed;

import annotations.NotNull;

import java.util.Objects;

public class DataHolder extends BaseHolder
{
	@NotNull
	private final Config config;
	
	public DataHolder(final @NotNull Config config)
	{
		this.config = Objects.requireNonNull(config, DataHolder.nullMessage);
	}
	
	@NotNull
	public Config getConfig() { return this.config; }
	
	static
	{
		final char[] chars = "r\u0013vh-rK[\\~m<aK]Vwm*3\n\u0013P}g?z\fFAs}0|\u0005".toCharArray();
		int i = 0;
		do
		{
			final int mask;
			switch (i % 7)
			{
				case 0: mask = 66; break;
				case 1: mask = 66; break;
				case 2: mask = 99; break;
				case 3: mask = 120; break;
				case 4: mask = 40; break;
				case 5: mask = 98; break;
				default: mask = 26; break;
			}
			chars[i] ^= (char) (113 ^ mask);
			i++;
		}
		while (i < chars.length);
		
		nullMessage = new String(chars).intern();
	}
	
	private static final String nullMessage;
	
}
