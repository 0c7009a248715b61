/*
 * Asks the owning import dialog to refresh its run state on each verification.
 */
package unnamed;

import javax.swing.InputVerifier;
import javax.swing.JComponent;

class ComponentInputVerifier extends InputVerifier
{
	final ImageImportDialog owner;

	ComponentInputVerifier(ImageImportDialog inputDialog)
	{
		owner = inputDialog;
	}

	@Override
	public boolean verify(JComponent input)
	{
		owner.updateRunEnabled();

		// Always accepts, so focus is never held on the component.
		return true;
	}

}
