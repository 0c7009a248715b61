/*
 * When fired, this Swing action calls export on its owning tool frame; the event details are
 * ignored.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ToggleActionFrame extends AbstractAction
{
	final ToolFrame owner;

	ToggleActionFrame(final ToolFrame owner, final String name)
	{
		super(name);
		this.owner = owner;
	}

	/*** {@inheritDoc} */
	@Override
	public void actionPerformed(final ActionEvent event)
	{
		owner.export();
	}
}
