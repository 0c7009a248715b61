package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.nio.file.Path;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.KeyStroke;

@SuppressWarnings("serial")
public
class TextDetailDialog extends JDialog {

    private static final String[] messages;

    public static final Dimension initialSize;

    public static final Dimension expandedSize;

    public static final Dimension collapsedSize;

    public static final Dimension maximumSize;

    public static final Dimension preferredSize;

    private JScrollPane detailScrollPane;

    private JTextArea detailArea;

    ActionListener closeListener = e -> this.hideDialog(e);

    public TextDetailDialog(final String windowTitle, final String message, final String detailsMessage,
                            final Window owner) {
        super(owner, ModalityType.APPLICATION_MODAL);
        final String flag = RuntimeFlag.value();
        final String messText = message;
        if (owner != null) {
            setLocationRelativeTo(owner);
        }
        final KeyStroke escapeKS = KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0);
        rootPane.registerKeyboardAction(closeListener, escapeKS, JComponent.WHEN_IN_FOCUSED_WINDOW);
        setMinimumSize(initialSize);
        setTitle(windowTitle);
        final JTextArea messageArea = new JTextArea();
        messageArea.setEditable(false);
        if (messText != null) {
            messageArea.setText(messText);
            if (flag == null) {
                messageArea.setText("");
            }
        } else {
            messageArea.setText("");
        }
        final JButton closeButton = new JButton(messages[0 + 2 + 1]);
        final JButton detailsButton = new JButton(messages[0 + 2 + 1 + 1]);
        final JPanel buttonPanel = new JPanel();
        buttonPanel.add(closeButton);
        buttonPanel.add(detailsButton);
        final JPanel messagePanel = new JPanel();
        messagePanel.setLayout(new BorderLayout());
        messagePanel.add(messageArea, messages[11]);
        messagePanel.add(buttonPanel, messages[1]);
        getContentPane().add(messagePanel, messages[7]);
        detailScrollPane = new JScrollPane();
        getContentPane().add(detailScrollPane, messages[12]);
        detailArea = new JTextArea();
        detailArea.setEditable(false);
        if (detailsMessage != null) {
            detailArea.setText(detailsMessage);
            if (flag == null) {
                detailArea.setText("");
            }
        } else {
            detailArea.setText("");
        }
        detailScrollPane.setViewportView(detailArea);
        detailScrollPane.setVisible(false);

        closeButton.addActionListener(e -> {
            setVisible(false);
        });
        detailsButton.addActionListener(e -> {
            final String toggleFlag = RuntimeFlag.value();
            boolean collapsed = false;
            if (detailScrollPane.isVisible()) {
                detailScrollPane.setVisible(false);
                detailsButton.setText(messages[10]);
                setMinimumSize(collapsedSize);
                collapsed = toggleFlag != null;
            }
            // Without the flag the details are shown again
            if (!collapsed) {
                detailScrollPane.setVisible(true);
                detailsButton.setText(messages[5]);
                setMinimumSize(expandedSize);
                setMaximumSize(maximumSize);
            }
            setPreferredSize(preferredSize);
            revalidate();
            repaint();
            pack();
        });

        scrollToTop();
    }

    public void scrollToTop() {
        detailArea.setCaretPosition(0);
    }

    public void saveToFile(final String namePattern) {
        final Path folder = Settings.getInstance().getFilePath().getParent();
        final Date date = new Date();
        final SimpleDateFormat sdf = new SimpleDateFormat(messages[8]);
        String formattedDate = sdf.format(date);
        formattedDate = formattedDate.replace("", "");
        formattedDate = formattedDate.replace("", "");
        final String fileName = namePattern + "" + formattedDate + ExportUtils.FileExtensions.getExtension();
        try (PrintWriter pr = new PrintWriter(new FileWriter(folder.resolve(fileName).toFile(), true))) {
            pr.println(detailArea.getText());
            pr.flush();
        } catch (final IOException e) {
            Log.logger.error(messages[6] + e.getMessage());
            Log.logger.error(Log.stackTraceToString(e));
        }
    }

    public static void main(final String[] args) {
        final String mainMessage = messages[9];

        final String detailMessage = messages[2];

        final TextDetailDialog dialog = new TextDetailDialog(messages[0], mainMessage, detailMessage, null);
        dialog.setVisible(true);
    }

    private void hideDialog(final ActionEvent e) {
        setVisible(false);
    }

    // Decodes the string table in two batches
    static {
        final String[] messArray = new String[13];
        int messArrayInd = 0;
        String encryptedStrings = "=E\u0012\u0014K\u000f\u0014\u0005*O\u0013\u0001J<-H\u0003UF\u0006\u0013\u0018I\n\u0006\u0002\f\u0001YT\u000e\u0010\u0002\u000e\u0002\nS\u0007\u0012GC\u0006\u000bEF\u0006J\f\u0010\u0017\u0000\u000e\u0010P\u0006Ist\u000e\u0010[C\u0004\u0018NF\u0017GC\u000b\u0016N\u0001[\u0005:L\t\u0006G\n=E\u0012\u0014K\u000f\u0014Y\u001eX\n=E\u0012\u0014K\u000f\u0014Y\u001cZ\u0019:A\b\u001bM\u0017G\nA\u0010\u0010\u0002\u0017\u000f\u001c\u0000\u0002\u0010V\u0002\u000e\u0015S\\U";
        int bytes = encryptedStrings.length();
        char len = 7;
        int lastInd = -1;
        int key = 38;
        boolean secondBatch = false;

        while (true) {
            lastInd++;
            final char[] intArray = encryptedStrings.substring(lastInd, lastInd + len).toCharArray();
            int ind = 0;
            do {
                final int mask;
                switch (ind % 7) {
                case 0:
                    mask = 95;
                    break;
                case 1:
                    mask = 6;
                    break;
                case 2:
                    mask = 64;
                    break;
                case 3:
                    mask = 83;
                    break;
                case 4:
                    mask = 4;
                    break;
                case 5:
                    mask = 69;
                    break;
                default:
                    mask = 65;
                    break;
                }
                intArray[ind] = (char) (intArray[ind] ^ (key ^ mask));
                ind++;
            } while (ind < intArray.length);
            final String value = new String(intArray).intern();
            messArray[messArrayInd++] = value;
            if ((lastInd = lastInd + len) < bytes) {
                len = encryptedStrings.charAt(lastInd);
                continue;
            }
            if (secondBatch) {
                break;
            }
            encryptedStrings = "\u000fw,9r\u000f8a'4W\u0016;%5\u0016\u0005w6,23\u0012w3(n36/\u007f~%{+/$v;):/7 l~4u.\u007f,y'mm:158*\":01.o~,x4*56\n\u0005}*,s7,a&`\u0006\u0002}09\u007f)\u0006\u0002}09\u007f)";
            bytes = encryptedStrings.length();
            len = 5;
            lastInd = -1;
            key = 30;
            secondBatch = true;
        }
        messages = messArray;
        initialSize
                = new Dimension(350, 100);
        expandedSize
                = new Dimension(350, 250);
        collapsedSize
                = new Dimension(350, 100);
        maximumSize
                = new Dimension(800, 600);
        preferredSize
                = new Dimension(350, 80);
    }

}
