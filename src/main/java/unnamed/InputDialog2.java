package unnamed;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

import net.miginfocom.swing.MigLayout;

/**
 * The Class InputDialog2.
 */
public class InputDialog2 extends JDialog implements ActionListener, PropertyChangeListener, KeyHandler {
    JTextField textField;
    private JLabel label;
    /**
     * @return the optionPane
     */
    public JOptionPane getOptionPane() {
        return optionPane;
    }

    JOptionPane optionPane;
    private Object[] options;
    private boolean confirmed;

    /**
     * Returns true if the dialog was confirmed.
     *
     * @return the confirmed
     */
    public boolean isConfirmed() {
        return confirmed;
    }

    /**
     * Returns the entered text.
     *
     * @return the text
     */
    public String getText() {
        return textField.getText();
    }

    /**
     * Instantiates a new input dialog2.
     *
     * @param mainWindow
     *            the main window
     * @param parentComponent
     *            the parent component
     * @param text
     *            the text
     * @param title
     *            the title
     * @param label
     *            the label
     */
    @SuppressWarnings("deprecation")
    public InputDialog2(Window mainWindow, Component parentComponent, String text, String title, String label) {
        super(
                mainWindow,
                Dialog.ModalityType.APPLICATION_MODAL);
        // APPLICATION_MODAL locks all windows from same application
        setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
        options = new Object[] { strings[2], strings[8] };
        setResizable(false);
        setTitle(title);
        Dimension calcedSize = (parentComponent != null) ? parentComponent.getSize() : new Dimension(0, 0);
        if (calcedSize != null) {
            setLocationRelativeTo(parentComponent);
        }
        setBounds((calcedSize.width / 2), (calcedSize.height / 2), 300, 150);
        JPanel contentPanel = new JPanel();
        contentPanel.setLayout(new MigLayout("", strings[4], strings[5]));
        this.label = new JLabel(label);
        contentPanel.add(this.label, strings[9]);
        textField = new JTextField(15);
        textField.setText(String.valueOf(text));
        textField.selectAll();
        contentPanel.add(textField, strings[6]);
        BufferedImage nullPixel = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);
        optionPane = new JOptionPane(
                contentPanel,
                JOptionPane.WARNING_MESSAGE,
                JOptionPane.DEFAULT_OPTION,
                new ImageIcon(nullPixel),
                options,
                options[0]);
        setContentPane(optionPane);
        // Tell fenster what to do on default close
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        addWindowListener(new WindowCloseHandler(this));
        addComponentListener(new ResizeHandler(this));
        // Handle optionPane events
        optionPane.addPropertyChangeListener(this);
        if (mainWindow != null) {
            setLocationRelativeTo(mainWindow);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void actionPerformed(ActionEvent e) {
    }

    /**
     * {@inheritDoc}
     */
    @SuppressWarnings("nls")
    @Override
    public void propertyChange(PropertyChangeEvent e) {
        String prop = e.getPropertyName();
        if (isVisible() && e.getSource() == optionPane) {
            if (strings[3].equals(prop) || strings[1].equals(prop)) {
                Object value = optionPane.getValue();
                // Possibly check for buttons by name if more than 2 options
                // are implemented.
                if (value instanceof String && strings[0].equals((String) value)) {
                    confirmed = true;
                }
                AppContext3.getInstance().unregister(this);
                setVisible(false);
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setVisible(boolean visible) {
        String os = Platform2.getPlatformName();
        if (visible) {
            AppContext3.getInstance().register(this);
            // without a platform name the dialog stays unregistered
            if (os == null) {
                AppContext3.getInstance().unregister(this);
            }
        } else {
            AppContext3.getInstance().unregister(this);
        }
        super.setVisible(visible);
    }

    /**
     * The strings this class uses.
     */
    private static final String[] strings;

    private static final String confirmValue;

    private static final String reservedText;
    static {
        String[] decoded = new String[10];
        int count = 0;
        // entries are stored length-prefixed in two packed blocks
        String packed = "`{\nF^?\tE[`CE*\u0002`{\u0005YQ#\tT\u0006tW=\u0013FP";
        int packedLength = "`{\nF^?\tE[`CE*\u0002`{\u0005YQ#\tT\u0006tW=\u0013FP".length();
        int entryLength = 2;
        int key = 34;
        int offset = 0;
        boolean lastBlock = false;
        while (true) {
            char[] chars = packed.substring(offset, offset + entryLength).toCharArray();
            int pos = 0;
            do {
                int mask;
                switch (pos % 7) {
                case 0:
                    mask = 13;
                    break;
                case 1:
                    mask = 18;
                    break;
                case 2:
                    mask = 109;
                    break;
                case 3:
                    mask = 94;
                    break;
                case 4:
                    mask = 19;
                    break;
                case 5:
                    mask = 47;
                    break;
                default:
                    mask = 35;
                    break;
                }
                chars[pos] = (char) (chars[pos] ^ (key ^ mask));
                pos++;
            } while (pos < chars.length);
            decoded[count++] = new String(chars).intern();
            offset += entryLength;
            if (offset < packedLength) {
                entryLength = packed.charAt(offset);
                offset++;
            } else if (lastBlock) {
                break;
            } else {
                lastBlock = true;
                packed = "hq\b=\u000ePI?\f\r!=\u0002\u00004\u0012Bfe\u0001\u001e\u0006pM=\u0003H}\bPI?\f\r!=\u0003";
                packedLength = "hq\b=\u000ePI?\f\r!=\u0002\u00004\u0012Bfe\u0001\u001e\u0006pM=\u0003H}\bPI?\f\r!=\u0003".length();
                entryLength = 4;
                key = 62;
                offset = 0;
            }
        }
        strings = decoded;
        reservedText = strings[7];
        confirmValue = strings[0];
    }
    @Override
    public boolean handleKey(KeyEvent e) {
        return true;
    }
}
