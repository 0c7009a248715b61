/*
 * When fired, this Swing action refreshes the shared application state through AppState.instance,
 * not through its owning file toolbar dock.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class RefreshStateAction extends AbstractAction
{
	private static final long serialVersionUID = 4985700926601940098L;

	final FileToolbarDock owner;

	/*package*/ RefreshStateAction(final FileToolbarDock owner, final String name)
	{
		super(name);
		this.owner = owner;
	}

	@Override
	public void actionPerformed(final ActionEvent event)
	{
		AppState.instance.refresh();
	}
}
