package unnamed;

import java.util.Map;

public class LineWidthElement extends BaseElement
{
    public LineWidthElement(final Solid parent, final Config2 style)
    {
        this(parent, style, 0.f);
    }
    
    protected boolean copyFrom(BaseElement src)
    {
        if(!super.copyFrom(src))
            return false;
        
        if(src instanceof LineWidthElement)
        {
            this.width = ((LineWidthElement)src).width;
            return true;
        }
        return false;
    }
    
    public LineWidthElement(final Solid parent, final Config2 style, final float width)
    {
        super(parent, style);
        this.width = width;
    }
    
    @Override
    public BaseElement withParent(final Solid parent)
    {
        return new LineWidthElement(parent, super.getStyle(), width);
    }

    protected String describe(final boolean edit)
    {
        final String[] flags = ExtendedView.getFlags();
        if (!(getParent() instanceof Anchor)) return "";
        PropertyBag bag = ExtendedView.findProperties((Anchor)getParent(), getLabel());
        if (!edit) width = 0.30f;
        if (bag != null)
        {
            if (edit)
            {
                bag = new PropertyBag();
                bag.put((Object)strings3[2], "");
            }
            for(final Map.Entry<String, String> pp: bag.entries())
            {
                String key = pp.getKey();
                String value = pp.getValue();
                if (key.toLowerCase().equals(strings3[1]))
                {
                    if (!edit)
                    {
                        width = Float.parseFloat(value);
                        if (flags != null) continue;
                    }
                    pp.setValue(Float.toString(width));
                }
            }
        }
        return Primitives.serialize(bag);
    }    
    
    
    
    protected float width;
    
    public String getLabel() { return strings3[3]; }

    private static final String[] strings3;
    
    static
    {
        final String[] decoded = new String[4];
        final int count = decodeChunks(decoded, 0, "ad\u0013p\u0002\u0005ad\u0013p\u0002", 5, 93);
        decodeChunks(decoded, count, "\u001e\u001bl\u000f}\t%\u001bf\u001eB:\u0005\u001d\u001a", 5, 34);
        strings3 = decoded;
    }
    
    /**
     * Decodes length-prefixed chunks of data into target starting at index and returns the next free index.
     */
    private static int decodeChunks(final String[] target, int index, final String data, int length, final int key)
    {
        int pos = 0;
        while (true)
        {
            final char[] chars = data.substring(pos, pos + length).toCharArray();
            int i = 0;
            do
            {
                chars[i] ^= (key ^ mask(i));
                i++;
            }
            while (i < chars.length);
            target[index++] = new String(chars).intern();
            pos += length;
            if (pos >= data.length())
                return index;
            length = data.charAt(pos);
            pos++;
        }
    }
    
    private static int mask(final int index)
    {
        switch (index % 7)
        {
        case 0: return 75;
        case 1: return 80;
        case 2: return 42;
        case 3: return 89;
        case 4: return 55;
        case 5: return 113;
        default: return 67;
        }
    }
    
    public String lookup(final String expr) { return strings3[0]; }

    public boolean isSelectable()
    {
        return true;
    }
}
