package unnamed;

import javax.swing.SpinnerNumberModel;

/** Minute spinner of a {@link DateTimePickerDialog}: 0 to 59, wrapping around at either end. */
class MinuteSpinnerModel extends SpinnerNumberModel {
    final DateTimePickerDialog owner;

    MinuteSpinnerModel(DateTimePickerDialog owner, int minute) {
        super(minute, 0, 59, 1);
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
