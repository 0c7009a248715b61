/*
 * Action listener that keeps a reference to a property editor panel but ignores every action event
 * and changes nothing.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class NoOpActionListener implements ActionListener
{
	final PropertyEditorPanel owner;

	NoOpActionListener(PropertyEditorPanel panel)
	{
		super();
		owner = panel;
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(
	 * java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent event)
	{
	}
}
