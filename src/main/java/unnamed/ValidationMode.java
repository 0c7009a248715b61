package unnamed;

/**
 * How saving a file is validated: DEFAULT files are saved as validated, with VALIDATION the user may
 * mark them pending, with MANDATORYVALIDATION they are always saved pending validation.
 */
public enum ValidationMode {
    DEFAULT, VALIDATION, MANDATORYVALIDATION
}
