package unnamed;

import java.io.PrintStream;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.jar.Attributes;
import java.util.jar.Manifest;

public class VersionInfo2 {
    public static final String fileName;
    public static final String tempPrefix;
    public static final Path dataDir;
    private static final String keyName;
    private static final String EMPTY_STRING = "";
    private static String buildTime;
    private static String versionString;
    private static String attributeText;

    public static final boolean enabled = true;

    /* *********************************************
     *             S T R I N G   D A T A           *
     * ********************************************* */

    private static final String[] stringTable;

    static {
        String[] string = new String[33];
        int si = 0;
        String x = "fLtx\u0018\u0001n\t.F*(\u0019\b;:\u0012\u00076Q23\u0004\t0\u0006\u0011Z4<\u0019\u0015\u0005&G-/\n\u0010fLyu\u0019\u001b(*L02\u0005^{0\u0016\u0006fLu}N\r\u000bf[wx\u000fP{'\u0011|9\b\u0011Z/4\u0018\u00171-\u0001n%\u0011Z89\u0002\u00109cK18K\b;1L02\u0005^81P4}\u001f\u0016;cR83\u0002\u0018;0K\n\u0001J01\u000fS\n*R<\u0001n\u0005.^32\u0019\b\u000eF\n(\u0019\b;:\u0002y\u001f";

        int n = x.length();
        int i = -1, j, l;
        char delim, xi = '\u0005';

        o:
        while (true) {

            // tokenScan
            l = 40;
            i++;
            String y = x.substring(i, i + xi);
            j = -1;

            while (true) {
                // decode the current token
                char[] cp = y.toCharArray();
                int k = 0;
                do {
                    switch (k % 7) {
                        case 0:
                            delim = 107;
                            break;
                        case 1:
                            delim = 23;
                            break;
                        case 2:
                            delim = 113;
                            break;
                        case 3:
                            delim = 117;
                            break;
                        case 4:
                            delim = 67;
                            break;
                        case 5:
                            delim = 86;
                            break;
                        default:
                            delim = 118;
                            break;
                    }
                    cp[k] ^= delim ^ l;
                    k++;
                } while (k < cp.length);

                string[si++] = new String(cp).intern();
                i += xi;

                if (j == 0) {
                    // if last token
                    if (i >= n) {
                        stringTable = string;

                        tempPrefix = stringTable[2];
                        keyName = stringTable[30];
                        fileName = new StringBuilder(stringTable[19]).append(Settings3.ProductInfo.getName()).toString();
                        dataDir = Paths.get(stringTable[28], fileName);
                        versionString = stringTable[25];
                        buildTime = stringTable[29];

                        break o;
                    }
                    xi = x.charAt(i);
                } else {
                    if (i < n) {
                        xi = x.charAt(i);
                        continue o;
                    }
                    // first block done, go on with the second one
                    x = "\u001f\b\u007f7{YhyJK\u0005G=M^7\u0005B/\\Or\u0001\u001f\u000e\u0012fLIljC]>EIt{\u0006\u0007d+Z_s`A\u0001\u001f\u0005\u0003`\u0018\u0002*\u0001\u001f\u0005P;A@~\u0004V/\\M\u0007G CBuxA\u0007D+Z_s`A\u0005_'FCh\u0010K7QU7Bb\u001f*L\fRG\u0015_#";
                    n = x.length();
                    xi = '\u0001';
                    i = -1;
                }
                l = 89;
                i++;
                y = x.substring(i, i + xi);
                j = 0;
            }
        }
    }

    public static String getAttributeText() {
        return attributeText;
    }

    public static String getLabel() {
        return stringTable[18];
    }

    public static String getPrefix() {
        return EMPTY_STRING;
    }

    public static String getBuildTime() {
        return buildTime;
    }

    public static String getVersionString() {
        return versionString;
    }

    private VersionInfo2() { }

    public static void loadManifest(Manifest man) {
        PrintStream out = System.out;
        out.println(stringTable[11]);
        int flag = ControlFlags.value();
        String ver = stringTable[3], rev = "";
        String rem = null;
        Attributes atts = man.getEntries().get(stringTable[15]);
        if (atts != null) {
            List<String> dataList = new ArrayList<>(atts.size());

            for (Map.Entry<Object, Object> mapEntry : atts.entrySet()) {
                String k = mapEntry.getKey().toString();
                String t = mapEntry.getValue().toString();
                dataList.add(k + stringTable[16] + t);

                // with a zero flag a match also fills the fields of the later keys
                if (k.equals(stringTable[12])) {
                    buildTime = t;
                    if (flag != 0) continue;
                    rev = t;
                    ver = t;
                    rem = t;
                } else if (k.equals(stringTable[9])) {
                    rev = t;
                    if (flag != 0) continue;
                    ver = t;
                    rem = t;
                } else if (k.equals(stringTable[23])) {
                    ver = t;
                    if (flag != 0) continue;
                    rem = t;
                } else if (k.equals(stringTable[4])) {
                    rem = t;
                }
            }
            dataList.sort((a, b) -> a.compareTo(b));
            attributeText = String.join("\n", dataList);
            versionString = String.format(stringTable[6], ver, rev);
        }
        if (rem != null && !rem.equals(EMPTY_STRING))
            versionString = String.format(stringTable[7], versionString, rem);
    }

    public static void loadProperties(Properties props, Properties props2, Properties props3) {
        int major = Integer.parseInt(props2.getProperty(stringTable[14], EMPTY_STRING)),
                minor = Integer.parseInt(props2.getProperty(stringTable[31], EMPTY_STRING)),
                patch = Integer.parseInt(props2.getProperty(stringTable[20], EMPTY_STRING)),
                build = Integer.parseInt(props3.getProperty(stringTable[27], EMPTY_STRING));

        String extra = props2.getProperty(stringTable[5], EMPTY_STRING);

        versionString = String.format(stringTable[8], major, minor, patch, build);
        if (extra != null && !extra.equals(EMPTY_STRING))
            versionString = String.format(stringTable[0], versionString, extra);
        buildTime = new SimpleDateFormat(stringTable[32]).format(new Date());
        versionString += stringTable[22];
    }
}
