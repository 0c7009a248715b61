package unnamed;

import java.awt.EventQueue;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.border.EmptyBorder;

import net.miginfocom.swing.MigLayout;

public class TimerFrame extends JFrame {
	Controller controller = null;
	MainWindow resources = null;
	private final JPanel contentPanel = new JPanel();
	
	private final JPanel toolbarPanel = new JPanel();
	JButton firstToolButton = null, secondToolButton = null;
	private JButton thirdToolButton = null;
	JButton fourthToolButton = null, defaultToolButton = null;
	private JButton spareButtonA = null, spareButtonB = null, lastToolButton = null;

	final String primaryText = strings[20];
	final String secondaryText = strings[34];
	
	private JLabel statusLabel;
	private SliderRow unitSelector, amountSelector;
	
	public static void main(String[] args) {
		EventQueue.invokeLater(new FrameLauncher());
	}

	public TimerFrame(Controller controller, MainWindow resources,
			String title) 
	{
		this.controller = controller;
		this.resources = resources;
		setAlwaysOnTop(true);
		setTitle(title);
		setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
		setBounds(100, 100, 450, 300);
		contentPanel.setBorder(new EmptyBorder(5, 5, 5, 5));
		setContentPane(contentPanel);
		contentPanel.setLayout(new MigLayout("", strings[43], strings[5]));
		{
			JPanel panel = new JPanel();
			contentPanel.add(panel, strings[2]);
			panel.setLayout(new MigLayout("", strings[0], strings[48]));

			JToolBar bar = createToolBar();
			toolbarPanel.add(bar);

			contentPanel.add(toolbarPanel, strings[12]);
			TimceUnit2[] units = TimceUnit2.values();
			String[] unitNames = new String[units.length];
			for (int i=0;i<units.length;i++) {
				unitNames[i] = units[i].name();
			}
			amountSelector = new SliderRow(strings[27], 1, 60, 1);
			amountSelector.addActionListener(e -> {
				int amount = amountSelector.getValue();
				if (this.controller!=null) {
					this.controller.setAmount(amount);
				}
				String txt = strings[26]+(unitSelector.getValue()==0? amount/1000.0 : amount)+" "+getUnitLabel()+" "+strings[41];
				statusLabel.setText(txt);
			});
			contentPanel.add(amountSelector, strings[36]);

			unitSelector = new SliderRow(strings[39], unitNames, TimceUnit2.SECONDS.ordinal());
			controller.setUnit(TimceUnit2.SECONDS);

			unitSelector.addActionListener(e -> {
				TimceUnit2 unit = units[unitSelector.getValue()];
				amountSelector.setValue(1);
				if (unit==TimceUnit2.MILLISECONDS) {
					amountSelector.setMaximum(1000);
				}
				if (unit==TimceUnit2.SECONDS ||
					unit==TimceUnit2.MINUTES) 
				{
					amountSelector.setMaximum(60);
				}
				if (unit==TimceUnit2.HOURS) {
					amountSelector.setMaximum(24);
				}
				if (unit==TimceUnit2.DAY) {
					amountSelector.setMaximum(31);
				}
				if (this.controller!=null) {
					this.controller.setUnit(unit);
				}
				String txt = strings[26]+
						(unitSelector.getValue()==0? amountSelector.getValue()/1000.0 : amountSelector.getValue())+" "+
						getUnitLabel()+" "+strings[41];
				statusLabel.setText(txt);
			});
			contentPanel.add(unitSelector, strings[47]);

			statusLabel = new JLabel(strings[16]);
			contentPanel.add(statusLabel, strings[4]);
		}
		{
			JPanel buttonPane = new JPanel();
			buttonPane.setLayout(new FlowLayout(FlowLayout.RIGHT));
			getContentPane().add(buttonPane, strings[8]);
			{
				JButton defaultButton = new JButton(strings[25]);
				defaultButton.setActionCommand(strings[24]);
				defaultButton.addActionListener(e -> {
					setVisible(false);
				});

				buttonPane.add(defaultButton);
				getRootPane().setDefaultButton(defaultButton);
			}
			{
				JButton closeButton = new JButton(strings[6]);
				closeButton.setActionCommand(strings[35]);
				closeButton.addActionListener(e -> {
					setVisible(false);
				});
				buttonPane.add(closeButton);
			}
		}	
	}
	
	private JToolBar createToolBar() {
		JToolBar bar = new JToolBar(SwingConstants.HORIZONTAL);
		bar.setFloatable(false);
		String icon = null, tip = "";
		
		int size = 32;
		String image = resources.getFileName(strings[19]);
		firstToolButton = ButtonFactory.createButton(null, 
			image, 
			image,
			image, 
			image,
			resources.concatParts(strings[37]), 
			icon, new FirstToolbarAction(this,tip), 
			new IconSpec(strings[7]), size);
		firstToolButton.setSelected(false);
		bar.add(firstToolButton);
		
		image = resources.getFileName(strings[28]);
		secondToolButton = ButtonFactory.createButton(null,
			image,
			image,
			image,
			image,
			resources.concatParts(strings[3]),
			icon, new SecondToolbarAction(this,tip),
			new IconSpec(strings[22]), size);
		secondToolButton.setSelected(false);
		bar.add(secondToolButton);
		
		image = resources.getFileName(strings[13]);
		thirdToolButton = ButtonFactory.createButton(null,
			image,
			image,
			image,
			image,
			resources.concatParts(strings[1]),
			icon, new ThirdToolbarAction(this,tip),
			new IconSpec(strings[46]), size);
		thirdToolButton.setSelected(false);
		bar.add(thirdToolButton);

		image = resources.getFileName(strings[42]);
		fourthToolButton = ButtonFactory.createButton(null,
			image,
			image,
			image,
			image,
			resources.concatParts(strings[18]),
			icon, new FourthToolbarAction(this,tip),
			new IconSpec(strings[32]), size);
		fourthToolButton.setSelected(false);
		bar.add(fourthToolButton);

		image = resources.getFileName(strings[11]);
		defaultToolButton = ButtonFactory.createButton(null,
			image,
			image,
			image,
			image,
			resources.concatParts(strings[38]),
			icon, new DefaultToolbarAction(this,tip),
			new IconSpec(strings[23]), size);
		defaultToolButton.setSelected(true);
		bar.add(defaultToolButton);

		image = resources.getFileName(strings[33]);
		lastToolButton = ButtonFactory.createButton(null,
			image,
			image,
			image,
			image,
			resources.concatParts(strings[44]),
			icon, new LastToolbarAction(this,tip),
			new IconSpec(strings[10]), size);
		lastToolButton.setSelected(false);
		bar.add(lastToolButton);
		return bar;
	}
	private static final String[] strings;
	static {
		String[] strs = new String[49];
		int idx = 0;
		String coded = "";
		int codedLength = coded.length();
		int partLength = 20;
		int key = 10;
		boolean lastBlock = false;
		int startIdx = -1;
		// Parts follow one another, each after a length character; every char is
		// XORed with the block key and a mask cycling over seven values.
		while (true) {
			startIdx++;
			char[] chars = coded.substring(startIdx, startIdx+partLength).toCharArray();
			int pos = 0;
			do {
				int mask;
				switch (pos % 7) {
					case 0:
						mask = 124;
						break;
					case 1:
						mask = 95;
						break;
					case 2:
						mask = 41;
						break;
					case 3:
						mask = 119;
						break;
					case 4:
						mask = 6;
						break;
					case 5:
						mask = 98;
						break;
					default:
						mask = 123;
						break;
				}
				chars[pos] = (char) (chars[pos] ^ (key ^ mask));
				pos++;
			} while (pos < chars.length);
			strs[idx++] = new String(chars).intern();
			startIdx += partLength;
			if (startIdx < codedLength) {
				partLength = coded.charAt(startIdx);
				continue;
			}
			if (lastBlock) {
				break;
			}
			coded = "";
			codedLength = coded.length();
			partLength = 13;
			key = 11;
			startIdx = -1;
			lastBlock = true;
		}
		strings = strs;
	}

	public String getUnitLabel() {
		String unitLabel = "";
		if (unitSelector.getValue()==0) {
			unitLabel = amountSelector.getValue()==1? strings[17] : strings[31];
		}
		if (unitSelector.getValue()==1) {
			unitLabel = amountSelector.getValue()==1? strings[45] : strings[40];
		}
		if (unitSelector.getValue()==2) {
			unitLabel = amountSelector.getValue()==1? strings[30] : strings[14];
		}
		if (unitSelector.getValue()==3) {
			unitLabel = amountSelector.getValue()==1? strings[21] : strings[9];
		}
		if (unitSelector.getValue()==4) {
			unitLabel = amountSelector.getValue()==1? strings[29] : strings[15];
		}
		return unitLabel;
	}
}
