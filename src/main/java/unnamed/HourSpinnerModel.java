package unnamed;

import javax.swing.SpinnerNumberModel;

/** Hour-of-day spinner of a {@link DateTimePickerDialog}: 0 to 23, wrapping around at either end. */
class HourSpinnerModel extends SpinnerNumberModel {
    final DateTimePickerDialog owner;

    HourSpinnerModel(DateTimePickerDialog owner, int hour) {
        super(hour, 0, 23, 1);
        this.owner = owner;
    }

    @Override
    public Object getNextValue() {
        return (getNumber().intValue() + 1) % 24;
    }

    @Override
    public Object getPreviousValue() {
        return (getNumber().intValue() + 23) % 24;
    }
}
