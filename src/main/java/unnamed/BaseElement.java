package unnamed;

import annotations.NeverNull;

import java.util.Objects;
import java.util.function.Predicate;

public abstract class BaseElement
{

    @NeverNull
    protected final Config2 style;
    


    public Solid getParent()
    {
        return parent;
    }

    
    public void setVisible(boolean value)
    {
        visible = value;
    }
    
    protected BaseElement(@NeverNull Solid parent, @NeverNull Config2 style) 
    {
        this.parent    = Objects.requireNonNull(parent, strings[0]);
        this.style     = Objects.requireNonNull(style, strings[1]);
        this.visible     = true;
    }

    public boolean isVisible()
    {
        return visible;
    }
    
    public abstract boolean isSelectable();

    /**
     * Создает копию текущего элемента (желательно, полную), но для заданного родительского элемент
     */
    public abstract BaseElement withParent(Solid parent);
    
    @NeverNull
    public Config2 getStyle() { return style; }  
    
    protected abstract String describe(final boolean isEdit);
    
    protected abstract String getLabel();
    
    public void refresh(boolean descr, boolean reStaggerMinMax)
    {
        final String tag = SelectionModel.getTag();
        final Anchor host = getHost();
        if (host == null) return;
        if (descr)
        {
            host.setEntry(getLabel(), describe(descr), reStaggerMinMax);
            if (tag != null)
                return;
        }
        host.clearEntry(getLabel(), reStaggerMinMax);
    }
    
    
    public int getCount() {
        return (getHost() != null ? ((Anchor)getParent()).getItemCount() : 0);
    }


    @Deprecated
    public Anchor getHost()
    {
        if(!(parent instanceof Anchor))
            return null;
        
        return (Anchor)parent;
    }
    
    public boolean containsAt(final ErrorAccumulator buffer, final Config2 config)
    {
        if(this.parent == null)
            return false;
        
        return this.parent.contains(buffer, AppContext5.combine(getStyle(), config));
    }
    
    public boolean intersects(final ErrorAccumulator buffer, final Config2 config)
    {
        if(this.parent == null)
            return false;
        
        return this.parent.intersects(buffer, AppContext5.combine(getStyle(), config));
    }
    
    /**
     * Проверка на вхождение точки внутрь контейнера
     */
    public boolean containsPoint(final double x, final double y, final double z, final Config2 config)
    {
        if(this.parent == null)
            return false;
        
        return this.parent.containsPoint(x, y, z, AppContext5.combine(getStyle(), config));
    }
    
    public Predicate<Sample> getFilter()
    {
        return this.parent;
    }
    
    public abstract Object lookup(String expr);
    
    public boolean isLocked()
    {
        return false;
    }

    protected boolean copyFrom(final BaseElement src)
    {
        if(this.parent == src.parent && this.style == src.style)
        {
            this.visible = src.visible;
            
            return true;
        }
        return false;
    }
    protected boolean visible;
    @NeverNull
    protected final Solid parent;
    
    
    private static final String[] strings;
    
    static
    {
        final String[] decoded = new String[2];
        decodeChunks(decoded, 0, "e*HnV\u0017\u0004A*\u001c+T\u0017\f@7Hj\u001a\u0002\bV!\u0006\u007f\u001a\u0001\u0006H-\f\u0018e*HnV\u0017\u0004A*\u001c+T\u0017\f@7Hj\u001a\u0001\u001d](\r", '\u001f', 126);
        strings = decoded;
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
        case 0: return 90;
        case 1: return 58;
        case 2: return 22;
        case 3: return 117;
        case 4: return 68;
        case 5: return 12;
        default: return 23;
        }
    }
}
