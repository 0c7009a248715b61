/*
 * Gives a tool panel a named Swing action that runs no code when performed, whatever event
 * triggers it.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class NoOpActionExtra extends AbstractAction
{
	private static final long serialVersionUID = 1L;

	final ToolPanel owner;

	/*package*/ NoOpActionExtra(final ToolPanel owner, final String name)
	{
		super(name);
		this.owner = owner;
	}

	/*** {@inheritDoc} */
	@Override
	public void actionPerformed(final ActionEvent event)
	{

	}
}
