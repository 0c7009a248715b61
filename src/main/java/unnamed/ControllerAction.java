/*
 * Forwards each action event from its bound component to the controller of the given ViewToolbar,
 * without reading the event.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.ActionEvent;

class ControllerAction extends BoundListener {
   final ViewToolbar viewToolbar;

   ControllerAction(ViewToolbar viewToolbar, Object source, String name, Component component) {
      super(source, name, component);
      this.viewToolbar = viewToolbar;
   }

   public void actionPerformed(ActionEvent event) {
      this.viewToolbar.controller.performAction();
   }
}
