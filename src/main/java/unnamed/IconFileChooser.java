package unnamed;

import java.awt.Component;
import java.awt.HeadlessException;
import java.awt.Image;
import java.awt.Toolkit;

import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.UnsupportedLookAndFeelException;

/**
 * A file chooser whose dialog carries the application icon.
 * 
 */
public class IconFileChooser extends JFileChooser {

    /**
     * The Constant serialVersionUID.
     */
    private static final long serialVersionUID = 1L;
    static ImageResources iconSource;
    private JDialog dialog;
    private static final String backgroundKey;
    static {
        char[] chars = "a`/+-z\u0013Pb*)3;\u0004_e".toCharArray();
        int pos = 0;
        do {
            int mask;
            switch (pos % 7) {
            case 0:
                mask = 18;
                break;
            case 1:
                mask = 34;
                break;
            case 2:
                mask = 98;
                break;
            case 3:
                mask = 109;
                break;
            case 4:
                mask = 98;
                break;
            case 5:
                mask = 119;
                break;
            default:
                mask = 82;
                break;
            }
            chars[pos] = (char) (chars[pos] ^ (35 ^ mask));
            pos++;
        } while (pos < chars.length);
        backgroundKey = new String(chars).intern();
        iconSource = new ImageResources();
    }

    /*
     * (non-Javadoc)
     * @see
     * javax.swing.JFileChooser#createDialog(java.awt.Component)
     */
    /**
     * {@inheritDoc}
     */
    @Override
    protected JDialog createDialog(Component parent) throws HeadlessException {
        JDialog dialog = super.createDialog(parent);
        dialog.setIconImage(Toolkit.getDefaultToolkit().getImage(ImageResources.getDefaultUrl()));
        this.dialog = dialog;
        return dialog;
    }

    /**
     * Replaces dialog icon with one from resources.
     * 
     * @param key
     *            the key
     */
    public void setDialogIcon(String key) {
        Image icon = Toolkit.getDefaultToolkit().getImage(ImageResources.getPrefixedResource(key));
        dialog.setIconImage(icon);
    }

    /*
     * (non-Javadoc)
     * @see javax.swing.JFileChooser#updateUI()
     */
    /**
     * Updates this component's UI with the native System look and feel to
     * apply the proper background color
     */
    @Override
    public void updateUI() {
        LookAndFeel laf = UIManager.getLookAndFeel();
        LookAndFeel restoreLaf = null;
        try {
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
            restoreLaf = laf;
        } catch (Throwable exception) {
            restoreLaf = null;
        }
        super.updateUI();
        if (restoreLaf != null) {
            setBackground(UIManager.getColor(backgroundKey));
            setOpaque(true);
            try {
                UIManager.setLookAndFeel(restoreLaf);
            } catch (UnsupportedLookAndFeelException e) {
                Log.logger.debug(Log.stackTraceOf(e));
            }
        }
    }
}
