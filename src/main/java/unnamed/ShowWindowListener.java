/*
 * Makes the owning panel's detail dialog visible whenever this listener receives an action event.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ShowWindowListener implements ActionListener
{
	final PropertyEditorPanel owner;

	ShowWindowListener(PropertyEditorPanel owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent evt)
	{
		owner.detailDialog.setVisible(true);
	}
}
