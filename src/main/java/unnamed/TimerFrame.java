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
			if (this.controller!=null) {
				this.controller.setUnit(TimceUnit2.SECONDS);
			}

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
		String image = resources.getLastPart(strings[19]);
		firstToolButton = ButtonFactory.createButton(null, 
			image, 
			image,
			image, 
			image,
			resources.getLeadingParts(strings[37]), 
			icon, new FirstToolbarAction(this,tip), 
			new IconSpec(strings[7]), size);
		firstToolButton.setSelected(false);
		bar.add(firstToolButton);
		
		image = resources.getLastPart(strings[28]);
		secondToolButton = ButtonFactory.createButton(null,
			image,
			image,
			image,
			image,
			resources.getLeadingParts(strings[3]),
			icon, new SecondToolbarAction(this,tip),
			new IconSpec(strings[22]), size);
		secondToolButton.setSelected(false);
		bar.add(secondToolButton);
		
		image = resources.getLastPart(strings[13]);
		thirdToolButton = ButtonFactory.createButton(null,
			image,
			image,
			image,
			image,
			resources.getLeadingParts(strings[1]),
			icon, new ThirdToolbarAction(this,tip),
			new IconSpec(strings[46]), size);
		thirdToolButton.setSelected(false);
		bar.add(thirdToolButton);

		image = resources.getLastPart(strings[42]);
		fourthToolButton = ButtonFactory.createButton(null,
			image,
			image,
			image,
			image,
			resources.getLeadingParts(strings[18]),
			icon, new FourthToolbarAction(this,tip),
			new IconSpec(strings[32]), size);
		fourthToolButton.setSelected(false);
		bar.add(fourthToolButton);

		image = resources.getLastPart(strings[11]);
		defaultToolButton = ButtonFactory.createButton(null,
			image,
			image,
			image,
			image,
			resources.getLeadingParts(strings[38]),
			icon, new DefaultToolbarAction(this,tip),
			new IconSpec(strings[23]), size);
		defaultToolButton.setSelected(true);
		bar.add(defaultToolButton);

		image = resources.getLastPart(strings[33]);
		lastToolButton = ButtonFactory.createButton(null,
			image,
			image,
			image,
			image,
			resources.getLeadingParts(strings[44]),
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
		String coded = "-2Q\u0012{5\u000e\u001f6L\u0013\"\u001c\u0018\u001b0QSb\u0007\u0006\u000f\u00150O\u0011,XQFy\u0003\u001a~\u0007\u0006\u000e\u0011\u001f6L\u0013\"\u001c\u0018\u001b0QS~\r\u0002\u00038F\u000f\u00150O\u0011,XQBy\u0003\u001a~\u0007\u0006\u000e\f-\bx W5*+\u000e~&Q\u000559L\u000ei\u0011&4V\u000eiH\u0005\u001e0\u0003\u000fi\u000e\u0003\u0013&K\u0016\u00150O\u0011,XQCy\u0003\u001c`\u0001\u0016\u0018-\u0003\u000fe\u000f\u0019\u0002\u0005\u001e:V\u000f\u007f\u0019%9L\ni\u001aKV1L\bn\u0004\u0014V!K\u0018,\u0018\u0014\u0004<L\u0019\u0012\u001f6L\u0013\"\u001c\u0018\u001b0QSh\r\u0017\u0017 O\t\u000f\u00150O\u0011,XQGy\u0003\u001a~\u0007\u0006\u000e\u000e\u001f6L\u0013\"\u001c\u0018\u001b0QSb\u0007\u0006\u0007\u001b<M\bx\r\u0002\u0004\u00124Z\u000e\"&0Q\u0014c\fKVd\u0003\u000ei\u000b\u001e\u00181\u0003\u001fi\u001c\u0006\u00130M]~\r\u0017\u00040P\u0015i\u001b\u000b\u001b<O\u0011e\u001b\u0014\u0015:M\u0019\u0011\u001f6L\u0013\"\u001c\u0018\u001b0QSj\t\u0002\u00020Q\u0010\u001f6L\u0013\"\u001c\u0018\u001b0QS|\t\u0004\u00050\r$0E\u000fi\u001b\u0019V!J\u0010i\u001a\u0004\u001e:V\u000f\u0012$0P\ba\rQ\u0002=F]~\r\u0017\u00040P\u0015\u001a20E\u001cy\u0004\u0005V%F\u000fe\u0007\u0015LuL\u0013iH\u0002\u00136L\u0013h\u00029\u001e";
		int codedLength = coded.length();
		int partLength = 6;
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
			coded = "8\u001f\b'1P\u0015b\rJW\u000669M\tc\u001d\u0011\u001e7M\u0012#\u001d\u0019\u001a1PR\u007f\f\u0003\u00029G\u0003\u00135[\u0006\u001a=L\ty\f\f\u001a=N\u0010d\u001a\u0015\u0014;L\u0018~\u001815Q\bh\u001bJW<C\u0010{\fP\u0003<G\\}\f\u0002\u001e;F\u0011\u001e7M\u0012#\u001d\u0019\u001a1PR~\u0005\u001f\u00001P\u0005#=O\u0019\u007f\u000645L\u001fh\u0005\u000f\u00141N\u0010-YPEx\u0002\u001b\u007f\u0006\u0007\u000f\u0010\u001e7M\u0012#\u001d\u0019\u001a1PR}\b\u0005\u00041\u0012\u001e7M\u0012#\u001d\u0019\u001a1PRi\f\u0016\u0016!N\b\u0004\":K\b\u0007\u00041A\u0013c\r\u0003\u0011\u00151V\u000bh\f\u001eW&G\u001a\u007f\f\u0003\u001f1Q\u0011\u001e7M\u0012#\u001d\u0019\u001a1PRk\b\u0003\u00031P\u0006,3P\u0013z4\u0011\u001e7M\u0012#\u001d\u0019\u001a1PR~\u0005\u001f\u00001P\u0006\u00041A\u0013c\r\u000b%1D\u000eh\u001a\u0018W:M\u000b\u000f\u00141N\u0010-YPDx\u0002\u001b\u007f\u0006\u0007\u000f\u0002,\t";
			codedLength = coded.length();
			partLength = 2;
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
