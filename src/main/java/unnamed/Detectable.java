/*
 * Declares an empty public interface with no methods, fields or constants.
 */
package unnamed;

public interface Detectable {
}
