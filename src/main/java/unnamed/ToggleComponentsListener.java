/*
 * Shows and enables six controls of the owning panel when the checkbox that fired is selected, and
 * hides and disables them when it is cleared.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

class ToggleComponentsListener implements ActionListener
{
	final PropertyEditorPanel owner;

	ToggleComponentsListener(PropertyEditorPanel panel)
	{
		super();
		owner = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		// The event source must be a JCheckBox; any other source causes a ClassCastException.
		JCheckBox checkbox = (JCheckBox) e.getSource();
		boolean enabled = checkbox.isSelected();
		// Each control takes both its visibility and its enabled state from the same flag.
		owner.statusLabel.setVisible(enabled);
		owner.statusLabel.setEnabled(enabled);
		owner.pageCombo.setVisible(enabled);
		owner.pageCombo.setEnabled(enabled);
		owner.addButton.setVisible(enabled);
		owner.addButton.setEnabled(enabled);
		owner.hintLabel.setVisible(enabled);
		owner.hintLabel.setEnabled(enabled);
		owner.sectionCombo.setVisible(enabled);
		owner.sectionCombo.setEnabled(enabled);
		owner.removeButton.setVisible(enabled);
		owner.removeButton.setEnabled(enabled);
	}
}
