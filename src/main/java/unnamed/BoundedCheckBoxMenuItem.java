package unnamed;

import java.awt.Dimension;

import javax.swing.Icon;
import javax.swing.JCheckBoxMenuItem;

/**
 * An extended version of {@code JCheckBoxMenuItem}:
 * its preferred dimension is bounded by minimum and maximum values
 */
public class BoundedCheckBoxMenuItem extends JCheckBoxMenuItem
{
	private static final long serialVersionUID = 1L;

	public BoundedCheckBoxMenuItem(final String text, final Icon icon)
	{
		super(text, icon);
	}

	@Override
	public Dimension getPreferredSize()
	{
		final Dimension preferred = super.getPreferredSize();
		final Dimension minimum = getMinimumSize();
		final Dimension maximum = getMaximumSize();
		preferred.width = Math.min(Math.max(preferred.width, minimum.width), maximum.width);
		preferred.height = Math.min(Math.max(preferred.height, minimum.height), maximum.height);
		return preferred;
	}
}
