package unnamed;

/** A descriptive field of a project, kept by its {@link AccessRight}. */
public enum ProjectField {
    /** Date of the survey (a Date or epoch milliseconds). */
    DATE_SURVEY
}
