/*
 * Swing listener that, on each action event, has the controller's editor apply the controller's
 * current value with both flags true.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.ActionEvent;

class ApplyAction extends BoundListener {
	final Controller controller;

	ApplyAction(Controller controller, Object target, String key, Component component) {
		super(target, key, component);
		this.controller = controller;
	}

	public void actionPerformed(ActionEvent e) {
		controller.getEditor().apply(controller.current, true, true);
	} 
}
