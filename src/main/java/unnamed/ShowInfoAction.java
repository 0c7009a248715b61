/*
 * When fired, opens the patch settings editor over the owner dock's frame content, passing the
 * ProjectManager singleton's controller anchors and settings, fetched fresh each time.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ShowInfoAction extends AbstractAction
{
	private static final long serialVersionUID = 1L;

	final FileToolbarDock owner;

	/*package*/ ShowInfoAction(final FileToolbarDock owner, final String name)
	{
		super(name);
		this.owner = owner;
	}

	@Override
	public void actionPerformed(final ActionEvent event)
	{
		final ProjectManager pm = ProjectManager.getInstance();
		PatchSettingsDialog.showEditor(owner.getFrame().getContent(), pm.getController().getAnchors(), pm.getSettings());
	}
}
