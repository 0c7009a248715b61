package unnamed;

import annotations.NotNull;

import geometry.Layout;
import geometry.Point3f;

import javax.swing.ComboBoxModel;
import javax.swing.DefaultComboBoxModel;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;

import net.miginfocom.swing.MigLayout;

public class MeasurePanel extends JPanel
{
	@ NotNull
	private final Page2 [] presets;
	@ NotNull
	private final ComboBoxModel <Page2> presetModel;
	private JLabel nameLabel;
	private JLabel valueLabel;
	private JLabel unitLabel;
	private JLabel scaleLabel;
	private JLabel sizeLabel;
	private JComboBox <Page2> presetBox;
	private JCheckBox optionCheck;
	private JLabel optionLabel;
	private JComboBox unitBox;
	private boolean updating = false;
	private ChangeHandler listener;
	
	static private final String [] labels;
	
	// Decodes the label table.
	static
	{
		String [] decoded = new String [18];
		int count = 0;
		String blob = "\u001e2y2AG6N\n&\nN9\u0013\u001aa \fH\b\u001e2y2AE6M\f\u001e2y2AD6Lw'~P\u000536x;[\b\u001e2y2AE6O\b\u001e2y2AE6L\f\u001e2y2AD6Mw'~P\b&\nN\u0003:(M ";
		int blobLength = "\u001e2y2AG6N\n&\nN9\u0013\u001aa \fH\b\u001e2y2AE6M\f\u001e2y2AD6Lw'~P\u000536x;[\b\u001e2y2AE6O\b\u001e2y2AE6L\f\u001e2y2AD6Mw'~P\b&\nN\u0003:(M ".length();
		char chunkLength = 8;
		int position = -1;
		int key = 57;
		boolean lastBlob = false;
		while (true)
		{
			position++;
			char [] chars = blob.substring(position, position + chunkLength).toCharArray();
			int index = 0;
			do
			{
				int mask;
				switch (index % 7)
				{
				case 0:
					mask = 68;
					break;
				case 1:
					mask = 110;
					break;
				case 2:
					mask = 44;
					break;
				case 3:
					mask = 103;
					break;
				case 4:
					mask = 88;
					break;
				case 5:
					mask = 76;
					break;
				default:
					mask = 47;
					break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);
			decoded[count++] = new String(chars).intern();
			if ((position += chunkLength) < blobLength)
			{
				chunkLength = blob.charAt(position);
				continue;
			}
			if (lastBlob)
				break;
			blob = "o~;m\u001c\f~u!zT[!Ny=w\u001c\u0005|y*|B\u0013Yu>u\u0006\u0003q\b0`9\u0017\u001eq]b=n^\u0001\u0017\u0007jb7jCFk\u0001\u0017\bYu>u\u0006\u0003q\t\bYu>u\u0006\u0002q\t";
			blobLength = "o~;m\u001c\f~u!zT[!Ny=w\u001c\u0005|y*|B\u0013Yu>u\u0006\u0003q\b0`9\u0017\u001eq]b=n^\u0001\u0017\u0007jb7jCFk\u0001\u0017\bYu>u\u0006\u0003q\t\bYu>u\u0006\u0002q\t".length();
			chunkLength = 5;
			position = -1;
			key = 126;
			lastBlob = true;
		}
		labels = decoded;
	}
	
	private int indexOfValue(long code)
	{
		Session[] of = SettingsDialog.getDebugFlags();
		for (int i = 0; i < presets.length; ++i)
			if (code == presets[i].getKey())
				return i;
		return 0;
	}
	
	public void setUpdating(boolean state)
	{
		updating = state;
	}
	
	public boolean isUpdating()
	{
		return updating;
	}
	
	public boolean isOptionChecked()
	{
		return optionCheck.isSelected();
	}
	
public MeasurePanel(@ NotNull ChangeHandler listener)
{
	this.listener = listener;

	setLayout(new MigLayout("", labels[1], labels[8]));

	nameLabel = new JLabel(labels[4]);
	add(nameLabel, labels[2]);
	
	valueLabel = new JLabel(labels[15]);
	add(valueLabel, labels[7]);
	
	unitLabel = new JLabel(labels[10]);
	add(unitLabel, labels[6]);
	
	scaleLabel = new JLabel(labels[13]);
	add(scaleLabel, labels[3]);
	
	sizeLabel = new JLabel(labels[14]);
	add(sizeLabel, labels[5]);
	
	presets = new Page2 [] { Page2.empty(),
		Page2.of(new Layout()),
		Page2.of(new Point3f()), };
	
	presetModel = new DefaultComboBoxModel <>(presets);
	presetBox = new JComboBox <>(presetModel);
	presetBox.addActionListener((event) ->
	{
		if (isUpdating())
			return;
		listener.notifyChanged();
	});
	add(presetBox, labels[12]);
	
	optionCheck = new JCheckBox(labels[11]);
	optionCheck.addActionListener((event) ->
	{
		if (isUpdating())
			return;
		listener.notifyChanged();
	});
	add(optionCheck, labels[17]);
	
	optionLabel = new JLabel(labels[9]);
	add(optionLabel, labels[16]);
	
	unitBox = new JComboBox();
	unitBox.setModel(new DefaultComboBoxModel(LengthUnit. values()));
	unitBox.setSelectedItem(LengthUnit.METRE);
	unitBox.addActionListener((event) ->
	{
		if (isUpdating())
			return;
		listener.notifyChanged();
	});
	add(unitBox, labels[0]);
	
	bindItem(null);
}

public long selectedValue()
{
	int index = presetBox.getSelectedIndex();
	if (index == -1)
		index = 0;
	return presets[index].getKey();
}

public LengthUnit selectedUnit()
{
	return (LengthUnit) unitBox.getSelectedItem();
}

public void bindItem(DroppableItem what)
{
	if (isUpdating())
		return;
	if (what == null)
	{
		nameLabel.setVisible(false);
		valueLabel.setVisible(false);
		unitLabel.setVisible(false);
		scaleLabel.setVisible(false);
		sizeLabel.setVisible(false);
		presetBox.setVisible(false);
		optionCheck.setVisible(false);
		optionLabel.setVisible(false);
		unitBox.setVisible(false);
	} else
	{
		String name = what.getLabel(false);
		nameLabel.setVisible(true);
		valueLabel.setVisible(true);
		valueLabel.setText(name != null ? name : "");
		unitLabel.setVisible(true);
		scaleLabel.setVisible(true);
		scaleLabel.setText(what.getDescription() != null
			? what.getDescription() : "");
		Assembly it = what.getAssembly();
		sizeLabel.setVisible(it != null);
		presetBox.setVisible(it != null);
		setUpdating(true);
		presetBox.setSelectedIndex(indexOfValue(what.getKey()));
		setUpdating(false);
		optionCheck.setVisible(it != null);
		optionCheck.setEnabled(true);
		setUpdating(true);
		optionCheck.setSelected(what.isChecked());
		setUpdating(false);
		optionLabel.setVisible(it != null);
		unitBox.setVisible(it != null);
		optionCheck.setEnabled(true);
		setUpdating(true);
		unitBox.setSelectedItem(what.getUnit());
		setUpdating(false);
	}
}
}
