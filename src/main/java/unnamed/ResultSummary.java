package unnamed;

public class ResultSummary
{
    private PropertyBag data = null;

    private final static String[] keys;

    public ResultSummary(PropertyBag data)
    {
        this.data = data;
    }

    public PropertyBag getData()
    {
        return this.data;
    }

    public int getPrimaryCount()
    {
        if (this.data == null)
            return 0;

        return (Integer)this.data.get(keys[0]);
    }

    public int getSecondaryCount()
    {
        if (this.data == null)
            return 0;

        return (Integer)this.data.get(keys[1]);
    }

    public String getSummary()
    {
        return getPrimaryCount() + "" + getSecondaryCount();
    }

    public Boolean isExpected()
    {
        return ((getPrimaryCount() == 2) && (getSecondaryCount() == 3)) ? true : false;
    }

    // decodes the stored constants, each entry after the first preceded by its length character
    static
    {
        final int[] mask = { 55, 94, 110, 105, 100, 114, 18 };
        String[] buffer = new String[2];
        int index = 0;
        String blob = "Z+\u0012\u0007\u001c\u0004I,\u0017\u0011";
        int size = blob.length();
        int width = 5;
        int offset = -1;

        while (true)
        {
            offset += 1;
            char[] chars = blob.substring(offset, offset + width).toCharArray();

            int i = 0;
            do
            {
                chars[i] = (char)(chars[i] ^ (29 ^ mask[i % 7]));
                i++;
            }
            while (i < chars.length);

            buffer[index++] = new String(chars).intern();
            offset += width;

            if (offset < size)
            {
                width = blob.charAt(offset);
            }
            else
            {
                break;
            }
        }

        keys = buffer;
    }
}
