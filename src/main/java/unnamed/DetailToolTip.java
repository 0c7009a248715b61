package unnamed;

import java.awt.Color;

import javax.swing.JComponent;
import javax.swing.JToolTip;

public class DetailToolTip extends JToolTip {
    private static final long serialVersionUID = 1L;
    
    private static final String[] STRINGS;
    
    private static String buildRow(final String k, final String v, final String style) {
        return new StringBuilder()
                .append(DetailToolTip.STRINGS[18])
                .append(style)
                .append(DetailToolTip.STRINGS[35])
                .append(k)
                .append(DetailToolTip.STRINGS[25])
                .append(v)
                .append(DetailToolTip.STRINGS[8])
                .append(DetailToolTip.STRINGS[38])
                .toString();
    }
    
    public static String buildTooltipHtml(final Project2 gk) {
        final StringBuilder sb = new StringBuilder();
        sb.append(DetailToolTip.STRINGS[50]);
        sb.append(DetailToolTip.STRINGS[37]);
        sb.append(DetailToolTip.STRINGS[63]);
        sb.append(DetailToolTip.STRINGS[9]);
        sb.append(DetailToolTip.STRINGS[13]);
        sb.append(DetailToolTip.STRINGS[53]);
        sb.append(DetailToolTip.STRINGS[61]);
        sb.append(DetailToolTip.STRINGS[59]);
        sb.append(DetailToolTip.STRINGS[39]);
        sb.append(DetailToolTip.STRINGS[48]);
        sb.append(DetailToolTip.STRINGS[29]);
        sb.append(DetailToolTip.STRINGS[15]);
        sb.append(DetailToolTip.STRINGS[3]);
        sb.append(DetailToolTip.STRINGS[34]);
        sb.append(buildRow(Translator.translate(DetailToolTip.STRINGS[46]),
                gk.getCaption() + DetailToolTip.STRINGS[60] + gk.getSubcaption(),
                DetailToolTip.STRINGS[32]));
        sb.append(buildRow(Translator.translate(DetailToolTip.STRINGS[23]), gk.getDescription(),
                DetailToolTip.STRINGS[49]));
        sb.append(buildRow(Translator.translate(DetailToolTip.STRINGS[51]),
                gk.getStartValue() + DetailToolTip.STRINGS[1] + gk.getEndValue(),
                DetailToolTip.STRINGS[43]));
        sb.append(buildRow(Translator.translate(DetailToolTip.STRINGS[16]), String.valueOf(gk.getCount()),
                DetailToolTip.STRINGS[24]));
        sb.append(buildRow(DetailToolTip.STRINGS[62],
                new StringBuilder().append(gk.getVersion()).append(DetailToolTip.STRINGS[30])
                        .append(gk.getRevision()).append(DetailToolTip.STRINGS[2]).toString(),
                DetailToolTip.STRINGS[43]));
        sb.append(buildRow(DetailToolTip.STRINGS[6], gk.describe(true), DetailToolTip.STRINGS[24]));
        gk.getSettings().forEach((k, v) -> {
            sb.append(buildRow(DetailToolTip.STRINGS[28] + k, v, DetailToolTip.STRINGS[43]));
            sb.append(DetailToolTip.STRINGS[14]);
        });
        sb.append(DetailToolTip.STRINGS[7]);
        sb.append(DetailToolTip.STRINGS[4]);
        sb.append(DetailToolTip.STRINGS[26]);
        sb.append(DetailToolTip.STRINGS[11]);
        sb.append(DetailToolTip.STRINGS[58]);
        return sb.toString();
    }
    
    public static String wrapHtml(final String text) {
        final String[] arguments = ArgumentStore.getArguments();
        String s = new StringBuilder(String.valueOf("")).append(DetailToolTip.STRINGS[52]).toString();
        s = new StringBuilder(String.valueOf(s)).append(DetailToolTip.STRINGS[31]).toString();
        s = new StringBuilder(String.valueOf(s)).append(DetailToolTip.STRINGS[12]).toString();
        s = new StringBuilder(String.valueOf(s)).append(DetailToolTip.STRINGS[22]).toString();
        s = new StringBuilder(String.valueOf(s)).append(DetailToolTip.STRINGS[33]).toString();
        s = new StringBuilder(String.valueOf(s)).append(DetailToolTip.STRINGS[54]).toString();
        s = new StringBuilder(String.valueOf(s)).append(DetailToolTip.STRINGS[44]).toString();
        s = new StringBuilder(String.valueOf(s)).append(DetailToolTip.STRINGS[27]).toString();
        s = new StringBuilder(String.valueOf(s)).append(DetailToolTip.STRINGS[19]).toString();
        s = new StringBuilder(String.valueOf(s)).append(DetailToolTip.STRINGS[20]).toString();
        s = new StringBuilder(String.valueOf(s)).append(DetailToolTip.STRINGS[55]).toString();
        s = new StringBuilder(String.valueOf(s)).append(DetailToolTip.STRINGS[47]).toString();
        s = new StringBuilder(String.valueOf(s)).append(DetailToolTip.STRINGS[21]).toString();
        s = new StringBuilder(String.valueOf(s)).append(DetailToolTip.STRINGS[17]).toString();
        s = new StringBuilder(String.valueOf(s)).append(DetailToolTip.STRINGS[45]).toString();
        s = new StringBuilder(String.valueOf(s)).append(DetailToolTip.STRINGS[36]).toString();
        s = new StringBuilder(String.valueOf(s)).append(DetailToolTip.STRINGS[56]).toString();
        s = new StringBuilder(String.valueOf(s)).append(DetailToolTip.STRINGS[5]).toString();
        s = new StringBuilder(String.valueOf(s)).append(DetailToolTip.STRINGS[41]).toString();
        s = new StringBuilder(String.valueOf(s)).append(DetailToolTip.STRINGS[10]).toString();
        s = new StringBuilder(String.valueOf(s)).append(DetailToolTip.STRINGS[57]).toString();
        s = new StringBuilder(String.valueOf(s)).append(DetailToolTip.STRINGS[40]).toString();
        s = new StringBuilder(String.valueOf(s)).append(DetailToolTip.STRINGS[42]).toString();
        s = new StringBuilder(String.valueOf(s)).append(DetailToolTip.STRINGS[0]).toString();
        if (arguments == null) {
            Launcher.launch(new String[5]);
        }
        return s;
    }
    
    // Decodes the packed string table: two blocks, each split into length-prefixed chunks
    // and XOR-masked with a per-block seed and a 7-entry rolling key.
    static {
        final String[] decoded = new String[64];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0007';
        int offset = -1;
        int seed = 4;
        boolean lastBlock = false;
        while (true) {
            offset++;
            final char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 21;
                        break;
                    case 1:
                        mask = 90;
                        break;
                    case 2:
                        mask = 31;
                        break;
                    case 3:
                        mask = 28;
                        break;
                    case 4:
                        mask = 60;
                        break;
                    case 5:
                        mask = 6;
                        break;
                    default:
                        mask = 90;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (seed ^ mask));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            if ((offset += chunkLength) < packedLength) {
                chunkLength = packed.charAt(offset);
                continue;
            }
            if (lastBlock) {
                break;
            }
            packed = "";
            packedLength = "".length();
            chunkLength = '\b';
            offset = -1;
            seed = 21;
            lastBlock = true;
        }
        STRINGS = decoded;
    }
    
    public DetailToolTip(final JComponent component) {
        this.setComponent(component);
        this.setBackground(Color.yellow);
    }
}
