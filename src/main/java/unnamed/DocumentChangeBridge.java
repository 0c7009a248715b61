/*
 * Turns insert, remove and attribute document events into ChangeListener calls that carry the
 * source text component. Each event bumps a counter and builds a notifier; with executeImmediately
 * it runs at once and may be queued too, otherwise it is only queued on the Swing event thread.
 */
package unnamed;

import javax.swing.SwingUtilities;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;
import javax.swing.text.JTextComponent;

class DocumentChangeBridge implements DocumentListener {
   private final ChangeListener listener;
   private final JTextComponent sourceComponent;
   private final boolean executeImmediately;
   private int changeCount;
   private int lastNotified;

   DocumentChangeBridge(ChangeListener listener, JTextComponent sourceComponent, boolean executeImmediately) {
      this.listener = listener;
      this.sourceComponent = sourceComponent;
      this.executeImmediately = executeImmediately;
      this.changeCount = 0;
      this.lastNotified = 0;
   }

   public void insertUpdate(DocumentEvent event) {
      this.changedUpdate(event);
   }

   public void removeUpdate(DocumentEvent event) {
      this.changedUpdate(event);
   }

   public void changedUpdate(DocumentEvent event) {
      String[] guard = Strings2.table();
      ++this.changeCount;
      DocumentChangeBridge bridge = this;
      // Notifies the listener only once for all changes counted before it runs
      Runnable notifier = () -> {
         // Equal counts mean an earlier notifier already reported these changes; for example,
         // three quick edits raise changeCount to 3, and only the first queued notifier fires
         // while the other two do nothing.
         if(bridge.lastNotified != bridge.changeCount) {
            bridge.lastNotified = bridge.changeCount;
            bridge.listener.stateChanged(new ChangeEvent(bridge.sourceComponent));
         }

      };
      if(this.executeImmediately) {
         notifier.run();
         if(guard == null) {
            return;
         }
      }

      SwingUtilities.invokeLater(notifier);
   }
}
