/*
 * Runnable with an empty run body; running it has no effect.
 */
package unnamed;

class PlaceholderRunnable implements Runnable {

   @Override
   public void run() {
   }

}
