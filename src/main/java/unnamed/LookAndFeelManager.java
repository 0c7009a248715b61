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
        String s = "";
        int slen = s.length();
        char len = '\u0013';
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
            s = "";
            slen = s.length();
            len = '+';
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
                        && ctx instanceof AppContext4 actx) 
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
