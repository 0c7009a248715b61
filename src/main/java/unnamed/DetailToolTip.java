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
        String packed = "\u001b\u00041*t8\u00018\u0007-*zzTg`\u001d-.;kL{2tc<~Wl*<-rb]8-|?wt]py/\u0004-qk&\u0007B+vuYp'\b-qoyZn;/\u0005-qo|\u0006\u0004e:;c#B;w}[v~p~kjWh;r*;lW\"-t;;qLq~u;oyQn-\u0004-qk&\u0007--oaTg`\u00121.z|\\k0vd;)Hz~%.c#\u0001\u001b\u0006-<t|A<\u0005X*~uK\u0003-.%\u000b-*i8Kv'};&?\r13zj_k0+~)h@9\u0001l\u0006-<t|A<\u0006s1\u007fa\u0018y\u000bU;h{Jk.e7tv\rr1wwJ8}%n/(\f2\r-qy&\u0004-*u`'l\\<\u0014G?wm]q~p-;tYq*1-zn]f\u0003a~`\bB;olQl91\u0007-qs}Yf`\u000b1vi}Nk-x1u8\u0006-6~y\\<";
        int packedLength = "\u001b\u00041*t8\u00018\u0007-*zzTg`\u001d-.;kL{2tc<~Wl*<-rb]8-|?wt]py/\u0004-qk&\u0007B+vuYp'\b-qoyZn;/\u0005-qo|\u0006\u0004e:;c#B;w}[v~p~kjWh;r*;lW\"-t;;qLq~u;oyQn-\u0004-qk&\u0007--oaTg`\u00121.z|\\k0vd;)Hz~%.c#\u0001\u001b\u0006-<t|A<\u0005X*~uK\u0003-.%\u000b-*i8Kv'};&?\r13zj_k0+~)h@9\u0001l\u0006-<t|A<\u0006s1\u007fa\u0018y\u000bU;h{Jk.e7tv\rr1wwJ8}%n/(\f2\r-qy&\u0004-*u`'l\\<\u0014G?wm]q~p-;tYq*1-zn]f\u0003a~`\bB;olQl91\u0007-qs}Yf`\u000b1vi}Nk-x1u8\u0006-6~y\\<".length();
        char chunkLength = '\u0001';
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
            packed = "c ff[)l0\u007f:9\u0019#\u0019 )eg]>)a\"ceP)os.dz\u0004`*r&l2%<;x7\u0015g' ,eeZc.nr-;\u000e-\u001fr `lJgs/;b7\u0015<;rq\t'q6}M-sbq\nN *mLg.i#y\u0006<'ohM-\u0005<`~{\u0017\u0001}\u0007<`hfMjq\u0003<?4\u0007<`b}D\u007fq\rc ff[)l2\u007f89\u001b#\u0001}\u0003<-4\u0005T&~eL\u0007<`blHwq\b<`y}P\u007f*>\rc ff[)l3\u007f99\u001a#\u0006<'~dE-\u0006P*x`Fw\u0006<'~dE-\u0001}\u0011 )eg]><i5o3\t\"~p71\b<`y}P\u007f*>\u0004<`h7\u0004<`z7\u000e<`hfMjq<`b}D\u007fq\u0010 ,eeFau l89\u001d#w0t\u0003 b*\u0003boq\u0007V*xz@|!\u0007<<~pEvq";
            packedLength = "c ff[)l0\u007f:9\u0019#\u0019 )eg]>)a\"ceP)os.dz\u0004`*r&l2%<;x7\u0015g' ,eeZc.nr-;\u000e-\u001fr `lJgs/;b7\u0015<;rq\t'q6}M-sbq\nN *mLg.i#y\u0006<'ohM-\u0005<`~{\u0017\u0001}\u0007<`hfMjq\u0003<?4\u0007<`b}D\u007fq\rc ff[)l2\u007f89\u001b#\u0001}\u0003<-4\u0005T&~eL\u0007<`blHwq\b<`y}P\u007f*>\rc ff[)l3\u007f99\u001a#\u0006<'~dE-\u0006P*x`Fw\u0006<'~dE-\u0001}\u0011 )eg]><i5o3\t\"~p71\b<`y}P\u007f*>\u0004<`h7\u0004<`z7\u000e<`hfMjq<`b}D\u007fq\u0010 ,eeFau l89\u001d#w0t\u0003 b*\u0003boq\u0007V*xz@|!\u0007<<~pEvq".length();
            chunkLength = '\r';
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
