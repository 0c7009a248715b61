package unnamed;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

/**
 * Show or hide the detail panel when the check box is toggled.
 */
class ToggleVisibilityListener implements ActionListener
{
	final ShotEditor owner;
	private final JPanel panel;
	
	/**
	 * Create a listener for hiding the area.
	 * @param owner The owner of the area to toggle.
	 * @param panel The area to toggle.
	 */
	ToggleVisibilityListener(ShotEditor owner, JPanel panel)
	{
		this.owner = owner;
		this.panel = panel;
	}
	
	@Override
	public void actionPerformed(ActionEvent e)
	{
		JCheckBox chkShowDetails = (JCheckBox) e.getSource();
		boolean readd = ShotEditor.isNotEditing();
		
		if(!chkShowDetails.isSelected())
		{
			panel.remove(owner.detailPanel);
			if(readd)
			{
				panel.add(owner.detailPanel, constraint);
			}
		}
		else
		{
			panel.add(owner.detailPanel, constraint);
		}
		panel.validate();
		panel.repaint(50);
		
		panel.getParent().validate();
		panel.getParent().repaint(50);
	}

	private static final String constraint;
	
	static {
		char[] buffer = "\u007f\u00169\u001bW*uj\u0005&".toCharArray();
		int[] mask = {4, 120, 74, 112, 103, 22, 30};
		
		int q = 0;
		do {
			buffer[q] = (char) (buffer[q] ^ (28 ^ mask[q % 7]));
			q++;
		} while (q < buffer.length);

		constraint = new String(buffer).intern();
	}
}
