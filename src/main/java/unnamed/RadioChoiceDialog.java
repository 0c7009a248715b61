package unnamed;

import java.awt.Component;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;

import javax.swing.AbstractButton;
import javax.swing.BorderFactory;
import javax.swing.ButtonGroup;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JRadioButtonMenuItem;
import javax.swing.JScrollPane;

/**
 * A modal dialog containing a list of radio buttons and two option buttons.
 */
public class RadioChoiceDialog extends JDialog 	implements ActionListener, PropertyChangeListener, KeyHandler {

    private static final String PRIMARY_OPTION;

    private static final String SECONDARY_OPTION;

    JOptionPane optionPane;

    private boolean confirmed;

    private Object[] options = {PRIMARY_OPTION, stringTable[8]};

    private ButtonGroup buttonGroup = new ButtonGroup();

    private JRadioButtonMenuItem[] menuItems = null;

    public JOptionPane getOptionPane() {
        return optionPane;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    /**
     * Retrieve the index of the selected radio button. <br>
     * Returns -1 if no button is selected.
     */
    public int getSelectedIndex() {
        int index = 0;
        Enumeration elems = buttonGroup.getElements();
        while (elems.hasMoreElements()) {
            AbstractButton amb = (AbstractButton) elems.nextElement();
            if (amb.isSelected()) {
                return index;
            }

            index += 1;
        }

        return -1;
    }

    /**
     * Constructs a new dialog to prompt the user for input from a list of
     * options shown as radio buttons.
     * 
     * @param title
     *            the dialog box name
     * @param choiceDesc
     *            the title of the border around the radio buttons
     * @param possibilities
     *            array of String objects with the possible selections
     * @param selectedIndex
     *            index of the initially selected radio button
     */
    public RadioChoiceDialog(final Window owner, final Component parent, final String title,
                             final String choiceDesc,
                             final String[] possibilities,
                             final int selectedIndex) {
        super(owner, Dialog.ModalityType.APPLICATION_MODAL);
        setModalExclusionType(Dialog.ModalExclusionType.APPLICATION_EXCLUDE);
        setResizable(false);
        setTitle(title);

        final Dimension parentSize = parent != null ? parent.getSize() : new Dimension(0, 0);
        if (parentSize != null) {
            setLocationRelativeTo(parent);
        }

        setBounds(parentSize.width / 2, parentSize.height / 2, 300, 300);

        // Create an array of the text and components to be displayed.
        final JPanel panel = new JPanel(new GridLayout(0, 1));
        panel.setBorder(BorderFactory.createTitledBorder(choiceDesc));

        AbstractButton button;
        for (int i = 0; i < possibilities.length; i++) {
            button = new JRadioButton(possibilities[i]);
            panel.add(button);
            buttonGroup.add(button);
            if (i == selectedIndex) {
                button.setSelected(true);
            }
        }

        BufferedImage icon = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);

        // Create the JOptionpane
        optionPane = new JOptionPane(
                new JScrollPane(panel),
                JOptionPane.WARNING_MESSAGE,
                JOptionPane.DEFAULT_OPTION,
                new ImageIcon(icon),
                options,
                options[0]);

        setContentPane(optionPane);
        setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
        addWindowListener(new WindowCloseListener(this));
        addComponentListener(new ComponentMoveListener(this));

        optionPane.addPropertyChangeListener(this);
        if (owner != null) {
            setLocationRelativeTo(owner);
        }
    }

    /**
     * Does nothing.
     * 
     * @param e
     *            unused action event.
     */
    @Override
    public void actionPerformed(final ActionEvent e) {
    }

    /**
     * Handle the property change of the optionPane. Recognize the chosen
     * option, remove the dialog from the dialog stack and hide it.
     * 
     * @param e
     *            passed in event
     */
    @Override
    public void propertyChange(final PropertyChangeEvent e) {
        final String prop = e.getPropertyName();

        if (isVisible()
                && (e.getSource() == optionPane)
                && (stringTable[5].equals(prop) || stringTable[7].equals(prop))) {
            final Object value = optionPane.getValue();

            if (value instanceof String
                    && RadioChoiceDialog.stringTable[1]
                    .equals((String) value)) {
                confirmed = true;
            }

            if (AppContext3.getDialogStack() != null) {
                AppContext3.getDialogStack().pop(this);
            }
            setVisible(false);
        }
    }

    @Override
    public boolean acceptsKeyEvent(final KeyEvent event) {
        return isVisible();
    }

    /**
     * Show/hide the dialog. When shown it is pushed onto the DialogStack;
     * in either case it is then popped from the DialogStack.
     * 
     * @param visible
     *            dialog visibility (true show, false hide).
     */
    @Override
    public void setVisible(final boolean visible) {
        if (visible && AppContext3.getDialogStack() != null) {
            AppContext3.getDialogStack().push(this);
        }
        if (AppContext3.getDialogStack() != null) {
            AppContext3.getDialogStack().pop(this);
        }
        super.setVisible(visible);
    }

    public static void main(String args[]) {

        final RadioChoiceDialog rcd = new RadioChoiceDialog(
                null,
                null,
                stringTable[9],
                stringTable[3],
                new String[]{stringTable[6],
                        stringTable[0],
                        stringTable[11],
                        stringTable[10]},
                0);
        rcd.setVisible(true);

        if (!rcd.isConfirmed()) {
            return;
        }

        final int selIndex = rcd.getSelectedIndex();
        System.out.println(new StringBuilder(stringTable[4])
                .append(selIndex).toString());

    }

    private static final String stringTable[];

    // Decodes the string table from two encoded blocks.
    static {
        String key = "t]6vb\t\u0002hs\u0006dY;zi\u0001\u0007hH!pc\u0003\f\u0010t]9|o\u0019\u001aC\u0018<wh\b\u0007\u001d\u0018\u0005QY9li\u0005aQ'jx";
        int keyLength = key.length();
        char chunkLength = 6;
        int pos = -1;
        String[] table = new String[13];
        int count = 0;
        int salt = 88;
        boolean secondBlock = false;
        while (true) {
            pos++;
            char[] chars = key.substring(pos, pos + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                switch (index % 7) {
                    case 0:
                        mask = 127;
                        break;

                    case 1:
                        mask = 96;
                        break;

                    case 2:
                        mask = 13;
                        break;

                    case 3:
                        mask = 65;
                        break;

                    case 4:
                        mask = 84;
                        break;

                    case 5:
                        mask = 53;
                        break;

                    default:
                        mask = 39;
                        break;
                }
                chars[index] ^= salt ^ mask;
                index++;
            } while (index < chars.length);

            table[count++] = new String(chars).intern();
            pos += chunkLength;
            if (pos < keyLength) {
                chunkLength = key.charAt(pos);
                continue;
            }
            if (secondBlock) {
                break;
            }
            key = "G_,eq2\u0017BD9\u0006mP2s`\b\u0010mY3\u007fv\u0001VO_|\u007fu\u0010\u001fA_\u0006h^)bq\f\u0005zY5ba\u0002az";
            keyLength = key.length();
            chunkLength = 10;
            pos = -1;
            salt = 81;
            secondBlock = true;
        }
        stringTable = table;
        PRIMARY_OPTION = table[12];
        SECONDARY_OPTION = table[2];
    }

}
