/*
 * Lets buttons or menu items trigger the owning file toolbar dock's saveFile step through a Swing
 * action; the event is ignored.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SecondActionDock extends AbstractAction
{
	private static final long serialVersionUID = 4477947459317147515L;

	final FileToolbarDock owner;

	SecondActionDock(final FileToolbarDock owner, final String name)
	{
		super(name);
		this.owner = owner;
	}

	@Override
	public void actionPerformed(final ActionEvent event)
	{
		owner.saveFile();
	}
}
