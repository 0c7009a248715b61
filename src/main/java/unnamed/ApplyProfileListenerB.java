package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ApplyProfileListenerB implements ActionListener
{
	final ValueEditorDialog owner;

	/**
	 * Instantiates a new apply profile listener b.
	 * @param dialog the dialog whose element is applied
	 */
	ApplyProfileListenerB(ValueEditorDialog dialog)
	{
		super();
		owner = dialog;
	}

	/* (non-Javadoc)
	 * @see java.awt.event.ActionListener#actionPerformed(java.awt.event.ActionEvent)
	 */
	@Override
	public void actionPerformed(ActionEvent event)
	{
		Anchor group = FormUtil.toAnchor((owner.element.getModel()));
		CacheControl cacheControl = owner.session.getCacheControl();
		cacheControl.apply(group, ValueEditorDialog.getTarget(owner));
	}
}
