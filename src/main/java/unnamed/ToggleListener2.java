/*
 * Enables the mode combo and apply button while the radio button that fired is selected and
 * disables them when it is not; InverseToggleListener applies the opposite state.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JRadioButton;

class ToggleListener2 implements ActionListener
{
	final PropertyEditorPanel owner;

	/**
	 * Instantiates a new toggle listener2.
	 * @param panel
	 */
	ToggleListener2(PropertyEditorPanel panel)
	{
		super();
		owner = panel;
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(
	 * java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent evt)
	{
		Object source = evt.getSource();
		JRadioButton btn = (JRadioButton)source;
		boolean flag = btn.isSelected();
		// Either control may be null on the panel, so each is checked before use.
		if ((owner.modeCombo)!=null)
		{
			((owner.modeCombo)).setEnabled(flag);
		}
		if ((owner.applyButton)!=null)
		{
			((owner.applyButton)).setEnabled(flag);
		}
	}
}
