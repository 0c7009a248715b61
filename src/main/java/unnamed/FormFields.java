/*
 * Bundles a label string, two check boxes and three text fields for one form entry.
 */
package unnamed;

import javax.swing.JCheckBox;
import javax.swing.JTextField;

public class FormFields {
	
	public String label = "";
	public JCheckBox checkBox = null;
	public JCheckBox secondCheckBox = null;
	public JTextField firstField = null;
	public JTextField secondField = null;
	public JTextField thirdField = null;
	
	/**
	 * Throws NullPointerException if checkBox has not been assigned.
	 */
	void setCheckBoxSelected(boolean selected) {
		checkBox.setSelected(selected);
	}
}
