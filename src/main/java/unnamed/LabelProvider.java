/*
 * Supplies the text to show as a label.
 */
package unnamed;

public interface LabelProvider {
	String getLabelText();
}
