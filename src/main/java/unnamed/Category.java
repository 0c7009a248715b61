package unnamed;

/**
 * A category: the kind of a check finding in a report (the constants below), and, through
 * {@link Category2}, the category an item of the scene belongs to.
 */
public interface Category {
    Category EQUIPMENTCHECK_DUPLICATED = new Check("EQUIPMENTCHECK_DUPLICATED", "Duplicated equipment");
    Category LINECHECK_STATE_DONE_WITH_TWO_EQUIPMENT = new Check("LINECHECK_STATE_DONE_WITH_TWO_EQUIPMENT", "Line done with two equipments");
    Category LINECHECK_STATE_MISSING = new Check("LINECHECK_STATE_MISSING", "Line state missing");
    Category LINECHECK_STATION_NAME = new Check("LINECHECK_STATION_NAME", "Invalid station name");
    Category LOCATORCHECK_NOT_FOUND = new Check("LOCATORCHECK_NOT_FOUND", "Locator not found");

    /** The report categories, in report order. */
    static Category[] values() {
        return new Category[] {EQUIPMENTCHECK_DUPLICATED, LINECHECK_STATE_DONE_WITH_TWO_EQUIPMENT,
                LINECHECK_STATE_MISSING, LINECHECK_STATION_NAME, LOCATORCHECK_NOT_FOUND};
    }

    String getName();

    /** Text shown for the category. */
    default String getLabel() {
        return getName();
    }

    /** A report category: a fixed key and its label. */
    final class Check implements Category {
        private final String name;
        private final String label;

        private Check(String name, String label) {
            this.name = name;
            this.label = label;
        }

        @Override
        public String getName() {
            return name;
        }

        @Override
        public String getLabel() {
            return label;
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
