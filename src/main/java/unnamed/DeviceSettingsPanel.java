package unnamed;

import com.jogamp.opencl.CLDevice;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.border.TitledBorder;

import velreren.ClProbe;
import net.miginfocom.swing.MigLayout;

public class DeviceSettingsPanel extends JPanel {

	private static final long serialVersionUID = 1L;

	ClProbe deviceManager;
	ProjectManager projectState;
	ExtendedView sceneController;

	private transient List<CLDevice> devices;

	public DeviceSettingsPanel() {
		setLayout(new MigLayout(resourceStrings[12],
				resourceStrings[31], resourceStrings[16]));

		projectState = ProjectManager.getInstance();
		deviceManager = ClProbe.getInstance();
		sceneController = ExtendedView.getInstance();

		populateDeviceBox();

		buildDemoPanel();

		buildCollisionPanel();
	}

	private void populateDeviceBox() {

		devices = deviceManager.isAvailable() ? deviceManager.getDevices()
				: new ArrayList<>();

		Vector names = new Vector<>();
		int selected = -1;
		int index = 0;

		while (index < devices.size()) {
			names.add(devices.get(index).getName());
			if (devices.get(index) == deviceManager.getSelectedDevice())
				selected = index;
			index++;
		}

		JPanel panel1 = new JPanel();
		panel1.setBorder(new TitledBorder(null,
				resourceStrings[22], TitledBorder.LEADING,
				TitledBorder.TOP, null, null));

		panel1.setLayout(new MigLayout("",
				resourceStrings[23], resourceStrings[46]));

		add(panel1, resourceStrings[6]);

		JLabel label1 = new JLabel(new StringBuilder(String
				.valueOf(Messages.getMessage(resourceStrings[7],
						new Object[0]))).append("").toString());

		panel1.add(label1, resourceStrings[6]);

		final JComboBox box = new JComboBox<>(names);

		panel1.add(box, resourceStrings[39]);

		box.setSelectedIndex(selected);

		box.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent event) {
				if (!deviceManager.isAvailable())
					return;

				final int deviceIndex = box.getSelectedIndex();

				if ((deviceIndex >= 0) && (deviceIndex < devices.size())) {
					final AppContext4 context = AppContext4.getInstance();

					if (!deviceManager.select(devices.get(deviceIndex)))
						JOptionPane
								.showMessageDialog(
										context.getFrame(),
										resourceStrings[4], resourceStrings[13], JOptionPane.WARNING_MESSAGE);
					else
						context.getController().getSession().reload();
				}
			}
		});

		if (devices.isEmpty())
			UiHelper.setEnabledRecursive(panel1, false);
	}

	private void buildDemoPanel() {
		final JPanel panel = new JPanel();

		panel.setBorder(new TitledBorder(null, Messages.getMessage(
				resourceStrings[40], new Object[0]), TitledBorder.LEADING,
				TitledBorder.TOP, null, null));
		add(panel, resourceStrings[9]);

		panel.setLayout(new MigLayout("", resourceStrings[18], resourceStrings[46]));

		final JLabel demoLabel = new JLabel(new StringBuilder(String
				.valueOf(Messages.getMessage(resourceStrings[14], new Object[0]))).
				append("").toString());

		panel.add(demoLabel, resourceStrings[19]);

		final JButton demoEditButton = new JButton(new StringBuilder(String.
				valueOf(Messages
						.getMessage(resourceStrings[15], new Object[0]))).
				append(resourceStrings[26]).toString());

		panel.add(demoEditButton, resourceStrings[33]);
		demoEditButton.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(final ActionEvent event) {
				PatchSettingsDialog.showEditor(SwingUtilities.
						getWindowAncestor(DeviceSettingsPanel.this),
						PatchMode.DEMO_PATCH, true);
			}
		});

		final JButton demoHqEditButton = new JButton(new StringBuilder(String.
				valueOf(Messages.getMessage(resourceStrings[25], new Object[0])
						)).
				append(resourceStrings[30]).toString());

		panel.add(demoHqEditButton, resourceStrings[35]);

		demoHqEditButton.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent event) {
				PatchSettingsDialog.showEditor(SwingUtilities.
						getWindowAncestor(DeviceSettingsPanel.this),
						PatchMode.DEMO_HQ_FLATTEN, true);
			}
		});

		boolean enable = Feature.DEMOL_EDIT.isEnabled();

		demoEditButton.setEnabled(enable);
		demoHqEditButton.setEnabled(enable);

		panel.add(new JLabel(new StringBuilder(String.valueOf(Messages
				.getMessage(resourceStrings[10], new Object[0])))
						.append("").toString()), resourceStrings[36]);

		final JButton demoVirtualButton = new JButton(new StringBuilder(String.
				valueOf(Messages
						.getMessage(resourceStrings[29], new Object[0]))).
				append(resourceStrings[30]).toString());

		demoVirtualButton.setEnabled(enable);

		panel.add(demoVirtualButton, resourceStrings[45]);

		demoVirtualButton.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent event) {
				PatchSettingsDialog.showEditor(SwingUtilities.
						getWindowAncestor(DeviceSettingsPanel.this),
						PatchMode.VIRTUAL, false);
			}
		});

		final JLabel augmentLabel = new JLabel(new StringBuilder(String.
				valueOf(Messages.getMessage(resourceStrings[42], new Object[0]))
				).append("").toString());

		panel.add(augmentLabel, resourceStrings[0]);

		final JButton augmentButton = new JButton(new StringBuilder(String.
				valueOf(Messages
						.getMessage(resourceStrings[8], new Object[0]))).
				append(resourceStrings[30]).toString());

		panel.add(augmentButton, resourceStrings[47]);

		augmentButton.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent event) {
				PatchSettingsDialog.showEditor(SwingUtilities.
						getWindowAncestor(DeviceSettingsPanel.this),
						PatchMode.AUGMENT, false);
			}
		});

		augmentLabel.setEnabled(false);
		augmentButton.setEnabled(false);

		if (devices.isEmpty())
			UiHelper.setEnabledRecursive(panel, false);
	}

	private void buildCollisionPanel() {
		if (!Feature.COLLISION.isEnabled())
			return;

		final JPanel panel = new JPanel();

		panel.setBorder(new TitledBorder(null, Messages.getMessage(
				resourceStrings[2], new Object[0]), TitledBorder.LEADING,
				TitledBorder.TOP, null, null));
		add(panel, resourceStrings[17]);
		panel.setLayout(new MigLayout("", resourceStrings[1],
				resourceStrings[27]));

		final JCheckBox physicsPlayback = new JCheckBox(Messages.getMessage(
				resourceStrings[43], new Object[0]));

		physicsPlayback.setSelected(true);
		physicsPlayback.setEnabled(false);

		panel.add(physicsPlayback, resourceStrings[32]);

		final JButton patchEditButton = new JButton(new StringBuilder(String.
				valueOf(Messages
						.getMessage(resourceStrings[3], new Object[0]))).
				append(resourceStrings[20]).toString());

		panel.add(patchEditButton, resourceStrings[24]);

		final SliderRow clearanceSlider = new SliderRow(new StringBuilder(
				String.valueOf(
						Messages.getMessage(resourceStrings[11],
								new Object[0]))).
										append(resourceStrings[44]).toString(), 0,
										150, 30);

		panel.add(clearanceSlider, resourceStrings[37]);

		final SliderRow spacingSlider = new SliderRow(new StringBuilder(String.
				valueOf(Messages
						.getMessage(resourceStrings[21], new Object[0]))
				).append(resourceStrings[28]).toString(), 0, 150, 30);

		panel.add(spacingSlider, resourceStrings[38]);

		final JButton resetButton = new JButton(Messages.getMessage(
				resourceStrings[41], new Object[0]));

		panel.add(resetButton, resourceStrings[34]);

		final JButton setButton = new JButton(Messages.getMessage(
				resourceStrings[5], new Object[0]));

		panel.add(setButton, resourceStrings[34]);

		setButton.setEnabled(false);

		if (devices.isEmpty())
			UiHelper.setEnabledRecursive(panel, false);

		if (sceneController == null)
			return;

		setButton.addActionListener(new ActionListener() {

			public void actionPerformed(final ActionEvent event) {
				final int clearanceCm = clearanceSlider.getValue();
				final float clearanceMetres = new Measure<>(
						LengthUnit.CENTIMETER, clearanceCm).convert(
						LengthUnit.METRE).floatValue();

				sceneController.setClearance(clearanceMetres, false);

				final float spacingMetres = new Measure<>(
						LengthUnit.MILLIMETER, spacingSlider.getValue())
						.convert(LengthUnit.METRE).floatValue();

				sceneController.setSpacing(Float.valueOf(spacingMetres), null, true);

				setButton.setEnabled(false);
			}
		});

		resetButton.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent event) {
				sceneController.reset();
			}
		});

		patchEditButton.addActionListener(new ActionListener() {
			public void actionPerformed(final ActionEvent event) {
				sceneController.setEnabled(true);
			}
		});

		clearanceSlider.addListener(event -> setButton.setEnabled(true));

		spacingSlider.addListener(event -> setButton.setEnabled(true));
	}

	private static final String[] resourceStrings;

	// Decodes the packed resource strings: each segment is XOR-ed with the
	// block key and a repeating seven-entry mask.
	static {
		final String[] decoded = new String[48];
		int count = 0;
		String packed = "GZ*).rJ\u0017\b\u007fX4*y\u001f1y\tgP*)g1\u0003KQ\na[/1.2\u000bP\\. pW#ej'\u001cM\\#em-\u001fH[f+a6JFZf6k.\u000fGK#!\u0005eO6)w\u000bCM)2vnJSM'5\u000ekO#+M\u000eJ@Z0,m'P\u000feJ!(k,\u001eA[f5o6\tL\u000bCM)2vnJSM'5\brV41{#\u0006\u001e\tgS#$|#\u0004GZ\u0005BV*)v\u0006kO#+M\u000e\u000b`Z+*b+\u001eMP(\u007f\u0005t^2&f\u0006\u007fb\u001d\u0018U\u001f\u000bCM)2vnJSM'5\b\u007fb\u001d\"|-\u001dy\bGZ*).rJ\u0014\u0003\n\u0011h\u0007wO'&g,\r\u0006`Z0,m'\b\u007fb\u001d\"|-\u001dy";
		int packedLength = "GZ*).rJ\u0017\b\u007fX4*y\u001f1y\tgP*)g1\u0003KQ\na[/1.2\u000bP\\. pW#ej'\u001cM\\#em-\u001fH[f+a6JFZf6k.\u000fGK#!\u0005eO6)w\u000bCM)2vnJSM'5\u000ekO#+M\u000eJ@Z0,m'P\u000feJ!(k,\u001eA[f5o6\tL\u000bCM)2vnJSM'5\brV41{#\u0006\u001e\tgS#$|#\u0004GZ\u0005BV*)v\u0006kO#+M\u000e\u000b`Z+*b+\u001eMP(\u007f\u0005t^2&f\u0006\u007fb\u001d\u0018U\u001f\u000bCM)2vnJSM'5\b\u007fb\u001d\"|-\u001dy\bGZ*).rJ\u0014\u0003\n\u0011h\u0007wO'&g,\r\u0006`Z0,m'\b\u007fb\u001d\"|-\u001dy".length();
		char segmentLength = '\u0008';
		int position = -1;
		int key = 52;
		boolean lastBlock = false;

		while (true) {
			position++;
			final char[] chars = packed.substring(position,
					position + segmentLength).toCharArray();

			int index = 0;
			do {
				final int mask;
				switch (index % 7) {
				case 0:
					mask = 16;
					break;
				case 1:
					mask = 11;
					break;
				case 2:
					mask = 114;
					break;
				case 3:
					mask = 113;
					break;
				case 4:
					mask = 58;
					break;
				case 5:
					mask = 118;
					break;
				default:
					mask = 94;
					break;
				}
				chars[index] = (char) (chars[index] ^ (key ^ mask));
				index++;
			} while (index < chars.length);

			decoded[count++] = new String(chars).intern();

			if ((position += segmentLength) < packedLength) {
				segmentLength = packed.charAt(position);
				continue;
			}

			if (lastBlock)
				break;

			packed = "[E/=\ndfn+j+\u0016XR \u0003\u0002\u0019`\nwj\u0015\u0010]\u00179ql\u0013\u0005\f\u001f# /\rz^<9s+\u000e\fG/9e\"\u0003\u0002\u0019`\u0006wP<\"q\u0017\u0004[E/=\bOR\"!&{B\u001c\u0005KV>m2\bOR\"!&{B\u001d\bOR\"!&zB\u001e\u000bKE!:~fB[E/=\u000bKE!:~fB[E/=\u0005KE!:~\nhR#\"j#\u0016EX \u0005~R=(r\rmB) c$\u0016MC'\"hp\u0010|_7>o)\u0011\fG\",\u007f(\u0003O\\\u0005\f\u001f- /\bOR\"!&{B\u001e\u0002wj\bOR\"!&{B\u001f";
			packedLength = "[E/=\ndfn+j+\u0016XR \u0003\u0002\u0019`\nwj\u0015\u0010]\u00179ql\u0013\u0005\f\u001f# /\rz^<9s+\u000e\fG/9e\"\u0003\u0002\u0019`\u0006wP<\"q\u0017\u0004[E/=\bOR\"!&{B\u001c\u0005KV>m2\bOR\"!&{B\u001d\bOR\"!&zB\u001e\u000bKE!:~fB[E/=\u000bKE!:~fB[E/=\u0005KE!:~\nhR#\"j#\u0016EX \u0005~R=(r\rmB) c$\u0016MC'\"hp\u0010|_7>o)\u0011\fG\",\u007f(\u0003O\\\u0005\f\u001f- /\bOR\"!&{B\u001e\u0002wj\bOR\"!&{B\u001f".length();
			segmentLength = '\u0004';
			position = -1;
			key = 60;
			lastBlock = true;
		}

		resourceStrings = decoded;
	}

}
