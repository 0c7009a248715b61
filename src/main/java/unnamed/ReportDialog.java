package unnamed;

import java.awt.BorderLayout;
import java.awt.Desktop;
import java.awt.Dialog;
import java.awt.Toolkit;
import java.awt.Window;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLEncoder;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.SwingConstants;
import javax.swing.WindowConstants;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

public class ReportDialog extends JDialog {

    private static final long serialVersionUID = 1L;
    protected final JPanel contentPanel = new JPanel();
    public String description = "";
    protected final ButtonGroup radioGroup = new ButtonGroup();
    private JDialog dialog;
    private static final String[] STRINGS;

    // Decodes the packed string table: each part is XOR-ed with a per-block key and a 7-value mask.
    static {
        String[] strings = new String[61];
        int count = 0;
        String packed = "S\r\u007fw\u0011>q\u0010J=VT:z\u0003W\u007fJ\u001b82\u0006J;\u0013\u0003%w\f\u0003+[\u0011mb\u0010L=_\u0011 2\r@<F\u0006?w\u0006\r+#M\u007fV\u0006?}\u0010\u00030P\u00178`\u0010F;\u001dT\u001d~\u0007B,VT>w\fG\u007fF\u0007msBQ:C\u001b?fL\u0003G\u0011o\u0018\u0011V/C\u001b?f\"N&@\u0001?d\u0007ZqV\f,\u007f\u0012O:\u000f\u0015Q>CXmu\u0003S+\\\u0004m#R\u00191F1WT9z\u0007\u0003-V\u0004\"`\u0016\u0003=JT(?\u000fB6_&V\r\u007fr\u0010)2\u001bL*AT!{\u0001F1P\u0011my\u0007Z\u007fG\u001bmf\nF\u007fA\u0011=}\u0010Wq\u001e!B1]\u001b92\rS:]T9z\u0007\u00032R\u001d!2\u0012Q0T\u0006,\u007fX\u0003\u00196K:\u0013\u0006(b\rQ+\u0013\u0004,u\u0007\u0003>@\u001f>2\u0004L-\t\"\u000fB6_\u0000\"(G\u0011{@K>g\u0000I:P\u0000p7S\u0007,\u0015\u0016\"v\u001b\u001ez\u0000P>\u00051L*G\u001c\u0010\u0005B/_\u0011+fB\u0011o\u001fT:`\u0003S\u0010\u0005B/_\u0011+fB\u0011o\u001fT:`\u0003S\u0010\u0005B/_\u0011+fB\u0010o\u001fT:`\u0003S\u0006!F1G\u0011?\u0002h)*-Q\u007f@\u0011#vBW7VT?w\u0012L-GT:{\u0016K\u007fJ\u001b8`BN>Z\u0018mb\u0010L8A\u0015 (\bK\u001fp[\u0000 ~\\2*F3_\u001bm7\u0011\u0003,F\u0004=}\u0010Ws9~9z\u0007\u0003/A\u001b*`\u0003N\u007fA\u0011=}\u0010W:WT,|BF-A\u001b?<h\t4F-@\u001d\"|X\u0003\u0001h-P\r\u007fc\u0015>f\u0007\u0003+[\u0011m`\u0007S0A\u0000m:\u000bW\u007fZ\u0007m}\f\u0003+[\u0011mq\u000eJ/Q\u001b,`\u0006\nq\u00029~\u0014-S:]T9z\u0007\u0003-V\u0004\"`\u0016\u0003/R\u0013(\b9D-\\\u0003\u0010I?\b\u0001F3_T|2R9P\r\u007fc\u0015>f\u0007\u0003+[\u0011m~\u000b@:]\u0017(2\u0006F+R\u001d!aB\u000b+[\u001142\u0003Q:\u0013\u001b#2\u0016K:\u0013\u0017!{\u0012A0R\u0006);L\u0010\u0005B/_\u0011+fB\u0011o\u001fT:`\u0003S\u0006^K+^\u0018s\u0010\u0005B/_\u0011+fB\u0010o\u001fT:`\u0003S\u0016+M)R\u0018$vBN>Z\u0018ms\u0006G-V\u0007>(B";
        int packedLength = "S\r\u007fw\u0011>q\u0010J=VT:z\u0003W\u007fJ\u001b82\u0006J;\u0013\u0003%w\f\u0003+[\u0011mb\u0010L=_\u0011 2\r@<F\u0006?w\u0006\r+#M\u007fV\u0006?}\u0010\u00030P\u00178`\u0010F;\u001dT\u001d~\u0007B,VT>w\fG\u007fF\u0007msBQ:C\u001b?fL\u0003G\u0011o\u0018\u0011V/C\u001b?f\"N&@\u0001?d\u0007ZqV\f,\u007f\u0012O:\u000f\u0015Q>CXmu\u0003S+\\\u0004m#R\u00191F1WT9z\u0007\u0003-V\u0004\"`\u0016\u0003=JT(?\u000fB6_&V\r\u007fr\u0010)2\u001bL*AT!{\u0001F1P\u0011my\u0007Z\u007fG\u001bmf\nF\u007fA\u0011=}\u0010Wq\u001e!B1]\u001b92\rS:]T9z\u0007\u00032R\u001d!2\u0012Q0T\u0006,\u007fX\u0003\u00196K:\u0013\u0006(b\rQ+\u0013\u0004,u\u0007\u0003>@\u001f>2\u0004L-\t\"\u000fB6_\u0000\"(G\u0011{@K>g\u0000I:P\u0000p7S\u0007,\u0015\u0016\"v\u001b\u001ez\u0000P>\u00051L*G\u001c\u0010\u0005B/_\u0011+fB\u0011o\u001fT:`\u0003S\u0010\u0005B/_\u0011+fB\u0011o\u001fT:`\u0003S\u0010\u0005B/_\u0011+fB\u0010o\u001fT:`\u0003S\u0006!F1G\u0011?\u0002h)*-Q\u007f@\u0011#vBW7VT?w\u0012L-GT:{\u0016K\u007fJ\u001b8`BN>Z\u0018mb\u0010L8A\u0015 (\bK\u001fp[\u0000 ~\\2*F3_\u001bm7\u0011\u0003,F\u0004=}\u0010Ws9~9z\u0007\u0003/A\u001b*`\u0003N\u007fA\u0011=}\u0010W:WT,|BF-A\u001b?<h\t4F-@\u001d\"|X\u0003\u0001h-P\r\u007fc\u0015>f\u0007\u0003+[\u0011m`\u0007S0A\u0000m:\u000bW\u007fZ\u0007m}\f\u0003+[\u0011mq\u000eJ/Q\u001b,`\u0006\nq\u00029~\u0014-S:]T9z\u0007\u0003-V\u0004\"`\u0016\u0003/R\u0013(\b9D-\\\u0003\u0010I?\b\u0001F3_T|2R9P\r\u007fc\u0015>f\u0007\u0003+[\u0011m~\u000b@:]\u0017(2\u0006F+R\u001d!aB\u000b+[\u001142\u0003Q:\u0013\u001b#2\u0016K:\u0013\u0017!{\u0012A0R\u0006);L\u0010\u0005B/_\u0011+fB\u0011o\u001fT:`\u0003S\u0006^K+^\u0018s\u0010\u0005B/_\u0011+fB\u0010o\u001fT:`\u0003S\u0016+M)R\u0018$vBN>Z\u0018ms\u0006G-V\u0007>(B".length();
        char partLength = 51;
        int position = -1;
        int key = 63;
        boolean lastBlock = false;
        while (true) {
            position++;
            char[] chars = packed.substring(position, position + partLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 93;
                        break;
                    case 1:
                        mask = 28;
                        break;
                    case 2:
                        mask = 96;
                        break;
                    case 3:
                        mask = 12;
                        break;
                    case 4:
                        mask = 75;
                        break;
                    case 5:
                        mask = 114;
                        break;
                    default:
                        mask = 45;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (key ^ mask));
                index++;
            } while (index < chars.length);
            strings[count++] = new String(chars).intern();
            if ((position += partLength) < packedLength) {
                partLength = packed.charAt(position);
                continue;
            }
            if (lastBlock) {
                break;
            }
            packed = "@\u0000ni;#G1X+qNEa<MdsH\nw8M)#U\u000b5 @!#M\u0000wtX%d__\tQ1\\%jV\u0016/t\u0010r5X(f\\\u00115g\u0018h#M\u0017t$/&z\b\u0000fI\u0006g=J!#N\rpt[0fJ\u00165 @%w\u001a\tp5LdwUEa<MdsH\nw8M)-\u0004b&I4\u0013!z\b\u0017fT\u00015 @!#H\u0000e;Z0-\u000fb&I4/\u001a\u0002t$\\+s\u001aT%\u0006N3Z+tg<A<MdoS\u0006p:K!#Y\n`8LdmU\u001156MdbY\u0011|\"I0f^K5\u0004D!bI\u00005'M*g\u001a\u0010ftIdq_\u0015z&\\j\u0018y=K!mY\u0000U9Q7vH\u0013p-\u0006!{[\be8M\u001bX-{1qL\u0000lq\u001atsH\nw8M)&\bUg1X+qN\rQ1['qS\u0015a=G*9\u001a\u0010r5X(f\\\u00115f\u0018h#M\u0017t$\u0004b&I4\r|7G*p\u0015\u0007` \\+mI\u001aB&A0f\u001a\u0004{tMin[\fyt\\+#I\u0010e$G6w\u0010G1X+qNEttX6lX\tp9\u0010r5X(f\\\u00115f\u0018h#M\u0017t$\u0005V8G7f\u0005v8G7f\u0016G1X+qNEz:\b0k_Eb1Jds[\u0002p\u00025|<]1D(l\u001a@ftD-`_\u000bv1\b0f[\b9^\"0k_Ey=K!mY\u000057G1o^E{;\\da_Et7\\-u[\u0011p0\u0006N\u0002N\t#B&A0f\u001a\u0004{tMin[\fyt\\+#N\rptD-`_\u000bv1\b0f[\b0L;]6#^\u0000s5](w\u001a\bt=DdsH\nr&I)#U\u0015p:[dtS\u0011}t\\,f\u001a\u0017p$G6w\u0014\u001dV5F*lNEz$M*#N\rptZ!sU\u0017atX%d__5\u0006v5F'fV\u0010r5X(f\\\u00115g\u0018h#M\u0017t$";
            packedLength = "@\u0000ni;#G1X+qNEa<MdsH\nw8M)#U\u000b5 @!#M\u0000wtX%d__\tQ1\\%jV\u0016/t\u0010r5X(f\\\u00115g\u0018h#M\u0017t$/&z\b\u0000fI\u0006g=J!#N\rpt[0fJ\u00165 @%w\u001a\tp5LdwUEa<MdsH\nw8M)-\u0004b&I4\u0013!z\b\u0017fT\u00015 @!#H\u0000e;Z0-\u000fb&I4/\u001a\u0002t$\\+s\u001aT%\u0006N3Z+tg<A<MdoS\u0006p:K!#Y\n`8LdmU\u001156MdbY\u0011|\"I0f^K5\u0004D!bI\u00005'M*g\u001a\u0010ftIdq_\u0015z&\\j\u0018y=K!mY\u0000U9Q7vH\u0013p-\u0006!{[\be8M\u001bX-{1qL\u0000lq\u001atsH\nw8M)&\bUg1X+qN\rQ1['qS\u0015a=G*9\u001a\u0010r5X(f\\\u00115f\u0018h#M\u0017t$\u0004b&I4\r|7G*p\u0015\u0007` \\+mI\u001aB&A0f\u001a\u0004{tMin[\fyt\\+#I\u0010e$G6w\u0010G1X+qNEttX6lX\tp9\u0010r5X(f\\\u00115f\u0018h#M\u0017t$\u0005V8G7f\u0005v8G7f\u0016G1X+qNEz:\b0k_Eb1Jds[\u0002p\u00025|<]1D(l\u001a@ftD-`_\u000bv1\b0f[\b9^\"0k_Ey=K!mY\u000057G1o^E{;\\da_Et7\\-u[\u0011p0\u0006N\u0002N\t#B&A0f\u001a\u0004{tMin[\fyt\\+#N\rptD-`_\u000bv1\b0f[\b0L;]6#^\u0000s5](w\u001a\bt=DdsH\nr&I)#U\u0015p:[dtS\u0011}t\\,f\u001a\u0017p$G6w\u0014\u001dV5F*lNEz$M*#N\rptZ!sU\u0017atX%d__5\u0006v5F'fV\u0010r5X(f\\\u00115g\u0018h#M\u0017t$".length();
            partLength = 5;
            position = -1;
            key = 72;
            lastBlock = true;
        }
        STRINGS = strings;
    }

    public static void openMailto(String subject, String address, String body)
            throws IOException, URISyntaxException {
        String uriStr = String.format(STRINGS[9], subject, urlEncode(address), urlEncode(body));
        Desktop desktop = Desktop.getDesktop();
        desktop.browse(new URI(uriStr));
    }

    private static final String urlEncode(String s) {
        try {
            String string = URLEncoder.encode(s, STRINGS[31]);
            return string.replace("+", STRINGS[2]);
        } catch (UnsupportedEncodingException ex) {
            throw new RuntimeException(ex);
        }
    }

    public ReportDialog(JDialog parent, boolean primary, String details, String description, AppInfo appInfo) {
        super(parent);
        setResizable(false);
        setType(Window.Type.UTILITY);
        setTitle(Translator.translate(STRINGS[48]));
        dialog = this;
        setModalityType(Dialog.ModalityType.APPLICATION_MODAL);
        setDefaultCloseOperation(WindowConstants.DISPOSE_ON_CLOSE);
        this.description = description;
        initContent(primary, details, appInfo);
        pack();
        setLocationRelativeTo(parent);
    }

    protected void initContent(boolean primary, String details, AppInfo appInfo) {
        setBounds(100, 100, 672, 425);
        getContentPane().setLayout(new BorderLayout());
        contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
        getContentPane().add(contentPanel, STRINGS[14]);
        contentPanel.setLayout(new MigLayout("", STRINGS[39], STRINGS[55]));
        String info = Translator.translate(STRINGS[1]);
        if (!primary) {
            info = Translator.translate(STRINGS[40]);
        }
        JLabel label = new JLabel(info);
        contentPanel.add(label, STRINGS[36]);

        addSections(primary, details, appInfo);
        addButtons();
    }

    protected void addButtons() {
        JPanel panel = new JPanel();
        getContentPane().add(panel, STRINGS[10]);
        JButton closeButton = new JButton(Translator.translate(STRINGS[50]));
        closeButton.setActionCommand(STRINGS[51]);
        closeButton.addActionListener(event -> dialog.dispose());
        panel.setLayout(new MigLayout("", STRINGS[24], STRINGS[22]));
        closeButton.setIcon(IconLoader.loadIcon(STRINGS[46], STRINGS[59], 16));
        panel.add(closeButton, STRINGS[25]);
        getRootPane().setDefaultButton(closeButton);
    }

    private void addSections(boolean primary, String details, AppInfo appInfo) {
        JLabel panel1Title = new JLabel(Translator.translate(STRINGS[32]));
        contentPanel.add(panel1Title, STRINGS[4]);
        addRadioOptions(primary, appInfo);
        addReportOptions(primary, details, appInfo);
    }

    protected void addRadioOptions(boolean primary, AppInfo appInfo) {
        JRadioButton panel1SelectedOption = new JRadioButton(Translator.translate(STRINGS[52]));
        panel1SelectedOption.setSelected(true);
        radioGroup.add(panel1SelectedOption);
        contentPanel.add(panel1SelectedOption, STRINGS[45]);
        URL url = appInfo.getReportUrl(primary);
        String txt = STRINGS[28] + Translator.translate(STRINGS[23]) + STRINGS[53] + url.getHost() + STRINGS[17];
        JButton openButton = new JButton(txt);
        openButton.setVerticalAlignment(SwingConstants.TOP);
        openButton.addActionListener(event -> {
            String content = appInfo.getReportTemplate(primary);
            copyAndBrowse(url, content);
        });
        contentPanel.add(openButton, STRINGS[49]);
        JLabel descriptionList = new JLabel(Translator.translate(STRINGS[8]));
        contentPanel.add(descriptionList, STRINGS[12]);
        JLabel b1Descripiton = new JLabel(Translator.translate(STRINGS[0]));
        contentPanel.add(b1Descripiton, STRINGS[29]);
        String t = Translator.translate(STRINGS[21]);
        if (!primary) {
            t = Translator.translate(STRINGS[26]);
        }
        JLabel b2Descripiton = new JLabel(t);
        contentPanel.add(b2Descripiton, STRINGS[60]);
        JLabel b3Descripiton = new JLabel(Translator.translate(STRINGS[35]));
        contentPanel.add(b3Descripiton, STRINGS[34]);
        String t2 = Translator.translate(STRINGS[37]);
        if (!primary) {
            t2 = Translator.translate(STRINGS[6]);
        }
        JLabel b4Descripiton = new JLabel(t2);
        contentPanel.add(b4Descripiton, STRINGS[13]);
    }

    protected void copyAndBrowse(URL url, String content) {
        StringSelection stringSelection = new StringSelection(content);
        Clipboard clipboard = Toolkit.getDefaultToolkit().getSystemClipboard();
        clipboard.setContents(stringSelection, null);
        try {
            URI uri = url.toURI();
            Desktop desktop = null;
            if (Desktop.isDesktopSupported()) {
                desktop = Desktop.getDesktop();
            }
            if (desktop == null || !desktop.isSupported(Desktop.Action.BROWSE)) {
                return;
            }
            desktop.browse(uri);
            dialog.setVisible(false);
        } catch (Exception e) {
            Log.logger.error(STRINGS[58] + e.getMessage());
        }

    }

    protected void addReportOptions(boolean primary, String details, AppInfo appInfo) {
        JRadioButton panel1SelectedOption = new JRadioButton(Translator.translate(STRINGS[5]));
        radioGroup.add(panel1SelectedOption);
        contentPanel.add(panel1SelectedOption, STRINGS[38]);
        JLabel sendMailDescription = new JLabel(Translator.translate(STRINGS[16]));
        contentPanel.add(sendMailDescription, STRINGS[44]);
        String sendMailButtonTitle = Translator.translate(STRINGS[47]);
        if (!primary) {
            sendMailButtonTitle = Translator.translate(STRINGS[56]);
        }
        JButton sendMailButton = new JButton(sendMailButtonTitle);
        sendMailButton.addActionListener(event -> sendReport(primary, details, appInfo));
        contentPanel.add(sendMailButton, STRINGS[27]);
        JLabel emailServiceSelectHintButton = new JLabel(Translator.translate(STRINGS[57]));
        contentPanel.add(emailServiceSelectHintButton, STRINGS[11]);
    }

    protected void sendReport(boolean primary, String details, AppInfo appInfo) {
        int t = AppInfo.getMailMode();
        try {
            String subject = STRINGS[42];
            String address = "";
            if (primary) {
                address = String.format(Translator.translate(STRINGS[3]), appInfo.getDisplayName());
                if (t == 0) {
                    address = String.format(Translator.translate(STRINGS[41]), appInfo.getDisplayName());
                }
            } else {
                address = String.format(Translator.translate(STRINGS[41]), appInfo.getDisplayName());
            }
            String body = buildBody(primary, details, appInfo);
            openMailto(subject, address, body);
        } catch (IOException e) {
            Log.logger.error(STRINGS[7] + e.getMessage());
        } catch (URISyntaxException e) {
            Log.logger.error(STRINGS[30] + e.getMessage());
        }
    }

    protected String buildBody(boolean primary, String details, AppInfo appInfo) {
        int t = AppInfo.getBodyMode();
        StringBuilder sb = new StringBuilder();
        if (primary) {
            sb.append(String.format(Translator.translate(STRINGS[18]), appInfo.getDisplayName()));
            if (t != 0) {
                sb.append(String.format(Translator.translate(STRINGS[54]), appInfo.getDisplayName()));
            }
        } else {
            sb.append(String.format(Translator.translate(STRINGS[54]), appInfo.getDisplayName()));
        }
        sb.append(STRINGS[15]);
        sb.append(STRINGS[19]);
        sb.append(VersionInfo2.getVersionString());
        sb.append("");
        sb.append(VersionInfo2.getBuildTime());
        sb.append(STRINGS[20]);
        sb.append(appInfo.getEnvironmentInfo());
        sb.append(STRINGS[20]);
        sb.append(appInfo.getRuntimeInfo());
        sb.append(STRINGS[20]);
        sb.append(STRINGS[33]);
        sb.append(details);
        sb.append(STRINGS[20]);
        sb.append(STRINGS[43]);
        sb.append(description);
        sb.append(STRINGS[20]);

        String body = "";
        body = sb.toString();
        return body;
    }
}
