package unnamed;

import java.awt.Component;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import org.apache.logging.log4j.util.Strings;

public class ReportDialog2 implements Supplier<javax.swing.JFrame> {
    final javax.swing.JFrame frame;
    private javax.swing.JPanel contentPanel;
    private javax.swing.JLabel messageLabel;
    private javax.swing.JLabel fileLabel;

    public ReportDialog2(Component parent, FileReport fileReport) {
        String frameTitle = new StringBuilder(strings[17])
                .append(fileReport.getTitle())
                .append(strings[18]).toString();
        frame = new javax.swing.JFrame(frameTitle);

        contentPanel = new javax.swing.JPanel();
        frame.setContentPane(contentPanel);
        contentPanel.setBorder(new javax.swing.border.EmptyBorder(5, 5, 5, 5));
        contentPanel.setLayout(new net.miginfocom.swing.MigLayout("", strings[2], strings[3]));

        final java.awt.Dimension screenSize =
                java.awt.Toolkit.getDefaultToolkit().getScreenSize();

        JPanel messagePanel = new javax.swing.JPanel();
        messagePanel.setLayout(new net.miginfocom.swing.MigLayout("", strings[7], strings[4]));
        int[] flags1 = MainWindow3.getFlags();

        contentPanel.add(messagePanel, strings[15]);

        messageLabel = new javax.swing.JLabel(strings[12]);
        messagePanel.add(messageLabel, strings[9]);

        Path fileName = fileReport.getPath().getFileName();
        String labelText = new StringBuilder(strings[0])
                .append(fileName)
                .append(strings[5])
                .append(strings[6]).toString();
        fileLabel = new javax.swing.JLabel(labelText);
        fileLabel.setToolTipText(fileReport.getPath().toString());
        messagePanel.add(fileLabel, strings[8]);

        fileLabel.addMouseListener(new FileLabelClickListener(this, fileReport));

        JPanel categoriesScrolled = new javax.swing.JPanel();
        JScrollPane categoriesInVerticalScrollPane =
                new javax.swing.JScrollPane(categoriesScrolled);
        categoriesInVerticalScrollPane.setViewportBorder(
                new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 0)));
        categoriesInVerticalScrollPane.setHorizontalScrollBarPolicy(
                javax.swing.ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
        javax.swing.JScrollBar vertical = categoriesInVerticalScrollPane.getVerticalScrollBar();
        vertical.setUnitIncrement(10 * vertical.getUnitIncrement());

        categoriesScrolled.setLayout(new javax.swing.BoxLayout(
                categoriesScrolled, javax.swing.BoxLayout.Y_AXIS));

        setMessage(new StringBuilder(strings[1]).append(fileReport.getTitle()).toString());

        addCategories(fileReport.getIndex(), categoriesScrolled);
        categoriesScrolled.add(javax.swing.Box.createVerticalGlue());

        contentPanel.add(categoriesInVerticalScrollPane, strings[10]);

        javax.swing.JLabel header = new javax.swing.JLabel(strings[11]);
        header.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        categoriesInVerticalScrollPane.setColumnHeaderView(header);

        final JPanel navigationPanel = new javax.swing.JPanel();
        contentPanel.add(navigationPanel, strings[13]);
        navigationPanel.setLayout(new javax.swing.BoxLayout(
                navigationPanel, javax.swing.BoxLayout.X_AXIS));

        navigationPanel.add(javax.swing.Box.createHorizontalGlue());
        final JButton okButton = new javax.swing.JButton(
                Messages.format(strings[16]));
        okButton.addActionListener(actionEvent -> frame.setVisible(false));

        navigationPanel.add(okButton);

        frame.pack();
        frame.setLocationRelativeTo(parent);

        frame.setSize(new java.awt.Dimension(
                screenSize.width / 3,
                2 * screenSize.height / 3));
        if (Session.getCurrent() != null) {
            MainWindow3.setFlags(new int[1]);
        }
    }

    public void show() {
        frame.setVisible(true);
        frame.toFront();
        frame.repaint();
        frame.requestFocus();
    }

    private void addCategories(final ItemIndex fileIndex,
                               final JPanel container) {
        int[] flags1 = MainWindow3.getFlags();
        for (final Category category : Category.values()) {
            if (fileIndex == null) {
                Log.logger.error(strings[14]);
                if (flags1 != null) {
                    return;
                }
            }
            List<Item3> items = fileIndex.itemsIn(category);

            int count = 0;
            List<Item3> shownItems = new ArrayList<>();
            for (final Item3 item : items) {
                if (!item.isHidden()) {
                    count++;
                    shownItems.add(item);
                }
            }
            if (count != 0) {
                addGroup(container, category, count, shownItems);
            }
        }
    }

    private void addGroup(JPanel parent, Category category, int count,
                          List<Item3> itemNumbers) {
        int[] flags = MainWindow3.getFlags();
        final CategoryLabel categoryLabel = new CategoryLabel(category);
        int[] flags1 = flags;
        final StringBuilder labelBuilder = new StringBuilder()
                .append(CategoryLabel.countLabel(count));

        String groupName = "";
        List<Integer> sameGroupNumbers = new ArrayList<>();
        for (final Item3 itemNumber : itemNumbers) {
            if (!Strings.isEmpty(groupName) && !groupName.equals(itemNumber.getGroup())) {
                if (Strings.isNotEmpty(groupName)) {
                    labelBuilder.append(CategoryLabel.groupLabel(groupName))
                            .append(CategoryLabel.numbersLabel(sameGroupNumbers));
                }
                sameGroupNumbers.clear();
            }
            sameGroupNumbers.add(itemNumber.getNumber());
            groupName = itemNumber.getGroup();
        }
        labelBuilder.append(CategoryLabel.groupLabel(groupName))
                .append(CategoryLabel.numbersLabel(sameGroupNumbers));

        categoryLabel.setText(labelBuilder.toString());
        parent.add(categoryLabel);
    }

    public void setMessage(final String line) {
        setMessages(new String[] { line });
    }

    public String getMessage() {
        return messageLabel.getText();
    }

    public void setMessages(final String[] lines) {
        int[] flags = MainWindow3.getFlags();
        final StringBuilder builder = new StringBuilder("");
        for (final String line : lines) {
            builder.append(line + "\n");
        }
        messageLabel.setText(builder.toString());
        messageLabel.repaint();
    }

    @Override public javax.swing.JFrame get() {
        return frame;
    }

    private static final String[] strings;
    // decodes the string table: two runs of length-prefixed chunks, each XORed with a run key and a 7-step cycle
    static {
        String[] decoded = new String[19];
        int count = 0;
        String packed = ";Z_>^&;n^Ni\u0012$\b9\fA[E7[v\u001at\u0012D5\u0012\u0006\\UY<EE\n\\op4@w\nZiv\u0004\\op\u000e\u0004;\u001d^m\u0017'\u001aH?[{\u0016'FDs]h\u0018i\u001b\u0017|Zl\u0010k\f\u0006\\UY<EE\u0004p@J#\u0004p@J#";
        int packedLength = packed.length();
        char chunkLength = 15;
        int offset = -1;
        int runKey = 112;
        boolean secondRun = false;
        while (true) {
            offset++;
            char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
            int index = 0;
            do {
                int step;
                switch (index % 7) {
                    case 0:
                        step = 119;
                        break;
                    case 1:
                        step = 66;
                        break;
                    case 2:
                        step = 91;
                        break;
                    case 3:
                        step = 35;
                        break;
                    case 4:
                        step = 66;
                        break;
                    case 5:
                        step = 104;
                        break;
                    default:
                        step = 13;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (runKey ^ step));
                index++;
            } while (index < chars.length);
            decoded[count++] = new String(chars).intern();
            offset += chunkLength;
            if (offset < packedLength) {
                chunkLength = packed.charAt(offset);
                continue;
            }
            if (secondRun) {
                break;
            }
            secondRun = true;
            packed = "6\u0016\u0012rHn\\#\u0005\r\u0014\u0017\r\u0013a\r L\"D\u001f|D-J%\u0001\u001aj\u00167\u0006\u0003\u0001\rj\u0016:\u00056\u0016\u0012r\u001c\u001c\u0005\f\u0018%\u0016+[>\u0016\t%\f/Xq\n\u0012%\r:N<D\u0014k\u0000+S\u000b6\u0016\u0012r\u001cb\u000b&\u0016\u001cu\u0002\u001e/\b\u0003\u0001\rj\u0016:\u0011q\u000bqI]c\r O8\n\u001av";
            packedLength = packed.length();
            chunkLength = 10;
            offset = -1;
            runKey = 38;
        }
        strings = decoded;
    }
}
