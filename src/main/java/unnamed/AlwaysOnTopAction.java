/*
 * Keeps the owning tool frame's always-on-top state in step with its pin button whenever this
 * action fires.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

/**
 * The <code>Action</code> for switching always-on-top status
 */
class AlwaysOnTopAction extends AbstractAction
{
	final ToolFrame owner;

	AlwaysOnTopAction(final ToolFrame owner, final String name)
	{
		super(name);
		this.owner = owner;
	}

	/*** {@inheritDoc} */
	@Override
	public void actionPerformed(final ActionEvent event)
	{
		// Reads the button's current selection rather than flipping a flag, so the frame always
		// matches what the button shows.
		owner.setAlwaysOnTop(owner.pinButton.isSelected());
	}
}
