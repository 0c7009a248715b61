package unnamed;

import javax.swing.JLabel;

/** A label shown over the 3D view (the application keeps the current one as its overlay). */
public class Label2 extends JLabel {
    public Label2(String text) {
        super(text, CENTER);
    }
}
