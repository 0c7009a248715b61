/*
 * Lets buttons or menu items trigger the owning file toolbar dock's openFiles step through a Swing
 * action; the event is ignored.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class FirstActionDock extends AbstractAction
{
	private static final long serialVersionUID = 5985846817791362477L;

	final FileToolbarDock owner;

	FirstActionDock(final FileToolbarDock owner, final String name)
	{
		super(name);
		this.owner = owner;
	}

	@Override
	public void actionPerformed(final ActionEvent event)
	{
		owner.openFiles();
	}
}
