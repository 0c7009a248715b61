/*
 * Enables the mode combo and apply button only while the radio button that fired is unselected;
 * ToggleListener2 sets the reverse state on the same two controls.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JRadioButton;

class InverseToggleListener implements ActionListener
{
	final PropertyEditorPanel owner;

	InverseToggleListener(PropertyEditorPanel panel)
	{
		super();
		owner = panel;
	}

	@Override
	public void actionPerformed(ActionEvent ev)
	{
		Object src = ev.getSource();
		JRadioButton radio = (JRadioButton)src;
		boolean on = radio.isSelected();
		boolean off = !on;
		// Either control may be absent from the panel, so each one is null-checked before use.
		if ((owner.modeCombo)!=null)
		 ((owner.modeCombo)).setEnabled(off);
		if ((owner.applyButton)!=null)
		 ((owner.applyButton)).setEnabled(off);
	}
}
