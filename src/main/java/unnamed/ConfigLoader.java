package unnamed;

import java.util.ArrayList;

public class ConfigLoader
{
    public static final int NONE = 0;
    public static final int SINGLE = 1;
    public static final int DOUBLE = 2;
    public static final int TRIPLE = 3;
    public static final int QUAD = 4;
    public static final int DEFAULT_LIMIT = 18;
    public static float smoothing;
    public static double threshold;
    public static double tolerance;
    public static double decayRate;
    public static double blendRatio;
    public static boolean enabled;
    public static String tags[];
    public static PropertyBag overrideConfig;
    public static PropertyBag baseConfig;
    private static final String strings[];

    public ConfigLoader()
    {
    }
    /** The file name without its extension, with each {@code sep} shown as a space. */
    public static String convertFileName(String name, String sep) { int i = name.lastIndexOf('.'); return (i > 0 ? name.substring(0, i) : name).replace(sep, " "); }

    public static void load(PropertyBag source)
    {
        baseConfig = source;
        if(baseConfig.containsKey(strings[11]))
        {
            if(overrideConfig == null)
                overrideConfig = new PropertyBag();
            overrideConfig.put(strings[4], ((String)baseConfig.get(strings[31])).split(""));
        }
        if(baseConfig.containsKey(strings[21]))
        {
            if(overrideConfig == null)
                overrideConfig = new PropertyBag();
            overrideConfig.parse((String)baseConfig.get(strings[5]));
        }
        if(baseConfig.containsKey(strings[19]))
        {
            if(overrideConfig == null)
                overrideConfig = new PropertyBag();
            String groupSpec = (String)baseConfig.get(strings[22]);
            if(groupSpec != null)
            {
                ArrayList groups = Lookups.parseGroups(groupSpec);
                overrideConfig.put(strings[32], groups);
            }
        }
        if(baseConfig.containsKey(strings[29]))
        {
            if(overrideConfig == null)
                overrideConfig = new PropertyBag();
            PropertyBag collectionBag = Lookups.parseTree((String)baseConfig.get(strings[26]));
            overrideConfig.put(strings[34], collectionBag);
        }
        if(baseConfig.containsKey(strings[8]))
        {
            if(overrideConfig == null)
                overrideConfig = new PropertyBag();
            overrideConfig.put((Object)strings[0], (Object)(String)baseConfig.get(strings[24]));
        }
        if(baseConfig.containsKey(strings[18]))
            tags = ((String)baseConfig.get(strings[10])).split("");
        if(baseConfig.containsKey(strings[23]))
            smoothing = (float)((Double)baseConfig.get(strings[16])).doubleValue();
        if(baseConfig.containsKey(strings[9]))
            threshold = ((Double)baseConfig.get(strings[2])).doubleValue();
        if(baseConfig.containsKey(strings[1]))
            tolerance = ((Double)baseConfig.get(strings[3])).doubleValue();
        if(baseConfig.containsKey(strings[27]))
            decayRate = ((Double)baseConfig.get(strings[30])).doubleValue();
        if(baseConfig.containsKey(strings[28]))
            blendRatio = ((Double)baseConfig.get(strings[20])).doubleValue();
        enabled = baseConfig.getBoolean(strings[36], true);
    }

    public static String[] getTags()
    {
        if(overrideConfig == null)
            return null;
        return (String[])overrideConfig.get(strings[15]);
    }

    public static int getLimit()
    {
        if(overrideConfig == null)
            return 18;
        if(overrideConfig.containsKey(strings[12]))
            return Integer.parseInt((String)overrideConfig.get(strings[7]));
        else
            return 18;
    }

    public static boolean isActive()
    {
        if(overrideConfig == null)
            return true;
        if(overrideConfig.containsKey(strings[13]) && ((String)overrideConfig.get(strings[6])).equalsIgnoreCase(strings[17]))
            return false;
        else
            return true;
    }

    public static String getTitle()
    {
        if(overrideConfig == null)
            return null;
        return (String)overrideConfig.get(strings[33]);
    }

    public static String getName()
    {
        if(overrideConfig == null)
            return null;
        return (String)overrideConfig.get(strings[25]);
    }

    public static ArrayList<PropertyBag> getEntries()
    {
        if(overrideConfig == null)
            return null;
        return (ArrayList)overrideConfig.get(strings[14]);
    }

    public static PropertyBag getMetadata()
    {
        if(overrideConfig == null)
            return null;
        else
            return (PropertyBag)overrideConfig.get(strings[35]);
    }

    // Decodes the string table: two blocks of length-prefixed entries, each XOR-masked with its own key
    static
    {
        String[] decoded = new String[37];
        int count = 0;
        int[] masks = {32, 11, 98, 108, 99, 76, 44};
        String data = ":\fxnh\t:\n`g\u007fC,-\u0000\t:\r~g~J-\"\u0001\t:\n`g\u007fC,-\u0000\u0006\"\u0004ngaQ\b=\u0000xvdL%=\u0006/\u0006xk{G\u0005\"\faky\u0005:\fxnh\t:\r~g~J-\"\u0001\u0004:\u0004kq\u0006\"\u0004ngaQ\u0005\"\faky\u0006/\u0006xk{G\u0006)\u0017cw}Q\u0006\"\u0004ngaQ\t=\bcmyJ+ \u0002\u0005(\u0004`qh";
        char length = '\u0005';
        int key = 110;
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
            data = "6\bg}\u0006%\u001bo{q]\u0005 \u0005e`e\b1\ftzh@)1\u0006%\u001bo{q]\t1\u0004oauF',\u000e\u00056\u0000tbd\u0004,\bmk\u00046\u001bek\u0005&\fcox\u0005 \u0005e`e\u00046\u001bek\u0005&\fcox\u0006.\bbkm]\u0006%\u001bo{q]\u00056\u0000tbd\b/\ftoeO:#\b/\ftoeO:#\u0007'\u0007almK*";
            length = '\u0004';
            key = 98;
            lastBlock = true;
            pos = -1;
        }
        strings = decoded;
        smoothing = 0.02F;
        threshold = 0.01D;
        tolerance = 0.1D;
        decayRate = 0.2D;
        blendRatio = 0.5D;
        enabled = true;
        baseConfig = new PropertyBag();
    }

}
