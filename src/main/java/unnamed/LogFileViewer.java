package unnamed;

import java.awt.Dimension;
import java.awt.Font;
import java.io.File;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Date;
import java.util.concurrent.atomic.AtomicBoolean;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextPane;
import javax.swing.ScrollPaneConstants;

import org.apache.logging.log4j.Logger;

/**
 * Dialogs for locating a log file and showing its content.
 */
public class LogFileViewer{
    private static final Path logPath;
    private static final String[] strings;
    private static Session[] handles;
static{
    // Decodes the string table: length-prefixed segments in two blocks, each XOR-masked with its own key
    String[] nullText = new String[17];
    int jj = 0;
    String t = "<]\u0019{'x\u001a\u0014[UrhxS\u0004WW\u00047JPc\b>]^7.vV\u0017\u0002\u001dY\u0005\u001bQVy;\u00047JPc\n?]Wx;o[\u0011W]\u0004\u0017JPc 6]\u0019n'j\u001a\u0005SWchkURWA~<?N\u001aW\u0019g:p]\u0000ST(";
    int l = "<]\u0019{'x\u001a\u0014[UrhxS\u0004WW\u00047JPc\b>]^7.vV\u0017\u0002\u001dY\u0005\u001bQVy;\u00047JPc\n?]Wx;o[\u0011W]\u0004\u0017JPc 6]\u0019n'j\u001a\u0005SWchkURWA~<?N\u001aW\u0019g:p]\u0000ST(".length();
    char la = 17;
    setHandles(null);
    int j = -1;
    int key = 92;
    boolean lastBlock = false;
    while (true) {
        j++;
        char[] chars = t.substring(j, j + la).toCharArray();
        int index = 0;
        do {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 46;
                    break;
                case 1:
                    mask = 110;
                    break;
                case 2:
                    mask = 101;
                    break;
                case 3:
                    mask = 75;
                    break;
                case 4:
                    mask = 20;
                    break;
                case 5:
                    mask = 67;
                    break;
                default:
                    mask = 102;
                    break;
            }
            chars[index] = (char) (chars[index] ^ (key ^ mask));
            index++;
        } while (index < chars.length);
        nullText[jj++] = new String(chars).intern();
        if ((j += la) < l) {
            la = t.charAt(j);
            continue;
        }
        if (lastBlock) {
            break;
        }
        t = "\u0011p4V\nU79vx_EEv,?rU\u0010\\sq\b\u0013ps\u001a\u0003[{:\u0002\u0010T\b\u001cpzN\f\\b:\u00043psI\u0012\u007fw{V\u0001A71p4V\nU79vx_\f\u0013ps\u001a\u0003]{;zf\u0000E\n+zlNJB{>vz";
        l = "\u0011p4V\nU79vx_EEv,?rU\u0010\\sq\b\u0013ps\u001a\u0003[{:\u0002\u0010T\b\u001cpzN\f\\b:\u00043psI\u0012\u007fw{V\u0001A71p4V\nU79vx_\f\u0013ps\u001a\u0003]{;zf\u0000E\n+zlNJB{>vz".length();
        la = 22;
        j = -1;
        key = 113;
        lastBlock = true;
    }
    strings = nullText;

    logPath = Paths.get(strings[13]);
}

    /**
     * Shows the content of the given file in a dialog.
     *
     * @param rule the file to show
     * @param context the context that receives the date read from the file
     */
public static void show(Path rule, AppContext context){
        Session[] nonNullIfInvalid = getHandles();new LogFileViewer().showContent(rule, context);
        Session[] nonNullIfInvalid2 = nonNullIfInvalid;if (Session.getActive() != null) setHandles(new Session[2]);}

    private void confirmExit(JDialog parent){String[] nullText = strings;
        if (JOptionPane.showOptionDialog(parent,
                Messages.get(nullText[8], new Object[0]),
                Messages.get(nullText[5], new Object[0]),
                JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
                null,
                null,
                null) == JOptionPane.YES_OPTION) {
            System.exit(-2);
        }}

    private void reportDate(Date date, AppContext context){
        if (context != null) {
            String formatted = Settings.getDateFormat().format(date);
            context.setDate(formatted);
        }}

    /**
     * Finds the log file in the log directory.
     *
     * @param conf the context
     * @return the path of the log file, or null if none was found
     */
public static Path findLogFile(AppContext conf){
        Session[] nonNullIfInvalid = getHandles();
        Session[] nonNullIfInvalid2 = nonNullIfInvalid;
        File logFile;
        if (Environment.useWorkingDirectory()){
            logFile = logPath.toFile();
        } else{
            logFile = new File(new StringBuilder(String.valueOf(conf.getHomeDirectory())).append(logPath.toString()).toString());
        }
        Log.logger.info(new StringBuilder(strings[15]).append(logFile.toString()).toString());
        if (logFile.isDirectory()) {
            File[] children = logFile.listFiles();
            int count = children.length;
            int index = 0;
            boolean checkBounds;
            if (nonNullIfInvalid2 != null) {
                Session.setKeys(new String[2]);
                checkBounds = true;
            } else {
                checkBounds = true;
            }
            while (true) {
                if (checkBounds) {
                    if (index >= count) {
                        break;
                    }
                    checkBounds = false;
                } else {
                    File child = children[index];
                    if (conf != null && child.getName().contains(AppContext.getLogFileName())) {
                        return child.toPath();
                    }
                    index++;
                    checkBounds = true;
                }
            }
        }
        Logger logger = Log.logger;StringBuilder sb = new StringBuilder().append(logPath);
        String[] nullText = strings;
        logger.error(sb.append(nullText[14]).toString());
        JOptionPane optionPane = new JOptionPane(
                Messages.get(nullText[9], new Object[0]),
                JOptionPane.PLAIN_MESSAGE,
                JOptionPane.YES_NO_OPTION,
                null,
                new String[]{nullText[11]},
                null);
        JDialog dialog = optionPane.createDialog(Messages.get(nullText[10], new Object[0]));
        dialog.setModal(true);
        dialog.setVisible(true);
        dialog.dispose();
        return null;}

    private void showContent(final Path rule, AppContext conf){Session[] nonNullIfInvalid = getHandles();
        if (rule == null) {
            Log.logger.error(strings[0]);
            return;
        }

        JTextPane ta = new JTextPane();
        String[] nullText = strings;
        ta.setContentType(nullText[16]);
        ta.setFont(new Font(nullText[6], 0, 15));
        ta.setEditable(false);
        ta.setText(FileReader2.read(rule));
        JScrollPane scroll = new JScrollPane(ta);
        scroll.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER);
        scroll.setPreferredSize(new Dimension(400, 300));
        String iconSet = nullText[4];
        AtomicBoolean closeRequested = new AtomicBoolean(false);
        JButton exit = new JButton(Messages.get(nullText[1], new Object[0]));
        exit.setIcon(ImageIcons.loadIcon(iconSet, nullText[7], 16));
        JButton button = new JButton(Messages.get(nullText[12], new Object[0]));
        button.setIcon(ImageIcons.loadIcon(iconSet, nullText[3], 16));
        JOptionPane optionPane = new JOptionPane(scroll,
                JOptionPane.QUESTION_MESSAGE,
                JOptionPane.OK_CANCEL_OPTION,
                null,
                new Object[]{button, exit},
                null);

        JDialog dialog = optionPane.createDialog(null, Messages.get(nullText[2], new Object[0]));
        exit.addActionListener(e -> confirmExit(dialog));
        button.addActionListener(e -> {
            Date date = Settings.readDate(rule);
            if (date != null) {
                reportDate(date, conf);
            }
            closeRequested.set(true);
            dialog.setVisible(false);
        });
        dialog.setAutoRequestFocus(false);
        // the dialog is shown again until the accept button was pressed
        boolean checkClosed = nonNullIfInvalid == null;
        while (true) {
            if (checkClosed) {
                if (closeRequested.get()) {
                    return;
                }
                checkClosed = false;
                continue;
            }
            dialog.setVisible(true);
            dialog.toFront();
            dialog.setPreferredSize(new Dimension(400, 400));
            Object value = optionPane.getValue();
            checkClosed = true;
        }
    }

public static void setHandles(Session[] handles) {
        LogFileViewer.handles = handles;
    }

public static Session[] getHandles() {
        return handles;
    }
}
