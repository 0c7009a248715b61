/*
 * Passes focus changes of one entry window to the registry, which is fetched from the project on
 * each event, so whatever registry the project holds at that moment gets the call.
 */
package unnamed;

import java.awt.event.WindowEvent;
import java.awt.event.WindowFocusListener;

class ViewFocusListener implements WindowFocusListener {

   final EntryWindow window;
   private final Project4 project;

   ViewFocusListener(EntryWindow form2, Project4 bs) {
      window = form2;
      project = bs;
   }

   @Override
   public void windowLostFocus(WindowEvent e) {
      // Lost and gained events both hand over the same window object given to the constructor.
      AppContext3 registry = project.getRegistry();
      registry.onFocusLost(window);
   }

   @Override
   public void windowGainedFocus(WindowEvent e) {
      AppContext3 registry = project.getRegistry();
      registry.onFocusGained(window);
   }
}
