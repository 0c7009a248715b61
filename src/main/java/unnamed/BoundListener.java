/*
 * Base listener holding a target, key and component for subclasses; both event handlers are empty
 * here, so subclasses override whichever event they handle.
 */
package unnamed;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class BoundListener implements ActionListener, ChangeListener {
	protected Object target = null;
	protected String key;
	protected Component component;
	private static int[] counters;
	static {
		// The two-element counter array is created only when none is set yet, and setCounters may
		// later replace it with any array.
		if (getCounters() == null) {
			setCounters(new int[2]);
		}
	}

	public BoundListener(Object target, String key, Component component) {
		this.target = target;
		this.key = key;
		this.component = component;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
	}

	@Override
	public void stateChanged(ChangeEvent e) {
	}

	public static void setCounters(int[] i) {
		counters = i;
	}

	public static int[] getCounters() {
		return counters;
	}
}
