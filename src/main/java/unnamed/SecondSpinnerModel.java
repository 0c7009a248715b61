package unnamed;

/** Second spinner of a {@link DateTimePickerDialog}: 0 to 59, wrapping around (as {@link MinuteSpinnerModel}). */
class SecondSpinnerModel extends MinuteSpinnerModel {

    SecondSpinnerModel(DateTimePickerDialog owner, int second) {
        super(owner, second);
    }
}
