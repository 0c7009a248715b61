/*
 * Shows a borderless window with a title and icon, and keeps a reference to the context that owns
 * it.
 */
package unnamed;

import java.awt.Image;

import javax.swing.JFrame;

class SplashFrame extends JFrame

{
	final AppContext4 owner;

	SplashFrame(AppContext4 owner, String title, Image iconImage)
	{
		super(title);
		this.owner = owner;
		// This must come before setVisible, because Swing rejects decoration changes once the
		// frame is displayable.
		setUndecorated(true);
		setVisible(true);
		// A null argument centers the window on the screen.
		setLocationRelativeTo(null);
		setIconImage(iconImage);
	}

}
