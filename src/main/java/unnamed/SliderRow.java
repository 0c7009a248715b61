package unnamed;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JSlider;

/**
 * A labelled slider row: caption, slider and the current value (a number, or the name of the
 * chosen entry for a slider over names). Every change of the value is reported to the action
 * listeners, with this row as the event source.
 */
public class SliderRow extends JPanel {
    private static final long serialVersionUID = 1L;

    private final JLabel caption;
    private final JSlider slider;
    private final JLabel valueLabel = new JLabel();
    private final String[] names;

    /** A slider from {@code min} to {@code max} set to {@code value}. */
    public SliderRow(String label, int min, int max, int value) {
        this(label, null, new JSlider(min, Math.max(min, max), Math.max(min, Math.min(Math.max(min, max), value))));
    }

    /** A slider over the given names, set to index {@code selected}. */
    public SliderRow(String label, String[] names, int selected) {
        this(label, names, new JSlider(0, Math.max(0, names.length - 1),
                Math.max(0, Math.min(names.length - 1, selected))));
        slider.setSnapToTicks(true);
        slider.setMajorTickSpacing(1);
        slider.setPaintTicks(true);
    }

    private SliderRow(String label, String[] names, JSlider slider) {
        super(new BorderLayout(8, 0));
        this.names = names;
        this.slider = slider;
        caption = new JLabel(label);
        add(caption, BorderLayout.WEST);
        add(slider, BorderLayout.CENTER);
        valueLabel.setPreferredSize(new Dimension(60, valueLabel.getPreferredSize().height));
        add(valueLabel, BorderLayout.EAST);
        slider.addChangeListener(e -> {
            showValue();
            ActionEvent ev = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, String.valueOf(getValue()));
            for (ActionListener l : listenerList.getListeners(ActionListener.class)) {
                l.actionPerformed(ev);
            }
        });
        showValue();
    }

    private void showValue() {
        int v = slider.getValue();
        valueLabel.setText(names != null && v < names.length ? names[v] : String.valueOf(v));
    }

    /** The value, or the index of the chosen name. */
    public Integer getValue() {
        return slider.getValue();
    }

    public void setValue(int value) {
        slider.setValue(value);
    }

    /** Sets the value (the limit a row of limits stands for). */
    public void setLimit(int value) {
        setValue(value);
    }

    public void setMaximum(int max) {
        slider.setMaximum(max);
    }

    public void addActionListener(ActionListener l) {
        listenerList.add(ActionListener.class, l);
    }

    public void addListener(ActionListener l) {
        addActionListener(l);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        caption.setEnabled(enabled);
        slider.setEnabled(enabled);
        valueLabel.setEnabled(enabled);
    }
}
