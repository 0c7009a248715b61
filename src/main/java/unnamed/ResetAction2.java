/*
 * Action listener that, when fired, resets the image view held statically on MainFrame3 rather
 * than through the stored instance.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.ActionEvent;

class ResetAction2 extends BoundListener {
	final MainFrame3 mainFrame;

	ResetAction2(MainFrame3 mainFrame3, Object target, String key, Component component) {
		super(target, key, component);
		mainFrame = mainFrame3;
	}

	public void actionPerformed(ActionEvent e) {
		MainFrame3.imageView.reset();
	} 
}
