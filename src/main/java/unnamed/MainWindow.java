package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Toolkit;
import java.awt.event.ActionListener;
import java.net.URL;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTable;
import javax.swing.JToolBar;
import javax.swing.filechooser.FileFilter;
import javax.swing.filechooser.FileNameExtensionFilter;
import javax.swing.table.DefaultTableModel;

import net.miginfocom.swing.MigLayout;

public class MainWindow extends JFrame implements ChangeListener2
{
    public static int scrollIncrement = 30;

    public static final FileFilter defaultFileFilter;
    public static final FileFilter combinedFileFilter;
    public static final FileFilter alternateFileFilter;
    public static final FileFilter secondaryFileFilter;
    public static final FileFilter auxiliaryFileFilter;
    public static final FileFilter basicFileFilter;
    public static final FileFilter dataFilter = new FileNameExtensionFilter("Survey data archive (*.msdata)", "msdata");
    public static final FileFilter documentFilter = new FileNameExtensionFilter("Survey document (*.msd)", "msd");
    public static final FileFilter textFilter = new FileNameExtensionFilter("Text file (*.txt)", "txt");

    protected static final String[] defaultColumnNames;
    protected static final String[] emptyColumnNames;

    private static final String[] STRINGS;

    private static MainWindow instance;

    // Decodes the string table used throughout this class.
    static {
        String[] table = new String[204];
        int count = 0;
        String packed = "\fp4U\u0003\u0016?;f\u0005,p&^\u000f\b\u001dz+V\u0017\u0014/;\t7v(TX\u0017=(p\u0006\rp+_\u0015\u0010\u000b7v(TX\u00169.z5N\r8|+N\u0013\u0016r3z#_\u001a\u0017\u0004\u001at3[\u0006\u001dp)N\u0013\u0016\u0013~a(\u001a\u0011\u000b|*zgS\u0002\u0017|*|*_X\u0005\u0010z5N\u001e\u0012\r}(M\u001f\n;~a/_V\u00169.z5N\u0006\u0012t>U\u0003\u0010\n7v(TX\u00104;x\"\r8|+N\u0013\u0016r;c\"T\u0002\u0017\u0006\fp7U\u0004\u0010\u0005\u0010z#_\u0005\u000b\u001dy.Y\u001dD=~g(M\u0011\n}\"\u001a\u0013\u001c(;{#_\u0012D*7p0\u000b\u001ag&]V\u0005|0z#_!bw5\u0004J\u0006b\u0010z#_\u0005Xs<+{X\u0004Z\u0019&e&T\u0012D=~{(^\u0013'bw5\u0004J\u0006b\u001at3[JK>`)%HH 3+w+_[\u000707v,\u001a\u0017D*?y2_\f~a(\u001a\u0013\u00005*5.NX\b\rv/_\u0012\u00110;\u0004\u0017a\"W\u0006\u0005r5U\u00019'bw5\u0004J\u0006b\rp4I\u001f\u000b2-)hXHX>,+\u0014_\u001a\u0001?*5&\u001a\u0005\u0001/-|(T\f7v(TX\u001698g\"I\u001e\u0007\fp!H\u0013\u00174\f7v(TX\u0014.1\u007f\"Y\u0002\b\n|*_\u001a\r2; \u001az2X\u001a\u0001q=y.Y\u001dD=05\"T\u0002\u0016%~a(\u001a\u0019\u0014905.N\u0006\rp$U\u0018\u0000\u000b7v(TX\b='z2N\f~a(\u001a\u0019\u0014905.NX\u000f8|+N\u0013\u0016r*|*_\u001a\r2;\u000f\nz3[\u001a\u0017|.p5\u001a\u001f\u001093\u000e~a(\u001a\u0004\u000111c\"\u001a\u001f\u0010r\b\u0005r5U\u00019\u0007\u0003\u000f~a(\u001a\u0004\u00013,q\"HV\r(p\b\u001b{3S\u0002\r9-\f\rp+_\u0015\u0010|?55U\u0001\u0006\u001bc\"T\u0002\u0017\u0006\u001bm7[\u0018\u0000\u0005\u0012t%_\u001a\u0006\u001bc\"T\u0002\u0017\f~a(\u001a\u0005\f3)5.NX\u0007\fp!H\u0013\u00174\u0003=f1\b\u0005r5U\u00019\u0007\u0003\f7v(TX\u00169<`.V\u0012\u00044f(T\n~a/_V\r(;xi\u001b\n}\"\u001a\u0005\u0001/-|(T\u0005D3853R\u0013D,,z-_\u0015\u0010\u000b\u0015p\"JV\u000b2~a(J\f7v(TX\u001698g\"I\u001e\u0006\u001cy(Y\u001d\u0017\u00057v(T\u0005\u0011\n}\"\u001a\u0002\u000b(?y4\u001a\u0010\u000b02z0\u0016bw5\u0004&\u00169-fg|GD:1ggR\u0013\b,p\u0006b}3W\u001aZ\u0003&x+\u0004\u001ag&]\b\rv/_\u0012\u00110;\u0005\u0017a\"W\u0005\u0015\u001az2X\u001a\u0001q=y.Y\u001dD=05\"L\u0013\n(\u0005\u0018|5I\u0002\u001f\n}\"\u001a\u001b\u00055050S\u0018\u00003)5.IV\u000b,;{g[\u001a\u00169?q>\u001b\n}\"\u001a\u0002\r1;y.T\u0013D3853R\u0013D,,z-_\u0015\u0010\t7v(TX\u0017=(p\u0006\u0013z#_\u001a\u0017\u000b\f| R\u0002I?2|$Q\u0012~a(\u001a\u0005\f3)5.N\u0005D8?a&\u0014\u0006\u001cy(Y\u001d\u0017\b\u0013l\u0014O\u0004\u00129'\u0003$|7\u00057v(T\u0005\u0006\u0005r5U\u00019\n\u001da5V]\u00134;p+\u0011bwyi\u0002\u0005(+f{\u0015\u0014Z`<gy\u0015\u001az2X\u001a\u0001q=y.Y\u001dD=05\"T\u0002\u0016%\u0015~a(\u001a\u0005\u00019~|3IV\u000747y#H\u0013\nr!bw5\u0004J\u0006b\u001cy(Y\u001d\u0017`qwy\u0006\u0014\u0016b\u001ag&]V\u0005|<y(Y\u001d\n7v(TX\u00104;x\"\u000e\u001bm7U\u0004\u0010|?g$R\u001f\u00129\t\u001dF\u0011\u001a\u0010\r0;f\u00033l4\u0004\r}(M\b\u001bm3_\u0018\u00009:\u000b8|+N\u0013\u0016r:t3[\u000e=p+VVT|n9g]\u0004\u000b+\u0006\u001dp)N\u0013\u0016\f7v(TX\u000252a\"H\u0005\u0007?e7\u0014\u0006\n;\u000e=p+VVT|n9g]\u0004\u000b+\u0013~a(\u001a\u0005\u00010;v3\u001a\u0002\f9~|3_\u001b.bw5\u0004J\u0006b\u001b{3H\u001f\u0001/b:%\u0004J\u0006.`A>J\u0013D5053R\u0013D:7y3_\u0004D:7p+^\u000b7v(TX\u00012*|3C\u0006.|)e\u0019\n\u0014\u001dy.Y\u001dD=~v(V\u0003\t2~a.N\u001a\u0001\f~a(\u001a\u001b\u000b*;5.NX\u0019\n}\"\u001a\u0005\u00074;q2V\u0013D3853R\u0013D5*p*I";
        int packedLength = "\fp4U\u0003\u0016?;f\u0005,p&^\u000f\b\u001dz+V\u0017\u0014/;\t7v(TX\u0017=(p\u0006\rp+_\u0015\u0010\u000b7v(TX\u00169.z5N\r8|+N\u0013\u0016r3z#_\u001a\u0017\u0004\u001at3[\u0006\u001dp)N\u0013\u0016\u0013~a(\u001a\u0011\u000b|*zgS\u0002\u0017|*|*_X\u0005\u0010z5N\u001e\u0012\r}(M\u001f\n;~a/_V\u00169.z5N\u0006\u0012t>U\u0003\u0010\n7v(TX\u00104;x\"\r8|+N\u0013\u0016r;c\"T\u0002\u0017\u0006\fp7U\u0004\u0010\u0005\u0010z#_\u0005\u000b\u001dy.Y\u001dD=~g(M\u0011\n}\"\u001a\u0013\u001c(;{#_\u0012D*7p0\u000b\u001ag&]V\u0005|0z#_!bw5\u0004J\u0006b\u0010z#_\u0005Xs<+{X\u0004Z\u0019&e&T\u0012D=~{(^\u0013'bw5\u0004J\u0006b\u001at3[JK>`)%HH 3+w+_[\u000707v,\u001a\u0017D*?y2_\f~a(\u001a\u0013\u00005*5.NX\b\rv/_\u0012\u00110;\u0004\u0017a\"W\u0006\u0005r5U\u00019'bw5\u0004J\u0006b\rp4I\u001f\u000b2-)hXHX>,+\u0014_\u001a\u0001?*5&\u001a\u0005\u0001/-|(T\f7v(TX\u001698g\"I\u001e\u0007\fp!H\u0013\u00174\f7v(TX\u0014.1\u007f\"Y\u0002\b\n|*_\u001a\r2; \u001az2X\u001a\u0001q=y.Y\u001dD=05\"T\u0002\u0016%~a(\u001a\u0019\u0014905.N\u0006\rp$U\u0018\u0000\u000b7v(TX\b='z2N\f~a(\u001a\u0019\u0014905.NX\u000f8|+N\u0013\u0016r*|*_\u001a\r2;\u000f\nz3[\u001a\u0017|.p5\u001a\u001f\u001093\u000e~a(\u001a\u0004\u000111c\"\u001a\u001f\u0010r\b\u0005r5U\u00019\u0007\u0003\u000f~a(\u001a\u0004\u00013,q\"HV\r(p\b\u001b{3S\u0002\r9-\f\rp+_\u0015\u0010|?55U\u0001\u0006\u001bc\"T\u0002\u0017\u0006\u001bm7[\u0018\u0000\u0005\u0012t%_\u001a\u0006\u001bc\"T\u0002\u0017\f~a(\u001a\u0005\f3)5.NX\u0007\fp!H\u0013\u00174\u0003=f1\b\u0005r5U\u00019\u0007\u0003\f7v(TX\u00169<`.V\u0012\u00044f(T\n~a/_V\r(;xi\u001b\n}\"\u001a\u0005\u0001/-|(T\u0005D3853R\u0013D,,z-_\u0015\u0010\u000b\u0015p\"JV\u000b2~a(J\f7v(TX\u001698g\"I\u001e\u0006\u001cy(Y\u001d\u0017\u00057v(T\u0005\u0011\n}\"\u001a\u0002\u000b(?y4\u001a\u0010\u000b02z0\u0016bw5\u0004&\u00169-fg|GD:1ggR\u0013\b,p\u0006b}3W\u001aZ\u0003&x+\u0004\u001ag&]\b\rv/_\u0012\u00110;\u0005\u0017a\"W\u0005\u0015\u001az2X\u001a\u0001q=y.Y\u001dD=05\"L\u0013\n(\u0005\u0018|5I\u0002\u001f\n}\"\u001a\u001b\u00055050S\u0018\u00003)5.IV\u000b,;{g[\u001a\u00169?q>\u001b\n}\"\u001a\u0002\r1;y.T\u0013D3853R\u0013D,,z-_\u0015\u0010\t7v(TX\u0017=(p\u0006\u0013z#_\u001a\u0017\u000b\f| R\u0002I?2|$Q\u0012~a(\u001a\u0005\f3)5.N\u0005D8?a&\u0014\u0006\u001cy(Y\u001d\u0017\b\u0013l\u0014O\u0004\u00129'\u0003$|7\u00057v(T\u0005\u0006\u0005r5U\u00019\n\u001da5V]\u00134;p+\u0011bwyi\u0002\u0005(+f{\u0015\u0014Z`<gy\u0015\u001az2X\u001a\u0001q=y.Y\u001dD=05\"T\u0002\u0016%\u0015~a(\u001a\u0005\u00019~|3IV\u000747y#H\u0013\nr!bw5\u0004J\u0006b\u001cy(Y\u001d\u0017`qwy\u0006\u0014\u0016b\u001ag&]V\u0005|<y(Y\u001d\n7v(TX\u00104;x\"\u000e\u001bm7U\u0004\u0010|?g$R\u001f\u00129\t\u001dF\u0011\u001a\u0010\r0;f\u00033l4\u0004\r}(M\b\u001bm3_\u0018\u00009:\u000b8|+N\u0013\u0016r:t3[\u000e=p+VVT|n9g]\u0004\u000b+\u0006\u001dp)N\u0013\u0016\f7v(TX\u000252a\"H\u0005\u0007?e7\u0014\u0006\n;\u000e=p+VVT|n9g]\u0004\u000b+\u0013~a(\u001a\u0005\u00010;v3\u001a\u0002\f9~|3_\u001b.bw5\u0004J\u0006b\u001b{3H\u001f\u0001/b:%\u0004J\u0006.`A>J\u0013D5053R\u0013D:7y3_\u0004D:7p+^\u000b7v(TX\u00012*|3C\u0006.|)e\u0019\n\u0014\u001dy.Y\u001dD=~v(V\u0003\t2~a.N\u001a\u0001\f~a(\u001a\u001b\u000b*;5.NX\u0019\n}\"\u001a\u0005\u00074;q2V\u0013D3853R\u0013D5*p*I".length();
        char chunkLength = 9;
        int key = 54;
        boolean lastPart = false;
        int pos = -1;
        while (true) {
            pos++;
            char[] chars = packed.substring(pos, pos + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 104;
                        break;
                    case 1:
                        mask = 35;
                        break;
                    case 2:
                        mask = 113;
                        break;
                    case 3:
                        mask = 12;
                        break;
                    case 4:
                        mask = 64;
                        break;
                    case 5:
                        mask = 82;
                        break;
                    default:
                        mask = 106;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            table[count++] = new String(chars).intern();
            if ((pos += chunkLength) < packedLength) {
                chunkLength = packed.charAt(pos);
                continue;
            }
            if (lastPart) {
                break;
            }
            // the table continues in a second packed string
            lastPart = true;
            packed = "J@S|-'H\u0005Q\u0016`1\u0007/O\u0007|+5\u001b\u0007\u000fO\u0007|+5\u001b\u0004VC\u00010\u0012JR\u0010|-<\u0004\u0019\u0001\u0000g&5\u001f\u000bX\u0000 \u0004VC\u00010\u0019>I\u0016./?\f\u000fM\u0000.-6H\u001eI\u0016.2\"\u0007\u0000D\u0010z\u0014JU\u001c.,1\u001a\u0018N\u0004.68\rJM\u001a}6~&VC\u00010~2V/W\u0016`6#TECM2 \"V/W\u0016`6#H\u000bS\u0016.1?\u001a\u001eD\u0017\tJ@\u001d.'>\u001c\u0018X\r\fH\u001fz'\"F\bM\u001cm)#\b9D\u0000}+?\u0006\u0019\u000eJH\u001d.+$\u001bJD\u0017g6?\u001a\u000fJU\u001c.1?\u001a\u001e\u0001\u0011wb9\u001cD#VC\u00010~2V'N\u0017k.#TECM2 \"V9D\u001fk!$H\u000b\u0001\u001ea&5\u0004\u0006'N\u0017k.#\u0001E\u0004.@\u0007o\u000e?R\u0016.68\rJG\u001ab65\u001a\u0018JU\u001c.18\u0007\u001d\u0001\u001azb9\u0006JU\u001bkb&\u0001\u000fV]\u0001D\f.N\u0006l.5E\tM\u001am)\u000eJU\u001c.*9\f\u000f\u0001\u0001a5#F\u001a>I\u0016.'>\u001c\u0018H\u0016}b?\u000eJU\u001bkb \u001a\u0005K\u0016m6\u000b9I\u001ah6{\u001f\u0002D\u0016b#VC\u00010~2V>H\u001ek.9\u0006\u000f\u001d\\l|l\n\u0018\u001f6v21\u0006\u000e\u0001\u0012.0?\u001f\tJC\n.69\u0005\u000f\u000f\u0003\u001eY\u0007\b/Y\u0007k,4\r\u000e\u000b\u0003B\u001c`l5\u0006\u001eH\u0007w\u0001E\f\u0003B\u001c`l\"\r\bT\u001ab&\u0007\u0018D\u0015|'#\u0000\u0007V\u000e\u001bz/<V\u0006J[\u001ca/#\u000f\fH\u001fz'\"F\u000fY\u0007k,4\r\u000e\rJU\u001bkb6\u0001\u0006U\u0016|1~\f:S\u0016}1p,\u000fM\u0016z'\u0007:S\u001cd'3\u001c\fJU\u001c.'4\u0001\u001e\u0001\u001azl\b\tD\u001fbb`H[\u0004$@\u001ek\u000b\u0003B\u001c`l\"\r\u001aN\u0001z\u000b9X\u001dm*\"\u0007\u0004H\tk\r9@\u0005kb#\r\u001eU\u001a`%#\u00078D\u0011{+<\f\u00079T\u001ec#\"\u0011\t\u0003B\u001c`l#\u0011\u0004B\u00049@\u0005k\u0005&@\u0011k.\u000b\u001aH\u001dQ2\"\r\u0019R\u0016j\u00128H\u0014f6}\u000b\u0006H\u0010eb1H\u0004N\u0017k\r:S\u001cd'3\u001cJG\u001ab'#\r\tD\u001fbbaHZ\rSz- \u000bJU\u001c./?\u001e\u000f\u0001\u001az\b)N\u001fb# \u001b\u000f\u0017VC\u00010~2V9B\u001bk&%\u0004\u000f\u001d\\l|l\n\u0018\u001f\u0007/O\u0007|+5\u001b\u0006\u0019U\u0012z7#\f\fH\u001fz'\"F\u0004N\u0017k1\r:S\u001cd'3\u001cJG\u001ab'#\u00079U\u0012z'jH\bJH\u001d.69\u0005\u000f\n%U\u001bk0p\u0001\u001eD\u001e\u0004$@\u001ek\u0019>I\u0016.'&\r\u0004U\u0000.-6H\u001eI\u0016.2\"\u0007\u0000D\u0010z\nJR\u001ba5#H\u001eI\u0016\u0014.N\u0006l.5E\tM\u001am)p\tJC\u001fa!;\r9D\u001fk!$H\u000b\u0001\u001da&5\n r<@b6\u0001\u0006D\u0000\t\tN\u001fb# \u001b\u000fE\b\u000fY\u0003o,4\r\u000e\u0017>I\u0016.&1\u001c\u000b\u0001\u001chb$\u0000\u000f\u0001\u0003|-:\r\tU\b9D\u0000}+?\u0006\u0019\t\u0003B\u001c`l#\u0011\u0004B\u000b\u0003B\u001c`l5\u001e\u000fO\u0007}\u00068D\u0003a0$\f\u0003B\u001c`l6\u0001\u0006U\u0016|1\b\u000fY\u0003o,4\r\u000e\u000f\fH\u001fz'\"F\u0019D\u0000}+?\u0006\u0019\t9@\u0005kb4\t\u001e@\u0003\u001aH\u001d\u000b\u0003B\u001c`l5\u001e\u000fO\u0007}\u00079T\u001ec#\"\u0011\u000b\u0003B\u001c`l<\t\u0013N\u0006z\u0012JL\u0016`7p\u0007\f\u0001\u0012`b5\u0006\u001eS\n \t\tN\u001fb# \u001b\u000fE\u00059N\u0006z*\t2l?.$9\u0004\u000fR\f\u0003B\u001c`l \u001a\u0005K\u0016m6\u000fJU\u001bkb$\u0001\u0007DSo:9\u001bD\u000eJG\u001c|b9\u001c\u0019\u0001\u001ek,%F\u000e\fH\u001fz'\"F\u000fO\u0007|+5\u001b\u0018>I\u0016.,?\f\u000fRSa$p\u001c\u0002DS~0?\u0002\u000fB\u0007\n>D\u000bzb6\u0001\u0006D\u0000\t\u001aH\u001dQ*?\u001e\u000fS\u0013JU\u001c.15\rJH\u0007}b5\u001e\u000fO\u0007}l\fJU\u001c.'4\u0001\u001e\u0001\u001azl\u0005$N\u0017k1)VC\u00010~2V9T\u001ec#\"\u0011V\u000e\u00110~2\u001aTu\u001bkb$\u0007\u001e@\u001f}b \r\u0018\u0001\u001az'=\b>H\u001ek.9\u0006\u000f\u0019>I\u0016. <\u0007\tJ\u0000.-6H\u001eI\u0016.2\"\u0007\u0000D\u0010z";
            packedLength = "J@S|-'H\u0005Q\u0016`1\u0007/O\u0007|+5\u001b\u0007\u000fO\u0007|+5\u001b\u0004VC\u00010\u0012JR\u0010|-<\u0004\u0019\u0001\u0000g&5\u001f\u000bX\u0000 \u0004VC\u00010\u0019>I\u0016./?\f\u000fM\u0000.-6H\u001eI\u0016.2\"\u0007\u0000D\u0010z\u0014JU\u001c.,1\u001a\u0018N\u0004.68\rJM\u001a}6~&VC\u00010~2V/W\u0016`6#TECM2 \"V/W\u0016`6#H\u000bS\u0016.1?\u001a\u001eD\u0017\tJ@\u001d.'>\u001c\u0018X\r\fH\u001fz'\"F\bM\u001cm)#\b9D\u0000}+?\u0006\u0019\u000eJH\u001d.+$\u001bJD\u0017g6?\u001a\u000fJU\u001c.1?\u001a\u001e\u0001\u0011wb9\u001cD#VC\u00010~2V'N\u0017k.#TECM2 \"V9D\u001fk!$H\u000b\u0001\u001ea&5\u0004\u0006'N\u0017k.#\u0001E\u0004.@\u0007o\u000e?R\u0016.68\rJG\u001ab65\u001a\u0018JU\u001c.18\u0007\u001d\u0001\u001azb9\u0006JU\u001bkb&\u0001\u000fV]\u0001D\f.N\u0006l.5E\tM\u001am)\u000eJU\u001c.*9\f\u000f\u0001\u0001a5#F\u001a>I\u0016.'>\u001c\u0018H\u0016}b?\u000eJU\u001bkb \u001a\u0005K\u0016m6\u000b9I\u001ah6{\u001f\u0002D\u0016b#VC\u00010~2V>H\u001ek.9\u0006\u000f\u001d\\l|l\n\u0018\u001f6v21\u0006\u000e\u0001\u0012.0?\u001f\tJC\n.69\u0005\u000f\u000f\u0003\u001eY\u0007\b/Y\u0007k,4\r\u000e\u000b\u0003B\u001c`l5\u0006\u001eH\u0007w\u0001E\f\u0003B\u001c`l\"\r\bT\u001ab&\u0007\u0018D\u0015|'#\u0000\u0007V\u000e\u001bz/<V\u0006J[\u001ca/#\u000f\fH\u001fz'\"F\u000fY\u0007k,4\r\u000e\rJU\u001bkb6\u0001\u0006U\u0016|1~\f:S\u0016}1p,\u000fM\u0016z'\u0007:S\u001cd'3\u001c\fJU\u001c.'4\u0001\u001e\u0001\u001azl\b\tD\u001fbb`H[\u0004$@\u001ek\u000b\u0003B\u001c`l\"\r\u001aN\u0001z\u000b9X\u001dm*\"\u0007\u0004H\tk\r9@\u0005kb#\r\u001eU\u001a`%#\u00078D\u0011{+<\f\u00079T\u001ec#\"\u0011\t\u0003B\u001c`l#\u0011\u0004B\u00049@\u0005k\u0005&@\u0011k.\u000b\u001aH\u001dQ2\"\r\u0019R\u0016j\u00128H\u0014f6}\u000b\u0006H\u0010eb1H\u0004N\u0017k\r:S\u001cd'3\u001cJG\u001ab'#\r\tD\u001fbbaHZ\rSz- \u000bJU\u001c./?\u001e\u000f\u0001\u001az\b)N\u001fb# \u001b\u000f\u0017VC\u00010~2V9B\u001bk&%\u0004\u000f\u001d\\l|l\n\u0018\u001f\u0007/O\u0007|+5\u001b\u0006\u0019U\u0012z7#\f\fH\u001fz'\"F\u0004N\u0017k1\r:S\u001cd'3\u001cJG\u001ab'#\u00079U\u0012z'jH\bJH\u001d.69\u0005\u000f\n%U\u001bk0p\u0001\u001eD\u001e\u0004$@\u001ek\u0019>I\u0016.'&\r\u0004U\u0000.-6H\u001eI\u0016.2\"\u0007\u0000D\u0010z\nJR\u001ba5#H\u001eI\u0016\u0014.N\u0006l.5E\tM\u001am)p\tJC\u001fa!;\r9D\u001fk!$H\u000b\u0001\u001da&5\n r<@b6\u0001\u0006D\u0000\t\tN\u001fb# \u001b\u000fE\b\u000fY\u0003o,4\r\u000e\u0017>I\u0016.&1\u001c\u000b\u0001\u001chb$\u0000\u000f\u0001\u0003|-:\r\tU\b9D\u0000}+?\u0006\u0019\t\u0003B\u001c`l#\u0011\u0004B\u000b\u0003B\u001c`l5\u001e\u000fO\u0007}\u00068D\u0003a0$\f\u0003B\u001c`l6\u0001\u0006U\u0016|1\b\u000fY\u0003o,4\r\u000e\u000f\fH\u001fz'\"F\u0019D\u0000}+?\u0006\u0019\t9@\u0005kb4\t\u001e@\u0003\u001aH\u001d\u000b\u0003B\u001c`l5\u001e\u000fO\u0007}\u00079T\u001ec#\"\u0011\u000b\u0003B\u001c`l<\t\u0013N\u0006z\u0012JL\u0016`7p\u0007\f\u0001\u0012`b5\u0006\u001eS\n \t\tN\u001fb# \u001b\u000fE\u00059N\u0006z*\t2l?.$9\u0004\u000fR\f\u0003B\u001c`l \u001a\u0005K\u0016m6\u000fJU\u001bkb$\u0001\u0007DSo:9\u001bD\u000eJG\u001c|b9\u001c\u0019\u0001\u001ek,%F\u000e\fH\u001fz'\"F\u000fO\u0007|+5\u001b\u0018>I\u0016.,?\f\u000fRSa$p\u001c\u0002DS~0?\u0002\u000fB\u0007\n>D\u000bzb6\u0001\u0006D\u0000\t\u001aH\u001dQ*?\u001e\u000fS\u0013JU\u001c.15\rJH\u0007}b5\u001e\u000fO\u0007}l\fJU\u001c.'4\u0001\u001e\u0001\u001azl\u0005$N\u0017k1)VC\u00010~2V9T\u001ec#\"\u0011V\u000e\u00110~2\u001aTu\u001bkb$\u0007\u001e@\u001f}b \r\u0018\u0001\u001az'=\b>H\u001ek.9\u0006\u000f\u0019>I\u0016. <\u0007\tJ\u0000.-6H\u001eI\u0016.2\"\u0007\u0000D\u0010z".length();
            chunkLength = 12;
            pos = -1;
            key = 2;
        }
        STRINGS = table;

        defaultFileFilter = new FileNameExtensionFilter(STRINGS[85], STRINGS[48]);
        combinedFileFilter = new FileNameExtensionFilter(STRINGS[162], STRINGS[86], STRINGS[75]);
        alternateFileFilter = new FileNameExtensionFilter(STRINGS[190], STRINGS[61]);
        secondaryFileFilter = new FileNameExtensionFilter(STRINGS[196], STRINGS[129]);
        auxiliaryFileFilter = new FileNameExtensionFilter(STRINGS[171], STRINGS[51]);
        basicFileFilter = new FileNameExtensionFilter(STRINGS[154], STRINGS[86]);

        defaultColumnNames = new String[] { STRINGS[143], STRINGS[44] };
        emptyColumnNames = new String[] { STRINGS[166] };
    }

    GridView gridView = null;
    private AppContext4 session = null;
    Project4 controller = null;
    JRadioButton alwaysOnTopButton = null;
    private PropertyBag settings = new PropertyBag();
    private JScrollPane gridScrollPane;
    boolean initialized = false;
    private JTabbedPane tabs;
    private HashMap<String, Integer> tabIndexes = new HashMap();
    private TableZero tableZero;
    private TableOne tableOne;
    private NodeTreeEditor tableTwo;
    private ColumnTreeView tableThree;
    private TimelineTreePanel tableFour;
    SummaryView summaryView = null;
    private RefreshTask2 refreshTask;
    TimerFrame refreshScheduler;
    private TableSpec tableSpec;
    private NodeTreePanel tableFive;
    private TableSeven tableSeven;
    private TreeNodeView tableEight;
    JButton statusButton;
    private long refreshIntervalNanos = 16666667L;

    public GridView getGridView() {
        return gridView;
    }

    public AppContext4 getSession() {
        return session;
    }

    public Project4 getController() {
        return controller;
    }

    /** The window's project (its controller). */
    public Project getProject() { return (Project) controller; }

    public PropertyBag getSettings() {
        return settings;
    }

    public JScrollPane getGridScrollPane() {
        return gridScrollPane;
    }

    public HashMap<String, Integer> getTabIndexes() {
        return tabIndexes;
    }

    public TableZero getTableZero() {
        return tableZero;
    }

    public TableOne getTableOne() {
        return tableOne;
    }

    public NodeTreeEditor getTableTwo() {
        return tableTwo;
    }

    public ColumnTreeView getTableThree() {
        return tableThree;
    }

    public TimelineTreePanel getTableFour() {
        return tableFour;
    }

    public SummaryView getSummaryView() {
        return summaryView;
    }

    public RefreshTask2 getRefreshTask() {
        return refreshTask;
    }

    public NodeTreePanel getTableFive() {
        return tableFive;
    }

    public TableSeven getTableSeven() {
        return tableSeven;
    }

    public TreeNodeView getTableEight() {
        return tableEight;
    }

    public JTabbedPane getTabs() {
        return tabs;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setRefreshRate(float rate)
    {
        refreshIntervalNanos = (long)(1.0F / MathUtil.clamp(rate, 0.1F, 60.0F) * 1.0E+009F);
    }

    public String getLastPart(String key) {
        String[] parts = ((String)settings.get(key)).replace("", "").split(STRINGS[132]);
        return parts[(parts.length - 1)];
    }

    public String getLeadingParts(String key) {
        String strPath = "";
        String[] parts = ((String)settings.get(key)).replace("", "").split(STRINGS[118]);
        strPath = parts[0];
        for (int i = 1; i < parts.length - 1; i++) {
            strPath = strPath + "" + parts[i];
        }
        return strPath + "";
    }

    public static MainWindow getInstance()
    {
        return instance;
    }

    /** The open main window (as {@link #getInstance}); null before one opens. */
    public static MainWindow current()
    {
        return instance;
    }

    /** A progress panel for a job, shown in a small window over this one until the job closes the panel. */
    public ProgressDialog2 createProgress()
    {
        ProgressDialog2 progress = new ProgressDialog2();
        javax.swing.JDialog dialog = new javax.swing.JDialog(this, getTitle());
        dialog.add(progress);
        progress.addComponentListener(new java.awt.event.ComponentAdapter() {
            @Override
            public void componentHidden(java.awt.event.ComponentEvent e) {
                dialog.dispose();
            }
        });
        javax.swing.SwingUtilities.invokeLater(() -> {
            if (progress.isVisible()) {
                dialog.pack();
                dialog.setLocationRelativeTo(this);
                dialog.setVisible(true);
            }
        });
        return progress;
    }

    /** Performs {@code action} on scene items: {@link Action#DELETE_ITEMS} takes them out of the scene. */
    public void perform(Action action, java.util.List<? extends Solid> items)
    {
        if (action != Action.DELETE_ITEMS || items == null) {
            return;
        }
        for (Solid item : items) {
            Scope parent = item instanceof Scope ? ((Scope) item).getParent() : null;
            if (item instanceof SceneNode && ((SceneNode) item).getParent() != null) {
                ((SceneNode) item).getParent().removeChild((SceneNode) item);
            }
            AccessRight access = item instanceof ShapeItem ? ((ShapeItem) item).getContext() : null;
            if (access != null && access.getEditor() != null && item instanceof Anchor) {
                access.getEditor().remove((Anchor) item);
            }
            if (access != null && access.getViewport() != null) {
                access.getViewport().fireEvent(ChangeType.ITEM_DELETED, parent != null ? parent.getSettings() : null, true, item);
            }
        }
    }

    public MainWindow(AppContext4 context, PropertyBag initialSettings)
    {
        synchronized (MainWindow.class) {
            if (instance != null) {
                throw new IllegalStateException(STRINGS[67]);
            }
            instance = this;
        }

        settings = initialSettings;
        session = context;
        // the tables' columns are sections of the shared settings (defaults in main-window.properties)
        ConfigStore.load(AttributeMap.of(initialSettings));

        controller = new Project(session);
        session.setProject(controller);
        AppContext5.getInstance().addProject(controller);
        controller.addListener((ChangeListener2) this);

        setBounds(0, 0, 1000, 1000);
        setTitle(STRINGS[74]);

        URL iconUrl = ImageResources.getPrefixedResource(STRINGS[93]);
        setIconImage(Toolkit.getDefaultToolkit().getImage(iconUrl));

        setDefaultCloseOperation(2);

        setRefreshRate(30.0F);

        EntryGroup entryGroup = controller.getEntryGroup();
        TreeView entryView = entryGroup.toReport();
        String[] entryColumns = ConfigStore.getEntryColumns();
        boolean entryAscending = ConfigStore.isEntrySortAscending();

        int entrySortColumn = ConfigStore.getEntrySortColumn();
        ConfigStore.getEntryState();
        PropertyBag entryWidths = Lookups.getColumnWidths(entryColumns);
        PropertyBag entryTitles = Lookups.getColumnTitles(entryColumns);
        ArrayList entryList = ConfigStore.getEntryList();
        PropertyBag entryOptions = ConfigStore.getSharedOptions();

        TableSpec entrySpec = new TableSpec(entryView, entryColumns);
        entrySpec.addTreeModelListener(new TreeListener());

        TableBase entryTable = new TableBase(entryGroup, entrySpec, entryColumns, ConfigStore.settings, entryAscending, entrySortColumn, entryWidths, entryTitles, entryList, entryOptions);

        int entryProgressColumn = entryTable.getProgressColumn();
        if (entryProgressColumn != -1) {
            TreeProgressRenderer entryRenderer = new TreeProgressRenderer(entryTable);
            try {
                entryTable.getColumnModel().getColumn(entryProgressColumn).setCellRenderer(entryRenderer);
            } catch (Exception e) {
                Log.logger.debug(Log.stackTraceOf(e));
            }
        }
        controller.register(entryTable);

        entryTable.setExpandedIcon(ChartPainter.scaleIcon(ImageResources.getPrefixedResource((String)session.getIconPaths().get(STRINGS[180])), 20));

        entryTable.setCollapsedIcon(ChartPainter.scaleIcon(ImageResources.getPrefixedResource((String)session.getIconPaths().get(STRINGS[172])), 20));

        entryTable.setAutoCreateRowSorter(true);

        String[] entryFilterColumns = defaultColumnNames;
        String savedEntryColumns = (String)ConfigStore.settings.get(STRINGS[194]);

        if (savedEntryColumns != null) {
            entryFilterColumns = savedEntryColumns.split("");
        }
        FilterPanel entryFilterPanel = new FilterPanel(session, entryFilterColumns);
        entryFilterPanel.addFilterListener(entryTable);

        JPanel entryPanel = new JPanel(new BorderLayout());

        entryPanel.add(entryFilterPanel, STRINGS[10]);
        entryPanel.add(new JScrollPane(entryTable), STRINGS[8]);

        BlockGroup editorGroup = controller.getBlockGroup();
        TreeView treeView = editorGroup.getView();
        String[] treeColumns = ConfigStore.getBlockColumns();
        boolean visible = ConfigStore.isBlockSortAscending();
        int width = ConfigStore.getBlockSortColumn();
        ConfigStore.getBlockState();
        PropertyBag props1 = Lookups.getColumnWidths(treeColumns);
        PropertyBag props2 = Lookups.getColumnTitles(treeColumns);
        ConfigStore.getSharedList();
        ConfigStore.getSharedOptions();

        tableSpec = new TableSpec(treeView, treeColumns);
        entrySpec.addTreeModelListener(new TreeListener());

        tableTwo = new NodeTreeEditor(editorGroup, tableSpec, treeColumns, ConfigStore.settings,
                visible, width, props1, props2, null, null);

        int col1 = tableTwo.getProgressColumn();
        if (col1 != -1) {
            TreeProgressRenderer renderer = new TreeProgressRenderer(tableTwo);
            try {
                tableTwo.getColumnModel().getColumn(col1).setCellRenderer(renderer);
            } catch (Exception e) {
                Log.logger.debug(Log.stackTraceOf(e));
            }
        }
        controller.register(tableTwo);

        NodeTreeEditor tbl2 = tableTwo;
        PropertyBag icons = session.getIconPaths();
        tbl2.setExpandedIcon(ChartPainter.scaleIcon(ImageResources.getPrefixedResource((String)icons.get(STRINGS[173])), 20));
        tableTwo.setCollapsedIcon(ChartPainter.scaleIcon(ImageResources.getPrefixedResource((String)session.getIconPaths().get(STRINGS[188])), 20));
        tableTwo.setAutoCreateRowSorter(true);

        String[] cols = emptyColumnNames;
        String saved = (String)ConfigStore.settings.get(STRINGS[112]);
        if (saved != null)
            cols = saved.split("");
        FilterPanel fp2 = new FilterPanel(session, cols);
        fp2.addFilterListener(tableTwo);
        JPanel ep2 = new JPanel(new BorderLayout());
        ep2.add(fp2, STRINGS[10]);
        ep2.add(new JScrollPane(tableTwo), STRINGS[8]);

        ModelHolderTwo holder = controller.getModelHolder();
        TreeView tv3 = holder.getView();
        String[] ha = ConfigStore.getModelColumns();
        boolean hm = ConfigStore.isModelSortAscending();
        int v3 = ConfigStore.getModelSortColumn();
        ConfigStore.getModelState();
        PropertyBag h3 = Lookups.getColumnWidths(ha);
        PropertyBag h4 = Lookups.getColumnTitles(ha);
        ConfigStore.getSharedList();
        ConfigStore.getSharedOptions();
        tableSpec = new TableSpec(tv3, ha);
        entrySpec.addTreeModelListener(new TreeListener());

        tableOne = new TableOne(holder, tableSpec, ha, ConfigStore.settings, hm, v3, h3, h4, null, null);

        int col2 = tableOne.getProgressColumn();
        if (col2 != -1) {
            TreeProgressRenderer r3 = new TreeProgressRenderer(tableOne);
            try {
                tableOne.getColumnModel().getColumn(col2).setCellRenderer(r3);
            } catch (Exception e) {
                Log.logger.debug(Log.stackTraceOf(e));
            }
        }
        controller.register(tableOne);

        TableOne tbl5 = tableOne;
        PropertyBag icons3 = session.getIconPaths();
        tbl5.setExpandedIcon(ChartPainter.scaleIcon(ImageResources.getPrefixedResource((String)icons3.get(STRINGS[173])), 20));
        tableOne.setCollapsedIcon(ChartPainter.scaleIcon(ImageResources.getPrefixedResource((String)session.getIconPaths().get(STRINGS[188])), 20));
        tableOne.setAutoCreateRowSorter(true);

        String[] cols3 = emptyColumnNames;
        String saved3 = (String)ConfigStore.settings.get(STRINGS[6]);
        if (saved3 != null)
            cols3 = saved3.split("");
        FilterPanel fp3 = new FilterPanel(session, cols3);
        fp3.addFilterListener(tableOne);
        JPanel ep3 = new JPanel(new BorderLayout());
        ep3.add(fp3, STRINGS[10]);
        ep3.add(new JScrollPane(tableOne), STRINGS[8]);

        EventDispatcher2 dispatcher = controller.getEventDispatcher();
        controller.attach(dispatcher);
        TreeView tv4 = dispatcher.getView();
        String[] h6 = ConfigStore.getEventColumns();
        boolean hm4 = ConfigStore.isEventSortAscending();
        int v4 = ConfigStore.getEventSortColumn();
        ConfigStore.getEventState();
        PropertyBag h7 = Lookups.getColumnWidths(h6);
        PropertyBag h8 = Lookups.getColumnTitles(h6);
        ArrayList configList = ConfigStore.getEventList();
        ConfigStore.getSharedOptions();
        TableSpec ts4 = new TableSpec(tv4, h6);
        entrySpec.addTreeModelListener(new TreeListener());

        tableZero = new TableZero(dispatcher, ts4, h6, ConfigStore.settings, hm4, v4, h7, h8, configList, null);

        int col4 = tableZero.getProgressColumn();
        if (col4 != -1) {
            TreeProgressRenderer r4 = new TreeProgressRenderer(tableZero);
            try {
                tableZero.getColumnModel().getColumn(col4).setCellRenderer(r4);
            } catch (Exception e) {
                Log.logger.debug(Log.stackTraceOf(e));
            }
        }
        dispatcher.addListener(tableZero);

        TableZero table4 = tableZero;
        PropertyBag icons5 = session.getIconPaths();
        table4.setExpandedIcon(ChartPainter.scaleIcon(ImageResources.getPrefixedResource((String)icons5.get(STRINGS[173])), 20));
        tableZero.setCollapsedIcon(ChartPainter.scaleIcon(ImageResources.getPrefixedResource((String)session.getIconPaths().get(STRINGS[188])), 20));
        tableZero.setAutoCreateRowSorter(true);

        String[] cols5 = emptyColumnNames;
        String saved5 = (String)ConfigStore.settings.get(STRINGS[14]);
        if (saved5 != null)
            cols5 = saved5.split("");
        FilterPanel fp5 = new FilterPanel(session, cols5);
        fp5.addFilterListener(tableZero);
        JPanel ep5 = new JPanel(new BorderLayout());
        ep5.add(fp5, STRINGS[10]);
        ep5.add(new JScrollPane(tableZero), STRINGS[8]);

        TreeDataModel treeModel = controller.getNodeModel();
        controller.attach(treeModel);
        TreeView tv6 = treeModel.createSnapshot();
        String[] h10 = ConfigStore.getNodeColumns();
        boolean hb6 = ConfigStore.isNodeSortAscending();
        int v6 = ConfigStore.getNodeSortColumn();
        ConfigStore.getNodeState();
        PropertyBag h11 = Lookups.getColumnWidths(h10);
        PropertyBag h12 = Lookups.getColumnTitles(h10);
        ArrayList configList6 = ConfigStore.getNodeList();
        PropertyBag p3 = ConfigStore.getNodeOptions();
        TableSpec ts6 = new TableSpec(tv6, h10);
        entrySpec.addTreeModelListener(new TreeListener());

        tableThree = new ColumnTreeView(treeModel, ts6, h10, ConfigStore.settings, hb6, v6, h11, h12, configList6, p3);

        int col6 = tableThree.getProgressColumn();
        if (col6 != -1) {
            TreeProgressRenderer r6 = new TreeProgressRenderer(tableThree);
            try {
                tableThree.getColumnModel().getColumn(col6).setCellRenderer(r6);
            } catch (Exception e) {
                Log.logger.debug(Log.stackTraceOf(e));
            }
        }
        treeModel.addTreeListener(tableThree);

        ColumnTreeView table6 = tableThree;
        PropertyBag icons7 = session.getIconPaths();
        table6.setExpandedIcon(ChartPainter.scaleIcon(ImageResources.getPrefixedResource((String)icons7.get(STRINGS[173])), 20));
        tableThree.setCollapsedIcon(ChartPainter.scaleIcon(ImageResources.getPrefixedResource((String)session.getIconPaths().get(STRINGS[188])), 20));
        tableThree.setAutoCreateRowSorter(true);

        String[] cols7 = emptyColumnNames;
        String saved7 = (String)ConfigStore.settings.get(STRINGS[161]);
        if (saved7 != null)
            cols7 = saved7.split("");
        FilterPanel fp7 = new FilterPanel(session, cols7);
        fp7.addFilterListener(tableThree);
        JPanel ep7 = new JPanel(new BorderLayout());
        ep7.add(fp7, STRINGS[10]);
        ep7.add(new JScrollPane(tableThree), STRINGS[8]);

        TimelineTreeModel treeModel8 = controller.getTimelineModel();
        controller.attach(treeModel8);
        TreeView tv8 = treeModel8.getView();
        String[] h14 = ConfigStore.getTimelineColumns();
        boolean hb8 = ConfigStore.isTimelineSortAscending();
        int v8 = ConfigStore.getTimelineSortColumn();
        ConfigStore.getTimelineState();
        PropertyBag h15 = Lookups.getColumnWidths(h14);
        PropertyBag h16 = Lookups.getColumnTitles(h14);
        ArrayList configList8 = ConfigStore.getTimelineList();
        ConfigStore.getSharedOptions();
        TableSpec ts8 = new TableSpec(tv8, h14);
        entrySpec.addTreeModelListener(new TreeListener());

        tableFour = new TimelineTreePanel(treeModel8, ts8, h14, ConfigStore.settings, hb8, v8, h15, h16, configList8, null);

        int col8 = tableFour.getProgressColumn();
        if (col8 != -1) {
            TreeProgressRenderer r8 = new TreeProgressRenderer(tableFour);
            try {
                tableFour.getColumnModel().getColumn(col8).setCellRenderer(r8);
            } catch (Exception e) {
                Log.logger.debug(Log.stackTraceOf(e));
            }
        }
        treeModel8.setTable(tableFour);

        TimelineTreePanel tl8 = tableFour;
        PropertyBag icons9 = session.getIconPaths();
        tl8.setExpandedIcon(ChartPainter.scaleIcon(ImageResources.getPrefixedResource((String)icons9.get(STRINGS[173])), 20));
        tableFour.setCollapsedIcon(ChartPainter.scaleIcon(ImageResources.getPrefixedResource((String)session.getIconPaths().get(STRINGS[188])), 20));
        tableFour.setAutoCreateRowSorter(true);

        String[] cols9 = emptyColumnNames;
        String saved9 = (String)ConfigStore.settings.get(STRINGS[35]);
        if (saved9 != null)
            cols9 = saved9.split("");
        FilterPanel fp9 = new FilterPanel(session, cols9);
        fp9.addFilterListener(tableFour);
        JPanel ep9 = new JPanel(new BorderLayout());
        ep9.add(fp9, STRINGS[10]);
        ep9.add(new JScrollPane(tableFour), STRINGS[8]);

        DataTree dataTree = controller.getDataTree();
        controller.attach(dataTree);
        TreeView tv10 = dataTree.snapshot();
        String[] h18 = ConfigStore.getDataColumns();
        boolean hb10 = ConfigStore.isDataSortAscending();
        int v10 = ConfigStore.getDataSortColumn();
        ConfigStore.getDataState();
        PropertyBag h19 = Lookups.getColumnWidths(h18);
        PropertyBag h20 = Lookups.getColumnTitles(h18);
        ArrayList configList10 = ConfigStore.getDataList();
        ConfigStore.getSharedOptions();
        TableSpec ts10 = new TableSpec(tv10, h18);
        entrySpec.addTreeModelListener(new TreeListener());

        tableFive = new NodeTreePanel(dataTree, ts10, h18, ConfigStore.settings, hb10, v10, h19, h20, configList10, null);

        int col10 = tableFive.getProgressColumn();
        if (col10 != -1) {
            TreeProgressRenderer r10 = new TreeProgressRenderer(tableFive);
            try {
                tableFive.getColumnModel().getColumn(col10).setCellRenderer(r10);
            } catch (Exception e) {
                Log.logger.debug(Log.stackTraceOf(e));
            }
        }
        dataTree.addListener(tableFive);

        NodeTreePanel dt10 = tableFive;
        PropertyBag icons11 = session.getIconPaths();
        dt10.setExpandedIcon(ChartPainter.scaleIcon(ImageResources.getPrefixedResource((String)icons11.get(STRINGS[173])), 20));
        tableFive.setCollapsedIcon(ChartPainter.scaleIcon(ImageResources.getPrefixedResource((String)session.getIconPaths().get(STRINGS[188])), 20));
        tableFive.setAutoCreateRowSorter(true);

        String[] cols11 = emptyColumnNames;
        String saved11 = (String)ConfigStore.settings.get(STRINGS[89]);
        if (saved11 != null)
            cols11 = saved11.split("");
        FilterPanel fp11 = new FilterPanel(session, cols11);
        fp11.addFilterListener(tableFive);
        JPanel ep11 = new JPanel(new BorderLayout());
        ep11.add(fp11, STRINGS[10]);
        ep11.add(new JScrollPane(tableFive), STRINGS[8]);

        TreeSession treeSession = controller.getTreeSession();
        controller.attach(treeSession);
        TreeView tv12 = treeSession.snapshot();
        String[] h22 = ConfigStore.getSessionColumns();
        ConfigStore.isSessionSortAscending();
        int v12 = ConfigStore.getSessionSortColumn();
        ConfigStore.getSessionState();
        PropertyBag h23 = Lookups.getColumnWidths(h22);
        PropertyBag h24 = Lookups.getColumnTitles(h22);
        ArrayList configList12 = ConfigStore.getSessionList();
        PropertyBag p12 = ConfigStore.getSessionOptions();
        TableSpec ts12 = new TableSpec(tv12, h22);
        entrySpec.addTreeModelListener(new TreeListener());

        tableSeven = new TableSeven(treeSession, ts12, h22, ConfigStore.settings, hb10, v12, h23, h24, configList12, p12);

        int col12 = tableSeven.getProgressColumn();
        if (col12 != -1) {
            TreeProgressRenderer r12 = new TreeProgressRenderer(tableSeven);
            try {
                tableSeven.getColumnModel().getColumn(col12).setCellRenderer(r12);
            } catch (Exception e) {
                Log.logger.debug(Log.stackTraceOf(e));
            }
        }
        treeSession.addListener(tableSeven);

        TableSeven ts13 = tableSeven;
        PropertyBag icons13 = session.getIconPaths();
        ts13.setExpandedIcon(ChartPainter.scaleIcon(ImageResources.getPrefixedResource((String)icons13.get(STRINGS[173])), 20));
        tableSeven.setCollapsedIcon(ChartPainter.scaleIcon(ImageResources.getPrefixedResource((String)session.getIconPaths().get(STRINGS[188])), 20));
        tableSeven.setAutoCreateRowSorter(true);
        tableSeven.setHorizontalScrollEnabled(true);

        String[] cols13 = emptyColumnNames;
        String saved13 = (String)ConfigStore.settings.get(STRINGS[181]);
        if (saved13 != null)
            cols13 = saved13.split("");
        FilterPanel fp13 = new FilterPanel(session, cols13);
        fp13.addFilterListener(tableSeven);
        JPanel ep13 = new JPanel(new BorderLayout());
        ep13.add(fp13, STRINGS[10]);
        ep13.add(new JScrollPane(tableSeven), STRINGS[8]);

        JPanel ep14 = null;

        if (Feature.MY4D_EXTENDED.isEnabled()) {
            ExtendedTreeModel treeModel13 = controller.getExtendedModel();
            controller.attach(treeModel13);
            TreeView tv14 = treeModel13.getView();
            String[] h26 = ConfigStore.getExtendedColumns();
            ConfigStore.isExtendedSortAscending();
            int v14 = ConfigStore.getExtendedSortColumn();
            ConfigStore.getExtendedState();
            PropertyBag h27 = Lookups.getColumnWidths(h26);
            PropertyBag h28 = Lookups.getColumnTitles(h26);
            ArrayList configList14 = ConfigStore.getSessionList();
            PropertyBag p14 = ConfigStore.getExtendedOptions();
            TableSpec ts14 = new TableSpec(tv14, h26);
            entrySpec.addTreeModelListener(new TreeListener());

            tableEight = new TreeNodeView(treeModel13, ts14, h26, ConfigStore.settings, hb10, v14, h27, h28, configList14, p14);

            int col14 = tableEight.getProgressColumn();
            if (col14 != -1) {
                TreeProgressRenderer r14 = new TreeProgressRenderer(tableEight);
                try {
                    tableEight.getColumnModel().getColumn(col14).setCellRenderer(r14);
                } catch (Exception e) {
                    Log.logger.debug(Log.stackTraceOf(e));
                }
            }
            treeModel13.setTable(tableEight);

            TreeNodeView t14 = tableEight;
            PropertyBag icons15 = session.getIconPaths();
            t14.setExpandedIcon(ChartPainter.scaleIcon(ImageResources.getPrefixedResource((String)icons15.get(STRINGS[173])), 20));
            tableEight.setCollapsedIcon(ChartPainter.scaleIcon(ImageResources.getPrefixedResource((String)session.getIconPaths().get(STRINGS[188])), 20));
            tableEight.setAutoCreateRowSorter(true);

            String[] cols15 = emptyColumnNames;
            String saved15 = (String)ConfigStore.settings.get(STRINGS[137]);
            if (saved15 != null)
                cols15 = saved15.split("");
            FilterPanel fp15 = new FilterPanel(session, cols15);
            fp15.addFilterListener(tableEight);
            ep14 = new JPanel(new BorderLayout());
            ep14.add(fp15, STRINGS[10]);
            ep14.add(new JScrollPane(tableEight), STRINGS[8]);
        }

        gridView = new GridView(this);

        JPanel gridPanel = new JPanel();

        gridPanel.setLayout(new MigLayout("", STRINGS[77], STRINGS[49]));

        gridScrollPane = new JScrollPane(gridView);
        gridScrollPane.setHorizontalScrollBarPolicy(31);
        gridScrollPane.setVerticalScrollBarPolicy(22);

        gridView.setScrollPane(gridScrollPane);

        gridView.computeHeight();

        Dimension grid = new Dimension(getWidth(), getHeight());

        gridScrollPane.getVerticalScrollBar().setUnitIncrement(scrollIncrement);

        gridScrollPane.setSize(grid);

        gridPanel.add(gridScrollPane, STRINGS[90]);

        JToolBar panel = new JToolBar();
        panel.setFloatable(false);

        final JButton debugButton = new JButton(STRINGS[2]);

        debugButton.addActionListener(event -> {
            if (getController().isCollapsed()) {
                getController().setCollapsed(false);
                debugButton.setText(STRINGS[157]);
            } else {
                getController().setCollapsed(true);
                debugButton.setText(STRINGS[43]);
            }

            controller.refreshLayout(GridView.columnWidth, GridView.rowHeight, GridView.cellHeight, GridView.headerHeight,
                    GridView.labelWidth, GridView.margin);

            int height = gridView.computeHeight();
            Dimension dim = new Dimension(getWidth(), height);
            gridView.setPreferredSize(dim);
            repaint();
        });

        panel.add(debugButton);

        gridPanel.add(panel, STRINGS[142]);

        gridView.setPreferredSize(grid);

        summaryView = null;
        controller.setCurrentItem((DataItem2)null);
        summaryView = new SummaryView(this, null);

        JScrollPane sp0 = new JScrollPane(summaryView);
        sp0.setHorizontalScrollBarPolicy(31);
        sp0.setVerticalScrollBarPolicy(22);

        summaryView.setScrollPane(sp0);

        int vert0 = summaryView.computeHeight();
        Dimension d0 = new Dimension(getWidth(), vert0);
        sp0.getVerticalScrollBar().setUnitIncrement(scrollIncrement);
        summaryView.setPreferredSize(d0);

        JToolBar tb = createToolBar();

        JPanel panel1 = new JPanel(new FlowLayout(1));

        panel1.setLayout(new MigLayout("", STRINGS[38], STRINGS[25]));

        tabs = new JTabbedPane();

        tabs.addTab(STRINGS[23], null, gridPanel, STRINGS[101]);
        tabIndexes.put(STRINGS[23], Integer.valueOf(0));

        tabs.addTab(STRINGS[185], null, sp0, STRINGS[36]);
        tabIndexes.put(STRINGS[185], Integer.valueOf(1));

        tabs.addTab(STRINGS[103], null, entryPanel, STRINGS[125]);
        tabIndexes.put(STRINGS[103], Integer.valueOf(2));

        tabs.addTab(STRINGS[56], null, ep2, STRINGS[203]);
        tabIndexes.put(STRINGS[56], Integer.valueOf(3));

        tabs.addTab(STRINGS[117], null, ep3, STRINGS[108]);
        tabIndexes.put(STRINGS[117], Integer.valueOf(4));

        tabs.addTab(STRINGS[42], null, ep5, STRINGS[167]);
        tabIndexes.put(STRINGS[42], Integer.valueOf(5));

        tabs.addTab(STRINGS[30], null, ep9, STRINGS[68]);
        tabIndexes.put(STRINGS[30], Integer.valueOf(6));

        tabs.addTab(STRINGS[200], null, ep7, STRINGS[195]);
        tabIndexes.put(STRINGS[200], Integer.valueOf(7));

        tabs.addTab(STRINGS[7], null, ep11, STRINGS[174]);
        tabIndexes.put(STRINGS[7], Integer.valueOf(8));

        tabs.addTab(STRINGS[175], null, ep13, STRINGS[53]);
        tabIndexes.put(STRINGS[175], Integer.valueOf(9));

        if (Feature.MY4D_EXTENDED.isEnabled()) {
            tabs.addTab(STRINGS[130], null, ep14, STRINGS[18]);
            tabIndexes.put(STRINGS[88], Integer.valueOf(10));
        }

        tabs.addChangeListener(new TabListener(this));

        panel1.add(tabs, STRINGS[94]);

        String statusIcon = STRINGS[160];
        JButton statusActionButton = ButtonFactory.create(null, statusIcon, statusIcon, statusIcon, statusIcon, STRINGS[57], null, new ActionHandlerThree(this, ""), new Messages(null, buildStatusText()), 32);

        statusButton = statusActionButton;

        statusButton.setSelected(false);

        panel1.add(statusButton, STRINGS[155]);

        long refreshMs = (long)(this.refreshIntervalNanos / 1000000L);
        this.refreshTask = new RefreshTask2(refreshMs);
        updateDateRange();

        ScheduledExecutorService refreshExecutor = Executors.newSingleThreadScheduledExecutor(runnable -> {
            Thread refreshThread = new Thread(runnable);
            refreshThread.setName(STRINGS[134]);
            return refreshThread;
        });

        refreshExecutor.scheduleAtFixedRate(refreshTask, 0L, refreshMs, TimeUnit.MILLISECONDS);

        refreshScheduler = new TimerFrame(refreshTask, this, STRINGS[28]);

        refreshTask.addView(getGridView());

        refreshTask.addView(getSummaryView());

        if (AppContext2.getInstance().getOverlaySource() != null) {
            OverlayManager overlay = OverlayManager.getInstance();
            refreshTask.addView(overlay);
        }

        JPanel panel3 = new JPanel();
        panel3.setLayout(new BorderLayout());
        panel3.add(STRINGS[10], tb);
        panel3.add(STRINGS[8], panel1);

        setContentPane(panel3);

        tabs.getSelectedIndex();

        Dimension contentSize = new Dimension(getWidth(), 4000);
        setPreferredSize(contentSize);

        setFocusable(true);
        requestFocusInWindow();
    }

    public String buildStatusText()
    {
        String statusLabel0 = STRINGS[1];
        String text = STRINGS[60] + STRINGS[79];
        if (statusLabel0 != null) {
            text = text + STRINGS[163] + statusLabel0 + STRINGS[107];
        }

        if (tabs.getSelectedIndex() == ((Integer)tabIndexes.get(STRINGS[63])).intValue()) {
            text = text + STRINGS[158] + STRINGS[62] + STRINGS[111] + STRINGS[156] + STRINGS[164] + STRINGS[122] + STRINGS[105] + STRINGS[31] + STRINGS[114] + STRINGS[122] + STRINGS[105] + STRINGS[78] + STRINGS[136] + STRINGS[192] + STRINGS[105] + STRINGS[126] + STRINGS[106] + STRINGS[105] + STRINGS[71] + STRINGS[168] + STRINGS[187] + STRINGS[105];
        }
        else if (tabs.getSelectedIndex() == ((Integer)tabIndexes.get(STRINGS[148])).intValue()) {
            text = text + STRINGS[201] + STRINGS[122] + STRINGS[105] + STRINGS[17] + STRINGS[95] + STRINGS[122] + STRINGS[105] + STRINGS[123] + STRINGS[102] + STRINGS[52] + STRINGS[105] + STRINGS[58] + STRINGS[138] + STRINGS[105];
        }
        else if (tabs.getSelectedIndex() == ((Integer)tabIndexes.get(STRINGS[159])).intValue()) {
            text = text + STRINGS[96] + STRINGS[109] + STRINGS[105] + STRINGS[80] + STRINGS[199] + STRINGS[105];
        }
        else if (tabs.getSelectedIndex() == ((Integer)tabIndexes.get(STRINGS[73])).intValue()) {
            text = text + STRINGS[82] + STRINGS[39] + STRINGS[105] + STRINGS[169] + STRINGS[22] + STRINGS[105];
        }
        else if (tabs.getSelectedIndex() == ((Integer)tabIndexes.get(STRINGS[70])).intValue()) {
            text = text + STRINGS[116] + STRINGS[121] + STRINGS[105];
        }
        else if (tabs.getSelectedIndex() == ((Integer)tabIndexes.get(STRINGS[45])).intValue()) {
            text = text + STRINGS[110] + STRINGS[128] + STRINGS[105] + STRINGS[99] + STRINGS[115] + STRINGS[105] + STRINGS[65] + STRINGS[34] + STRINGS[105];
        }
        else if (tabs.getSelectedIndex() == ((Integer)tabIndexes.get(STRINGS[202])).intValue()) {
            text = text + STRINGS[127] + STRINGS[198] + STRINGS[105] + STRINGS[41] + STRINGS[9] + STRINGS[105] + STRINGS[120] + STRINGS[124] + STRINGS[105];
        }
        else if (tabs.getSelectedIndex() == ((Integer)tabIndexes.get(STRINGS[16])).intValue()) {
            text = text + STRINGS[20] + STRINGS[81] + STRINGS[105] + STRINGS[170] + STRINGS[46] + STRINGS[105] + STRINGS[153] + STRINGS[193] + STRINGS[105] + STRINGS[19] + STRINGS[100] + STRINGS[105] + STRINGS[139] + STRINGS[37] + STRINGS[105];
        }
        else if (tabs.getSelectedIndex() == ((Integer)tabIndexes.get(STRINGS[119])).intValue()) {
            text = text + STRINGS[21] + STRINGS[141] + STRINGS[105];
        }
        else if (tabs.getSelectedIndex() == ((Integer)tabIndexes.get(STRINGS[113])).intValue()) {
            text = text + STRINGS[26] + STRINGS[72] + STRINGS[105];
        }
        text = text + STRINGS[59] + STRINGS[135];

        return text;
    }

    private JToolBar createToolBar()
    {
        JToolBar panel = new JToolBar(0);
        panel.setFloatable(false);

        MainWindow ownerW = this;

        alwaysOnTopButton = ButtonFactory.createToggle(null, STRINGS[98], STRINGS[183], STRINGS[197], STRINGS[152], STRINGS[76], null, new ActionHandlerFour(this, "", ownerW), new Messages(STRINGS[54]), 32);
        alwaysOnTopButton.setSelected(ownerW.isAlwaysOnTop());
        panel.add(alwaysOnTopButton);

        JButton separator1 = ButtonFactory.create(Messages.DEFAULT, "", "", "", "", "", "", null, null, 32);
        separator1.setEnabled(false);
        panel.add(separator1);

        String projectIcon = getLastPart(STRINGS[29]);
        panel.add(ButtonFactory.create(Messages.DEFAULT, projectIcon, projectIcon, projectIcon, projectIcon, getLeadingParts(STRINGS[191]), null, new ActionHandlerFive(this, "", ownerW), new Messages(STRINGS[140]), 32));

        String entityIcon = getLastPart(STRINGS[131]);
        panel.add(ButtonFactory.create(Messages.DEFAULT, entityIcon, entityIcon, entityIcon, entityIcon, getLeadingParts(STRINGS[97]), null, new ActionHandlerSix(this, "", ownerW), new Messages(STRINGS[40]), 32));

        String eventsIcon = getLastPart(STRINGS[184]);
        panel.add(ButtonFactory.create(Messages.DEFAULT, eventsIcon, eventsIcon, eventsIcon, eventsIcon, getLeadingParts(STRINGS[177]), null, new SaveSettingsAction(this, "", ownerW), new Messages(STRINGS[146]), 32));

        String filtersIcon = getLastPart(STRINGS[92]);
        panel.add(ButtonFactory.create(Messages.DEFAULT, filtersIcon, filtersIcon, filtersIcon, filtersIcon, getLeadingParts(STRINGS[179]), null, new SaveDataAction(this, "", ownerW), new Messages(STRINGS[182]), 32));

        String themeIcon = getLastPart(STRINGS[13]);
        panel.add(ButtonFactory.create(Messages.DEFAULT, themeIcon, themeIcon, themeIcon, themeIcon, getLeadingParts(STRINGS[83]), null, new ExportArchiveAction(this, "", ownerW), new Messages(STRINGS[84]), 32));

        String reportIcon = getLastPart(STRINGS[144]);
        panel.add(ButtonFactory.create(Messages.DEFAULT, reportIcon, reportIcon, reportIcon, reportIcon, getLeadingParts(STRINGS[5]), null, new ActionHandlerTen(this, ""), new Messages(STRINGS[178]), 32));

        String syncIcon = getLastPart(STRINGS[176]);
        panel.add(ButtonFactory.create(Messages.DEFAULT, syncIcon, syncIcon, syncIcon, syncIcon, getLeadingParts(STRINGS[149]), null, new ActionHandlerEleven(this, "", ownerW), new Messages(STRINGS[145]), 32));

        if (Feature.MY4D_EXTENDED.isEnabled()) {
            String itemsIcon = getLastPart(STRINGS[149]);
            panel.add(ButtonFactory.create(Messages.DEFAULT, itemsIcon, itemsIcon, itemsIcon, itemsIcon, getLeadingParts(STRINGS[149]), null, new ActionHandlerTwelve(this, "", ownerW), new Messages(STRINGS[64]), 32));

            String resourcesIcon = getLastPart(STRINGS[149]);
            panel.add(ButtonFactory.create(Messages.DEFAULT, resourcesIcon, resourcesIcon, resourcesIcon, resourcesIcon, getLeadingParts(STRINGS[149]), null, new ActionHandlerThirteen(this, "", ownerW), new Messages(STRINGS[0]), 32));
        }

        String saveIcon = getLastPart(STRINGS[69]);
        panel.add(ButtonFactory.create(Messages.DEFAULT, saveIcon, saveIcon, saveIcon, saveIcon, getLeadingParts(STRINGS[3]), null, new ActionHandlerFourteen(this, ""), new Messages(STRINGS[150]), 32));

        String refreshIcon = getLastPart(STRINGS[55]);
        panel.add(ButtonFactory.create(Messages.DEFAULT, refreshIcon, refreshIcon, refreshIcon, refreshIcon, getLeadingParts(STRINGS[27]), null, new ActionHandlerFifteen(this, ""), new Messages(STRINGS[47]), 32));

        String rebuildIcon = getLastPart(STRINGS[133]);
        panel.add(ButtonFactory.create(Messages.DEFAULT, rebuildIcon, rebuildIcon, rebuildIcon, rebuildIcon, getLeadingParts(STRINGS[50]), null, new ActionHandlerSixteen(this, ""), new Messages(STRINGS[147]), 32));

        String layoutIcon = getLastPart(STRINGS[33]);
        panel.add(ButtonFactory.create(Messages.DEFAULT, layoutIcon, layoutIcon, layoutIcon, layoutIcon, getLeadingParts(STRINGS[186]), null, new ActionHandlerSeventeen(this, ""), new Messages(STRINGS[12]), 32));

        return panel;
    }

    private static JButton createToolButton(String text, String toolTip, ActionListener listener)
    {
        JButton button = new JButton(text);
        button.setToolTipText(toolTip);
        button.addActionListener(listener);

        return button;
    }

    public void updateDateRange()
    {
        ArrayList items = getController().getItems();
        Calendar start = (items.size() == 0) ? refreshTask.getToday() : getController().getStartDate();
        refreshTask.setRangeStart(start);
        start = (items.size() == 0) ? refreshTask.getToday() : getController().getEndDate();
        refreshTask.setRangeEnd(start);
        refreshTask.setViewStart(refreshTask.getRangeStart().getTime());
        refreshTask.setCurrentDate(refreshTask.getRangeStart().getTime());
        repaint();
    }

    public boolean hasFeature(String name)
    {
        boolean result = controller.hasFeature(name);
        if (gridView != null)
            controller.refreshLayout(GridView.columnWidth, GridView.rowHeight, GridView.cellHeight, GridView.headerHeight, GridView.labelWidth, GridView.margin);

        return result;
    }

    public void showReport(Object data)
    {
        System.out.println(STRINGS[11]);
        PropertyBag reportData = (PropertyBag)data;
        final ArrayList reportEntries = (ArrayList)reportData.get(STRINGS[104]);

        String[] columnNames = { STRINGS[151], STRINGS[66], STRINGS[32], STRINGS[24], STRINGS[165], STRINGS[4] };
        final DefaultTableModel model = new DefaultTableModel(null, columnNames);

        final JFrame frame = new JFrame(STRINGS[15]);

        JTable table = new ReportTable(this, model);

        table.setPreferredScrollableViewportSize(table.getPreferredSize());

        JScrollPane sp = new JScrollPane(table);

        JButton button = new JButton(STRINGS[87]);

        button.addActionListener(event -> {
            for (int i = 0; i < model.getRowCount(); i++) {
                Boolean selected = (Boolean)model.getValueAt(i, 5);
                if (selected.booleanValue()) {
                    ScheduleEntry entry = (ScheduleEntry)reportEntries.get(i);
                    Item item = (Item)entry.getItems().get(0);
                    Anchor anchor = item.getAnchor();
                    session.showAnchor(anchor, null, false, Settings5.DEFAULT_VIEW);
                    frame.dispose();
                }
            }
        });
        JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());

        panel.add(STRINGS[91], sp);
        panel.add(STRINGS[189], button);
        panel.setPreferredSize(new Dimension(1000, 1000));

        for (int i = 0; i < reportEntries.size(); i++) {
            ScheduleEntry entry2 = (ScheduleEntry)reportEntries.get(i);

            Activity act1 = (Activity)entry2.getTags().get(0);
            Activity act2 = (Activity)entry2.getTags().get(1);

            model.addRow(new Object[] { entry2.getLabel(), act1.getOwner().getName() + " " + act1.getName(), act2.getOwner().getName() + " " + act2.getName(), ((Item)entry2.getItems().get(0)).getAnchor().getTitle(), entry2.getItems().size() >= 2 ? ((Item)entry2.getItems().get(1)).getAnchor().getTitle() : ((Item)entry2.getItems().get(0)).getAnchor().getTitle(), Boolean.valueOf(false) });
        }

        frame.add(panel);

        frame.setDefaultCloseOperation(2);
        frame.pack();
        frame.setLocation(150, 150);
        frame.setVisible(true);
    }

    @Override
    public void onCurrentTimeChanged(Properties2 event)
    {
        Calendar calendar = controller.getCurrentTime();
        int hour = calendar.get(11);
        int minute = calendar.get(12);
        int second = calendar.get(13);
        int year = calendar.get(1);
        int month = calendar.get(2);
        int day = calendar.get(5);
        gridView.getCalendar().set(year, month, day, hour, minute, second);

        int height = gridView.computeHeight();
        Dimension size = new Dimension(getWidth(), height);
        gridScrollPane.getVerticalScrollBar().setUnitIncrement(scrollIncrement);

        gridView.setPreferredSize(size);

        gridView.revalidate();
    }

    @Override
    public void onEntriesChanged(Properties2 event)
    {
    }

    @Override
    public void onBlocksChanged(Properties2 event)
    {
    }

    @Override
    public void onEventsChanged(Properties2 event)
    {
    }

    @Override
    public void onNodesChanged(Properties2 event)
    {
    }

    @Override
    public void onTimelineChanged(Properties2 event)
    {
    }

    @Override
    public void onUndo(Properties2 event)
    {
    }

    @Override
    public void onRedo(Properties2 event)
    {
    }

    @Override
    public void onProjectReloaded(Properties2 event)
    {
        Calendar calendar = controller.getCurrentTime();
        if (calendar == null) {
            calendar = Calendar.getInstance();
        }
        int hour = calendar.get(11);
        int minute = calendar.get(12);
        int second = calendar.get(13);
        int year = calendar.get(1);
        int month = calendar.get(2);
        int day = calendar.get(5);
        gridView.getCalendar().set(year, month, day, hour, minute, second);
        int height = gridView.computeHeight();
        Dimension size = new Dimension(getWidth(), height);
        gridScrollPane.getVerticalScrollBar().setUnitIncrement(scrollIncrement);

        gridView.setPreferredSize(size);

        gridView.revalidate();
    }

    @Override
    public void onDataChanged(Properties2 event)
    {
    }

    @Override
    public void onSessionChanged(Properties2 event)
    {
    }

    @Override
    public void onFilterChanged(Properties2 event)
    {
    }

    @Override
    public void onLayoutChanged(Properties2 event)
    {
    }

    @Override
    public void onSettingsChanged(Properties2 event)
    {
    }

    @Override
    public void onStatusChanged(Properties2 event)
    {
    }

    @Override
    public void onSelectionChanged(Properties2 event)
    {
    }

    @Override
    public void onModelsChanged(Properties2 event)
    {
    }

    @Override
    public void onItemAdded(Properties2 event)
    {
    }

    @Override
    public void onItemRemoved(Properties2 event)
    {
    }

    @Override
    public void onItemUpdated(Properties2 event)
    {
    }

    @Override
    public void onProjectSaved(Properties2 event)
    {
    }

    @Override
    public void onProjectClosed(Properties2 event)
    {
    }

    @Override
    public void onRangeChanged(Properties2 event)
    {
    }
}
