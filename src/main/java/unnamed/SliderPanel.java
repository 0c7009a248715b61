package unnamed;

import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * The panel of a slider dialog: at least as wide as {@link SliderDialog#SMALL_SIZE}, at most as large as
 * {@link SliderDialog#LARGE_SIZE} however many sliders it holds.
 */
class SliderPanel extends JPanel {
    final SliderDialog owner;

    SliderPanel(SliderDialog owner) {
        this.owner = owner;
    }

    @Override
    public Dimension getPreferredSize() {
        Dimension d = super.getPreferredSize();
        Dimension min = SliderDialog.SMALL_SIZE, max = SliderDialog.LARGE_SIZE;
        return new Dimension(Math.min(Math.max(d.width, min.width), max.width), Math.min(d.height, max.height));
    }
}
