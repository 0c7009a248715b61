/*
 * Shows a BooleanSetting as a checkbox menu item whose title and check mark come from the setting.
 * A single left-button press hands the flipped value to the setting's onToggle callback, when one
 * is set.
 */
package unnamed;

import java.awt.event.MouseEvent;

import javax.swing.JCheckBoxMenuItem;

final class SettingCheckBoxMenuItem extends JCheckBoxMenuItem
{
	final BooleanSetting setting;

	/*package*/ SettingCheckBoxMenuItem(final BooleanSetting setting)
	{
		super();
		this.setting = setting;
		refresh();
	}

	private void refresh()
	{
		setText(setting.getTitle());
		setSelected(setting.isChecked());
	}

	/*** {@inheritDoc} */
	@Override
	protected void processMouseEvent(final MouseEvent event)
	{
		if (event.getID() == MouseEvent.MOUSE_PRESSED
				&& event.getClickCount() == 1
				&& event.getButton() == MouseEvent.BUTTON1)
		{
			final boolean checked = !setting.isChecked();
			if (setting.onToggle != null)
			{
				setting.onToggle.accept(checked);
			}
			// Rereads the setting instead of applying the computed value, so if the callback
			// leaves the setting unchanged the mark stays as it was.
			refresh();
		}
		else if (event.getID() == MouseEvent.MOUSE_RELEASED)
		{
			// released events are swallowed so the default handling does not toggle again
		}
		else
		{
			super.processMouseEvent(event);
		}
	}
}
