package unnamed;

import java.util.function.Function;

import javax.swing.JSlider;

/** A slider over a range of doubles: its integer positions are the steps from the minimum. */
public class DoubleSlider extends JSlider {
    private static final long serialVersionUID = 1L;
    private final double min;
    private final double step;

    public DoubleSlider(double min, double max, double step) {
        super(0, (int) Math.round((max - min) / step));
        this.min = min;
        this.step = step;
    }

    /** The value at a slider position. */
    public double toValue(int position) {
        return min + position * step;
    }

    /** Maps slider positions to values (e.g. for a label formatter). */
    public Function<Integer, Double> asFunction() {
        return this::toValue;
    }

    public double getDoubleValue() {
        return toValue(getValue());
    }

    public void setValue(double value) {
        setValue((int) Math.round((value - min) / step));
    }
}
