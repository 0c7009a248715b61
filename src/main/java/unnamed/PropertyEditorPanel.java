package unnamed;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.event.KeyEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import net.miginfocom.swing.MigLayout;

public class PropertyEditorPanel extends ItemDialog implements
        KeyHandler, MouseListener {

    /**
     * The accounts hashed by name
     */
    HashMap<String, Account> itemsByName = new HashMap<String, Account>();

    private HashMap<String, Editor> groupsByName = new HashMap<String, Editor>();
    ValueRow leftHolder = null;
    ValueRow rightHolder = null;
    private ArrayList<Category2> pendingEntries;
    JComboBox primaryCombo;
    JComboBox secondaryCombo = null;
    private JTextField searchField;
    private JComboBox typeCombo2;
    private JComboBox sortCombo;
    JTextField nameField2;
    private String[] itemNames;
    JComboBox pageCombo;
    JComboBox sectionCombo;
    HashMap<String, Page2> pagesByName = new HashMap<String, Page2>();
    HashMap<String, Page2> sectionsByName = new HashMap<String, Page2>();
    JComboBox rowCombo;
    JComboBox columnCombo;
    CheckRow leftSlot;
    CheckRow rightSlot;
    CheckRow topSlot;
    CheckRow bottomSlot;
    CheckRow centerSlot;
    CheckRow extraSlot;
    JButton applyButton = null;
    JComboBox modeCombo = null;
    ValueRow primaryHolder = null;
    ValueRow secondaryHolder = null;
    private ItemDialog parentPanel = null;
    JTextField valueField = null;
    JCheckBox enabledCheck;
    JButton addButton;
    JButton removeButton;
    JLabel statusLabel;
    JLabel hintLabel;
    JCheckBox autoCheck;
    JRadioButton altRadio = null;
    JPanel contentPanel2;

    private JCheckBox flagCheck;

    JPanel detailPanel;

    ItemDialog detailDialog;

    JCheckBox defaultCheck;

    /**
     * Decoded label, layout and format strings.
     */
    private static final String[] STRINGS;

    static {
        // The strings are kept in two encoded blocks. Each chunk is preceded by its
        // length and decoded with a per-block key mixed with a seven-step mask.
        String[] table = new String[74];
        int count = 0;
        String data = "\u0000\u0013\u000fM\rK\u001d\u0006\u0006\u0018/:s3z\b8+8|v$fk\u0005\u000b/3ul\u0010\"7-i{[\u000bv*00\u001e^|6#\u0010\"7-i{[\u000bv*00\u001e^|6#\t\u001a; \u007f;w22-\b8+8|v&fi\u000e8+8|v'fjb3b9a>\b8+8|v$fj\r\u001a>$|/65>- y9x\u0005\u0015/9ul\u0003\u001a*0\u0007\u001a-7\u007f#x2\b8+8|v'fk\u0004\u000f7$u\b\b+7d?y(a\b8+8|v'fk\u0002\u0014\u0005\n\u0000\u0013\u000fw$y1\u0006\u0015\t\b8+8|v&fk\b8+8|v&fk\u0007\u001f+ q?z5\u000b:\" u$x'/'\"u\b8+8|v'fi\u0003\t!#\n\u0000)&\u007f!K\u001d\u0006\u0015\t\b8+8|v&fj\u0005\b:5d3\b8+8|v&fj\t\u000b\"5~8\u007f(<t\u0005\u000f' |3\b\b:5~2w4?\u0005\u001a>$|/\t\u001a; \u007f;w22-\u0004\u0016!0u\b8+8|v'fj";
        int dataLength = "\u0000\u0013\u000fM\rK\u001d\u0006\u0006\u0018/:s3z\b8+8|v$fk\u0005\u000b/3ul\u0010\"7-i{[\u000bv*00\u001e^|6#\u0010\"7-i{[\u000bv*00\u001e^|6#\t\u001a; \u007f;w22-\b8+8|v&fi\u000e8+8|v'fjb3b9a>\b8+8|v$fj\r\u001a>$|/65>- y9x\u0005\u0015/9ul\u0003\u001a*0\u0007\u001a-7\u007f#x2\b8+8|v'fk\u0004\u000f7$u\b\b+7d?y(a\b8+8|v'fk\u0002\u0014\u0005\n\u0000\u0013\u000fw$y1\u0006\u0015\t\b8+8|v&fk\b8+8|v&fk\u0007\u001f+ q?z5\u000b:\" u$x'/'\"u\b8+8|v'fi\u0003\t!#\n\u0000)&\u007f!K\u001d\u0006\u0015\t\b8+8|v&fj\u0005\b:5d3\b8+8|v&fj\t\u000b\"5~8\u007f(<t\u0005\u000f' |3\b\b:5~2w4?\u0005\u001a>$|/\t\u001a; \u007f;w22-\u0004\u0016!0u\b8+8|v'fj".length();
        char chunkLength = '\u0008';
        int position = -1;
        int blockKey = 41;
        boolean lastBlock = false;
        while (true) {
            position++;
            char[] chars = data.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 114;
                        break;
                    case 1:
                        mask = 103;
                        break;
                    case 2:
                        mask = 125;
                        break;
                    case 3:
                        mask = 57;
                        break;
                    case 4:
                        mask = 127;
                        break;
                    case 5:
                        mask = 63;
                        break;
                    default:
                        mask = 111;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (blockKey ^ mask));
                index++;
            } while (index < chars.length);
            table[count++] = new String(chars).intern();
            position += chunkLength;
            if (position < dataLength) {
                chunkLength = data.charAt(position);
            } else if (lastBlock) {
                break;
            } else {
                lastBlock = true;
                data = "y]G\u001fLUUJBQ\u001aY\u0010\u0006tHY\u0014A\u001d\u000fyNT\u001c@\u001bQ\u0018IR\u0007T\u001cIK\u0007]CV\u0011Y\u0010A\b[H[\u001f\u0015G\u0005\u000b\u0002cp\fYA^\u0014[\r\u0005JDP\u001bA\bcpl\u0014G\u001aRe\b[H[\u001f\u0015G\u0005\b\b[H[\u001f\u0015E\u0005\n\u0007|HQ\u0012@\u0019Q\u0007|HQ\u0012@\u0019Q\b[H[\u001f\u0015D\u0005\n\u0007|HC\u0012\\\u0019V\u0007jHQ\u0001P\u0006M\u000byAC\u0016G\u001bDLDA\u0016\u0019kEX\u0004\u0015\u0001M]\rG\u001fT\u001bKQCPSQ\u0010QYD[\u0000\u0007}CV\u0011Y\u0010A\u0004O_V\u0003\b[H[\u001f\u0015E\u0005\f\u000e[H[\u001f\u0015D\u0005\u000b\u0001P\u0001Z\u0002]\u0005kYV\u0001A\u000e[H[\u001f\u0015D\u0005\f\u0001P\u0001Z\u0002]\u0006jHZ\u001cC\u0010\n__X\u0004MYRJLG\u0014yIA\u0012[\u0016@\\\rD\u0016A\u0001LVJD]\u001b[\u0003}CS\u0006nL[\u0006P\u0006\u0005uBS\u0016\u000f\b[H[\u001f\u0015G\u0005\f\u000e[H[\u001f\u0015D\u0005\b\u0001P\u0001Z\u0002]\u000b|HG\u0016[\u0011V\u0018BYI\fcpl.n(~evj(h\b[H[\u001f\u0015E\u0005\u000b\u0005wZY\u0016G\u0006nL[\u0006P\u0006\u0005nL[\u0006P";
                dataLength = "y]G\u001fLUUJBQ\u001aY\u0010\u0006tHY\u0014A\u001d\u000fyNT\u001c@\u001bQ\u0018IR\u0007T\u001cIK\u0007]CV\u0011Y\u0010A\b[H[\u001f\u0015G\u0005\u000b\u0002cp\fYA^\u0014[\r\u0005JDP\u001bA\bcpl\u0014G\u001aRe\b[H[\u001f\u0015G\u0005\b\b[H[\u001f\u0015E\u0005\n\u0007|HQ\u0012@\u0019Q\u0007|HQ\u0012@\u0019Q\b[H[\u001f\u0015D\u0005\n\u0007|HC\u0012\\\u0019V\u0007jHQ\u0001P\u0006M\u000byAC\u0016G\u001bDLDA\u0016\u0019kEX\u0004\u0015\u0001M]\rG\u001fT\u001bKQCPSQ\u0010QYD[\u0000\u0007}CV\u0011Y\u0010A\u0004O_V\u0003\b[H[\u001f\u0015E\u0005\f\u000e[H[\u001f\u0015D\u0005\u000b\u0001P\u0001Z\u0002]\u0005kYV\u0001A\u000e[H[\u001f\u0015D\u0005\f\u0001P\u0001Z\u0002]\u0006jHZ\u001cC\u0010\n__X\u0004MYRJLG\u0014yIA\u0012[\u0016@\\\rD\u0016A\u0001LVJD]\u001b[\u0003}CS\u0006nL[\u0006P\u0006\u0005uBS\u0016\u000f\b[H[\u001f\u0015G\u0005\f\u000e[H[\u001f\u0015D\u0005\b\u0001P\u0001Z\u0002]\u000b|HG\u0016[\u0011V\u0018BYI\fcpl.n(~evj(h\b[H[\u001f\u0015E\u0005\u000b\u0005wZY\u0016G\u0006nL[\u0006P\u0006\u0005nL[\u0006P".length();
                chunkLength = '\r';
                position = -1;
                blockKey = 74;
            }
        }
        STRINGS = table;
    }

    /**
     * The main method.
     *
     * @param args the arguments
     */
    public static void main(String[] args) {
        EventQueue.invokeLater(new NoOpRunnableB());
    }

    @Override
    public HashMap<String,Account> getFolders() {
        return itemsByName;
    }

    public HashMap<String,Editor> getGroupsByName() {
        return groupsByName;
    }

    @Override
    public ArrayList<DataItem2> getSchedules() {
        return store.getItems();
    }

    /**
     * Instantiates a new property editor panel.
     *
     * @param title       the title
     * @param parentFrame the parent frame
     * @param entry       the entry
     */
    public PropertyEditorPanel(String title, MainWindow parentFrame, Account entry) {
        super(title, parentFrame, entry);

        formPanel.setBorder(new TitledBorder(new EtchedBorder(
                EtchedBorder.LOWERED, Color.DARK_GRAY, null),
                STRINGS[13], TitledBorder.CENTER,
                TitledBorder.TOP, null, null));

        entryPanel.setBorder(new TitledBorder(new EtchedBorder(
                EtchedBorder.LOWERED, Color.DARK_GRAY, null), STRINGS[22],
                TitledBorder.CENTER, TitledBorder.TOP, null, null));

        buildUi();

    }

    private void enableAllFields() {
        showDetailDialog(true, true, true, true, true, true);
    }

    final void showDetailDialog(boolean names, boolean time, boolean values, boolean automation, boolean tags, boolean flagged) {
        ItemDialog properties = new DetailEditorDialog(this, STRINGS[39],
                session, folder,
                names, time, values, automation, tags, flagged);
        properties.entryPanel
                .setBorder(new TitledBorder(new EtchedBorder(
                        EtchedBorder.LOWERED, Color.DARK_GRAY, null), STRINGS[50], TitledBorder.CENTER,
                        TitledBorder.TOP, null, null));
        properties.sectionPanel.remove(properties.tablePanel);
        properties.buildUi();
        properties.setVisible(true);

    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void buildEntryForm() {

        contentPanel2 = new JPanel();
        contentPanel2.setLayout(new MigLayout("", STRINGS[44], STRINGS[0]));
        JPanel contentPanel = contentPanel2;
        entryPanel.add(contentPanel, STRINGS[61]);

        flagCheck = new JCheckBox
                (STRINGS[53]);
        entryPanel.add(flagCheck, STRINGS[55]);

        detailPanel = new DetailPanel(this);
        flagCheck.addActionListener(new AutoCheckListener(this));
        detailPanel.setLayout(new MigLayout("", STRINGS[19], STRINGS[69]));

        populateItems();

        buildActionPanel(true);
        addRefreshButton();
    }

    private void addRefreshButton() {
        JButton button = new JButton(STRINGS[51]);
        button.addActionListener(new RefreshListener(this));
        entryPanel.add(button, STRINGS[43]);
    }

    private void populateItems() {
        String status = ItemDialog.getCurrentToken();
        pendingEntries = null;
        if (store != null) {
            pendingEntries = store.getCategories();
        }
        itemNames = null;
        if (schedule.getEntries().size() > 0) {
            itemNames = new String[schedule.getEntries().size() - 1];

        }
        int index = 0;
        for (Object entry : schedule.getEntries()) {
            Account i = (Account) entry;
            if (i != folder) {
                i.getCategory();
                itemNames[index] = i.getKey();
                itemsByName.put(i.getKey(),i);
                index++;
            }
        }
        if (itemNames != null && itemNames.length > 0) {
            secondaryCombo = new JComboBox(itemNames);
        } else {
            secondaryCombo = new JComboBox();
        }
        JLabel nameLabel2 = new JLabel(STRINGS[11]);
        contentPanel2.add(nameLabel2, STRINGS[20]);

        this.nameField2 = new JTextField();
        nameField2.setText("");
        nameField2.setColumns(10);
        contentPanel2.add(nameField2, STRINGS[67]);

        JLabel dependencyLabel = new JLabel(
                STRINGS[68]);
        contentPanel2.add(dependencyLabel, STRINGS[27]);

        if (itemNames != null && itemNames.length > 0) {
            primaryCombo = new JComboBox(itemNames);
        } else {
            primaryCombo = new JComboBox();
        }
        primaryCombo.addActionListener(new PrimaryComboListener(this));
        contentPanel2.add(primaryCombo, STRINGS[8]);
        JPanel operationPanel = new JPanel();

        operationPanel.setLayout(new MigLayout("", STRINGS[19],
                STRINGS[69]));
        JLabel statusLabel = new JLabel(STRINGS[65]);
        contentPanel2.add(statusLabel, STRINGS[46]);

        defaultCheck = new JCheckBox(STRINGS[48], true);
        contentPanel2.add(defaultCheck, STRINGS[49]);
        defaultCheck.addActionListener(new DefaultCheckListener(this, operationPanel));

        JButton addButton = new JButton(STRINGS[12]);
        addButton.addActionListener(new AddListener(this));
        operationPanel.add(addButton, STRINGS[17]);

        JButton removeButton = new JButton(STRINGS[60]);
        removeButton.addActionListener(new RemoveListener(this));
        operationPanel.add(removeButton, STRINGS[45]);

    }

    private void buildActionPanel(boolean status) {

        String token = ItemDialog.getCurrentToken();

        autoCheck = new JCheckBox(
                STRINGS[34]);

        if (Features.MY4D_EXTENDED.isEnabled()) {

            JLabel nameLabel2 = new JLabel(STRINGS[30]);
            nameLabel2.setEnabled(status);
            detailPanel.add(nameLabel2, STRINGS[21]);

            JButton advancedSettings = new JButton(STRINGS[62]);
            advancedSettings.addActionListener(event -> enableAllFields());
            advancedSettings.setEnabled(status);
            detailPanel.add(advancedSettings, STRINGS[17]);

            JRadioButton enableButton = new JRadioButton(STRINGS[54]);
            final JRadioButton enabledButton = enableButton;
            enabledButton.setMnemonic(KeyEvent.VK_B);
            enabledButton.setActionCommand(STRINGS[40]);
            enabledButton.setSelected(true);
            enabledButton.addActionListener(new InverseToggleListener(this));
            enabledButton.setEnabled(status);
            detailPanel.add(enabledButton, STRINGS[29]);

            altRadio = new JRadioButton(STRINGS[52]);
            altRadio.setMnemonic(KeyEvent.VK_C);
            altRadio.setActionCommand(STRINGS[23]);
            altRadio.addActionListener(new InverseToggleListener2(this));
            altRadio.setEnabled(status);
            detailPanel.add(altRadio, STRINGS[36]);

            ButtonGroup buttonGroup = new ButtonGroup();
            buttonGroup.add(enabledButton);
            buttonGroup.add(altRadio);

            String[] options = new String[]{STRINGS[32]};
            if (options != null && options.length > 0) {
                modeCombo = new JComboBox(options);
            } else {
                modeCombo = new JComboBox();
            }
            modeCombo.setEnabled(false);
            modeCombo.addActionListener(new NoOpActionListener(this));
            detailPanel.add(modeCombo, STRINGS[9]);

            detailDialog = new ValueEditorDialog(this, STRINGS[72], session, this.folder);
            detailDialog.entryPanel
                    .setBorder(new TitledBorder(new EtchedBorder(
                            EtchedBorder.LOWERED, Color.DARK_GRAY, null), STRINGS[64], TitledBorder.CENTER,
                            TitledBorder.TOP, null, null));
            detailDialog.sectionPanel.remove(detailDialog.tablePanel);
            detailDialog.buildUi();
            detailDialog.setVisible(false);

            applyButton = new JButton(STRINGS[33]);
            applyButton.setEnabled(false);
            applyButton.addActionListener(new ShowWindowListener(this));
            detailPanel.add(applyButton, STRINGS[7]);

            autoCheck = new JCheckBox(
                    STRINGS[6]);
            autoCheck.addActionListener(new ToggleComponentsListener(this));
            autoCheck.setEnabled(status);
            detailPanel.add(autoCheck, STRINGS[24]);

            statusLabel = new JLabel(STRINGS[3]);
            statusLabel.setVisible(false);
            statusLabel.setEnabled(false);
            statusLabel.setEnabled(status);
            detailPanel.add(statusLabel, STRINGS[70]);


            String pageOptions[];

            Category2 category = folder.getCategory();
            Anchor pointBar = FormUtil.toAnchor(category);
            List<Page2> folders = pointBar != null ? pointBar.getPages() : null;

            pageOptions = null;
            if (folders != null) {
                pageOptions = new String[folders.size()];
                for (int i = 0; i < folders.size(); i++) {
                    Page2 container = folders.get(i);
                    pageOptions[i] = container.getName();
                    pagesByName.put(container.getName(), container);
                }
            }
            if (pageOptions != null && pageOptions.length > 0) {
                pageCombo = new JComboBox(pageOptions);
            } else {
                pageCombo = new JComboBox();
            }
            pageCombo.setVisible(false);
            pageCombo.setEnabled(false);
            pageCombo.setEnabled(status);
            detailPanel.add(pageCombo, STRINGS[57]);

            addButton = new JButton(STRINGS[37]);
            addButton.addActionListener(new ApplyActiveProfileListener(this));
            addButton.setVisible(false);
            addButton.setEnabled(false);
            addButton.setEnabled(status);
            detailPanel.add(addButton, STRINGS[41]);

            hintLabel = new JLabel(
                    STRINGS[16]);
            hintLabel.setVisible(false);
            hintLabel.setEnabled(false);
            hintLabel.setEnabled(status);
            detailPanel.add(hintLabel, STRINGS[56]);

            String selected = (String) primaryCombo.getSelectedItem();
            Account item = itemsByName.get(selected);
            Category2 category2 = null;
            if (item != null) {
                category2 = item.getCategory();
            }
            Anchor anchor = null;
            if (category2 != null) {
                anchor = FormUtil.toAnchor(category2);
            }
            List<Page2> pages2 = anchor != null ? anchor.getPages() : null;
            String pageOptions2[] = null;
            if (pages2 != null) {
                pageOptions2 = new String[pages2.size()];
                for (int i = 0; i < pages2.size(); i++) {
                    Page2 page = pages2.get(i);
                    pageOptions2[i] = page.getName();
                    sectionsByName.put(page.getName(), page);
                }
            }
            if (pageOptions2 != null && pageOptions2.length > 0) {
                sectionCombo = new JComboBox(pageOptions2);
            } else {
                sectionCombo = new JComboBox();
            }
            sectionCombo.setVisible(false);
            sectionCombo.setEnabled(false);
            sectionCombo.setEnabled(status);
            detailPanel.add(sectionCombo, STRINGS[59]);

            removeButton = new JButton(STRINGS[10]);
            removeButton.setVisible(false);
            removeButton.setEnabled(false);
            removeButton.addActionListener(new ComboSelectionListener2(this));
            removeButton.setEnabled(status);
            detailPanel.add(removeButton, STRINGS[66]);
        }

    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected Object[] getColumnNames() {
        return new Object[]{STRINGS[31], STRINGS[73], STRINGS[71],
                STRINGS[15], STRINGS[35], STRINGS[28], STRINGS[38],
                STRINGS[58], STRINGS[63]};
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void loadRows() {
        String token = ItemDialog.getCurrentToken();
        if (folder.getRows().size() > 0) {
            for (Object r : folder.getRows()) {
                Row row = (Row) r;
                Object[] data = new Object[9];
                data[0] = row.getTitle();
                data[1] = row.getValue();
                data[2] = (row.getOwner() != null ? row.getOwner().getKey()
                        : "");
                data[3] = STRINGS[25];
                data[4] = STRINGS[47];
                data[5] = STRINGS[47];
                data[6] = FormUtil.formatDuration(row.getLength());
                data[7] = DateFormatter.format(new Date(row
                        .getStartTime()), STRINGS[4]);
                data[8] = DateFormatter.format(new Date(row
                        .getEndTime()), STRINGS[5]);
                tableModel.addRow(data);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void addTableListeners() {
        table.addMouseListener(new MouseListenerAdapter(this));
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void buildActionButtons() {
        JButton cancelButton2 = new JButton(STRINGS[1]);
        cancelButton2.addActionListener(new CancelListener(this));

        buttonPanel.setLayout(new MigLayout("", STRINGS[26], STRINGS[42]));
        buttonPanel.add(cancelButton2, STRINGS[14]);
        JButton newButton = new JButton(STRINGS[18]);
        newButton.addActionListener(new OkListener(this));
        buttonPanel.add(newButton, STRINGS[2]);
    }

}
