package unnamed;

import java.awt.Component;
import java.awt.HeadlessException;
import java.awt.Image;
import java.awt.Toolkit;

import javax.swing.JDialog;
import javax.swing.JFileChooser;

/**
 * A file chooser whose dialog carries the application icon.
 */
public class IconOpenFileChooser extends JFileChooser {

    /**
     * The Constant serialVersionUID.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Instantiates a new icon open file chooser.
     */
    public IconOpenFileChooser() {
        super();
        addComponentListener(new VisibilityHandler(this));
    }

    private JDialog dialog;

    static ImageResources iconSource = new ImageResources();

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

    /*
     * (non-Javadoc)
     * @see
     * javax.swing.JFileChooser#showOpenDialog(java.awt.Component)
     */
    /**
     * {@inheritDoc}
     */
    @Override
    public int showOpenDialog(Component c) {
        Config5.setEnabled(false);
        int returnValue = super.showOpenDialog(c);
        Config5.setEnabled(true);
        return returnValue;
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
}
