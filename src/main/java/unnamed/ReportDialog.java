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
        String packed = "";
        int packedLength = "".length();
        char partLength = '$';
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
            packed = "";
            packedLength = "".length();
            partLength = '\u0010';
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
            return string.replace("", STRINGS[2]);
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
