/*
 * When run, builds an ExportFrame, centres it on screen and shows it.
 */
package unnamed;

import javax.swing.JFrame;

class MainFrameRunner implements Runnable {
  
  @Override
  public void run() {
    JFrame mainFrame = new ExportFrame();
    mainFrame.setLocationRelativeTo(null);
    mainFrame.setVisible(true);
  }
}
