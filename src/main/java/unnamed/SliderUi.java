package unnamed;

import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.util.function.Function;

import javax.swing.JSlider;
import javax.swing.plaf.basic.BasicSliderUI;

/** A slider look that writes the current value (formatted, when a formatter is set) above the thumb. */
public class SliderUi extends BasicSliderUI {
    private Function<Integer, String> formatter;

    public SliderUi(JSlider slider) {
        super(slider);
    }

    /** How the value is written; null writes the number. */
    public void setFormatter(Function<Integer, String> formatter) {
        this.formatter = formatter;
        if (slider != null) {
            slider.repaint();
        }
    }

    @Override
    public void paintThumb(Graphics g) {
        super.paintThumb(g);
        int v = slider.getValue();
        String text = formatter != null ? formatter.apply(v) : String.valueOf(v);
        if (text == null || text.isEmpty()) {
            return;
        }
        Rectangle t = thumbRect;
        FontMetrics fm = g.getFontMetrics();
        int x = Math.max(0, Math.min(slider.getWidth() - fm.stringWidth(text), t.x + (t.width - fm.stringWidth(text)) / 2));
        int y = Math.max(fm.getAscent(), t.y - 1);
        g.setColor(slider.getForeground());
        g.drawString(text, x, y);
    }
}
