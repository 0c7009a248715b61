/*
 * Passes focus changes of one booking dialog to the registry, which is fetched from the project on
 * each event, so whatever registry the project holds at that moment gets the call.
 */
package unnamed;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

class BlockFocusListener implements WindowFocusListener {

   final BookingDialog dialog;
   private final Project4 project;

   BlockFocusListener(BookingDialog form2, Project4 bs) {
      dialog = form2;
      project = bs;
   }

   @Override
   public void windowLostFocus(WindowEvent e) {
      // Lost and gained events both hand over the same dialog object given to the constructor.
      AppContext3 registry = project.getRegistry();
      registry.onFocusLost(dialog);
   }

   @Override
   public void windowGainedFocus(WindowEvent e) {
      AppContext3 registry = project.getRegistry();
      registry.onFocusGained(dialog);
   }
}
