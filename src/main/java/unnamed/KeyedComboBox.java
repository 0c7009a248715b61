package unnamed;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JComboBox;

public class KeyedComboBox extends JComboBox<Object>
{
	private static final long serialVersionUID = 1L;

	String[][] items;
	private ComboBoxModel<Object> model;

	private static final String[] TEXTS;

	// decodes the text table: each chunk holds length-prefixed segments,
	// the length of a chunk's first segment is given separately
	static
	{
		final String[] texts = new String[10];
		int count = 0;
		final String[] chunks = {".F\u0006\fQnkU\u0005\u0002/M\u0002/M\u0006\rFyhW\u0003", "Z'\u0007y;\u001a\u001f)hd\u0007x0\b\u00073xd\u0007y;\u001a\u001f)hd\bz'\u001c\u001d\u00a7zeO"}; //$NON-NLS-1$ //$NON-NLS-2$
		final char[] firstLengths = {2, 2};
		final int[] chunkKeys = {125, 11};
		final int[] mask = {55, 94, 118, 120, 75, 16, 7};
		for (int chunk = 0; chunk < chunks.length; chunk++)
		{
			final String data = chunks[chunk];
			int segmentLength = firstLengths[chunk];
			int position = 0;
			while (true)
			{
				final char[] chars = data.substring(position, position + segmentLength).toCharArray();
				for (int j = 0; j < chars.length; j++)
				{
					chars[j] ^= chunkKeys[chunk] ^ mask[j % mask.length];
				}
				texts[count++] = new String(chars).intern();
				position += segmentLength;
				if (position >= data.length())
				{
					break;
				}
				segmentLength = data.charAt(position);
				position++;
			}
		}
		TEXTS = texts;
	}

	@SuppressWarnings("unchecked")
	public KeyedComboBox()
	{
		items = new String[][]{
			{TEXTS[8], TEXTS[6], TEXTS[2]},
			{TEXTS[4], TEXTS[7], TEXTS[0]},
			{TEXTS[1], TEXTS[9], TEXTS[5]}};

		model = new DefaultComboBoxModel<Object>();
		setModel(model);
		setRenderer(new KeyedItemRenderer());
		setItems(items);
	}

	public void setItems(final String[][] newItems)
	{
		for (final String[] item: newItems)
		{
			((DefaultComboBoxModel ) model).addElement(item);
		}
	}

	public void selectByKey(final String code)
	{
		boolean selected = false;
		final String lowerCase = code.toLowerCase();
		for (int i = 0, l = getItemCount(); i < l; i++)
		{
			final String[] item = (String[]) getItemAt(i);
			if (lowerCase.equals(item[2]))
			{
				setSelectedItem(item);
				selected = true;
				break;
			}
		}
		if (!selected && lowerCase != TEXTS[3])
		{
			// falls back to the default key
			selectByKey(TEXTS[3]);
		}
	}

	public String getKey()
	{
		return ((String[]) getSelectedItem())[2];
	}
}
