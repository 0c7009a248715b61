/*
 * When fired, this Swing action calls reset with -1 and null on the ProjectManager singleton; the
 * owning dock plays no part.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ResetSettingsAction extends AbstractAction
{
	private static final long serialVersionUID = -5290487863856268655L;

	final FileToolbarDock owner;

	/*package*/ ResetSettingsAction(final FileToolbarDock owner, final String name)
	{
		super(name);
		this.owner = owner;
	}

	@Override
	public void actionPerformed(final ActionEvent event)
	{
		ProjectManager.getInstance().reset(-1, null);
	}
}
