/*
 * Calls loadSettings on the given SettingsDialog2 each time the listened-to component is shown;
 * hiding it triggers nothing.
 */
package unnamed;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

class ShownRefresher extends ComponentAdapter
{
	final SettingsDialog2 owner;

	ShownRefresher(SettingsDialog2 owner)
	{
		this.owner = owner;
	}

	@Override
	public void componentShown(ComponentEvent e)
	{
		owner.loadSettings();
	}

	@Override
	public void componentHidden(ComponentEvent e)
	{
	}
}
