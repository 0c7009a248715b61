/*
 * Runnable whose run does nothing, for where a task is required.
 */
package unnamed;

class IdleRunnable implements Runnable {

   @Override
   public void run() {
   }

}
