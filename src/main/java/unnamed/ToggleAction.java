/*
 * Swing action that inverts the owning toolbar's settings toggle on each activation, then
 * refreshes those settings.
 */
package unnamed;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ToggleAction extends AbstractAction {
	final ViewToolBar owner;

	ToggleAction(ViewToolBar viewToolBar, String name) {
		super(name);
		this.owner = viewToolBar;
	}

	@Override
	public void actionPerformed(ActionEvent actionEvent) {
		this.owner.settings.setToggled(!this.owner.settings.isToggled());
		// Runs after the flip, so refresh sees the new toggle value.
		this.owner.settings.refresh();
	}
}
