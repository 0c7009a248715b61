package unnamed;

import javax.swing.SpinnerNumberModel;

/** Second spinner of a {@link DateTimePickerDialog}: 0 to 59, wrapping around at either end. */
class SecondSpinnerModel extends SpinnerNumberModel {
    final DateTimePickerDialog owner;

    SecondSpinnerModel(DateTimePickerDialog owner, int second) {
        super(second, 0, 59, 1);
        this.owner = owner;
    }

    @Override
    public Object getNextValue() {
        return (getNumber().intValue() + 1) % 60;
    }

    @Override
    public Object getPreviousValue() {
        return (getNumber().intValue() + 59) % 60;
    }
}
