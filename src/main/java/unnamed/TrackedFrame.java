package unnamed;

import java.awt.HeadlessException;

import javax.swing.JFrame;

class TrackedFrame extends JFrame {
	private static final long serialVersionUID = 1L;
	final MainWindow3 app;

	TrackedFrame(MainWindow3 app) throws HeadlessException {
		super();
		this.app = app;
	}

	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (visible) {
			app.rebuildToolBar();
			AppContext3.getInstance().addWindow(app);
			app.frame.toFront();
		} else {
			MainWindow3.windowSize = getSize();
			app.frame=null;
			AppContext3.getInstance().removeWindow(app);
		}
	}
}
