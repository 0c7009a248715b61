/*
 * Applies the panel's element model, converted by FormUtil.toAnchor, through the session's cache
 * control whenever an action event arrives.
 */
package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyActiveProfileListener implements ActionListener
{
	final PropertyEditorPanel owner;

	ApplyActiveProfileListener(PropertyEditorPanel panel)
	{
		super();
		owner = panel;
	}

	@Override
	public void actionPerformed(ActionEvent event)
	{
		Anchor group = FormUtil.toAnchor((owner.element.getModel()));
		CacheControl cacheControl = owner.session.getCacheControl();
		// The owning panel itself is passed as the target of the apply.
		cacheControl.apply(group, owner);
	}
}
