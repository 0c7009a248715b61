/*
 * Runnable that repaints the panel it was given each time it runs.
 */
package unnamed;

class RepaintTask implements Runnable {
    final ViewPanel panel;

    RepaintTask(final ViewPanel repaint) {
        this.panel = repaint;
    }

    @Override
    public void run() {
        this.panel.repaint();
    }
}
