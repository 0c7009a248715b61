/*
 * When the primary combo fires, takes the selected name, finds that item in the panel's
 * itemsByName and applies its model, converted to an anchor, through the session's cache control.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ComboSelectionListener2 implements ActionListener
{
	final PropertyEditorPanel owner;

	ComboSelectionListener2(PropertyEditorPanel owner)
	{
		super();
		this.owner = owner;
	}

	@Override
	public void actionPerformed(ActionEvent evt)
	{
		String key = (String) owner.primaryCombo.getSelectedItem();
		Anchor group = FormUtil.toAnchor((owner.itemsByName.get(key).getModel()));
		CacheControl cacheControl = owner.session.getCacheControl();
		cacheControl.apply(group, owner);
	}
}
