/*
 * Gives a tool panel a named Swing action; performing it runs no code, so triggering it changes
 * nothing.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class NoOpActionPanel extends AbstractAction
{
	private static final long serialVersionUID = -5290487863856268655L;

	final ToolPanel owner;

	/*package*/ NoOpActionPanel(final ToolPanel owner, final String name)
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
