package unnamed;

import java.awt.Color;
import java.io.PrintWriter;
import java.nio.ByteBuffer;

public class StrokeStyle
{
    public static final float UNSET = -1.0F;
    protected byte styleIndex = 0;
    protected float innerWidth;
    protected float outerWidth;
    protected Color primaryColor;
    protected Color secondaryColor;
    protected float weight;
    protected float startRatio;
    protected float endRatio;
    protected byte startCap;
    protected byte endCap;
    protected PatchMode mode;

    public StrokeStyle setStyleIndex(byte styleIndex)
    {
        this.styleIndex = styleIndex;
        return this;
    }

    public byte getStyleIndex()
    {
        return styleIndex;
    }

    public StrokeStyle setInnerWidth(float innerWidth)
    {
        this.innerWidth = innerWidth;
        return this;
    }

    public float getInnerWidth()
    {
        return innerWidth;
    }

    public StrokeStyle setOuterWidth(float outerWidth)
    {
        this.outerWidth = outerWidth;
        return this;
    }

    public float getOuterWidth()
    {
        return outerWidth;
    }

    public StrokeStyle setPrimaryColor(Color primaryColor)
    {
        this.primaryColor = primaryColor;
        return this;
    }

    public Color getPrimaryColor()
    {
        return primaryColor;
    }

    public StrokeStyle setSecondaryColor(Color secondaryColor)
    {
        this.secondaryColor = secondaryColor;
        return this;
    }

    public Color getSecondaryColor()
    {
        return secondaryColor;
    }

    public StrokeStyle setWeight(float weight)
    {
        this.weight = weight;
        return this;
    }

    public float getWeight()
    {
        return weight;
    }

    public StrokeStyle setStartRatio(float startRatio)
    {
        this.startRatio = startRatio;
        return this;
    }

    public float getStartRatio()
    {
        return startRatio;
    }

    public StrokeStyle setEndRatio(float endRatio)
    {
        this.endRatio = endRatio;
        return this;
    }

    public float getEndRatio()
    {
        return endRatio;
    }

    public StrokeStyle setStartCap(byte startCap)
    {
        this.startCap = startCap;
        return this;
    }

    public byte getStartCap()
    {
        return startCap;
    }

    public StrokeStyle setEndCap(byte endCap)
    {
        this.endCap = endCap;
        return this;
    }

    public byte getEndCap()
    {
        return endCap;
    }

    public StrokeStyle setMode(PatchMode mode)
    {
        this.mode = mode;
        return this;
    }

    public PatchMode getMode()
    {
        return mode;
    }

    public StrokeStyle()
    {
        this(PatchMode.VIRTUAL);
    }

    public StrokeStyle(PatchMode mode)
    {
        boolean flag = RuntimeFlags.primary();
        this.styleIndex = 0;
        this.mode = mode;
        switch(StrokeStyle.modeOrdinals()[mode.ordinal()])
        {
        case 1:
            Log.logger.error(strings[0]);
            applyPreset(0, UNSET);
            setGeometry(1.2F, 1.4F, (byte)2, (byte)10);
            return;
        case 3:
            applyPreset(2, UNSET);
            setGeometry(1.2F, 1.0F, (byte)2, (byte)10);
            if(!flag)
                break;
            return;
        case 4:
            break;
        default:
            applyPreset(0, UNSET);
            setGeometry(1.2F, 1.4F, (byte)2, (byte)10);
            return;
        }
        applyPreset(0, UNSET);
        setGeometry(1.3F, 1.0F, (byte)2, (byte)10);
        if(flag)
            return;
        Log.logger.error(strings[0]);
        applyPreset(0, UNSET);
        setGeometry(1.2F, 1.4F, (byte)2, (byte)10);
    }

    public StrokeStyle(PatchMode mode, byte styleIndex, float innerWidth, float outerWidth, Color primaryColor, Color secondaryColor)
    {
        this.styleIndex = 0;
        this.mode = mode;
        this.styleIndex = styleIndex;
        this.innerWidth = innerWidth;
        this.outerWidth = outerWidth;
        this.primaryColor = primaryColor;
        this.secondaryColor = secondaryColor;
    }

    public StrokeStyle(PatchMode mode, String unserialized)
    {
        boolean flag = RuntimeFlags.secondary();
        this.styleIndex = 0;
        this.mode = mode;
        unserialized = unserialized.substring(unserialized.indexOf(",") + 1, unserialized.lastIndexOf(","));
        String[] split = unserialized.split(",");
        int index = 0;
        weight = Float.parseFloat(split[index++]);
        innerWidth = Float.parseFloat(split[index++]);
        outerWidth = Float.parseFloat(split[index++]);
        startRatio = Float.parseFloat(split[index++]);
        startCap = Byte.parseByte(split[index++]);
        endCap = Byte.parseByte(split[index++]);
        styleIndex = Byte.parseByte(split[index++]);
        primaryColor = new Color(Integer.parseInt(split[index++]));
        secondaryColor = new Color(Integer.parseInt(split[index++]));
        if(index >= split.length)
        {
            endRatio = 1.0F;
        } else
        {
            endRatio = Float.parseFloat(split[index++]);
        }
        if(flag)
            Session.initialize(new String[4]);
    }

    public StrokeStyle(StrokeStyle copy)
    {
        this(copy.mode, copy.styleIndex, copy.innerWidth, copy.outerWidth, new Color(copy.primaryColor.getRGB()), new Color(copy.secondaryColor.getRGB()));
        setWeight(copy.weight).setStartRatio(copy.startRatio).setEndRatio(copy.getEndRatio()).setStartCap(copy.startCap).setEndCap(copy.endCap);
    }

    public void applyPreset(int index, float weight)
    {
        boolean flag = RuntimeFlags.primary();
        switch(index)
        {
        case 0:
            primaryColor = new Color(64, 64, 64, 64);
            secondaryColor = new Color(64, 64, 64, 64);
            if(flag)
                break;
            // fall through

        case 1:
            primaryColor = new Color(16, 160, 16, 50);
            secondaryColor = new Color(16, 16, 16, 16);
            if(flag)
                break;
            // fall through

        case 2:
            primaryColor = new Color(64, 64, 64, 64);
            secondaryColor = new Color(160, 160, 160, 160);
            if(flag)
                break;
            // fall through

        case 3:
            primaryColor = new Color(64, 64, 64, 64);
            secondaryColor = new Color(153, 153, 0, 100);
            if(flag)
                break;
            // fall through

        default:
            Log.logger.error((new StringBuilder()).append(strings[2]).append(index).toString());
            primaryColor = new Color(255, 0, 0, 100);
            secondaryColor = new Color(255, 0, 0, 100);
            index = 0;
            break;
        }
        innerWidth = 0.2F;
        outerWidth = 0.05F;
        styleIndex = (byte)index;
        this.weight = weight;
    }

    public void setGeometry(float startRatio, float endRatio, byte startCap, byte endCap)
    {
        this.startRatio = startRatio;
        this.endRatio = endRatio;
        this.startCap = startCap;
        this.endCap = endCap;
    }

    public void writeText(PrintWriter writer)
    {
        String delim = ",";
        writer.print((new StringBuilder()).append(strings[1]).append(mode.name()).append(strings[3]).append(delim).toString());
        StringBuilder builder = new StringBuilder();
        Object parts[] = {
            Float.valueOf(weight), delim, Float.valueOf(innerWidth), delim, Float.valueOf(outerWidth), delim, Float.valueOf(startRatio), delim, Byte.valueOf(startCap), delim, 
            Byte.valueOf(endCap), delim, Byte.valueOf(styleIndex), delim, Integer.valueOf(primaryColor.getRGB()), delim, Integer.valueOf(secondaryColor.getRGB()), delim, Float.valueOf(endRatio)
        };
        for(int index = 0; index < parts.length; index++)
            builder.append(parts[index]);

        writer.print(builder.toString());
        writer.println(delim);
    }

    public void writeBinary(ByteBuffer stream)
    {
        stream.put(styleIndex).put(startCap).put((byte)0).put((byte)0).putFloat(innerWidth).putFloat(outerWidth).putInt(primaryColor.getRGB()).putInt(secondaryColor.getRGB()).putFloat(weight).putFloat(endRatio);
    }

    static int[] modeOrdinals()
    {
        try
        {
            int[] map = modeOrdinalMap;
            if(map != null)
                return map;
        }
        catch(NoSuchFieldError ex)
        {
            throw StrokeStyle.rethrow(ex);
        }
        int ret[] = new int[PatchMode.values().length];
        try
        {
            ret[PatchMode.AUGMENT.ordinal()] = 5;
        }
        catch(NoSuchFieldError ex) { }
        try
        {
            ret[PatchMode.DEMO_HQ_FLATTEN.ordinal()] = 4;
        }
        catch(NoSuchFieldError ex) { }
        try
        {
            ret[PatchMode.DEMO_PATCH.ordinal()] = 3;
        }
        catch(NoSuchFieldError ex) { }
        try
        {
            ret[PatchMode.DISABLED.ordinal()] = 1;
        }
        catch(NoSuchFieldError ex) { }
        try
        {
            ret[PatchMode.VIRTUAL.ordinal()] = 2;
        }
        catch(NoSuchFieldError ex) { }
        modeOrdinalMap = ret;
        return ret;
    }

    private static NoSuchFieldError rethrow(NoSuchFieldError error)
    {
        return error;
    }

    private static volatile int modeOrdinalMap[];
    private static final String strings[];

    // Decodes the string table: two blocks of length-prefixed entries, each XOR-masked with its own key
    static
    {
        String[] decoded = new String[4];
        int count = 0;
        int[] masks = {117, 38, 4, 9, 107, 119, 6};
        String data = "P8\u001f\u0017tp\u0018%%\u0000\u000btl\u0013%;\u001b\u001d~<Vq>\u0011Y\u007fb\u0010d#\u0018\r;t\u0002|:\u0011YrtVp%\u0011\u001d\u0007v\"\u0006\u0016pbV";
        char length = '\u002e';
        int key = 112;
        boolean lastBlock = false;
        int pos = -1;
        while(true)
        {
            pos++;
            char[] chars = data.substring(pos, pos + length).toCharArray();
            int index = 0;
            do
            {
                chars[index] = (char)(chars[index] ^ (key ^ masks[index % 7]));
                index++;
            } while(index < chars.length);
            decoded[count++] = new String(chars).intern();
            pos += length;
            if(pos < data.length())
            {
                length = data.charAt(pos);
                continue;
            }
            if(lastBlock)
                break;
            data = "E-\n\u0002ae\r00\u0015\u001eay\u000600\u0015\u0015bwY0\u0001*";
            length = '\u0016';
            key = 101;
            lastBlock = true;
            pos = -1;
        }
        strings = decoded;
    }
}
