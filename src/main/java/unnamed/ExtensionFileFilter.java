/*
 * Swing chooser filter that lowercases a file's last dot-suffix and looks it up in a set fixed
 * once in the constructor.
 */
package unnamed;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.swing.filechooser.FileFilter;

/**
 * A file filter that accepts directories and files whose extension is in
 * the given set; without a set every file is accepted.
 */
class ExtensionFileFilter extends FileFilter
{

	private final Set<String>	extensionSet;
	private final String			description;

	public ExtensionFileFilter(String description, String... extensions)
	{
		String[] extensionArray = Config6.getDefaultExtensions();

		this.description = description;
		// A null default-extension list also disables filtering, even when extensions are passed.
		if(extensions == null || extensionArray == null)
			extensionSet = null;
		else
			extensionSet = new HashSet<String>(Arrays.asList(extensions));
	}

	@Override
	public String getDescription()
	{
		return description;
	}

	@Override
	public boolean accept(File file)
	{
		if(extensionSet == null)
			return true;
		if(file == null)
			return false;

		if(file.isDirectory())
			return true;

		final String name = file.getName();
		final int lastIndexOfDot = name.lastIndexOf('.');

		// Requires a dot that is neither first nor last: "a.txt" yields "txt", while ".txt" and
		// "a." fall through to false.
		if(lastIndexOfDot > 0 && lastIndexOfDot < name.length() - 1)
		{
			final String
			extension = name.substring(lastIndexOfDot + 1).toLowerCase();
			return extensionSet.contains(extension);
		}

		// Names with no dot are rejected here too.
		return false;
	}
}
