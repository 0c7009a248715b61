package unnamed;

import javax.swing.JPanel;

/** The panel of the extra details of an item editor (a property editor or a shot editor). */
public class DetailPanel extends JPanel {
    private static final long serialVersionUID = 1L;
    private final Object owner;

    public DetailPanel(PropertyEditorPanel owner) {
        this.owner = owner;
    }

    public DetailPanel(ShotEditor owner) {
        this.owner = owner;
    }

    /** The editor the panel belongs to. */
    public Object getOwner() {
        return owner;
    }
}
