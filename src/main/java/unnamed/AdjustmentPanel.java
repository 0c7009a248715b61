package unnamed;

import geometry.Matrix4;

import javax.swing.JLabel;
import javax.swing.JTextField;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

public class AdjustmentPanel {

	public JLabel titleLabel = null;
	public JTextField firstField = null;
	public JTextField secondField = null;
	public JTextField thirdField = null;
	public JLabel firstLabel = null;
	public JLabel secondLabel = null;
	public JLabel thirdLabel = null;
	public Matrix4 current = new Matrix4();
	public Matrix4 baseline = new Matrix4();
	public String prefix = "";
	public boolean showDelta = false;
	
	private AdjustmentPanel parent = null;
	
	private static final String[] labels;
	
	static {
		String[] result = new String[8];
		int resultPos = 0;
		// decodes the label table from two blocks; each chunk is followed by the length of the next one
		String[] blocks = { "\u0012Xe\u0003\u0013Xe\u0003\u0010Xe\u0003\u0013Xe", "<tI\u0001M\u0001M\u0003>tI" };
		for (int block = 0; block < blocks.length; block++) {
			String z = blocks[block];
			int lengthZ = z.length();
			char cachedChar = (char) (block == 0 ? 3 : 3);
			int seed = block == 0 ? 35 : 15;
			int i = -1;
			while (true) {
				i++;
				char[] chars = z.substring(i, i + cachedChar).toCharArray();
				int k = 0;
				do {
					int mask;
					switch (k % 7) {
					case 0:
						mask = 105;
						break;
					case 1:
						mask = 65;
						break;
					case 2:
						mask = 102;
						break;
					case 3:
						mask = 126;
						break;
					case 4:
						mask = 126;
						break;
					case 5:
						mask = 36;
						break;
					default:
						mask = 1;
						break;
					}
					chars[k] = (char) (chars[k] ^ (seed ^ mask));
					k++;
				} while (k < chars.length);
				result[resultPos++] = new String(chars).intern();
				if ((i += cachedChar) >= lengthZ) {
					break;
				}
				cachedChar = z.charAt(i);
			}
		}
		labels = result;
	}
	
	public AdjustmentPanel() {
		this.current.setIdentity();
	}
	
	public void setParent(AdjustmentPanel parent) { this.parent = parent; }
	
	public AdjustmentPanel getParent() { return parent; }

	public void bindListeners() {
		
        ChangeListener xListener = (ChangeEvent e) -> {
        	float value = Float.parseFloat(firstField.getText());
        	current.m03 = value - baseline.m03;
        	if (showDelta) {
    			firstLabel.setText("" + prefix + labels[0] + (current.m03 >= 0 ? labels[5] : "") + FormUtil.truncateToThousandth(current.m03) + "");
        	}
			if (parent != null) {
		    	float parentValue = Float.parseFloat(parent.firstField.getText());
		    	float value2 = parentValue - value;
				getParent().firstLabel.setText("" + parent.prefix + labels[7] + 
					(value2 >= 0 ? labels[5] : "") + FormUtil.truncateToThousandth(value2) + "");
			}
	    };
	    
        UiHelper.addTextChangeListener(firstField, xListener);
        
        ChangeListener yListener = (ChangeEvent e) -> {
        	float value = Float.parseFloat(secondField.getText());
        	current.m13 = value - baseline.m13;
        	if (showDelta) {
    			secondLabel.setText("" + prefix + labels[3] + (current.m13 >= 0 ? labels[6] : "") + FormUtil.truncateToThousandth(current.m13) + "");
        	}
			if (parent != null) {
		    	float parentValue = Float.parseFloat(parent.secondField.getText());
		    	float value2 = parentValue - value;
				parent.secondLabel.setText("" + parent.prefix + labels[1] + 
					(value2 >= 0 ? labels[5] : "") + FormUtil.truncateToThousandth(value2) + "");
			}
	    };
	    
        UiHelper.addTextChangeListener(secondField, yListener);
        
        ChangeListener zListener = (ChangeEvent e) -> {
        	float value = Float.parseFloat(thirdField.getText());
        	current.m23 = value - baseline.m23;
        	if (showDelta) {
    			thirdLabel.setText("" + prefix + labels[4] + (current.m23 >= 0 ? labels[5] : "") + FormUtil.truncateToThousandth(current.m23) + "");
        	}
			if (parent != null) {
		    	float parentValue = Float.parseFloat(parent.thirdField.getText());
		    	float value2 = parentValue - value;
				parent.thirdLabel.setText("" + parent.prefix + labels[2] + 
					(value2 >= 0 ? labels[5] : "") + FormUtil.truncateToThousandth(value2) + "");
			}
	    };
	    
        UiHelper.addTextChangeListener(thirdField, zListener);
	}

	public void setControlsEnabled(boolean value) {
		titleLabel.setEnabled(value);
		firstField.setEnabled(value);
		secondField.setEnabled(value);
		thirdField.setEnabled(value);
		if (firstLabel != null) firstLabel.setEnabled(value);
		if (secondLabel != null) secondLabel.setEnabled(value);
		if (thirdLabel != null) thirdLabel.setEnabled(value);
	}
	
	public void setControlsVisible(boolean value) {
		titleLabel.setVisible(value);
		firstField.setVisible(value);
		secondField.setVisible(value);
		thirdField.setVisible(value);
		
		if (firstLabel != null) firstLabel.setVisible(value);
		if (secondLabel != null) secondLabel.setVisible(value);
		if (thirdLabel != null) thirdLabel.setVisible(value);
	}
	
	public void setValues(Matrix4 value, String value2) {
		firstField.setText((value != null)?
			"" + value.m03 : "");
		secondField.setText((value != null)?
			"" + value.m13 : "");
		thirdField.setText((value != null)?
			"" + value.m23 : "");
		this.baseline = value;
	}
}
