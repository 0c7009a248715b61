/*
 * Change event that carries both the previous and the replacement Browser value along with the
 * source that fired it.
 */
package unnamed;

import javax.swing.event.ChangeEvent;

public class ValueChangeEvent extends ChangeEvent
{

	private static final long serialVersionUID = 6335272121504158369L;
	public final Browser newValue;
	public final Browser oldValue;

	public ValueChangeEvent(Object source, Browser old, Browser newValue)
	{
		super(source);
		this.newValue = newValue;
		this.oldValue = old;
	}
}
