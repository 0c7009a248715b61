package unnamed;

import com.jtattoo.plaf.aero.AeroLookAndFeel;
import com.jtattoo.plaf.aluminium.AluminiumLookAndFeel;
import com.jtattoo.plaf.fast.FastLookAndFeel;
import com.jtattoo.plaf.graphite.GraphiteLookAndFeel;
import com.jtattoo.plaf.hifi.HiFiLookAndFeel;
import com.jtattoo.plaf.mcwin.McWinLookAndFeel;
import com.jtattoo.plaf.noire.NoireLookAndFeel;
import com.jtattoo.plaf.texture.TextureLookAndFeel;

import java.awt.Color;
import java.util.Properties;
import java.util.function.Consumer;

import javax.swing.BorderFactory;
import javax.swing.SwingUtilities;
import javax.swing.ToolTipManager;
import javax.swing.UIDefaults;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.plaf.ColorUIResource;

public class LookAndFeelManager {

    private static final String stringKey;
    private static final String[] stringTable;
    static {
        final int NUM_STRINGS = 36;
        final int[] MASK = {92, 44, 6, 102, 76, 90, 36};
        String[] strings = new String[NUM_STRINGS];
        int i = 0;
        // two encoded blocks of length-prefixed chunks, each with its own xor key
        String s = "\u0017jG\u0003\u0014mG-\u0018dLo\u0001\tb\u000f\u007fN.E\ro\u001am\u000f&\u0019\u001cs\u0013bU$E:q\u001a{I(\u001f\u0018O\u0014dJ\u0000\u0005\u0019E\u001enM%\u0018dLo\u0001\tb\u000f\u007fN.E\ro\u001am\u000f \u000e\u000flUJD3\u00041l\u0014``/\u000f;f\u001eg\u00024@%\u0018dLo\u0001\tb\u000f\u007fN.E\ro\u001am\u000f)\u0002\u001bjUCH\u0007\u00021l\u0014``/\u000f;f\u001eg\u00174{U(\u0004\u0013S\u001aeDo\u0004\u0016A\u000e\u007fU.\u0005)f\u0003\u007f\u0011\u0018nO5\u000e\u000fT\u0012eE.\u001c)j\u000fgD\u0002\u0014e\u0011\u000fdN-?\u0014s8jR58\u0015b\u001fdV%\u0018dLo\u0001\tb\u000f\u007fN.E\ro\u001am\u000f'\n\u000ewUM@2\u001f1l\u0014``/\u000f;f\u001eg\b6rr4\u0019\u000bf\u0002 8dT-\u000f]m\u0014\u007f\u00012\u000e\t#\u000fcDa\u0007\u0012l\u0010+@/\u000f]e\u001enMa/\u0018dLo\u0001\tb\u000f\u007fN.E\ro\u001am\u000f \u0007\bn\u0012eH4\u0006SB\u0017~L(\u0005\u0014v\u0016GN.\u0000<m\u001fMD$\u0007 8dT-\u000f]m\u0014\u007f\u00012\u000e\t#\u000fcDa\u0007\u0012l\u0010+@/\u000f]e\u001enMa\u000e/dN-?\u0014sUiN3\u000f\u0018q\u0011\u0019jB*\f\u000fl\u000eeE\u0011\n\tw\u001eyO\u0010\fbO%\u0004\nG\u001ehN3\n\tj\u0014e";
        int slen = s.length();
        char len = 3;
        int idx = -1;
        int key = 39;
        boolean secondBlock = false;
        while (true)
        {
            idx++;
            char[] c = s.substring(idx, idx + len).toCharArray();
            int q = 0;
            do
            {
                c[q] ^= key ^ MASK[q % 7];
                q++;
            }
            while (q < c.length);
            strings[i++] = new String(c).intern();
            if ((idx += len) < slen)
            {
                len = s.charAt(idx);
                continue;
            }
            if (secondBlock) break;
            s = "+xR6W\u0000q\u00037[8\u0012\r?\u0014rIgW'\u0004xPs\u001d\u0015~\u0013cR2Y\u0011s\u0006q\u00130\u0014\u0016v\t9p> \bq+xR66\u000f{!rX1\u0002\by\u0010\u0013rE)6\u000fk\u000eVQ4\u0016\u0012v\tp)\rvK<\u000fOl\u0010~S:Y\u0011s\u0006q\u00133\u001e\f}\u0012d\u0013\u0013\u001e\f}\u0012dq2\u0018\n^\ts{8\u0012\r\n\u000b~^8\u0019\u0012z,rD\r\u0003nS<\u001a\b|+vD2\u0002\u0015'\u0004xPs\u001d\u0015~\u0013cR2Y\u0011s\u0006q\u00133\u0018\bm\u00029s2\u001e\u0013z+xR66\u000f{!rX1\u0011\u0013xR1\u0003\bo%xO9\u0012\u0013L\u000emX\u0011\nv^\u000e\u0003\u0018s\u0002D^/\u0018\rs%vO\u0002\by\u00123xR1#\boIu\\>\u001c\u0006m\bbS9\u0011\u0013xR1\u0003\bo4\u007f\\9\u0018\u0016L\u000emX\u0013+xR6W\u0000q\u00037[8\u0012\r?\u0014rIgW\n\u000bxZ2$\u0015m\u000eyZ\u0001R+\u0004xPs\u001d\u0015~\u0013cR2Y\u0011s\u0006q\u0013)\u0012\u0019k\u0012eXs#\u0004g\u0013bO8;\u000ep\fVS91\u0004z\u000b\u0003\bq[";
            slen = s.length();
            len = 19;
            idx = -1;
            key = 59;
            secondBlock = true;
        }
        stringTable = strings;
        stringKey = strings[0];
    }

    

    public static final String[] lookAndFeelNames = {
        LookAndFeelKind.AERO.getDisplayName(),
        LookAndFeelKind.FAST.getDisplayName(),
        LookAndFeelKind.MCWIN.getDisplayName(),
        LookAndFeelKind.ALUMINIUM.getDisplayName(), 
        LookAndFeelKind.GRAPHITE.getDisplayName(),
        LookAndFeelKind.HIFI.getDisplayName(),
        LookAndFeelKind.NOIRE.getDisplayName(),
        LookAndFeelKind.TEXTURE.getDisplayName(),
        LookAndFeelKind.NIMBUS.getDisplayName()
    };
    
    public static final String[] lookAndFeelClassNames = {
        LookAndFeelKind.AERO.getClassName(),
        LookAndFeelKind.FAST.getClassName(),
        LookAndFeelKind.MCWIN.getClassName(),
        LookAndFeelKind.ALUMINIUM.getClassName(), 
        LookAndFeelKind.GRAPHITE.getClassName(),
        LookAndFeelKind.HIFI.getClassName(),
        LookAndFeelKind.NOIRE.getClassName(),
        LookAndFeelKind.TEXTURE.getClassName(),
        LookAndFeelKind.NIMBUS.getClassName()
    };

    private static Properties createProperties() {
        return new Properties();
    }

    public static String currentName = LookAndFeelKind.ALUMINIUM.getDisplayName();

    /** The looks offered, in the order of {@link #lookAndFeelNames}. */
    public static final LookAndFeelKind[] lookAndFeelTypes = LookAndFeelKind.values();

    /** The name of the look used when none is chosen. */
    public static String getDefault() {
        return getDefaultName();
    }

    /** Applies the look with the given display or class name; without a screen there is none to apply. */
    public static void apply(String name) {
        if (!java.awt.GraphicsEnvironment.isHeadless()) {
            setLookAndFeelByName(name);
        }
    }

    private static String selectedName = "";

    public static String getSelectedName()
    {
        if ("".equals(selectedName)) return getDefaultName();
        return selectedName;
    }
    
    private static String getDefaultName() {
    	return currentName;
    }

    public static void setLookAndFeelByName(String laf)
    {
        int i = 0;
        Session[] debugFlags = SettingsDialog.getDebugFlags();
        for (String name : lookAndFeelNames)
        {
            if (name.equals(laf))
            {
                boolean ok = applyLookAndFeelIndex(i);
                if (ok)
                {
                    if (Log.logger == null) return;
                    Log.logger.info(Translator.translate(stringTable[18])
                    + laf);
                    if (debugFlags == null) return;
                }
                if (Log.logger != null) Log.logger.error(Translator.translate(stringTable[12])
                        + laf);
                return;
            }
            i++;
        }

        i = 0;
        for (String name : lookAndFeelClassNames)
        {
            if (name.equals(laf))
            {
                boolean ok = applyLookAndFeelIndex(i);
                if (ok)
                {
                    if (Log.logger != null)
                    {
                        Log.logger.info(Translator.translate(stringTable[31])
                                + laf);
                        if (debugFlags == null) return;
                    }
                    if (Log.logger != null) Log.logger.error(Translator.translate(stringTable[14])
                            + laf);
                }
                return;
            }
            i++;
        }
    }
    
    public static boolean applyLookAndFeelIndex(int index)
    {
        LookAndFeelKind lafKind = LookAndFeelKind.fromIndex(index);

        return applyLookAndFeel(lafKind);
    }

    public static boolean applyLookAndFeel(LookAndFeelKind lookAndFeelKind)
    {
        Session[] debugFlags = SettingsDialog.getDebugFlags();
        boolean ok = true;
        try
        {
            Properties props = createProperties();
            props.put(stringTable[32], stringTable[11]);
            props.put(stringTable[23], "");
            props.put(stringTable[21], stringTable[20]);
            props.put(stringTable[16], stringTable[1]);
            props.put(stringTable[17], stringTable[1]);
            props.put(stringTable[24], stringTable[8]);
            props.put(stringTable[7], stringTable[35]);
            props.put(stringTable[27], stringTable[1]);
            props.put(stringTable[26], stringTable[33]);
            props.put(stringTable[9], stringTable[28]);
            props.put(stringTable[30], stringTable[33]);
            switch (lookAndFeelKind) {
                case AERO:
                    AeroLookAndFeel.setTheme(props);
                    UIManager.setLookAndFeel(stringTable[3]);
                    if (debugFlags == null) break;
                case ALUMINIUM:
                    AluminiumLookAndFeel.setTheme(props);
                    UIManager.setLookAndFeel(stringTable[13]);
                    if (debugFlags == null) break;
                case FAST:
                    FastLookAndFeel.setTheme(props);
                    UIManager.setLookAndFeel(stringTable[10]);
                    if (debugFlags == null) break;
                case GRAPHITE:
                    GraphiteLookAndFeel.setTheme(props);
                    UIManager.setLookAndFeel(stringTable[2]);
                    if (debugFlags == null) break;
                case HIFI:
                    HiFiLookAndFeel.setTheme(props);
                    UIManager.setLookAndFeel(stringTable[5]);
                    if (debugFlags == null) break;
                case MCWIN:
                    McWinLookAndFeel.setTheme(props);
                    UIManager.setLookAndFeel(stringTable[19]);
                    if (debugFlags == null) break;
                case NOIRE:
                    NoireLookAndFeel.setTheme(props);
                    UIManager.setLookAndFeel(stringTable[25]);
                    if (debugFlags == null) break;
                case TEXTURE:
                    TextureLookAndFeel.setTheme(props);
                    UIManager.setLookAndFeel(stringTable[34]);
                    if (debugFlags == null) break;
                case NIMBUS:
                    UIManager.setLookAndFeel(stringTable[22]);
                    if (debugFlags == null) break;
                default:
                    ok = false;
            }
            Settings.setLookAndFeelName(lookAndFeelKind.toString());
            currentName = lookAndFeelNames[lookAndFeelKind.getIndex()];
            AppContext4.forEachContext((Consumer<AppContext4>) ctx ->
            {
                if (ctx.getState().hasState(ComponentState.INITIALIZED) 
                        && ((Object) ctx) instanceof AppContext4 actx) 
                {
                    SwingUtilities.updateComponentTreeUI(actx.getDisplay().getComponent());
                }
            });
            UIDefaults defaults = UIManager.getDefaults();
            defaults.put(stringTable[6], stringTable[4]);

            UIManager.put(stringTable[29], new ColorUIResource(255, 247, 200));

            Border border = BorderFactory.createLineBorder(new Color(76, 79, 83));
            UIManager.put(stringTable[15], border);
            ToolTipManager.sharedInstance().setDismissDelay(15000); //tooltip is dismissed after N ms
        }
        catch (Exception e)
        {
            Log.logger.error(e.getMessage());
            Log.logger.debug(Log.stackTraceOf(e));
            ok = false;
        }
        return ok;
    }
}
