package unnamed;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class InputDialog extends JDialog implements ActionListener, PropertyChangeListener {

    JOptionPane optionPane;

    private boolean confirmed = false;

    private String confirmLabel;

    private Object[] options;

    private String extra;

    private JTextField inputField;

    private static final String[] messages;

    public JOptionPane getOptionPane() {
        return optionPane;
    }

    public boolean isConfirmed() {
        return confirmed;
    }

    public String getInputText() {
        return inputField.getText();
    }

    public InputDialog(final Frame frame, final String message, final String value) {
        super(frame, true);
        confirmLabel = messages[0];
        options = new Object[] {confirmLabel, messages[3]};
        extra = "";
        setTitle(message);
        final JPanel panel = new JPanel();
        panel.setLayout(new BorderLayout());

        inputField = new JTextField(15);
        inputField.setText(value);
        panel.add(inputField, messages[1]);

        final BufferedImage textImage = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB);

        optionPane = new JOptionPane(panel, JOptionPane.WARNING_MESSAGE, JOptionPane.DEFAULT_OPTION,
                new ImageIcon(textImage), options, options[0]);
        setContentPane(optionPane);
        setDefaultCloseOperation(JDialog.DO_NOTHING_ON_CLOSE);

        addWindowListener(new DialogWindowListener(this));

        addComponentListener(new DialogComponentListener2(this));

        optionPane.addPropertyChangeListener(this);
    }

    @Override
    public void actionPerformed(final ActionEvent e) {
    }

    @Override
    public void propertyChange(final PropertyChangeEvent e) {

        final String prop = e.getPropertyName();
        if (isVisible() && (e.getSource() == optionPane) && (messages[2].equals(prop) || messages[4].equals(prop))) {

            final Object value = optionPane.getValue();
            if (value instanceof String && confirmLabel.equals((String)value)) {
                confirmed = true;
            }
            setVisible(false);
        }
    }

    // Decodes the string table in two batches
    static {
        final String[] messArray = new String[5];
        int messArrayInd = 0;
        String encryptedStrings = "+y\u0006'W\b\u0004jU\u0005\u0012S\n\u0005j";
        int bytes = encryptedStrings.length();
        char len = 2;
        int lastInd = -1;
        int key = 101;
        boolean secondBatch = false;

        while (true) {
            lastInd++;
            final char[] intArray = encryptedStrings.substring(lastInd, lastInd + len).toCharArray();
            int ind = 0;
            do {
                final int mask;
                switch (ind % 7) {
                case 0:
                    mask = 1;
                    break;
                case 1:
                    mask = 87;
                    break;
                case 2:
                    mask = 3;
                    break;
                case 3:
                    mask = 21;
                    break;
                case 4:
                    mask = 106;
                    break;
                case 5:
                    mask = 66;
                    break;
                default:
                    mask = 70;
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
            encryptedStrings = "\t}&=De\n#r8+U_l&i-";
            bytes = encryptedStrings.length();
            len = 6;
            lastInd = -1;
            key = 75;
            secondBatch = true;
        }
        messages = messArray;
    }
}
