package unnamed;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class DirectoryFileFilter extends FileFilter
{
	private static final String description;

	static
	{
		// The description is stored XOR-masked.
		final int[] mask = { 117, 94, 13, 65, 80, 7, 53 };
		char[] chars = "QS\u0003GW\u0017$".toCharArray();
		for (int i = 0; i < chars.length; i++)
			chars[i] = (char) (chars[i] ^ (98 ^ mask[i % 7]));
		description = new String(chars).intern();
	}

	@Override
	public boolean accept(File file)
	{
		return file.isDirectory();
	}

	@Override
	public String getDescription()
	{
		return description;
	}
}
