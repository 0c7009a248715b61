package unnamed;

import javax.swing.JSlider;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

class SliderChangeListener implements ChangeListener
{
	final SimulationFrame owner;

	/**
	 * Instantiates a new slider change listener.
	 * @param frame the frame whose track is moved
	 * @param offset the offset added to the scaled slider value
	 */
	SliderChangeListener(SimulationFrame frame, long offset)
	{
		super();
		owner = frame;
		offset0 = offset;
	}

	/* (non-Javadoc)
	 * @see javax.swing.event.ChangeListener#stateChanged(javax.swing.event.ChangeEvent)
	 */
	@Override
	public void stateChanged(ChangeEvent e)
	{
		JSlider slider = (JSlider) e.getSource();
		int value = slider.getValue();
		long target = value * 1000 + offset0;
		owner.track.seek(0L, target, null, false);
	}

	private final long offset0;
}
