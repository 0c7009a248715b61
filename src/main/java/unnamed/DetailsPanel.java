package unnamed;

import javax.swing.JPanel;

/** The detail rows of an {@link ObjectPlacementPanel}; it places itself below the owner's other rows. */
public class DetailsPanel extends JPanel {
    private static final long serialVersionUID = 1L;
    private final ObjectPlacementPanel owner;

    public DetailsPanel(ObjectPlacementPanel owner) {
        this.owner = owner;
        owner.add(this, "cell 0 2, grow");
    }

    public ObjectPlacementPanel getOwner() {
        return owner;
    }
}
